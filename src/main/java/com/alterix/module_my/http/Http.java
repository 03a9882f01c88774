/*
 * A static factory for the module's network requests. Each method packs its arguments into a
 * Params object, or passes null when there are none. It then picks a request class and returns the
 * InvokeCallback from InvokeClient. Callers attach a response handler and call execute, as
 * ChangeInviteCodeDialog does with modifyInviteCode. Several methods take a boolean hd that swaps
 * between two parallel request classes, the huiDuoPayment ones when true, while sending the same
 * parameters. Optional filters such as rankLevel and eventType are left out of the request when
 * they are 0.
 */
package com.alterix.module_my.http;

import android.content.Context;

import com.tellebex.common_api.new_api.Get_bee_product_account_group_robot_get;
import com.tellebex.common_api.new_api.Get_bee_product_config_banner;
import com.tellebex.common_api.new_api.Get_bee_security_api_member_getMySecondLevelCityInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_member_oneClickImportOperation;
import com.tellebex.common_api.new_api.Get_bee_security_api_myInfo_getMyAmountInfoByMonth;
import com.tellebex.common_api.new_api.Get_bee_security_api_myInfo_getMyAmountInfoTodayYester;
import com.tellebex.common_api.new_api.Get_bee_security_api_mySetting_mySettingInfoShow;
import com.tellebex.common_api.new_api.Get_bee_security_api_mySetting_weChatqRCodeEcho;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_capitalInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_cashOutDetailed;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getCapitalDetailed;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getEventInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getIntegralExchangeInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getInvitationInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getInviteInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMyFansInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMyInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_getMyTemInfoTotal;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_huiDuoPayment_cashOutDetailed;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_huiDuoPayment_getCapitalDetailed;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_huiDuoPayment_getPtEventInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_huiDuoPayment_ptCapitalInfo;
import com.tellebex.common_api.new_api.Get_bee_security_api_user_judgeIdCardIsExist;
import com.tellebex.common_api.new_api.Post_bee_admin_admin_systemIndex_doUploadFile;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_isOpendAppDownload;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_mySettingChangeWeChat;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_mySettingMobileBind;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_mySettingSendVerifycode;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_unbindGrant;
import com.tellebex.common_api.new_api.Post_bee_security_api_mySetting_weChatqRCodeUpload;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_cashOut;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_huiDuoPayment_ptCashOut;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_logout;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_modifyInvitation;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_saveIdCardInfo;
import com.tellebex.common_api.new_api.Post_bee_security_api_user_version_check;
import com.tellebex.common_module.utils.AppUtils;

import java.io.File;
import java.util.HashMap;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;

public class Http {
    public static InvokeCallback getMyInfo() {
        // There are no parameters, so newInvoke receives null rather than an empty Params.
        return InvokeClient.with(Get_bee_security_api_user_getMyInfo.class).newInvoke(null);
    }

    public static InvokeCallback getBanners(int type) {
        Params params = new Params();
        // type is sent unconditionally, including when it is 0.
        params.put("type", type);
        return InvokeClient.with(Get_bee_product_config_banner.class).newInvoke(params);
    }

    /**
     * Builds a paged fans query. getFans(1, 2, 0, 0, null) sends fansType=2, pageNo=1 and rank=0
     * with no rankLevel, because a rankLevel of 0 means no level filter. A non-null form is merged
     * in after these fixed keys.
     */
    public static InvokeCallback getFans(int pageNo, int fansType, int rank, int rankLevel, HashMap<String, Object> form) {
        Params params = new Params();
        params.put("fansType", fansType);
        params.put("pageNo", pageNo);
        params.put("rank", rank);
        if (rankLevel != 0)
            params.put("rankLevel", rankLevel);
        if (form != null)
            params.mergeFormMap(form);
        return InvokeClient.with(Get_bee_security_api_user_getMyFansInfo.class).newInvoke(params);
    }

    public static InvokeCallback getTeamInfo(HashMap<String, Object> form) {
        Params params = new Params();
        // The caller's map becomes the request's whole form through setFormMap; no fixed keys are
        // added here.
        params.setFormMap(form);
        return InvokeClient.with(Get_bee_security_api_user_getMyTemInfoTotal.class).newInvoke(params);
    }

    public static InvokeCallback getCapitalInfo(boolean hd) {

        // When hd is true this uses the huiDuoPayment capital info request, otherwise the default
        // one; neither sends parameters.
        return InvokeClient.with(hd ? Get_bee_security_api_user_huiDuoPayment_ptCapitalInfo.class : Get_bee_security_api_user_capitalInfo.class).newInvoke(null);
    }

    public static InvokeCallback uploadFile(String filePath) {
        Params params = new Params();
        // The path is wrapped in a File and attached under the key file. Its existence is not
        // checked in this method.
        params.putFile("file", new File(filePath));
        return InvokeClient.with(Post_bee_admin_admin_systemIndex_doUploadFile.class)
                .newInvoke(params);
    }

    // 实名认证信息
    public static InvokeCallback saveIdCardInfo(String idCardNo, String userName, String alipayNo, boolean setting) {

        Params params = new Params();
        params.put("idCardNo", idCardNo);
        params.put("userName", userName);
        params.put("alipayNo", alipayNo);
        // The boolean is encoded as an integer: true sends isSetting=1 and false sends
        // isSetting=0.
        params.put("isSetting", setting ? 1 : 0);

        return InvokeClient.with(Post_bee_security_api_user_saveIdCardInfo.class)
                .newInvoke(params);
    }

    /**
     * The amount stays a string, so the caller's text, for example "10.50", reaches the server
     * unchanged. hd picks which cash-out request receives it.
     */
    public static InvokeCallback cashOut(String cashOutAmount, boolean hd) {//提现

        Params params = new Params();
        params.put("cashOutAmount", cashOutAmount);
        return InvokeClient.with(hd ? Post_bee_security_api_user_huiDuoPayment_ptCashOut.class : Post_bee_security_api_user_cashOut.class)
                .newInvoke(params);
    }

    /**
     * Looks up one withdrawal by withdrawNo, using the same hd switch between the two request
     * families as cashOut.
     */
    public static InvokeCallback withDrawDetail(String withdrawNo, boolean hd) {//提现详情

        Params params = new Params();
        params.put("withdrawNo", withdrawNo);
        return InvokeClient.with(hd ? Get_bee_security_api_user_huiDuoPayment_cashOutDetailed.class : Get_bee_security_api_user_cashOutDetailed.class)
                .newInvoke(params);
    }

    /**
     * Paged capital list. getCapitalList(1, 0, false) sends only pageNo=1, while an eventType of 3
     * also adds eventType=3.
     */
    public static InvokeCallback getCapitalList(int pageNo, int eventType, boolean hd) {//资金列表

        Params params = new Params();
        params.put("pageNo", pageNo);
        if (eventType != 0)
            params.put("eventType", eventType);
        return InvokeClient.with(hd ? Get_bee_security_api_user_huiDuoPayment_getCapitalDetailed.class : Get_bee_security_api_user_getCapitalDetailed.class).newInvoke(params);
    }

    /**
     * All three codes are sent as given. Unlike getMonthIncomeInfo, queryType here comes from the
     * caller rather than being fixed.
     */
    public static InvokeCallback getDayIncomeInfo(int queryType, int detailType, int conType) {//昨日，今日收益

        Params params = new Params();
        params.put("queryType", queryType);
        params.put("detailType", detailType);
        params.put("conType", conType);
        return InvokeClient.with(Get_bee_security_api_myInfo_getMyAmountInfoTodayYester.class).newInvoke(params);
    }

    public static InvokeCallback getMonthIncomeInfo(int detailType, String month, int conType) {//按月份查询收益
        Params params = new Params();
        // For month-based queries queryType is fixed at 2, and month is passed through in whatever
        // format the caller builds.
        params.put("queryType", 2);
        params.put("detailType", detailType);
        params.put("month", month);
        params.put("conType", conType);
        return InvokeClient.with(Get_bee_security_api_myInfo_getMyAmountInfoByMonth.class).newInvoke(params);
    }

    public static InvokeCallback getEventTypeList(boolean hd) {
        // hd picks between the two event-info requests; neither sends parameters.
        return InvokeClient.with(hd ? Get_bee_security_api_user_huiDuoPayment_getPtEventInfo.class : Get_bee_security_api_user_getEventInfo.class).newInvoke(null);
    }

    public static InvokeCallback logout() {
        return InvokeClient.with(Post_bee_security_api_user_logout.class).newInvoke(null);
    }

    /**
     * Uses the getInvitationInfo request, which is a different request class from the
     * getInviteInfo one behind getUserInviteInfo.
     */
    public static InvokeCallback requestInviteInfo() {
        return InvokeClient.with(Get_bee_security_api_user_getInvitationInfo.class).newInvoke(null);
    }

    public static InvokeCallback checkUserAuthentication() {
        // Calls the judgeIdCardIsExist request with no parameters.
        return InvokeClient.with(Get_bee_security_api_user_judgeIdCardIsExist.class).newInvoke(null);
    }

    /**
     * Sends withdrawNo like withDrawDetail, but to the integral exchange info request and with no
     * hd switch.
     */
    public static InvokeCallback exchangeDetail(String withdrawNo) {
        Params params = new Params();
        params.put("withdrawNo", withdrawNo);
        return InvokeClient.with(Get_bee_security_api_user_getIntegralExchangeInfo.class).newInvoke(params);
    }

    public static InvokeCallback checkVersion(Context context) {
        Params params = new Params();
        // Both the installed version name and the version code are read through AppUtils from the
        // given Context and sent together.
        params.put("appVersion", AppUtils.getAppVersionName(context));
        params.put("appVersionCode", AppUtils.getAppVersionCode(context));
        return InvokeClient.with(Post_bee_security_api_user_version_check.class).newInvoke(params);
    }

    public static InvokeCallback getUserInviteInfo() {
        return InvokeClient.with(Get_bee_security_api_user_getInviteInfo.class).newInvoke(null);
    }

    public static InvokeCallback getRobotInfo() {
        return InvokeClient.with(Get_bee_product_account_group_robot_get.class).newInvoke(null);
    }

    public static InvokeCallback requestProvinceList() {
        // No filter is sent; the getMySecondLevelCityInfo request is called with null parameters.
        return InvokeClient.with(Get_bee_security_api_member_getMySecondLevelCityInfo.class).newInvoke(null);
    }

    /**
     * Sends the chosen province and city strings unchanged to the one-click import request.
     */
    public static InvokeCallback requestNumberList(String province, String city) {
        Params params = new Params();
        params.put("province", province);
        params.put("city", city);
        return InvokeClient.with(Get_bee_security_api_member_oneClickImportOperation.class).newInvoke(params);
    }

    public static InvokeCallback modifyInviteCode(String inviteCode) {
        Params params = new Params();
        // The server key is invitationCode, not inviteCode. Length validation is done by the
        // caller; ChangeInviteCodeDialog requires six characters before calling this.
        params.put("invitationCode", inviteCode);
        return InvokeClient.with(Post_bee_security_api_user_modifyInvitation.class).newInvoke(params);
    }

    /**
     * Sends the number under the key mobile; settingMobileBind later submits the same key together
     * with the code that was received.
     */
    public static InvokeCallback settingSendVerifyCode(String phoneNumber) {
        Params params = new Params();
        params.put("mobile", phoneNumber);
        return InvokeClient.with(Post_bee_security_api_mySetting_mySettingSendVerifycode.class).newInvoke(params);
    }

    /**
     * Pairs the mobile number with the verification code obtained after settingSendVerifyCode.
     */
    public static InvokeCallback settingMobileBind(String phoneNumber, String verifyCode) {
        Params params = new Params();
        params.put("mobile", phoneNumber);
        params.put("verifyCode", verifyCode);
        return InvokeClient.with(Post_bee_security_api_mySetting_mySettingMobileBind.class).newInvoke(params);
    }

    public static InvokeCallback getSettingInfo() {
        return InvokeClient.with(Get_bee_security_api_mySetting_mySettingInfoShow.class).newInvoke(null);
    }

    // 解绑淘宝
    public static InvokeCallback unBindTaoBao() {
        // No parameters; the request goes to the unbindGrant request class.
        return InvokeClient.with(Post_bee_security_api_mySetting_unbindGrant.class)
                .newInvoke(null);
    }

    public static InvokeCallback isOpendAppDownload(int selected) {
        Params params = new Params();
        // selected is sent unchanged as isOpendApp. Unlike saveIdCardInfo, no boolean-to-int
        // conversion happens here, so the caller chooses the integer.
        params.put("isOpendApp", selected);
        return InvokeClient.with(Post_bee_security_api_mySetting_isOpendAppDownload.class).newInvoke(params);
    }

    /**
     * Unlike uploadFile, filePath is sent as a plain string parameter, so this call attaches no
     * file contents.
     */
    public static InvokeCallback weChatQrCodeUpload(String linkUrl, String filePath) {

        Params params = new Params();
        params.put("linkUrl", linkUrl);
        params.put("filePath", filePath);
        return InvokeClient.with(Post_bee_security_api_mySetting_weChatqRCodeUpload.class).newInvoke(params);
    }

    /**
     * Some parameter names differ from their keys: nickname is sent as nickName and header as
     * headUrl.
     */
    public static InvokeCallback mySettingChangeWeChat(String unionId, String nickname, String header, String openId) {

        Params params = new Params();
        params.put("unionId", unionId);
        params.put("nickName", nickname);
        params.put("headUrl", header);
        params.put("openId", openId);
        return InvokeClient.with(Post_bee_security_api_mySetting_mySettingChangeWeChat.class).newInvoke(params);
    }

    /**
     * 获取用户实名信息
     */
    public static InvokeCallback getUserIdCardInfo() {
        // The data is fetched through the weChatqRCodeEcho request class with no parameters.
        return InvokeClient.with(Get_bee_security_api_mySetting_weChatqRCodeEcho.class).newInvoke(null);
    }
}
