/*
 * Serializable tab descriptor pairing a numeric category id (talentcat) with its display title.
 */
package com.alterix.module_square.module.wise_man.bean;

import java.io.Serializable;

public class ArticleTabVo implements Serializable {

    public int talentcat;
    public String title;

    public ArticleTabVo(int tabId, String tabName) {
        this.talentcat = tabId;
        this.title = tabName;
    }
}
