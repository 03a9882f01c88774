/*
 * Popup that offers camera, gallery or cancel; the chosen action is passed to OnTakeListener and
 * the window then closes. The camera path first asks for the CAMERA permission through
 * PermissionUtils and runs the listener inside the permission callback, while the gallery path
 * calls it at once. Tapping the shadow or cancel only dismisses.
 */
package com.alterix.common_res.utils.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.tellebex.common_module.permission.PermissionUtils;
import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.alterix.common_res.R;

public class TakePhotoWindow extends BasePopupWindow {
    private OnTakeListener takeListener;

    public TakePhotoWindow(Context context) {
        super(context, R.layout.common_res_popup_take_select_photo);
        initView();
    }

    /**
     * May be set any time after construction; with no listener the camera and gallery buttons only
     * dismiss.
     */
    public void setTakeListener(OnTakeListener takeListener) {
        this.takeListener = takeListener;
    }

    private void initView() {
        getViewHolder().setClickListener(R.id.open_camera, v -> {
            // Listener and dismiss run inside the permission callback, so the window stays open
            // until that callback fires.
            PermissionUtils.requestPermission(getContext(), permissions -> {
                if (takeListener != null) {
                    takeListener.openCamera();
                }
                dismiss();
            }, new String[]{Manifest.permission.CAMERA});
        });

        getViewHolder().setClickListener(R.id.open_gallery, v -> {
            if (takeListener != null) {
                takeListener.openGallery();
            }
            dismiss();
        });

        getViewHolder().setClickListener(R.id.base_shadow, v -> dismiss());
        getViewHolder().setClickListener(R.id.cancel, v -> dismiss());
    }

    @Override
    public View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    public View getContainer() {
        return findViewById(R.id.base_container);
    }

    public interface OnTakeListener {
        void openCamera();

        void openGallery();
    }
}
