/*
 * Callback contract through which ProductCommentPresenter delivers a page of comments with the
 * refresh state of the request.
 */
package com.tellebex.module_bussiness.module.product_detail.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;
import com.tellebex.module_bussiness.bean.CommentDetailBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ProductCommentViewer extends Viewer {
    void updateCommentList(List<CommentDetailBean> list, RefreshStatus refreshData);
}
