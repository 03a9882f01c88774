/*
 * Requests Android runtime permissions through AndPermission, attaching RuntimeRationale to every
 * request. One requestPermission overload handles denial itself with a settings dialog or toast,
 * while the other hands denial to the caller's action. requestMustPermission and hasMustPermission
 * name the same five location, storage and phone-state permissions, so changing one list means
 * changing the other.
 */
package com.tellebex.common_module.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;

import java.util.List;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;

@SuppressWarnings("unused")
public class PermissionUtils {
    /**
     * 发送请求
     */
    public static void requestPermission(Context context, Action<List<String>> granted, String... permissions) {
        // Builds the request; nothing is shown until start is called at the end.
        PermissionRequest request = AndPermission.with(context)
                .runtime()
                .permission(permissions);

        request.rationale(new RuntimeRationale());
        request.onGranted(granted);
        request.onDenied(permissions1 -> {
            // Only when at least one denied permission can no longer be asked for at runtime does
            // it list the permissions by readable name and point to settings.
            if (AndPermission.hasAlwaysDeniedPermission(context, permissions1)) {
                List<String> permissionNames = Permission.transformText(context, permissions1);
                if (!CollectionUtils.isEmpty(permissionNames)) {
                    // A dialog needs a live Activity; other contexts, or one that is finishing,
                    // get a long toast with the same text instead.
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        // The positive button opens the app's permission settings, and the
                        // negative one only shows the failure toast.
                        new MessageStyleDialog(context, true)
                                .setTitle("提示")
                                .setMessage("请获取如下权限:\n" + TextUtils.join("\n", permissionNames))
                                .setPositiveButton("去开启", v -> goSetting(context))
                                .setNegativeButton("拒绝", v -> ToastUtil.showToast("权限获取失败"))
                                .show();
                    } else {
                        ToastUtil.showToast("请获取如下权限:\n" + TextUtils.join("\n", permissionNames), Toast.LENGTH_LONG);
                    }
                    return; // 这个return必加, 否则下面ToastUtil.showToast("权限获取失败");也会执行
                }
            }

            // Reached when every denied permission may still be asked again, or when no readable
            // names came back.
            ToastUtil.showToast("权限获取失败");
        });
        request.start();
    }

    /**
     * 前往设置界面
     */
    public static void goSetting(Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .start(1);
    }

    /**
     * 发送请求
     */
    public static void requestPermission(Context context, Action<List<String>> granted,
                                         Action<List<String>> denied, String... permissions) {
        PermissionRequest request = AndPermission.with(context)
                .runtime()
                .permission(permissions);
        request.rationale(new RuntimeRationale());
        request.onGranted(granted);
        // The caller's action alone handles denial; no dialog or toast is shown.
        request.onDenied(denied);
        request.start();
    }

    /**
     * Requests the same five permissions that hasMustPermission checks, leaving denial to the
     * caller.
     */
    public static void requestMustPermission(Context context,
                                             Action<List<String>> granted,
                                             Action<List<String>> denied) {
        // 将所有权限都分发下去
        requestPermission(context, granted, denied,
                Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION,
                Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE,
                Permission.READ_PHONE_STATE);
    }

    public static boolean hasMustPermission(Context context) {
        // True only when all five are granted.
        return AndPermission.hasPermissions(context, Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE,
                Permission.READ_PHONE_STATE);
    }
}
