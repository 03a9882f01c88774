/*
 * Serializable bean for one comment: the buyer's avatar and nick, the text, a star picture, a time
 * text, the chosen SKU and the attached pictures.
 */
package com.tellebex.module_bussiness.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One buyer's comment on a product.
 */
public class CommentDetailBean implements Serializable {
    public String headPicUrl;
    public String userNick;
    public String feedback;
    public String userStarPic;
    public String createTimeInterval;
    public String skuString;
    public List<String> feedPicPathList;
}
