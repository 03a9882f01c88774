/*
 * Callback the video ads presenter uses to deliver a page of video ads, or null after a failed
 * request, with its refresh status.
 */
package com.tellebex.module_task.fragment.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.module_task.bean.VideoAdVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

/**
 * <Pre>
 * 视频广告
 * </Pre>
 */
public interface VideoAdsViewer extends Viewer {

    void updateList(List<VideoAdVo> beanList, RefreshStatus refreshStatus);

}
