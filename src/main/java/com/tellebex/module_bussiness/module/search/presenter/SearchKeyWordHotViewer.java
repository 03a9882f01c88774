/*
 * Receives the hot-search words the presenter chose to show.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface SearchKeyWordHotViewer extends Viewer {
    void setHotWords(List<String> hotWords);
}
