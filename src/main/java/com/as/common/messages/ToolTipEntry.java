/*
 * Pairs a column index with a colour code and a text. Since the class has no setters, its values
 * can be given only through the three-argument constructor.
 */
package com.as.common.messages;

/**
 * A colour legend entry: column, colour code and text.
 */
public class ToolTipEntry implements java.io.Serializable {

    private int column;
    private String colorCode;
    private String text;

    /**
     * Leaves the column at 0 and both strings null.
     */
    public ToolTipEntry() {
    }

    public ToolTipEntry(int column, String colorCode, String text) {
        this.column = column;
        this.colorCode = colorCode;
        this.text = text;
    }

    public int getColumn() {
        return column;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getText() {
        return text;
    }
}
