/*
 * Receives one tab's parsed article list from ArticleListPresenter after a successful request.
 */
package com.alterix.module_square.module.wise_man.presenter;

import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ArticleListViewer extends Viewer {
    void updateArticles(List<ArticleVo> vos);
}
