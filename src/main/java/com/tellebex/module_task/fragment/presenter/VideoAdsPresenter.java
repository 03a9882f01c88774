/*
 * Loads pages of video ads for a tab and shows a reward dialog when a video finishes.
 * requestVideoAds follows the same path as the task ads presenter: it builds the list call,
 * attaches a RefreshResponseApply and executes it. It then stamps each item with its tab and
 * passes the list to updateList, or null on failure. showTaskCompleteDialog picks a dialog from
 * the award carried by a VideoPlayerCompleteEvent.
 */
package com.tellebex.module_task.fragment.presenter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.refresh.RefreshResponseApply;
import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.common_module.ui.status_view.StatusViewHelper;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.module_task.R;
import com.tellebex.module_task.bean.VideoAdVo;
import com.tellebex.module_task.events.VideoPlayerCompleteEvent;
import com.tellebex.module_task.http.Http;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.util_lib.view.Res;

/**
 * <Pre>
 * 视频广告
 * </Pre>
 */
public class VideoAdsPresenter extends BaseViewPresenter<VideoAdsViewer> {

    public VideoAdsPresenter(VideoAdsViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    public void requestVideoAds(int tabType, int pageNo, SmartRefreshLayout refreshLayout, RefreshStatus refreshStatus, StatusViewHelper statusViewHelper) {
        InvokeCallback callback = Http.requestVideoAdsAllList(tabType, pageNo);
        callback.setResponseApply(new RefreshResponseApply(refreshLayout, refreshStatus, statusViewHelper));
        callback.execute(new PojoContextResponse<List<VideoAdVo>>(getActivity(), false) {
                    @Override
                    public void onResponsePojo(int code, List<VideoAdVo> obj) {
                        // The viewer can be null by the time the response arrives, so both
                        // callbacks check it first.
                        if (getViewer() != null) {
                            if (obj != null) {
                                for (VideoAdVo ads : obj) {
                                    // Every item takes the requested tab as its show type, e.g.
                                    // tabType 1 marks the whole page as showType 1.
                                    ads.setShowType(tabType);
                                }
                            }
                            getViewer().updateList(obj, refreshStatus);
                        }
                    }

                    @Override
                    public void onResponseFailure(int statusCode, int errorCode, String errorMessage) {
                        // The base failure handling runs first, then the viewer still gets null so
                        // its list and refresh state can be settled.
                        super.onResponseFailure(statusCode, errorCode, errorMessage);
                        if (getViewer() != null) {
                            getViewer().updateList(null, refreshStatus);
                        }
                    }
                });
    }

    public void showTaskCompleteDialog(VideoPlayerCompleteEvent event) {
        // Only three award cases show a dialog: positive, -1 and -2; zero or any other negative
        // value shows nothing.
        if (event.award > 0) {
            SpannableStringBuilder message = new SpannableStringBuilder();

            // Only the amount is coloured red, e.g. award 5 gives a red "+5" between "完成任务" and
            // "元".
            SpannableString value = new SpannableString("+" + event.award);
            // The span covers the whole amount string, from 0 to its length, and survives being
            // appended into the builder.
            value.setSpan(new ForegroundColorSpan(Res.color(R.color.lb_cm_red)), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            message.append("完成任务").append(value).append("元");

            new MessageStyleDialog(getActivity())
                    .setMessage(message)
                    .setSingleButton("继续赚钱", null)
                    .show();

        } else if (event.award == -1) {
            // -1 shows the daily-limit message for this task.
            new MessageStyleDialog(getActivity())
                    .setMessage("今日此任务已达上限，明天继续赚！")
                    .setSingleButton("好的", null)
                    .show();

        } else if (event.award == -2) {
            // -2 shows the message that the video was not watched in full.
            new MessageStyleDialog(getActivity())
                    .setMessage("未观看完完整视频无法获得收益")
                    .setSingleButton("好的", null)
                    .show();
        }
    }
}
