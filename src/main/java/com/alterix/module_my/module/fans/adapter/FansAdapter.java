/*
 * Binds a list of fan records to a RecyclerView and can append one footer row with a fixed note
 * below the list. getItemCount adds that footer slot only when the flag is on and the list has
 * items. getItemViewType marks the last slot as type 1, and newView and bindView use that type to
 * choose the footer layout and text. setShowFooterTips changes the flag and rebinds all rows.
 */
package com.alterix.module_my.module.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.helper.ViewHolder;
import com.alterix.module_my.R;
import com.alterix.module_my.module.fans.bean.FansVo;
import com.alterix.module_my.module.fans.utils.LevelUtils;

import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.util_lib.java.MathUtil;

public class FansAdapter extends BaseRecyclerAdapter<FansVo> {

    /**
     * Read on every count and view-type query, so the footer's presence always follows the current
     * value.
     */
    private boolean showFooterTips;

    public FansAdapter(Context context, boolean showFooterTips) {
        super(context);
        this.showFooterTips = showFooterTips;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        // Type 0 is a fan row; any other type gets the footer layout.
        if (viewType == 0) {
            return LayoutInflater.from(context).inflate(R.layout.module_my_item_fans_list_view, parent, false);
        }
        return LayoutInflater.from(context).inflate(R.layout.module_my_item_text_footer_view, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, FansVo item) {
        ViewHolder viewHolder = ViewHolder.getHolder(holder.itemView);
        if (getItemViewType(position) == 0 && item != null) {
            viewHolder.setText(R.id.data1, num2Form(item.thisMonthCon));
            viewHolder.setText(R.id.data2, num2Form(item.lastMonthCon));
            viewHolder.setText(R.id.data3, String.valueOf(item.number));
            viewHolder.setText(R.id.nickName, item.nickName);
            // Rank above 2 shows the partner label, exactly 2 the team-leader label, and anything
            // below 2 (0, 1 or negative) the member label.
            viewHolder.setText(R.id.fansFromType, item.rank > 2 ? "有蜜合伙人" : item.rank == 2 ? "有蜜团长" : "有蜜会员");
            viewHolder.loadImage(R.id.avatar, item.headImgUrl, new Options().setCircle(true).setDefaultImageResource(R.drawable.module_my_default_avatar));
            viewHolder.setImageResource(R.id.level_icon, LevelUtils.getLevelImageResource(item.rank));
        } else {
            viewHolder.setText(R.id.text, "以上数据为预估收益汇总，且不包含当天数据");
        }
    }

    /**
     * Formats a numeric string to two decimals, e.g. "12.3" becomes "12.30"; String.format uses
     * the default locale, so the decimal separator can be a comma on some devices.
     */
    private String num2Form(String f) {
        return String.format("%.2f", MathUtil.parseDouble(f));
    }

    /**
     * notifyDataSetChanged is needed because toggling the flag changes the item count and the type
     * of the last row.
     */
    public void setShowFooterTips(boolean showFooterTips) {
        this.showFooterTips = showFooterTips;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Example: 5 fans with the flag on give 6 rows; 0 fans give 0 rows, so a lone footer never
        // shows.
        return showFooterTips && itemCount > 0 ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With one fan the count is 2, so position 1 is the footer; position 0 is never the
        // footer.
        if (showFooterTips && position > 0) {
            if (position == getItemCount() - 1) {
                return 1;
            }
        }
        return 0;
    }
}
