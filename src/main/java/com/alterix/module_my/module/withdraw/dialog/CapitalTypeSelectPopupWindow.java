/*
 * Shows a wrap-content popup that fades in and out, lists capital types and reports the one
 * tapped. Callers chain setTypeList to fill the list and setSourceSelectListener to receive the
 * choice. The listener is read at click time, so either call may come first as long as both happen
 * before a tap. A tap passes the type's message and code to the listener and then closes the
 * popup.
 */
package com.alterix.module_my.module.withdraw.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.EventTypeBean;
import com.alterix.module_my.module.withdraw.adapter.CapitalTypeAdapter;

import java.util.List;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;
import tellebex.common.simplify.adapter.ItemClickListener;

public class CapitalTypeSelectPopupWindow extends BasePopupWindow {
    /**
     * Null until setSourceSelectListener is called; while it is null, taps are ignored and the
     * popup stays open.
     */
    private SourceSelectListener sourceSelectListener;

    public CapitalTypeSelectPopupWindow(Context context) {
        super(context, R.layout.module_my_dialog_capital_type_select);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setShowAnim(new AlphaAnimImpl(0, 1));
        setDismissAnim(new AlphaAnimImpl(1, 0));
    }

    public CapitalTypeSelectPopupWindow setTypeList(List<EventTypeBean> typeList) {
        // Each call builds a fresh adapter and click handler, replacing any list set earlier.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        BaseRecyclerAdapter adapter = new CapitalTypeAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setCollection(typeList);
        adapter.setItemClickListener((ItemClickListener<EventTypeBean>) (position, item) -> {
            if (sourceSelectListener != null) {
                sourceSelectListener.onSelect(item.message, item.code);
                dismiss();
            }
        });
        return this;
    }

    public CapitalTypeSelectPopupWindow setSourceSelectListener(SourceSelectListener sourceSelectListener) {
        this.sourceSelectListener = sourceSelectListener;
        return this;
    }

    /**
     * Both overrides return null, so no shadow view or container view is supplied to the base
     * window.
     */
    @Override
    protected View getBackgroundShadow() {
        return null;
    }

    @Override
    protected View getContainer() {
        return null;
    }

    /**
     * 选择资金类型
     */
    public interface SourceSelectListener {
        /**
         * Receives the chosen type's message as title together with its numeric code.
         */
        void onSelect(String title, int code);
    }
}
