// Stand-in for the ShanYan one-key login SDK's page settings: keeps what the stand-in page shows (button text, agreements, custom views), takes the rest and ignores it.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    final String navText, logBtnText, privacyToast, privacyText;
    final boolean privacyState;
    final View loadingView;
    final List<View> customViews;

    private ShanYanUIConfig(Builder b) {
        navText = b.navText;
        logBtnText = b.logBtnText;
        privacyToast = b.privacyToast;
        privacyText = b.privacyBefore + "《" + b.privacyOne + "》" + b.privacyJoin + "《" + b.privacyTwo + "》" + b.privacyAfter;
        privacyState = b.privacyState;
        loadingView = b.loadingView;
        customViews = b.customViews;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public String getNavText() {
        return navText;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public String getPrivacyToast() {
        return privacyToast;
    }

    public boolean getPrivacyState() {
        return privacyState;
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private String navText = "", logBtnText = "本机号码一键登录", privacyToast = "", privacyOne = "", privacyTwo = "";
        private String privacyBefore = "", privacyJoin = "", privacyAfter = "";
        private boolean privacyState;
        private View loadingView;
        private final List<View> customViews = new ArrayList<>();

        public Builder setNavText(String text) { navText = text; return this; }
        public Builder setLogBtnText(String text) { logBtnText = text; return this; }
        /**
         * The agreement URL is dropped, so the agreement text links nowhere in this stub; the SDK
         * opens the URL when the agreement's name is tapped.
         */
        public Builder setAppPrivacyOne(String name, String url) { privacyOne = name; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { privacyTwo = name; return this; }
        /**
         * join2 and join3 are ignored, so the text holds only the two app agreements; the SDK also
         * lists the carrier's own agreement.
         */
        public Builder setPrivacyText(String before, String join, String join2, String join3, String after) {
            privacyBefore = before;
            privacyJoin = join;
            privacyAfter = after;
            return this;
        }
        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }
        public Builder setPrivacyCustomToastText(String text) { privacyToast = text; return this; }
        public Builder setLoadingView(View view) { loadingView = view; return this; }
        /**
         * Only the view is kept, and finishOnClick, inNavBar and the listener are ignored, so
         * tapping a custom view does nothing here. The SDK calls the listener and can close the
         * page.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, Object listener) { customViews.add(view); return this; }

        // looks of the carrier page: not drawn by the stand-in page
        public Builder setNavColor(int color) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnBtnWidth(int width) { return this; }
        public Builder setNavReturnBtnHeight(int height) { return this; }
        public Builder setAuthBGImgPath(Drawable drawable) { return this; }
        public Builder setDialogDimAmount(float amount) { return this; }
        public Builder setFullScreen(boolean fullScreen) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setStatusBarHidden(boolean hidden) { return this; }
        public Builder setNavReturnBtnOffsetX(int x) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setNavReturnImgPath(Drawable drawable) { return this; }
        public Builder setLogoImgPath(Drawable drawable) { return this; }
        public Builder setLogoWidth(int width) { return this; }
        public Builder setLogoHeight(int height) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetBottomY(int y) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnOffsetBottomY(int y) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setAppPrivacyColor(int color, int nameColor) { return this; }
        public Builder setPrivacyOffsetBottomY(int y) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyOffsetX(int x) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setSloganOffsetBottomY(int y) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
