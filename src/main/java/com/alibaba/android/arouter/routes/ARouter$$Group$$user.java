/*
 * Registers the user group: nineteen entries keyed by path, of which center_page is a fragment and
 * the other eighteen are activities. Each RouteMeta names the group user, and its optional map
 * gives extra names with library type codes: 0 boolean, 3 int, 8 String, 9 Serializable. Priority
 * -1 and extras Integer.MIN_VALUE are the route annotation defaults on every line. Entries for the
 * same feature, such as the withdraw screens, declare their shared extra names with matching
 * types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alterix.module_my.PersonCenterFragment;
import com.alterix.module_my.module.change_mobile.ChangeMobileActivity;
import com.alterix.module_my.module.fans.MyFansActivity;
import com.alterix.module_my.module.import_contacts.ImportContactsActivity;
import com.alterix.module_my.module.income.IncomeDetailsActivity;
import com.alterix.module_my.module.invite.InviteFriendActivity;
import com.alterix.module_my.module.kefu.KefuActivity;
import com.alterix.module_my.module.leaflet.AliPayRobotActivity;
import com.alterix.module_my.module.level.LevelExplainActivity;
import com.alterix.module_my.module.setting.SettingActivity;
import com.alterix.module_my.module.team.MyTeamActivity;
import com.alterix.module_my.module.upload_wechat_image.UploadWechatImageActivity;
import com.alterix.module_my.module.withdraw.AuthenticationActivity;
import com.alterix.module_my.module.withdraw.CapitalDetailActivity;
import com.alterix.module_my.module.withdraw.ExchangeDetailActivity;
import com.alterix.module_my.module.withdraw.WithdrawDetailActivity;
import com.alterix.module_my.module.withdraw.WithdrawInputActivity;
import com.alterix.module_my.module.withdraw.WithdrawResultActivity;
import com.alterix.module_my.module.withdraw.ZkWithdrawInputActivity;

import java.util.Map;

/**
 * Holds no state. Each call to loadInto rebuilds every RouteMeta and parameter map from scratch.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter maps hold each extra's name and its type code.
    atlas.put("/user/alipay_robot", RouteMeta.build(RouteType.ACTIVITY, AliPayRobotActivity.class, "/user/alipay_robot", "user", null, -1, Integer.MIN_VALUE));
    // Fragment route: navigation returns a PersonCenterFragment instance, which the caller must
    // attach itself.
    atlas.put("/user/center_page", RouteMeta.build(RouteType.FRAGMENT, PersonCenterFragment.class, "/user/center_page", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/change_mobile", RouteMeta.build(RouteType.ACTIVITY, ChangeMobileActivity.class, "/user/change_mobile", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/import_contacts", RouteMeta.build(RouteType.ACTIVITY, ImportContactsActivity.class, "/user/import_contacts", "user", null, -1, Integer.MIN_VALUE));
    // detailType, dateType and index are all int. A URI query such as index=1 is converted to the
    // int 1 before the activity reads it.
    atlas.put("/user/income_detail", RouteMeta.build(RouteType.ACTIVITY, IncomeDetailsActivity.class, "/user/income_detail", "user", new java.util.HashMap<String, Integer>(){{put("detailType", 3); put("dateType", 3); put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/invite", RouteMeta.build(RouteType.ACTIVITY, InviteFriendActivity.class, "/user/invite", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/level_explain", RouteMeta.build(RouteType.ACTIVITY, LevelExplainActivity.class, "/user/level_explain", "user", null, -1, Integer.MIN_VALUE));
    // Both flags use code 0, boolean, so a URI value like true is turned into a boolean extra.
    atlas.put("/user/my_authentication", RouteMeta.build(RouteType.ACTIVITY, AuthenticationActivity.class, "/user/my_authentication", "user", new java.util.HashMap<String, Integer>(){{put("isIcardUpload", 0); put("change", 0); }}, -1, Integer.MIN_VALUE));
    // isAddFunds is boolean here and also boolean on /user/my_withdraw_detail.
    atlas.put("/user/my_capital_detail", RouteMeta.build(RouteType.ACTIVITY, CapitalDetailActivity.class, "/user/my_capital_detail", "user", new java.util.HashMap<String, Integer>(){{put("isAddFunds", 0); }}, -1, Integer.MIN_VALUE));
    // withdrawNo is a String here and on /user/my_withdraw_detail. Keeping one type lets the same
    // value be forwarded between the two screens.
    atlas.put("/user/my_exchange_detail", RouteMeta.build(RouteType.ACTIVITY, ExchangeDetailActivity.class, "/user/my_exchange_detail", "user", new java.util.HashMap<String, Integer>(){{put("withdrawNo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_fans", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/user/my_fans", "user", new java.util.HashMap<String, Integer>(){{put("rank", 3); }}, -1, Integer.MIN_VALUE));
    // headImgUrl and nickName are both String extras.
    atlas.put("/user/my_team", RouteMeta.build(RouteType.ACTIVITY, MyTeamActivity.class, "/user/my_team", "user", new java.util.HashMap<String, Integer>(){{put("headImgUrl", 8); put("nickName", 8); }}, -1, Integer.MIN_VALUE));
    // No extras are declared, and the same holds for /user/my_zk_withdraw further down.
    atlas.put("/user/my_withdraw", RouteMeta.build(RouteType.ACTIVITY, WithdrawInputActivity.class, "/user/my_withdraw", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_withdraw_detail", RouteMeta.build(RouteType.ACTIVITY, WithdrawDetailActivity.class, "/user/my_withdraw_detail", "user", new java.util.HashMap<String, Integer>(){{put("withdrawNo", 8); put("isAddFunds", 0); }}, -1, Integer.MIN_VALUE));
    // zkFlag is boolean and cashOutResultBean uses code 9, a Serializable object. The caller must
    // pass the object itself, since URI text cannot carry it.
    atlas.put("/user/my_withdraw_result", RouteMeta.build(RouteType.ACTIVITY, WithdrawResultActivity.class, "/user/my_withdraw_result", "user", new java.util.HashMap<String, Integer>(){{put("zkFlag", 0); put("cashOutResultBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/my_zk_withdraw", RouteMeta.build(RouteType.ACTIVITY, ZkWithdrawInputActivity.class, "/user/my_zk_withdraw", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/service", RouteMeta.build(RouteType.ACTIVITY, KefuActivity.class, "/user/service", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, Integer.MIN_VALUE));
    // isWechatUpload is boolean; the other upload screen, /user/my_authentication, likewise
    // declares isIcardUpload and change as booleans.
    atlas.put("/user/upload_wechat_image", RouteMeta.build(RouteType.ACTIVITY, UploadWechatImageActivity.class, "/user/upload_wechat_image", "user", new java.util.HashMap<String, Integer>(){{put("isWechatUpload", 0); }}, -1, Integer.MIN_VALUE));
  }
}
