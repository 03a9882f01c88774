/*
 * Receives suggestions paired with their keyword; the list is null for an empty keyword.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import com.tellebex.module_bussiness.bean.SearchLxcBean;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface SearchKeyWordInputViewer extends Viewer {
    void updateResultList(String keyword, List<SearchLxcBean> list);

}
