/*
 * Serializable identity-verification record: name, account, ID number, and image urls for a QR
 * code and both card sides.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class UserIdCardInfoBean implements Serializable {
    public String userName;//"支付宝真实姓名",
    public String wechatUrl;//"微信二维码图片url",
    public String alipay;//"支付宝账号",
    public String idCard;//"身份证号",
    public String positiveCardUrl;//"身份证正面Url",
    public String backCardUrl;//"身份证反面Url",
}
