/*
 * Multi-type list adapter for the platform home screen that registers six item helpers when it is
 * built: the commodity helper, the image-title helper and the four platform item helpers. Each
 * helper supplies its own view inflation, binding and view type value.
 */
package com.alterix.module_square.module.platforms.adapter;

import android.content.Context;

import com.alterix.module_square.adapter.helper.CommodityAdapterHelper;
import com.alterix.module_square.adapter.helper.ImageTitleAdapterHelper;
import com.alterix.module_square.module.platforms.adapter.helper.PlatformItem1AdapterHelper;
import com.alterix.module_square.module.platforms.adapter.helper.PlatformItem2AdapterHelper;
import com.alterix.module_square.module.platforms.adapter.helper.PlatformItem3AdapterHelper;
import com.alterix.module_square.module.platforms.adapter.helper.PlatformItem4AdapterHelper;

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IMultiData;

public class PlatformHomeRecyclerAdapter extends BaseMultiAdapter<IMultiData> {

    public PlatformHomeRecyclerAdapter(Context context) {
        super(context);
        // Registration happens in the constructor, so every helper is in place before the adapter
        // binds its first item.
        registerAdapterHelper(new CommodityAdapterHelper());
        registerAdapterHelper(new ImageTitleAdapterHelper());
        registerAdapterHelper(new PlatformItem1AdapterHelper());
        registerAdapterHelper(new PlatformItem2AdapterHelper());
        registerAdapterHelper(new PlatformItem3AdapterHelper());
        registerAdapterHelper(new PlatformItem4AdapterHelper());
    }
}
