/*
 * Serializable rectangular hot area given in percent of the image.
 */
package com.alterix.module_square.ui.bean;

import java.io.Serializable;

public class HotArea implements Serializable {
    public String click;
    // 热区相对图片位置 百分比0-100
    public float x, y, x1, y1;

    /**
     * Takes 0 to 1 fractions; corners may come in either order, and edges count as inside.
     */
    public boolean containsArea(float x, float y) {
        return x>=Math.min(this.x, this.x1)/100 && x<=Math.max(this.x, this.x1)/100 && y>=Math.min(this.y, this.y1)/100 && y<=Math.max(this.y, this.y1)/100;
    }
}
