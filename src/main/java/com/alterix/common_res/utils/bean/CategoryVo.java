/*
 * Holds one category entry, with two factories for the catch-all "全部" entry, whose categoryId is
 * the empty string.
 */
package com.alterix.common_res.utils.bean;

import java.io.Serializable;

public class CategoryVo implements Serializable {
    public String categoryId;
    public String name;
    public String iconUrl;
    public String id;
    public int source;

    private static CategoryVo mainCategory;

    /**
     * Creates one shared instance on the first call and returns that same object afterwards, so a
     * field changed by one caller is seen by every later caller.
     */
    public static CategoryVo newMainCategoryVo(){
        if (mainCategory == null){
            mainCategory = new CategoryVo();
            mainCategory.categoryId = "";
            mainCategory.name = "全部";
        }
        return mainCategory;
    }

    /**
     * Builds a new object on each call, so each caller gets its own source without touching the
     * shared instance.
     */
    public static CategoryVo newMainCategoryVo(int source){
        CategoryVo category = new CategoryVo();
        category.categoryId = "";
        category.name = "全部";
        category.source = source;
        return category;
    }
}
