/*
 * Small popup, sized to its content, that shows one tips string.
 */
package com.tellebex.module_task.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.module_task.R;

/**
 * 计费说明气泡：在锚点下方显示一段说明文字，点外面关闭
 */
public class BillingTipsWindow extends BasePopupWindow {

    public BillingTipsWindow(Context context) {
        super(context, R.layout.module_task_window_billing_tips);
        // A bubble under its anchor, not a full-screen window.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns this so the text can be set and the window shown in one chain.
     */
    public BillingTipsWindow setTips(String tips) {
        ((TextView) findViewById(R.id.tips)).setText(tips);
        return this;
    }

    @Override
    protected View getBackgroundShadow() {
        // Returning null gives the popup no background shadow view.
        return null;
    }

    @Override
    protected View getContainer() {
        // The inflated content view itself serves as the container.
        return getContentView();
    }
}
