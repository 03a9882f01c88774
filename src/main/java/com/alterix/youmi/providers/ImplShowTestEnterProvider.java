/*
 * Adds a floating developer entry to an activity, but only when RealApplication.DEBUG is set.
 * Tapping the entry opens the test list screen. The provider is looked up by its route, and
 * bindTestEnter is called with each activity that should carry the entry.
 */
package com.alterix.youmi.providers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterix.youmi.module.test.RNFloatView;
import com.alterix.youmi.module.test.RNTestListView;
import com.tellebex.app_like.RealApplication;
import com.tellebex.common_service.providers.IShowTestEnterProvider;

/** Puts the developer test entry (a float view opening the test list) on a screen in debug builds. */
@Route(path = "/p_enter/show_test")
public class ImplShowTestEnterProvider implements IShowTestEnterProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void bindTestEnter(Activity activity) {
        // DEBUG is a compile-time constant; while it is false this method returns before building
        // any view.
        if (!RealApplication.DEBUG) {
            return;
        }
        RNFloatView.FloatView floatView = new RNFloatView().new FloatView(activity);
        // Clickable so the view receives the whole gesture; its short-press check fires the listener.
        floatView.setClickable(true);
        floatView.setOnClickListener(v -> activity.startActivity(new Intent(activity, RNTestListView.class)));
        // android.R.id.content is the activity's content FrameLayout. That is why
        // FrameLayout.LayoutParams with a gravity applies to it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Wraps its content and sits at the end edge, vertically centred. Being added last, it
        // draws above the activity's own layout.
        content.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
