/*
 * Serializable poster entry with an image url and its QR code content.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class PosterVo implements Serializable {
    public String url;
    public String qrContent;
}
