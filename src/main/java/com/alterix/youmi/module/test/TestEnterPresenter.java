/*
 * Presenter that shows the float view only while its screen is in the foreground: resume creates
 * the view when the overlay permission check passes, and pause dismisses it.
 */
package com.alterix.youmi.module.test;

import android.os.Build;
import android.provider.Settings;

import com.tellebex.common_module.base.BaseViewPresenter;

import tellebex.base.framework.mvp.Viewer;

/**
 * Description:这个类相当于一个presenter
 */
public class TestEnterPresenter extends BaseViewPresenter<Viewer> {
    private boolean isRequest = false;
    private RNFloatView mRNFloatView;

    public TestEnterPresenter(Viewer view) {
        super(view);
    }

    @Override
    public void resume() {
        super.resume();
        if (mRNFloatView != null) {
            // 在sdk<23的情况下,没有运行时权限模型,不需要检查就能创建悬浮窗,而在sdk>=23的情况下,
            // 如果没有赋予过悬浮窗权限时,需要先检查再创建.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity())) {
                mRNFloatView.createFloatView();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mRNFloatView != null) {
            mRNFloatView.dismiss();
        }
    }

    @Override
    public void willDestroy() {
        // Dropping the reference makes any later resume or pause skip the float view.
        mRNFloatView = null;
    }
}
