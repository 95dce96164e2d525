package com.as.warehouseprint;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

/**
 * Lays out a document as printed pages: the title lines, a column header and one line per row,
 * repeated on every page, and prints it. Without an installed printer, the JDK's PostScript stream
 * print service stands in for one: the document goes to the file named by the system property
 * asui.print.file (default print-out.ps).
 */
final class PrintPages implements Printable {

    private static final Font TITLE_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 11);
    private static final Font TEXT_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final int GAP = 8;

    private final String[] titleLines;
    private final String[] header;
    private final List<String[]> rows;

    /** The title may hold several lines separated by '\n'. */
    PrintPages(String title, String[] header, List<String[]> rows) {
        // Only the first line names the print job.
        this.titleLines = title.split("\n");
        this.header = header;
        this.rows = rows;
    }

    @Override
    public int print(Graphics g, PageFormat format, int pageIndex) {
        Graphics2D g2 = (Graphics2D) g;
        // Moves the origin into the printable area; every later coordinate is relative to its
        // top-left corner.
        g2.translate(format.getImageableX(), format.getImageableY());
        FontMetrics titleMetrics = g2.getFontMetrics(TITLE_FONT);
        FontMetrics metrics = g2.getFontMetrics(TEXT_FONT);
        int lineHeight = metrics.getHeight();
        // Space above the rows: the title lines plus two text lines for the gap and header. Two
        // 14-point title lines with lineHeight 10 give 48.
        int top = titleLines.length * titleMetrics.getHeight() + 2 * lineHeight;
        // At least one row per page even when the title fills the page. A printable height of 700
        // gives (700 - 48) / 10 = 65 rows.
        int perPage = Math.max(1, ((int) format.getImageableHeight() - top) / lineHeight);
        // Ceiling division, so 130 rows make 2 pages; an empty list still prints one page with
        // title and header.
        int pages = Math.max(1, (rows.size() + perPage - 1) / perPage);
        // The print system may ask for a page more than once, so the layout is recomputed the same
        // way on every call.
        if (pageIndex >= pages) {
            return NO_SUCH_PAGE;
        }
        int width = (int) format.getImageableWidth();
        int y = titleMetrics.getAscent();
        g2.setFont(TITLE_FONT);
        for (String line : titleLines) {
            g2.drawString(line, 0, y);
            y += titleMetrics.getHeight();
        }
        g2.setFont(TEXT_FONT);
        String pageText = "Page " + (pageIndex + 1) + " of " + pages;
        // Right-aligned on the first title line's baseline.
        g2.drawString(pageText, width - metrics.stringWidth(pageText), titleMetrics.getAscent());
        int[] x = columnStarts(metrics, width);
        // Half a line of space between the title and the header.
        y += lineHeight / 2;
        drawLine(g2, header, x, y);
        // The rule sits just below the header's descenders.
        g2.drawLine(0, y + metrics.getDescent(), width, y + metrics.getDescent());
        // Only this page's rows: from pageIndex * perPage up to the next page's start, capped at
        // the row count.
        for (int i = pageIndex * perPage; i < rows.size() && i < (pageIndex + 1) * perPage; i++) {
            y += lineHeight;
            drawLine(g2, rows.get(i), x, y);
        }
        return PAGE_EXISTS;
    }

    /** Column positions: each column as wide as its widest text, shrunk together to fit the page. */
    private int[] columnStarts(FontMetrics metrics, int width) {
        int[] widths = new int[header.length];
        for (int c = 0; c < header.length; c++) {
            // GAP leaves a few points between neighbouring columns.
            widths[c] = metrics.stringWidth(header[c]) + GAP;
            for (String[] row : rows) {
                widths[c] = Math.max(widths[c], metrics.stringWidth(cell(row, c)) + GAP);
            }
        }
        int total = 0;
        for (int w : widths) {
            total += w;
        }
        // Only shrinks, never widens: columns totalling 600 on a 500-wide page scale by 5/6.
        double scale = Math.min(1.0, width / (double) total);
        int[] x = new int[header.length];
        for (int c = 1; c < header.length; c++) {
            x[c] = x[c - 1] + (int) (widths[c - 1] * scale);
        }
        return x;
    }

    private static void drawLine(Graphics2D g2, String[] cells, int[] x, int y) {
        for (int c = 0; c < x.length; c++) {
            g2.drawString(cell(cells, c), x[c], y);
        }
    }

    private static String cell(String[] cells, int c) {
        // Short rows and null cells print empty, so a row need not match the header length.
        return (c < cells.length && cells[c] != null) ? cells[c] : "";
    }

    /** Prints the pages on the default printer, or into the PostScript file when there is none. */
    void print() throws PrinterException, IOException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName(titleLines[0]);
        job.setPrintable(this);
        // With no printer installed getPrintService is null, and the PostScript file is written
        // instead.
        if (job.getPrintService() != null) {
            job.print();
            return;
        }
        StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");
        if (factories.length == 0) {
            throw new PrinterException("No printer and no PostScript output available");
        }
        // The stream service writes into the file during print, and the file is closed only after
        // print returns.
        try (OutputStream out = new FileOutputStream(System.getProperty("asui.print.file", "print-out.ps"))) {
            job.setPrintService(factories[0].getPrintService(out));
            job.print();
        }
    }

    /** Prints the pages; a failure is shown to the user. */
    static void printOrReport(String title, String[] header, List<String[]> rows) {
        try {
            new PrintPages(title, header, rows).print();
        } catch (PrinterException | IOException e) {
            // Failures go to a dialog, not to the caller, so callers cannot tell whether printing
            // succeeded.
            com.as.client.asui.common.DialogUtil.showError(
                    com.as.client.asui.common.AppContext.getInstance().getMainFrame(), "Printing failed\n" + e.getMessage());
        }
    }
}
