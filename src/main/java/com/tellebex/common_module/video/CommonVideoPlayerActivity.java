/*
 * Plays one video in a screen built on the app's BaseActivity hooks: setView inflates the layout
 * and binds the player, then loadData sets the source and cover and starts playback. The static
 * Jzvd calls tie playback to the screen's lifecycle: pause and resume follow the activity, and all
 * players are released before it is destroyed.
 */
package com.tellebex.common_module.video;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tellebex.common_module.R;
import com.tellebex.common_module.base.BaseActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import tellebex.common.imageloader.glide.ImageLoader;

/**
 * Full-screen player for one video: extras "url" (the video) and "coverUrl" (shown until it plays).
 */
public class CommonVideoPlayerActivity extends BaseActivity {

    private JzvdStd player;

    @Override
    protected boolean darkMode() {
        return false;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.lb_cm_activity_common_video_player);
        player = bindView(R.id.video_player);
    }

    @Override
    protected void loadData() {
        // A missing url extra arrives here as null.
        player.setUp(getIntent().getStringExtra("url"), "");
        ImageLoader.getInstance().displayImage(player.posterImageView, getIntent().getStringExtra("coverUrl"));
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Leaves the player's full screen first.
        if (Jzvd.backPress()) {
            return;
        }
        // The screen closes only when the player did not take the back press itself.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Releases every player the library holds, not only this screen's player.
        Jzvd.releaseAllVideos();
    }
}
