/*
 * Adapts the JzvdStd player for use inside a banner. It keeps the top and bottom control bars
 * hidden in every state it handles and fits the poster inside the view. It forwards play status
 * and progress to one optional VideoPlayListener. The player's own callbacks drive the listener:
 * onStatePlaying and updateStartImage report play status, and onProgress, onStateAutoComplete and
 * resetProgressAndTime report progress. A host therefore follows playback without polling player
 * state. The listener may be null, and each forwarding call checks for that.
 */
package com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.pribenix.module_bussiness.R;

/**
 * @description 视频播放View
 */
public class JzvdStdBanner extends JzvdStd {
    public JzvdStdBanner(Context context) {
        super(context);
    }

    public JzvdStdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VideoPlayListener {
        void onPlayStatus(boolean isPlay);

        void onPlayProgress(int position, long duration);
    }

    /**
     * Hides both bars right after the parent builds them. FIT_CENTER shows the whole poster,
     * letterboxed, instead of cropping it.
     */
    public void init(Context context) {
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);

    }

    /**
     * Only startBtn, loadingProgress and posterImg are applied. The top bar, bottom bar and retry
     * layout are forced GONE whatever values are passed, and bottomProgress is not used.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingProgress,
                                        int posterImg, int bottomProgress, int retryLayout) {
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingProgress);
        posterImageView.setVisibility(posterImg);

        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }

    /**
     * Acts only while a video is active (not normal, error or auto complete). The change is posted
     * so it runs on the view's thread after pending work. INVISIBLE keeps the layout space
     * reserved.
     */
    public void dissmissControlView() {
        // 0: normal, 8: error, 7: auto complete
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                bottomContainer.setVisibility(INVISIBLE);
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoPlayListener != null) videoPlayListener.onPlayStatus(true);
    }

    @Override
    public void updateStartImage() {
        // 5: playing, 8: error, 7: auto complete
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_play_normal);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_play_normal);
            replayTextView.setVisibility(GONE);
        } else {
            // States other than playing, error and auto complete keep whatever start button
            // visibility they already had.
            startButton.setImageResource(R.drawable.jz_play_normal);
            replayTextView.setVisibility(GONE);
        }
        // isPlay is true while playing and false on error. Otherwise it is true exactly when the
        // start button ends up not VISIBLE after the branches above, so a finished video reports false.
        if (videoPlayListener != null)
            videoPlayListener.onPlayStatus(state == STATE_PLAYING
                    || (state != STATE_ERROR && startButton.getVisibility() != VISIBLE));
    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Reports progress 0 with the full duration, so a host's progress display resets once the
        // video finishes.
        onPlayProgress(0, getDuration());
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        onPlayProgress(progress, duration);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        onPlayProgress(0, getDuration());
    }

    /**
     * Passes on progress exactly as onProgress received it; the completion and reset paths pass 0.
     */
    public void onPlayProgress(int progress, long duration) {
        if (videoPlayListener != null) videoPlayListener.onPlayProgress(progress, duration);
    }

    /**
     * Null until setVideoPlayListener is called.
     */
    private VideoPlayListener videoPlayListener;

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public VideoPlayListener getVideoPlayListener() {
        return videoPlayListener;
    }

}
