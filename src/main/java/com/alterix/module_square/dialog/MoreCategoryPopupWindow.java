/*
 * Popup that shows categories in a five-column grid and routes to a classification page for the
 * one tapped. The constructor inflates the layout, makes the close button and the shadow dismiss
 * the popup, and sets a fade-in; setCategoryList must then be called to fill the grid. Tapping a
 * category sends a route with its categoryId, sets a fade-out and dismisses. The close button and
 * shadow dismiss with whatever dismiss animation is already set.
 */
package com.alterix.module_square.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.common_res.utils.bean.CategoryVo;
import com.alterix.module_square.R;
import com.alterix.module_square.adapter.CategoryGridAdapter;

import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;
import tellebex.common.util_lib.device.DensityUtil;

public class MoreCategoryPopupWindow extends BasePopupWindow {


    public MoreCategoryPopupWindow(Context context) {
        super(context, R.layout.module_square_dialog_home_more_category_view);
        findViewById(R.id.close_btn).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.base_shadow).setOnClickListener(view -> {
            dismiss();
        });
        setShowAnim(new AlphaAnimImpl(0, 1));
    }

    /**
     * Returns this so it can be chained after the constructor, as in new
     * MoreCategoryPopupWindow(ctx).setCategoryList(list).
     */
    public MoreCategoryPopupWindow setCategoryList(List<CategoryVo> list) {
        RecyclerView recyclerView = findViewById(R.id.categoryRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only a 23dp gap below each cell; the columns get no horizontal spacing.
                outRect.set(0,0,0, DensityUtil.dip2px(23f));
            }
        });
        CategoryGridAdapter adapter = new CategoryGridAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setCollection(list);
        adapter.setItemClickListener((ItemClickListener<CategoryVo>) (position, item) -> {
            RouteHandle.handle("/bussiness/super_classification?categoryId=" + item.categoryId);
            // The fade-out from 1 to 0 is set only on this path, just before dismiss, so only a
            // category tap gets it.
            setDismissAnim(new AlphaAnimImpl(1, 0));
            dismiss();
        });

        return this;
    }

    /**
     * Hands the base class the shadow view and the container view from this layout.
     */
    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }
}
