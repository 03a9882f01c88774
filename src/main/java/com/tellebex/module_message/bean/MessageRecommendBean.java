/*
 * Carries one daily recommendation and serves as a multi-type list item with view type 4,
 * returning itself as the item data.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageRecommendBean implements Serializable, IMultiData<MessageRecommendBean> {

    public String headline;
    public String content;

    public long startTime;
    public String recommendId;
    public String contentUrl;
    public String pictureUrl;
    public String recommendStr;    //推荐内容
    /**
     * Kept as a raw int; this bean does not interpret its values.
     */
    public int recommendType;

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public MessageRecommendBean getData() {
        return this;
    }
}
