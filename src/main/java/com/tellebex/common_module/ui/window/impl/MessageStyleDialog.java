/*
 * Builds a message dialog from a fixed layout with a title, a body text and either one button or a
 * left/right pair of buttons, configured through chained setters that each return the dialog. The
 * constructor inflates the layout, looks up the views and switches on single-button mode with its
 * default label, so a dialog shown without further setup can still be closed. Setting a negative
 * or positive button switches to the pair and hides the single button; setting the single button
 * does the reverse, so the last such call decides the mode. Every button installed through these
 * setters runs the caller's listener, if there is one, and then dismisses the dialog.
 */
package com.tellebex.common_module.ui.window.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BaseDialog;

import tellebex.common.util_lib.view.Res;

/**
 * 描述：消息弹框
 */
public class MessageStyleDialog extends BaseDialog implements View.OnClickListener {
    
    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mNormalBtnLayout;
    private LinearLayout mSingleBtnLayout;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mSingleBtn;
    
    /**
     * Cancelable by default.
     */
    public MessageStyleDialog(Context context) {
        this(context, true);
    }
    
    public MessageStyleDialog(Context context, boolean cancelable) {
        super(context);
        // Must run before initViews, since the view lookups search this content view.
        setContentView(R.layout.lb_cm_dialog_common_message_view);
        initViews();
        setCancelable(cancelable);
        // Shows the single button with its default label and an action that only dismisses.
        setSingleButton("", null);
    }
    
    // 使宽度有限扩展
    public MessageStyleDialog setWindowWidth(int width) {
        // The width is in pixels and is written into the root view's layout params; requestLayout
        // makes the new width apply even if the dialog has already been laid out.
        findViewById(R.id.window_root_view).getLayoutParams().width = width;
        findViewById(R.id.window_root_view).requestLayout();
        return this;
    }
    
    /**
     * Caches the views once; the click listeners registered here route to onClick, which only
     * dismisses.
     */
    private void initViews() {
        mTitle = findViewById(R.id.message_dialog_title);
        mContent = findViewById(R.id.message_dialog_content);
        mSingleBtnLayout = findViewById(R.id.message_dialog_single_btn_container);
        mNormalBtnLayout = findViewById(R.id.message_dialog_color_button_layout);
        mBtnLeft = findViewById(R.id.message_color_button_left);
        mBtnRight = findViewById(R.id.message_color_button_right);
        
        mSingleBtn = findViewById(R.id.message_dialog_single_btn);
        getViewHolder().setClickListener(R.id.message_color_button_left, this);
        getViewHolder().setClickListener(R.id.message_color_button_right, this);
        getViewHolder().setClickListener(R.id.message_dialog_single_btn, this);
    }
    
    /**
     * Res.string resolves the resource, then the CharSequence overload applies the text.
     */
    public MessageStyleDialog setMessage(@StringRes int resId) {
        setMessage(Res.string(resId));
        return this;
    }
    
    /**
     * Empty or null text leaves the body unchanged: it is neither hidden nor cleared, so an
     * earlier message stays.
     */
    public MessageStyleDialog setMessage(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(str);
        }
        return this;
    }
    
    /**
     * Aligns only the body text; the title keeps its own gravity.
     */
    public MessageStyleDialog setGravity(int gravity) {
        mContent.setGravity(gravity);
        return this;
    }
    
    /**
     * Follows the same empty-text rule as setMessage.
     */
    public MessageStyleDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        return this;
    }
    
    // 如需修改请重新写setTitle,建立新函数
    public MessageStyleDialog setTitle(String title, int gravity) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setGravity(gravity);
            mTitle.setText(title);
        }
        return this;
    }
    
    public MessageStyleDialog setNegativeButton(@StringRes int resId, View.OnClickListener listener) {
        return setNegativeButton(Res.string(resId), listener);
    }
    
    /**
     * An empty label falls back to the default cancel text.
     */
    public MessageStyleDialog setNegativeButton(CharSequence btnText, View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnLeft.setText(TextUtils.isEmpty(btnText) ? "取消" : btnText);
        mBtnLeft.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }
    
    /**
     * Works like the two-argument form and also sets the label colour.
     */
    public MessageStyleDialog setNegativeButton(CharSequence btnText, int textColor,
                                                View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnLeft.setText(TextUtils.isEmpty(btnText) ? "取消" : btnText);
        mBtnLeft.setTextColor(textColor);
        mBtnLeft.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }
    
    public MessageStyleDialog setPositiveButton(@StringRes int resId, View.OnClickListener listener) {
        return setPositiveButton(Res.string(resId), listener);
    }
    
    /**
     * An empty label falls back to the default confirm text.
     */
    public MessageStyleDialog setPositiveButton(CharSequence btnText, View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnRight.setText(TextUtils.isEmpty(btnText) ? "确定" : btnText);
        mBtnRight.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }
    
    public MessageStyleDialog setPositiveButton(CharSequence btnText, int textColor,
                                                View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtnLayout.setVisibility(View.GONE);
        mBtnRight.setText(TextUtils.isEmpty(btnText) ? "确定" : btnText);
        mBtnRight.setTextColor(textColor);
        mBtnRight.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }
    
    /**
     * An empty label falls back to the default acknowledge text; calling this after a pair setter
     * hides the pair again.
     */
    public MessageStyleDialog setSingleButton(CharSequence btnText, View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.GONE);
        mSingleBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtn.setText(TextUtils.isEmpty(btnText) ? "我知道了" : btnText);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(listener));
        return this;
    }
    
    public MessageStyleDialog setSingleButton(CharSequence btnText, int textColor,
                                              View.OnClickListener listener) {
        mNormalBtnLayout.setVisibility(View.GONE);
        mSingleBtnLayout.setVisibility(View.VISIBLE);
        mSingleBtn.setText(TextUtils.isEmpty(btnText) ? "我知道了" : btnText);
        mSingleBtn.setOnClickListener(wrapperOnClickListener(listener));
        mSingleBtn.setTextColor(textColor);
        return this;
    }
    
    /**
     * The caller's listener runs before dismiss, so it can still read the dialog's views; a null
     * listener gives a button that only dismisses.
     */
    private View.OnClickListener wrapperOnClickListener(final View.OnClickListener listener) {
        return view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            dismiss();
        };
    }
    
    /**
     * Exposes the body view for styling beyond what the setters cover.
     */
    public TextView getMessageTextView() {
        return mContent;
    }
    
    /**
     * Handler for the listeners registered in initViews; each of the three button ids only
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.message_color_button_left) {
            dismiss();
        } else if (id == R.id.message_color_button_right) {
            dismiss();
        } else if (id == R.id.message_dialog_single_btn) {
            dismiss();
        }
    }
}
