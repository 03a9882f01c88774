/*
 * Serializable data holder for one brand: its ids, names and logo, as delivered in the brand list
 * that SubCategoryPresenter fetches.
 */
package com.alterix.module_square.module.category_wall.bean;

import java.io.Serializable;

public class BrandVo implements Serializable {

    public String id;
    public String brandId;
    public String brandName;
    public String brandEnglish;
    public String brandLogo;



}
