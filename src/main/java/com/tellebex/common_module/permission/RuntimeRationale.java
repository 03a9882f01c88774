/*
 * Shows a rationale dialog for a permission request from the permission library: it turns the raw
 * permission strings into readable names and lets the user resume or cancel the pending request.
 */
package com.tellebex.common_module.permission;

import android.content.Context;
import android.text.TextUtils;

import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Explains permissions that were refused once before asking for them again.
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // Continue calls executor.execute() to resume the request and Cancel calls
        // executor.cancel() to end it; the message lists one readable permission name per line.
        new MessageStyleDialog(context, false)
                .setTitle("提示")
                .setMessage("需要以下权限才能继续:\n" + TextUtils.join("\n", permissionNames))
                .setPositiveButton("继续", v -> executor.execute())
                .setNegativeButton("取消", v -> executor.cancel())
                .show();
    }
}
