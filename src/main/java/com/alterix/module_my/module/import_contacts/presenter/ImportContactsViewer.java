/*
 * Callbacks the import-contacts presenter uses to show the province picker and to deliver phone
 * numbers loaded for a region.
 */
package com.alterix.module_my.module.import_contacts.presenter;

import com.alterix.module_my.bean.Province;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;

public interface ImportContactsViewer extends Viewer {
    /**
     * 显示城市选择框
     */
    void showCitySelectDialog(List<Province> provinces);

    /**
     * 按地区加载到的号码
     */
    void onLoadedNumbers(List<String> list);
}
