/*
 * Binds one product insert tile per list item. It loads the tile's image, with a spare cover as
 * the fallback, and sends taps to the item's detail link. It also pads the tile so that
 * consecutive tiles of this type alternate between a left and a right column. Choosing the column
 * needs the owning multi-adapter, which bindMultiAdapter stores and isPositionLeft queries for
 * item view types.
 */
package com.alterix.module_square.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_service.utils.RouteHandle;
import com.alterix.module_square.R;
import com.alterix.module_square.bean.InsertVo;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter;
import tellebex.common.simplify.adapter.multi.IAdapterHelper;
import tellebex.common.util_lib.device.DensityUtil;

public class TypeInsertAdapterHelper implements IAdapterHelper<InsertVo> {
    private BaseMultiAdapter baseMultiAdapter;

    @Override
    public View newView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.module_square_item_commodity_insert_item, parent, false);
    }

    @Override
    public void bindView(View convertView, int position, InsertVo vo) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        ImageView pic = holder.get(R.id.pic);
        // When loading fails, the callback gets a null drawable and the spare cover replaces
        // composeImage, so later binds of the same object load the spare directly.
        ImageLoader.getInstance().displayImage(pic, vo.composeImage, new Options().setFadeTime(100).setErrorUrl(vo.coverImageSpare), (url, drawable) -> {
            if (drawable == null) {
                vo.composeImage = vo.coverImageSpare;
            }
        });
        holder.setClickListener(v -> RouteHandle.handle(vo.detailUrl));
        // Left tiles get 12dp outer left padding and 2.5dp inner right padding, and right tiles
        // get the reverse, so the outer margins stay equal.
        if (isPositionLeft(position)) {
            convertView.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(2.5f), DensityUtil.dip2px(5));
        } else {
            convertView.setPadding(DensityUtil.dip2px(2.5f), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(5));
        }
    }


    /**
     * 判断当前是否是左边
     */
    private boolean isPositionLeft(int position) {
        int i;
        // Finds the first index from 1 onward whose view type is 8, and parity is counted from
        // there. For example, if the first insert is at 3, positions 3 and 5 are left and 4 is
        // right. This needs bindMultiAdapter to have been called first.
        for (i = 1; i <= position; i++) {
            if (baseMultiAdapter.getItemViewType(i) == viewType()) {
                break;
            }
        }
        // no item of this type found before the position
        if (i > position) {
            i = 0;
        }
        return (position - i) % 2 == 0;
    }

    @Override
    public InsertVo changeObject(Object old) {
        return (InsertVo) old;
    }

    @Override
    public void bindMultiAdapter(BaseMultiAdapter multiAdapter) {
        this.baseMultiAdapter = multiAdapter;
    }

    @Override
    public int viewType() {
        return 8;
    }
}
