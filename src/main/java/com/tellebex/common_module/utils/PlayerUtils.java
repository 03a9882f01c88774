/*
 * Starts CommonVideoPlayerActivity through LauncherHelper. The video URL goes in the "url" extra
 * and the cover path in the "coverUrl" extra.
 */
package com.tellebex.common_module.utils;

import android.content.Context;
import android.content.Intent;

import com.tellebex.common_module.video.CommonVideoPlayerActivity;

import tellebex.common.simplify.launcher.LauncherHelper;

public class PlayerUtils {
    public static void startVideoPlayer(Context context,
                                        String videoUrl,
                                        String coverPath) {
        Intent intent;
        intent = new Intent(context, CommonVideoPlayerActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("coverUrl", coverPath);
        LauncherHelper.from(context).startActivity(intent);
    }
}
