/*
 * Shows a square, horizontally paged banner made of one optional video page followed by image
 * pages, with a play button and a page label laid over it. setVideoAndImages builds the page list,
 * installs a new MixPagerAdapter and ViewPagerLayoutManager, and then picks video or image mode.
 * In video mode, the layout manager's callbacks start, pause and resume the player on page 0 and
 * keep the label in step. The player found on the first page is kept in currPlayer, which the
 * overlay buttons and onPause also use.
 */
package com.tellebex.module_bussiness.module.product_detail.ui.mixbanner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.pribenix.module_bussiness.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.adapter.MixPagerAdapter;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.bean.MixVo;
import com.tellebex.module_bussiness.module.product_detail.ui.mixbanner.jzvd.JzvdStdBanner;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.util_lib.java.TextUtil;

/**
 * <pre>
 * desc   : 视频、图片混合轮播。
 *         自动播放。
 *         需要存在一张默认图片。
 * </pre>
 */
public class VideoImageMixBanner extends FrameLayout {

    private ViewHolder viewHolder;
    /**
     * Replaced on every setVideoAndImages call; the page listeners read its item count to build
     * the label text.
     */
    private MixPagerAdapter mixPagerAdapter;
    /**
     * Player of the video page, set by autoPlayVideo once that page is attached; it stays null
     * until then, and the play and pause paths skip it while it is null.
     */
    private JzvdStdBanner currPlayer;

    public VideoImageMixBanner(@NonNull Context context) {
        this(context, null);
    }

    public VideoImageMixBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoImageMixBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        viewHolder = ViewHolder.getHolder(LayoutInflater.from(context).inflate(R.layout.module_bussiness_layout_video_image_mix_banner, this, true));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, so the height is exact even when the width mode
        // is AT_MOST or UNSPECIFIED; for example, a 1080 px width gives a 1080 px height.
        int h = MeasureSpec.getSize(widthMeasureSpec);
        // 重写高度。高度与宽度相等
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    /**
     * Shows the over_image layer only for a non-empty URL, and loads that URL into it.
     */
    public void setOverImageResource(String debugImage) {
        viewHolder.setVisible(R.id.over_image, !TextUtil.isEmpty(debugImage));
        viewHolder.loadImage(R.id.over_image, debugImage);
    }

    public void setOnlyVideo(@NonNull String url, @Nullable String imageUrl) {
        setVideoAndImages(url, imageUrl, null);
    }

    public void setOnlyImages(@NonNull String[] images) {
        setVideoAndImages(null, null, images);
    }

    public void setVideoAndImages(@Nullable String videoUrl, @Nullable String imageUrl, @Nullable String[] imagesUrls) {
        setVideoAndImages(videoUrl, imageUrl, imagesUrls, false);
    }

    /**
     * 设置视频、图片列表
     */
    public void setVideoAndImages(@Nullable String videoUrl, @Nullable String imageUrl, @Nullable String[] images, boolean isReplaceVideoImage) {
        // imagesUrls is the caller's own array, not a copy, so replacing its first entry below
        // changes the array that was passed in.
        String[] imagesUrls = images;
        List<MixVo> mixVos = new ArrayList<>();
        // A non-empty video URL always becomes page 0, with imageUrl used as its poster.
        if (!TextUtils.isEmpty(videoUrl)) {
            mixVos.add(new MixVo(videoUrl, imageUrl));
        }

        if (imagesUrls != null && imagesUrls.length > 0) {
            // Without a video, imageUrl either takes the place of the first image or is put in
            // front of the images. For imageUrl "a" and images {"b","c"}, replacing gives pages a,
            // c; otherwise the pages are a, b, c.
            if (TextUtil.isEmpty(videoUrl) && !TextUtil.isEmpty(imageUrl)) {
                if (isReplaceVideoImage) {
                    imagesUrls[0] = imageUrl;
                } else {
                    mixVos.add(new MixVo(null, imageUrl));
                }
            }
            for (String s : imagesUrls) {
                mixVos.add(new MixVo(null, s));
            }
        }

        // This is also reached with a non-empty imageUrl but no image array, because the branch
        // above needs images; the pager still gets exactly one page.
        if (mixVos.isEmpty()) {
            // 如果图片、视频都没设置，则视图显示一个空的图片
            mixVos.add(new MixVo(null, "" + imageUrl));
        }

        RecyclerView pageRecyclerView = viewHolder.get(R.id.pageRecyclerView);
        // Each call builds a new adapter and layout manager, so calling again replaces all pages
        // and page listeners.
        mixPagerAdapter = new MixPagerAdapter(getContext());
        pageRecyclerView.setAdapter(mixPagerAdapter);
        mixPagerAdapter.setCollection(mixVos);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(getContext(), RecyclerView.HORIZONTAL);
        pageRecyclerView.setLayoutManager(viewPagerLayoutManager);

        if (!TextUtils.isEmpty(videoUrl)) {
            // 设置视频监听事件
            setVideoListener(viewPagerLayoutManager);

            viewHolder.setVisible(R.id.lin_video_play, true);
            // 视频暂停开始
            viewHolder.setClickListener(R.id.lin_video_play, v -> {
                // On the video page the button toggles the player through its start button; on any
                // image page it only scrolls back, and onPageSelected(0) then resumes the video.
                if (viewPagerLayoutManager.findFirstVisibleItemPosition() == 0) {
                    if (currPlayer != null) {
                        currPlayer.startButton.performClick();
                    }
                } else {
                    pageRecyclerView.smoothScrollToPosition(0);
                }

            });

            // 点击后跳转到图片
            viewHolder.setText(R.id.tv_image_num, "图片");
            // Hidden when the video is the only page, since there is then no image to jump to.
            viewHolder.setVisible(R.id.tv_image_num, mixVos.size() > 1);
            viewHolder.setClickListener(R.id.tv_image_num, v -> {
                // Does nothing while an image page is showing; at those times onPageSelected shows
                // the image count in this label instead of the link text.
                if (viewPagerLayoutManager.findFirstVisibleItemPosition() == 0) {
                    // 当前在视频页时，跳转到第一张图片
                    if (currPlayer != null) {
                        if (currPlayer.state == Jzvd.STATE_PLAYING) {
                            currPlayer.startButton.performClick();
                        }
                    }
                    pageRecyclerView.smoothScrollToPosition(1);
                }
            });
        } else {
            // 设置图片切换监听
            setImageListener(viewPagerLayoutManager);

            viewHolder.setVisible(R.id.lin_video_play, false);
            // Starts at the first page of the count, for example "1/3" for three images;
            // onPageSelected updates it after each scroll settles.
            viewHolder.setText(R.id.tv_image_num, 1 + "/" + mixVos.size());
            viewHolder.setVisible(R.id.tv_image_num, mixVos.size() > 1);

            // 纯图片模式下始终显示页码
            viewHolder.setVisible(R.id.tv_image_num, true);
            viewHolder.setClickListener(R.id.tv_image_num, null);
        }

    }

    /**
     * 页面暂停时，释放视频
     */
    public void onPause() {
        // Does nothing until a video page has been found; after that it calls the static
        // Jzvd.releaseAllVideos, which is not tied to currPlayer.
        if (currPlayer != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 设置图片播放滚动的监听事件
     *
     * @param viewPagerLayoutManager ViewPagerLayoutManager
     */
    private void setImageListener(ViewPagerLayoutManager viewPagerLayoutManager) {
        viewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // 无需额外处理
            }

            // position is -1 when no snapped page is found, which shows as "0/N"; otherwise
            // position 2 of 3 pages shows "3/3".
            @Override
            public void onPageSelected(int position, View itemView) {
                // 更改图片显示当前页
                viewHolder.setText(R.id.tv_image_num, position + 1 + "/" + mixPagerAdapter.getItemCount());
            }

            @Override
            public void onPageRelease(int position, View itemView) {
                // 无需额外处理
            }
        });
    }

    /**
     * 设置视频播放滚动的监听事件
     *
     * @param viewPagerLayoutManager ViewPagerLayoutManager
     */
    private void setVideoListener(ViewPagerLayoutManager viewPagerLayoutManager) {
        viewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            // Starts playback as soon as the first page is attached, because the first layout
            // causes no idle scroll and so no onPageSelected call.
            @Override
            public void onInitComplete() {
                // 第一个View初始化完成
                autoPlayVideo();
            }

            @Override
            public void onPageSelected(int position, View itemView) {
                // Back on the video page, a paused or finished video is restarted by clicking its
                // start button, and if no player has been found yet one is looked up and started.
                // Leaving page 0 pauses a playing video.
                if (position == 0) {
                    if (currPlayer != null) {
                        if (currPlayer.state == Jzvd.STATE_PAUSE || currPlayer.state == Jzvd.STATE_AUTO_COMPLETE) {
                            currPlayer.startButton.performClick();
                        }
                    } else {
                        autoPlayVideo();
                    }
                } else {
                    if (currPlayer != null) {
                        if (currPlayer.state == Jzvd.STATE_PLAYING) {
                            currPlayer.startButton.performClick();
                        }
                    }
                }

                // 视频页显示“图片”，图片页显示当前页码
                if (position == 0) {
                    viewHolder.setText(R.id.tv_image_num, "图片");
                } else {
                    // Image pages are counted without the video page: with a video and two images,
                    // position 2 shows "2/2".
                    viewHolder.setText(R.id.tv_image_num, position + "/" + (mixPagerAdapter.getItemCount() - 1));
                }
            }

            @Override
            public void onPageRelease(int position, View itemView) {
                // 无需额外处理
            }
        });
    }

    /**
     * 自动播放第一个视频
     */
    private void autoPlayVideo() {
        // Looks at the first attached child, which is the video page when this is called from
        // onInitComplete; it returns quietly if the pager is not laid out yet or that child holds
        // no player.
        RecyclerView recyclerView = viewHolder.get(R.id.pageRecyclerView);
        if (recyclerView == null) return;
        View view = recyclerView.getChildAt(0);
        if (view == null) return;
        JzvdStdBanner jzvdStd = view.findViewById(R.id.jzvdStd);
        if (jzvdStd == null) return;
        // 播放视频
        currPlayer = jzvdStd;
        // The play-status listener is attached only once per player, so repeated calls keep the
        // existing one.
        if (currPlayer.getVideoPlayListener() == null) {
            setVideoPlayListener(currPlayer);
        }
        // 视频预加载完成即可开始播放
        jzvdStd.startVideoAfterPreloading();
    }

    /**
     * 设置视频播放监听事件
     *
     * @param jzvdStd 目标播放器
     */
    private void setVideoPlayListener(JzvdStdBanner jzvdStd) {
        jzvdStd.setVideoPlayListener(new JzvdStdBanner.VideoPlayListener() {
            @Override
            public void onPlayStatus(boolean isPlaying) {
                // 播放状态切换：播放--暂停
                viewHolder.setImageResource(R.id.video_play_icon, isPlaying ? R.drawable.module_bussiness_ic_detail_video_playing_icon: R.drawable.module_bussiness_ic_detail_video_pause_icon);
            }

            @Override
            public void onPlayProgress(int secondProgress, long totalDuration) {
                // 播放进度
                long currTime = (secondProgress * totalDuration / 100000);
                // currTime is taken as seconds and split into two-digit minutes and seconds, so a
                // value of 125 shows 02′05″.
                viewHolder.setText(R.id.tv_video_time, String.format("%02d′%02d″", currTime / 60, currTime % 60));
            }
        });
    }

}
