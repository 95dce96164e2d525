package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;

/**
 * Screen and display helpers: centring windows, joining messages, colour codes and the date
 * form sent in report requests. All members are static; getInstance exists for callers that
 * reach them through an instance.
 */
public final class ScreenUtil {

    private static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    /** Top-left point that centres a window of this size on the screen. */
    public static Point centerLocation(Dimension size) {
        // A headless environment has no screen to measure, so a fixed 1024x768 area stands in for
        // it. Otherwise getMaximumWindowBounds gives the usable desktop, which may exclude
        // taskbars.
        Rectangle screen = GraphicsEnvironment.isHeadless() ? new Rectangle(0, 0, 1024, 768)
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // Math.max keeps a window wider than the screen at its left edge rather than off-screen.
        // For example, a width of 800 on 1024 gives x = 112.
        int x = screen.x + Math.max(0, (screen.width - size.width) / 2);
        int y = screen.y + Math.max(0, (screen.height - size.height) / 2);
        return new Point(x, y);
    }

    public static Point getCenteredLocation(Dimension size) {
        return centerLocation(size);
    }

    /** The prefix followed by the failure text, if there is one. */
    public static String joinMessage(String prefix, String failMessage) {
        return failMessage == null ? prefix : prefix + failMessage;
    }

    /** Colour as "#RRGGBB". */
    public static String toColorCode(Color color) {
        // Alpha is dropped. Each channel becomes two upper-case hex digits, so (255, 8, 0) gives
        // "#FF0800".
        return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
    }

    /** The day of the date as sent in requests: its start (00:00); null stays null. */
    public static Date toRequestDate(Date date) {
        return date == null ? null : DateFormatter.startOfDay(date);
    }
}
