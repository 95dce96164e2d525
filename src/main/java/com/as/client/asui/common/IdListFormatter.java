package com.as.client.asui.common;

import java.util.Vector;

/**
 * Formats a list of ids as the bracketed list the server expects, e.g. "(1,2)".
 */
public final class IdListFormatter {

    private IdListFormatter() {
    }

    public static String format(Vector ids) {
        StringBuilder text = new StringBuilder("(");
        // Null or empty input gives "()". Elements are written with String.valueOf.
        for (int i = 0; ids != null && i < ids.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(ids.elementAt(i));
        }
        return text.append(')').toString();
    }
}
