/*
 * Preset message dialog shown before a Moments share; it sets the title, the message and a cancel
 * button with no listener, and sets no positive button itself.
 */
package com.tellebex.common_module.share;

import android.content.Context;

import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;

/**
 * Tells before a Moments share that only the first picture goes out and the text was copied.
 */
public class WechatCircleDialog extends MessageStyleDialog {

    public WechatCircleDialog(Context context) {
        super(context, true);
        setTitle("分享到朋友圈");
        setMessage("朋友圈一次只能分享一张图片，将为你分享第一张；分享文案已复制，发布时粘贴即可");
        setNegativeButton("取消", null);
    }
}
