/*
 * Assembles the home-page list adapter by registering eleven adapter helpers with the
 * BaseMultiAdapter base, which holds IMultiData items. The adapter adds no binding code of its
 * own. Which helper creates and binds a given item is left to the base class and the helpers' own
 * rules. All registration happens in the constructor, so the helpers are present before any data
 * is set.
 */
package com.alterix.module_square.adapter;

import android.content.Context;

import com.alterix.module_square.adapter.helper.CommodityAdapterHelper;
import com.alterix.module_square.adapter.helper.ImageTitleAdapterHelper;
import com.alterix.module_square.adapter.helper.LoadMoreAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeBulletinAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeFlashSaleAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeHotActivityAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeHotImageAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeInsertAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeLoinBannerAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeMenuAdapterHelper;
import com.alterix.module_square.adapter.helper.TypeTiktokAdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class MainIndexRecyclerAdapter extends BaseMultiAdapter<IMultiData> {

    public MainIndexRecyclerAdapter(Context context) {
        super(context);
        // Each helper is a fresh instance created for this adapter, so no helper object is shared
        // with another adapter.
        registerAdapterHelper(new CommodityAdapterHelper());
        registerAdapterHelper(new TypeHotActivityAdapterHelper());
        registerAdapterHelper(new TypeMenuAdapterHelper());
        registerAdapterHelper(new ImageTitleAdapterHelper());
        registerAdapterHelper(new TypeBulletinAdapterHelper());
        registerAdapterHelper(new TypeTiktokAdapterHelper());
        registerAdapterHelper(new TypeFlashSaleAdapterHelper());
        registerAdapterHelper(new LoadMoreAdapterHelper());
        registerAdapterHelper(new TypeHotImageAdapterHelper());
        registerAdapterHelper(new TypeInsertAdapterHelper());
        registerAdapterHelper(new TypeLoinBannerAdapterHelper());
    }
}
