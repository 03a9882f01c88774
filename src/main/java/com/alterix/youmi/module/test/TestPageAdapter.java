/*
 * Shows each TestPage as a plain Button carrying its item text; a click goes to the page's own
 * listener, or, when it has none, its intent is started for result with request code 0.
 */
package com.alterix.youmi.module.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import tellebex.common.simplify.adapter.BaseListAdapter;
import tellebex.common.simplify.launcher.LauncherHelper;

public class TestPageAdapter extends BaseListAdapter<TestPage> {

    public TestPageAdapter(Context context) {
        super(context);
    }


    @Override
    protected boolean ignoreDataCheck() {
        return false;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        // Button is a TextView subclass, which keeps the cast in bindView valid.
        return new Button(context);
    }

    @Override
    protected void bindView(View itemView, int position, final TestPage item) {
        TextView btn = (TextView) itemView;
        btn.setText(item.getItemText());
        // The listener is reassigned on every bind, so a reused button takes the action of the
        // item it now shows.
        if (item.getClickListener() == null) {
            btn.setOnClickListener(v -> {
                //按钮被点击时使用LauncherHelper启动器启动页面
                LauncherHelper.from(getContext()).startActivityForResult(item.getIntent(), 0);
            });
        } else {
            btn.setOnClickListener(item.getClickListener());
        }
    }


}
