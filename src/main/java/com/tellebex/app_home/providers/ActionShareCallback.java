/*
 * Extends ToastShareCallback so its toasts still appear, then reduces each share outcome to a
 * boolean for an optional Action.
 */
package com.tellebex.app_home.providers;

import com.alterix.common_res.utils.share.ToastShareCallback;
import com.tellebex.common_service.callback.Action;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Toasts a share's outcome and tells the caller's action true on success, false on error or cancel.
 */
class ActionShareCallback extends ToastShareCallback {

    /**
     * May be null; every callback checks it before calling.
     */
    private final Action<Boolean> callback;

    ActionShareCallback(Action<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The super call comes first, so the toast shows before the caller reacts to the result.
        super.onResult(share_media);
        if (callback != null) callback.onAction(true);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        super.onError(share_media, throwable);
        if (callback != null) callback.onAction(false);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        super.onCancel(share_media);
        if (callback != null) callback.onAction(false);
    }
}
