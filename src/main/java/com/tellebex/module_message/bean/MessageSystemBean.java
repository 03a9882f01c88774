/*
 * Carries one system message and serves as a multi-type list item with view type 1; the list
 * presenter parses the systemmessages category into this bean.
 */
package com.tellebex.module_message.bean;

import java.io.Serializable;

import tellebex.common.simplify.adapter.multi.IMultiData;

public class MessageSystemBean implements Serializable, IMultiData<MessageSystemBean> {

    public String messagesId;    //系统消息ID
    public String headline;        //消息标题
    public String content;         //消息内容
    public String contentUrl;        //链接
    public String pictureUrl;        //图片
    public String moduleName;        //消息类型
    public long startTime;        //发布时间

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public MessageSystemBean getData() {
        return this;
    }
}
