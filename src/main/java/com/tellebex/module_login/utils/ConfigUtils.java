/*
 * Builds the look of the one-tap phone-number login page as a ShanYanUIConfig. It inflates a
 * full-screen loading view and an "other phone login" view, wires the caller's listener to that
 * view's tv_other_login, then sets the nav bar, logo, number field, login button, agreement line
 * and slogan on a builder and returns the built config. Each call inflates fresh views, so configs
 * from separate calls share no views. The login button and the custom view are both sized as the
 * screen width less 80dp.
 */
package com.tellebex.module_login.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.tellebex.module_login.R;

import tellebex.common.util_lib.device.DensityUtil;

public class ConfigUtils {
    /**
     * The context supplies the resources and the inflater, and the listener is called only for
     * clicks on tv_other_login.
     */
    public static ShanYanUIConfig getYMConfig(Context context, View.OnClickListener listener) {
        Drawable loginBtnDrawable = context.getResources().getDrawable(R.drawable.module_login_selector_login_btn);
        Drawable authBgDrawable = context.getResources().getDrawable(R.drawable.module_login_shape_white_bg);


        //视图1.自定义loading
        RelativeLayout loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ui_common_loading_pro, null);
        // -1 is MATCH_PARENT for both sides, so the loading view covers the whole page.
        RelativeLayout.LayoutParams relativeParamsLoading = new RelativeLayout.LayoutParams(-1, -1);
        loadingLayout.setLayoutParams(relativeParamsLoading);
        // It starts GONE so the page opens without the loading view showing.
        loadingLayout.setVisibility(View.GONE);
        //视图2.其他手机号登录按钮
        RelativeLayout loginViewTwo = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.module_login_other_phone_login, null);
        // -2 is WRAP_CONTENT, but the width is replaced two lines below, so only the height wraps
        // its content.
        RelativeLayout.LayoutParams relativeParamsLoginTwo = new RelativeLayout.LayoutParams(-2, -2);
        // A 140dp bottom margin, together with the bottom and center rules below, puts the view
        // above the login button.
        relativeParamsLoginTwo.setMargins(0, 0, 0, DensityUtil.dip2px(context, 140));
        // Leaves 40dp on each side; on a 1080px-wide screen where 80dp converts to 240px, the view
        // is 840px wide.
        relativeParamsLoginTwo.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(context, 80);
        relativeParamsLoginTwo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParamsLoginTwo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loginViewTwo.setLayoutParams(relativeParamsLoginTwo);
        // Only this child view forwards clicks to the caller; taps elsewhere on the inflated
        // layout do nothing.
        loginViewTwo.findViewById(R.id.tv_other_login).setOnClickListener(listener);

        // Sizes and offsets on this builder are plain numbers, while the login-button width is
        // computed from the screen width converted to dp minus 80, so it matches the other-login
        // view.
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();

        //设置导航栏颜色
        builder.setNavColor(Color.parseColor("#ffffff"));
        //设置导航栏标题文字
        builder.setNavText("登录");
        //设置导航栏文字颜色
        builder.setNavTextColor(Color.parseColor("#FF000000"));
        //设置导航栏左侧按钮宽
        builder.setNavReturnBtnWidth(25);
        //设置导航栏左侧按钮高
        builder.setNavReturnBtnHeight(25);
        //设置授权页面整体背景图
        builder.setAuthBGImgPath(authBgDrawable);
        // A dim amount of 0 leaves the content behind the page undimmed.
        builder.setDialogDimAmount(0f);
        //设置是否全屏
        builder.setFullScreen(false);

        //隐藏slogan
        builder.setSloganHidden(true);

        //设置是否隐藏状态栏
        builder.setStatusBarHidden(false);

        //设置左侧按钮距离屏幕的偏移量
        builder.setNavReturnBtnOffsetX(12);
        builder.setLightColor(false);
        //设置导航栏返回按钮图片
        builder.setNavReturnImgPath(context.getResources().getDrawable(R.drawable.module_login_ic_action_back));

        //设置logo
        builder.setLogoImgPath(context.getResources().getDrawable(R.drawable.module_login_ic_youmi_logo));
        //设置logo尺寸
        builder.setLogoWidth(60);
        builder.setLogoHeight(99);
        //设置logo居于授权页顶部距离
        builder.setLogoOffsetY(80);
        //设置logo是否隐藏
        builder.setLogoHidden(false);
        //设置号码栏字体颜色
        builder.setNumberColor(Color.parseColor("#FF333333"));
        //设置号码栏距离底部的偏移距离
        builder.setNumFieldOffsetBottomY(290);
        //设置号码栏字体大小
        builder.setNumberSize(22);
        //设置号码栏字体是否加粗
        builder.setNumberBold(true);
        //设置登录按钮上显示的文字
        builder.setLogBtnText("本机号码一键登录");
        //设置登录按钮文字颜色
        builder.setLogBtnTextColor(Color.WHITE);
        //设置登录按钮图片
        builder.setLogBtnImgPath(loginBtnDrawable);
        //设置登录按钮高度
        builder.setLogBtnHeight(44);
        //设置登录按钮字体大小
        builder.setLogBtnTextSize(15);
        //设置登录按钮距离底部偏移量
        builder.setLogBtnOffsetBottomY(210);
        //设置登录按钮宽
        builder.setLogBtnWidth(DensityUtil.px2dip(DensityUtil.getScreenWidth()) - 80);
        //设置协议1，2名称和url
        builder.setAppPrivacyOne("用户协议", "http://privacy.example/user-agreement.html");
        // These two names become the linked agreements inside the agreement text, joined by the
        // connector strings set next.
        builder.setAppPrivacyTwo("隐私政策", "http://privacy.example/privacy-policy.html");
        //设置协议常规颜色和协议名称颜色
        builder.setAppPrivacyColor(Color.parseColor("#FF333333"), Color.parseColor("#FFF42D51"));
        //设置协议前后及连接符文字
        builder.setPrivacyText("同意", "和", "、", "、", "并授权有蜜优选获取手机号");
        //设置协议栏距离底部的偏移量
        builder.setPrivacyOffsetBottomY(20);
        //协议默认不勾选
        builder.setPrivacyState(false);
        //未勾选协议时的提示
        builder.setPrivacyCustomToastText("请阅读并同意相关协议");


        //设置隐私条款checkBox选中图片
        builder.setCheckedImgPath(context.getResources().getDrawable(R.drawable.module_login_ic_agree_select));
        //设置隐私条款checkBox未选中状态图片
        builder.setUncheckedImgPath(context.getResources().getDrawable(R.drawable.module_login_ic_agree_unselect));
        //设置应用隐私条款文字大小
        builder.setPrivacyTextSize(12);
        //设置应用隐私条款距离屏幕左边的偏移量
        builder.setPrivacyOffsetX(12);

        //其他三网认证slogan显示
        builder.setSloganHidden(false);
        //设置其他三网认证slogan字体颜色
        builder.setSloganTextColor(Color.parseColor("#FF666666"));
        //设置其他三网认证slogan字体大小
        builder.setSloganTextSize(11);
        //设置其他三网认证slogan距离底部的偏移量
        builder.setSloganOffsetBottomY(270);

        //添加加载等待框
        builder.setLoadingView(loadingLayout);
        //添加其他手机号登录按钮
        builder.addCustomView(loginViewTwo, false, false, null);
        // Clicks on the custom view reach the caller through the listener set on tv_other_login,
        // not through addCustomView, which gets null.
        return builder.build();
    }
}
