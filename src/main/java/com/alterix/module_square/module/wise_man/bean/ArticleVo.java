/*
 * Serializable article record with all-string fields; getDetailUrl completes a detail link ending
 * in "id=" by appending the article id.
 */
package com.alterix.module_square.module.wise_man.bean;

import java.io.Serializable;

public class ArticleVo implements Serializable {
    public String article;
    public String composeImage;
    public String detailUrl;
    public String label;
    public String articleBanner;
    public String name;
    public String coverImageSpare;
    public String appImage;
    public String id;
    public String itemidStr;
    public String talentName;
    public String shorttitle;
    public String headImg;

    public String getDetailUrl() {
        // The result is stored back into the field, so "…?id=" with id "42" becomes "…?id=42" and
        // later calls return it unchanged.
        if(detailUrl != null && detailUrl.endsWith("id=")) {
            detailUrl = detailUrl + id;
        }

        return detailUrl;
    }
}
