/*
 * Drives a status panel whose child views show loading, empty and network-error states, all
 * reached through a ViewHolder. The Builder stores images, text, colours, listeners and padding,
 * applies them to the panel in build(), and then creates the helper. The status methods switch
 * which child is visible and then run an optional CheckVisible hook. When that hook comes from a
 * RecyclerView, it decides whether the list or the whole panel is shown. An optional opposing view
 * always takes the panel's opposite visibility in show() and hide().
 */
package com.tellebex.common_module.ui.status_view;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.BarUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.NetWorkUtil;
import tellebex.common.util_lib.java.TextUtil;

public class StatusViewHelper {
    private ViewHolder holder;
    private CheckVisible checkVisible;
    /**
     * Shown when the panel is hidden and hidden when the panel is shown.
     */
    private View opposeView;

    private StatusViewHelper(ViewHolder holder, CheckVisible checkVisible, View opposeView) {
        this.holder = holder;
        this.checkVisible = checkVisible;
        this.opposeView = opposeView;
        // Only when an opposing view is given does construction show the panel; otherwise the
        // panel keeps the visibility it already had.
        if (opposeView != null) {
            show();
        }
    }

    /**
     * The hook runs last and can override the panel's own visibility: with a RecyclerView hook,
     * the panel stays hidden while the adapter has items.
     */
    public void statusLoading() {
        holder.setVisible(R.id.status_empty_view, false);
        holder.setVisible(R.id.status_net_error_view, false);
        holder.setVisible(R.id.status_loading_view, true);
        checkStatusViewVisible();
    }

    public void hide() {
        if (holder.itemView != null) {
            holder.itemView.setVisibility(View.GONE);
        }
        if (opposeView != null) {
            opposeView.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (holder.itemView != null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        if (opposeView != null) {
            opposeView.setVisibility(View.GONE);
        }
    }

    public void hideBackground() {
        if (holder.itemView != null) {
            // Fully transparent, so whatever lies behind the panel shows through.
            holder.itemView.setBackgroundColor(0x00000000);
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        if (holder.itemView != null) {
            holder.itemView.setBackgroundColor(color);
        }
    }

    /**
     * Does nothing when there is no item view. The error view is picked only when the network is
     * unavailable and the layout actually contains status_net_error_view; otherwise the empty view
     * is shown, even offline.
     */
    public void statusEmpty() {
        if (holder.itemView == null) {
            return;
        }
        // 没有网络
        if (!NetWorkUtil.isNetworkAvailable(holder.itemView.getContext()) && holder.get(R.id.status_net_error_view) != null) {
            holder.setVisible(R.id.status_net_error_view, true);
            holder.setVisible(R.id.status_loading_view, false);
            holder.setVisible(R.id.status_empty_view, false);
        } else { // 空白
            holder.setVisible(R.id.status_net_error_view, false);
            holder.setVisible(R.id.status_loading_view, false);
            holder.setVisible(R.id.status_empty_view, true);
        }
        checkStatusViewVisible();
    }

    /**
     * Tints the progress bar and loading text white. The cast means status_loading_progressbar
     * must be a MaterialProgressBar, or this throws ClassCastException.
     */
    public void setWhiteStyle() {
        ((MaterialProgressBar) holder.get(R.id.status_loading_progressbar)).setSupportIndeterminateTintList(ColorStateList.valueOf(0xFFFFFFFF));
        holder.setTextColor(R.id.loading_text, 0xFFFFFFFF);
    }

    /**
     * Called after the child visibilities are set, so the hook sees and may override the final
     * state.
     */
    private void checkStatusViewVisible() {
        if (checkVisible != null) {
            checkVisible.changeViewVisible();
        }
    }

    /**
     * Nothing touches the views until build(). A zero resource id or zero colour means the
     * layout's own value is kept, so fully transparent black cannot be chosen as the text colour.
     */
    public static class Builder {
        @DrawableRes
        private int emptyResourceId;
        @DrawableRes
        private int errorResourceId;
        private int emptyTextColor;
        private CharSequence emptyText;
        private View.OnClickListener emptyClickListener;
        private View.OnClickListener netErrorClickListener;

        private ViewHolder holder;
        private CheckVisible checkVisible;
        private View opposeView;
        private boolean fitSystemWindow;

        public Builder(View itemView) {
            holder = ViewHolder.getHolder(itemView);
        }

        public Builder setEmptyText(CharSequence emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setEmptyTextColor(int emptyTextColor) {
            this.emptyTextColor = emptyTextColor;
            return this;
        }

        /**
         * The empty listener also becomes the retry button's listener, but only while that field
         * is empty. Calling this twice leaves the retry button with the first listener.
         */
        public Builder setEmptyClickListener(View.OnClickListener emptyClickListener) {
            this.emptyClickListener = emptyClickListener;
            if (netErrorClickListener == null) {
                netErrorClickListener = emptyClickListener;
            }
            return this;
        }

        public Builder setEmptyResourceId(@DrawableRes int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        public Builder setErrorResourceId(@DrawableRes int errorResourceId) {
            this.errorResourceId = errorResourceId;
            return this;
        }

        /**
         * Passing null removes the hook. Otherwise the list is shown only when it has a layout
         * manager and an adapter with at least one item, and the panel gets the opposite. An
         * adapter with 0 items gives a GONE list and a VISIBLE panel.
         */
        public Builder setHolderRecyclerView(final RecyclerView recyclerView) {
            if (recyclerView == null) {
                this.checkVisible = null;
                return this;
            }
            this.checkVisible = () -> {
                boolean showRecyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null && adapter.getItemCount() > 0) {
                        showRecyclerView = true;
                    } else {
                        showRecyclerView = false;
                    }
                } else {
                    showRecyclerView = false;
                }
                recyclerView.setVisibility(showRecyclerView ? View.VISIBLE : View.GONE);
                holder.itemView.setVisibility(showRecyclerView ? View.GONE : View.VISIBLE);
            };
            return this;
        }

        public Builder setOpposeView(View opposeView) {
            this.opposeView = opposeView;
            return this;
        }

        public Builder setFitSystemWindow(boolean fitSystemWindow) {
            this.fitSystemWindow = fitSystemWindow;
            return this;
        }

        public StatusViewHelper build() {
            if (emptyResourceId != 0) {
                holder.setImageResource(R.id.empty_inc, emptyResourceId);
            }
            if (errorResourceId != 0) {
                holder.setImageResource(R.id.network_error_inc, errorResourceId);
            }
            // Falls back to the built-in placeholder text when no text was set or it is empty.
            holder.setText(R.id.empty_text, TextUtil.isEmpty(emptyText) ? "暂时没有数据哦~" : emptyText);
            // One colour is applied to the empty, loading and network-error texts alike.
            if (emptyTextColor != 0) {
                holder.setTextColor(R.id.empty_text, emptyTextColor);
                holder.setTextColor(R.id.loading_text, emptyTextColor);
                holder.setTextColor(R.id.network_error_text, emptyTextColor);
            }
            if (emptyClickListener != null) {
                holder.setClickListener(R.id.status_empty_view, emptyClickListener);
            }
            if (netErrorClickListener != null) {
                holder.setClickListener(R.id.network_error_btn, netErrorClickListener);
            }
            // Passes the panel and 44dp converted to pixels to BarUtils.setStatusBarTopPadding; it
            // is skipped when there is no item view.
            if (fitSystemWindow && holder.itemView != null) {
                BarUtils.setStatusBarTopPadding(holder.itemView, DensityUtil.dip2px(44.0F));
            }
            return new StatusViewHelper(holder, checkVisible, opposeView);
        }
    }

    /**
     * Callback run after each status change to settle which of the list and the panel is visible.
     */
    private interface CheckVisible {
        void changeViewVisible();
    }
}
