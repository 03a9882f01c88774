/*
 * Serializable bean whose rateList holds one page of CommentDetailBean entries.
 */
package com.tellebex.module_bussiness.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a product's comments; feedAllCount is the number of all its comments.
 */
public class ProductCommentVo implements Serializable {
    public int feedAllCount;
    public List<CommentDetailBean> rateList;
}
