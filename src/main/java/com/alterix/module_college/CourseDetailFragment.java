/*
 * Loads and shows one course article's detail. loadData shows a loading state and asks the
 * presenter for articleId's detail, and the presenter answers through updateCourseDetail. That
 * method fills the header texts, rebuilds the three tab fragments, sets up the video or the cover
 * image, and wires the read, like, share and question buttons. updateSelect switches tabs, keeping
 * the child fragments added so far in fragmentHashMap by tab index and tracking the visible one in
 * currFragment; tryClearFragment removes them all before a rebuild and on destroy. The loaded bean
 * is posted on EventBus, and a RefreshArticleDetailEvent carrying a different id triggers a
 * reload.
 */
package com.alterix.module_college;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.tellebex.common_module.base.BaseFragment;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.tab.TabLayoutTabItem;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.CheckUtils;
import com.tellebex.common_module.utils.PlayerUtils;
import com.tellebex.common_module.utils.URLUtils;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_college.bean.CourseDetailBean;
import com.alterix.module_college.dialog.QuestionDialog;
import com.alterix.module_college.event.RefreshArticleDetailEvent;
import com.alterix.module_college.http.Http;
import com.alterix.module_college.presenter.CollegeDetailPresenter;
import com.alterix.module_college.presenter.CollegeDetailViewer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.simplify.bundle.BundleHelper;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.date.DateUtil;
import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.NetWorkUtil;
import tellebex.common.util_lib.java.TextUtil;
import tellebex.common.util_lib.view.Res;

public class CourseDetailFragment extends BaseFragment implements CollegeDetailViewer {

    /**
     * Child fragment currently shown in the tab container; null before the first selection and
     * right after tryClearFragment.
     */
    private Fragment currFragment;

    /**
     * Each successful load creates fresh tab instances here, but a tab is only added to the
     * container the first time updateSelect picks it.
     */
    private Fragment tabFragment1;

    private Fragment tabFragment2;

    private Fragment tabFragment3;

    @PresenterLifeCycle
    CollegeDetailPresenter presenter = new CollegeDetailPresenter(this);

    /**
     * The position in this array is the tab index that updateSelect and fragmentHashMap use: 0
     * intro, 1 Q&A, 2 reader questions.
     */
    private int[] idArray = new int[]{
            R.id.tab1,
            R.id.tab2,
            R.id.tab3
    };

    /**
     * Holds only tabs already added to the child fragment manager, so a missing key means that tab
     * has not been added yet.
     */
    private HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();
    private StatusViewHelper statusViewHelper;

    private String articleId;

    @Override
    protected int getContentViewId() {
        return R.layout.module_college_fragment_college_detail;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // The "" default keeps articleId non-null, which the equals call in
        // onRefreshArticleDetailEvent relies on.
        articleId = getNoNullArguments().getString("articleId", "");

        StatusViewHelper.Builder builder = new StatusViewHelper.Builder(findViewById(R.id.status_layout));
        builder.setOpposeView(findViewById(R.id.content_layout));
        builder.setEmptyText("数据请求出错，请重试");
        // Tapping the empty/error view retries the whole request.
        builder.setEmptyClickListener(view -> loadData());
        statusViewHelper = builder.build();

        initView();
    }

    private void initView() {
        String[] tabArray = new String[]{
                "内容简介",
                "精彩问答",
                "读者提问"
        };
        for (int i = 0; i < idArray.length; i++) {
            // Copied into a per-iteration local so each click listener captures its own tab
            // position.
            int index = i;
            TabLayoutTabItem tabItem = bindView(idArray[i]);
            tabItem.setTextColorStandardMode()
                    .setShowBottomLine(true)
                    .setNeedBold(true)
                    .setSelectTextColor(ColorUtil.parseColor("#F42D51"), Res.color(R.color.lb_cm_black_66))
                    .setSelectedTextSize(15, 15)
                    .setBottomLineColor(Res.color(R.color.lb_cm_red))
                    .setBottomLineSize(DensityUtil.dip2px(2.0f), DensityUtil.dip2px(60.0f), 0)
                    .setTitle(tabArray[i])
                    .setOnClickListener(view -> updateSelect(index));
        }
    }

    /**
     * Marks tab index as selected, then either reveals the fragment already added for it or adds
     * the prebuilt one, hiding the previous tab in the same transaction.
     */
    private void updateSelect(int index) {
        for (int i = 0; i < idArray.length; i++) {
            TabLayoutTabItem tabItem = bindView(idArray[i]);
            tabItem.setSelected(index == i);
        }

        // The flag is true for the bottom bar on tabs 0 and 1, and true for the write-question
        // entry only on tab 2.
        bindView(R.id.bottom_layout, index != 2);
        bindView(R.id.write_question_opt, index == 2);

        // Reselecting the visible tab stops here; the null check keeps a never-added tab from
        // matching a null currFragment and being skipped.
        if (fragmentHashMap.get(index) != null && currFragment == fragmentHashMap.get(index)) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (currFragment != null) {
            transaction.hide(currFragment);
        }

        // The stored fragment for this tab, or null if it has never been added.
        currFragment = fragmentHashMap.get(index);

        if (currFragment != null) {
            transaction.show(currFragment).commitAllowingStateLoss();
        } else {
            // First visit to this tab: for example, the first click on tab 1 after a load picks
            // tabFragment2, stores it under key 1 and adds it to the container.
            switch (index) {
                case 0:
                    currFragment = tabFragment1;
                    break;

                case 1:
                    currFragment = tabFragment2;
                    break;

                case 2:
                    currFragment = tabFragment3;
                    break;

                default:
                    currFragment = null;
                    break;
            }

            // Null for an index outside 0..2, or when updateCourseDetail has not built the tabs
            // yet; the transaction is then left uncommitted.
            if (currFragment == null) {
                return;
            }

            fragmentHashMap.put(index, currFragment);
            transaction.add(R.id.tab_fragment_container, currFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();

        // Removes the child tab fragments while the fragment is being destroyed.
        tryClearFragment();
    }

    @Override
    protected void loadData() {
        // The loading state stays up until the presenter calls updateCourseDetail.
        statusViewHelper.statusLoading();
        presenter.requestCollegeDetail(articleId);
    }

    @Override
    public void updateCourseDetail(CourseDetailBean courseDetailBean) {
        // Switching to the retry state first means a null bean leaves the retry view showing; a
        // non-null bean hides it just below.
        statusViewHelper.statusEmpty();

        if (courseDetailBean == null) {
            return;
        }

        statusViewHelper.hide();

        ViewHolder viewHolder = getViewHolder();
        viewHolder.setText(R.id.course_title, courseDetailBean.title);
        viewHolder.setText(R.id.course_teacher, courseDetailBean.lecturerName);
        viewHolder.setText(R.id.course_teacher_intro, courseDetailBean.lecturerIntro);
        viewHolder.setText(R.id.course_study, courseDetailBean.readNum+"人已学习");
        viewHolder.setText(R.id.course_time, DateUtil.parseDate(courseDetailBean.createTime, "yyyy-MM-dd")+"更新");

        // Removes the previous load's tabs so the new instances, built with the current articleId,
        // take their place.
        tryClearFragment();

        tabFragment1 = new CollegeTabFragment1();
        // 内容简介
        tabFragment1.setArguments(BundleHelper.create()
                .putString("courseContent", courseDetailBean.articleIntro)
                .putString("articleId", articleId)
                .get());

        tabFragment2 = new CollegeTabFragment2();
        // 精彩问答
        tabFragment2.setArguments(BundleHelper.create().putString("articleId", articleId).get());

        tabFragment3 = new CollegeTabFragment3();
        // 读者提问
        tabFragment3.setArguments(BundleHelper.create().putString("articleId", articleId).get());

        // The map was just cleared, so this adds tabFragment1 and makes it current.
        updateSelect(0);

        // 视频播放
        initVideo(courseDetailBean.videoUrl, courseDetailBean.picUrl);

        // Only like == 1 shows the liked icon; any other value shows the unliked one.
        getViewHolder().setImageResource(R.id.like_image, (courseDetailBean.like == 1 ? R.drawable.module_college_ic_liked_icon : R.drawable.module_college_ic_bottom_like));

        bindView(R.id.write_question_opt, view -> {
            new QuestionDialog(getActivity()).showDialog(articleId);
        });

        // An empty videoUrl marks a text article: the label and the click open the url in the web
        // view route instead of launching the video player.
        bindText(R.id.read_now, TextUtil.isEmpty(courseDetailBean.videoUrl) ? "立即阅读" : "立即观看");
        bindView(R.id.read_now, view -> {
            if (TextUtil.isEmpty(courseDetailBean.videoUrl)) {
                RouteHandle.handle("/app/webview?url="+ URLUtils.encode(courseDetailBean.url));
            } else {
                // 播放视频
                PlayerUtils.startVideoPlayer(getActivity(), courseDetailBean.videoUrl, courseDetailBean.title);
            }
        });

        bindView(R.id.like_opt, view -> {
            // The target state is read from the bean at click time, for example like 1 sends 0.
            // The bean and the icon change only on server success, so a failed request leaves both
            // as they were.
            final int toLike = courseDetailBean.like == 1 ? 0 : 1;
            Http.changeLike(articleId, toLike)
                    .execute(new ResultResponse() {
                        @Override
                        public void onResponseSuccess(int code, JSONResp resp) {
                            courseDetailBean.like = toLike;
                            getViewHolder().setImageResource(R.id.like_image, (courseDetailBean.like == 1 ? R.drawable.module_college_ic_liked_icon : R.drawable.module_college_ic_bottom_like));
                        }
                    });
        });

        bindView(R.id.share_opt, view -> {
            // Sharing needs a url; without one only a toast is shown.
            if (TextUtil.isEmpty(courseDetailBean.url)) {
                ToastUtil.showToast("视频课程暂不支持分享");
                return;
            }

            RouteHandle.handle("/event_share/jump"
                    +"?link="+URLUtils.encode(courseDetailBean.url)
                    +"&shareType=2&title="+URLUtils.encode(courseDetailBean.title)+"&thumbUrl="+URLUtils.encode(courseDetailBean.articleUrl)+"&shareContent="+URLUtils.encode(courseDetailBean.articleIntro));
        });

        // CourseDetailMenuFragment's onRefreshEvent receives this bean and loads its related
        // article list.
        EventBus.getDefault().post(courseDetailBean);
    }

    /**
     * Removes every added tab fragment in one transaction and resets currFragment and the map, so
     * the next updateSelect adds fresh instances. Does nothing when no tab has been added.
     */
    private void tryClearFragment() {
        if (fragmentHashMap.isEmpty()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment f : fragmentHashMap.values()) {
            transaction.remove(f);
        }
        transaction.commitAllowingStateLoss();
        currFragment = null;
        fragmentHashMap.clear();
    }

    /**
     * Shows either a static image (no videoUrl) or a non-looping player with picUrl as its poster.
     * Off Wi-Fi, a pause overlay covers the player until the user confirms in a dialog.
     */
    private void initVideo(String videoUrl, String picUrl) {
        // Stops any player left over from a previous load before the new source is set.
        Jzvd.releaseAllVideos();

        if (TextUtil.isEmpty(videoUrl)) {
            bindView(R.id.video_pause_layout, false);
            bindView(R.id.jzvdStd, false);
            bindView(R.id.article_image, true);
            getViewHolder().loadImage(R.id.article_image, picUrl);
            return;
        }

        JzvdStd jzvd = bindView(R.id.jzvdStd);
        JZDataSource dataSource = new JZDataSource(CheckUtils.checkVideoUrl(videoUrl), "");
        ImageLoader.getInstance().displayImage(jzvd.posterImageView, picUrl);
        dataSource.looping = false;
        jzvd.setUp(dataSource, Jzvd.SCREEN_NORMAL);

        bindView(R.id.jzvdStd, true);
        bindView(R.id.article_image, false);

        // On Wi-Fi the overlay stays hidden; otherwise it is shown and its button opens the
        // data-usage dialog.
        if (NetWorkUtil.isWifi(getActivity())) {
            bindView(R.id.video_pause_layout, false);
        } else {
            bindView(R.id.video_pause_layout, true);
            bindView(R.id.video_pause_btn, view -> new MessageStyleDialog(getActivity())
                    .setTitle("提示", 1)
                    .setMessage("当前为非wifi，播放需要消耗数据流量")
                    .setSingleButton("继续播放", view12 -> {
                        bindView(R.id.video_pause_layout, false);
                        // The overlay is hidden before playback starts, so it does not cover the
                        // running video.
                        jzvd.startVideoAfterPreloading();
                    }).show());
        }
    }

    /**
     * Reloads only when the event names a different article; an event for the current id is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshArticleDetailEvent(RefreshArticleDetailEvent event) {
        if (!articleId.equals(event.articleId)) {
            articleId = event.articleId;
            // Brings the status view back so the loading state covers the old article's content
            // during the reload.
            statusViewHelper.show();
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause keeps the video from playing on while the fragment is not in front.
        Jzvd.releaseAllVideos();
    }
}
