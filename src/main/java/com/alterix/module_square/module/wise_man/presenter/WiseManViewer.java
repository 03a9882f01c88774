/*
 * Receives the article screen's data from WiseManPresenter: top and weekly article lists, then the
 * tab list in the same callback.
 */
package com.alterix.module_square.module.wise_man.presenter;

import com.alterix.module_square.module.wise_man.bean.ArticleTabVo;
import com.alterix.module_square.module.wise_man.bean.ArticleVo;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface WiseManViewer extends Viewer {
    void updateTopArticles(List<ArticleVo> topArticles);
    void updateWeeklyArticles(List<ArticleVo> articles);
    void updateTabs(List<ArticleTabVo> tabs);
}
