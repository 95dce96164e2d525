package com.as.common;

/**
 * A product group with its quantity scale.
 */
public class ProductGroup implements java.io.Serializable {

    /**
     * Reads 0 until setScale is called.
     */
    private int scale;

    public ProductGroup() {
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /** The quantity scale (decimal places). */
    public int getScale() {
        return scale;
    }
}
