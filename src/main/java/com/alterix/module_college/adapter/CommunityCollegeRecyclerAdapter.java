/*
 * Drives the college home screen list. The multi-type base adapter can render only the row kinds
 * whose helpers are registered in this constructor: banner, bulletin, menu and type 3 information.
 */
package com.alterix.module_college.adapter;

import android.content.Context;

import com.alterix.module_college.adapter.helper.BannerAdapterHelper;
import com.alterix.module_college.adapter.helper.BulletinAdapterHelper;
import com.alterix.module_college.adapter.helper.InformationType3AdapterHelper;
import com.alterix.module_college.adapter.helper.MenuAdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

/**
 * 学院首页
 */
public class CommunityCollegeRecyclerAdapter extends BaseMultiAdapter<IMultiData> {


    /**
     * Adding a new row kind means registering its helper here.
     */
    public CommunityCollegeRecyclerAdapter(Context context) {
        super(context);
        // 注册适配器
        registerAdapterHelper(new BannerAdapterHelper());
        registerAdapterHelper(new BulletinAdapterHelper());
        registerAdapterHelper(new MenuAdapterHelper());
        registerAdapterHelper(new InformationType3AdapterHelper());
    }
}
