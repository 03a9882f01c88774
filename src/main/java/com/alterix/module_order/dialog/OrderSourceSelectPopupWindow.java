/*
 * Shows a popup of nine order-source tabs, each tied to a numeric source code, and reports the
 * tapped tab's label and code to a listener before closing. The constructor wires every tab
 * through setTab; setSelectSource only highlights a tab and does not notify the listener.
 */
package com.alterix.module_order.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl;
import com.alterix.module_order.R;

public class OrderSourceSelectPopupWindow extends BasePopupWindow {
    private SourceSelectListener sourceSelectListener;

    public OrderSourceSelectPopupWindow(Context context) {
        super(context, R.layout.module_order_dialog_order_source_select);
        findViewById(R.id.base_shadow).setOnClickListener(v -> dismiss());
        setShowAnim(new AlphaAnimImpl(0f, 1f));
        setDismissAnim(new AlphaAnimImpl(1f, 0f));

        // Codes are not consecutive (1-3, 7-11, 15), so the code, not the tab's position,
        // identifies a source.
        setTab((TextView) findViewById(R.id.source_tb), "淘宝天猫", 1);
        setTab((TextView) findViewById(R.id.source_jd), "京东", 2);
        setTab((TextView) findViewById(R.id.source_pdd), "拼多多", 3);
        setTab((TextView) findViewById(R.id.source_wph), "唯品会", 7);
        setTab((TextView) findViewById(R.id.source_sn), "苏宁易购", 8);
        setTab((TextView) findViewById(R.id.source_elm), "饿了么", 9);
        setTab((TextView) findViewById(R.id.source_spz), "视频赚", 10);
        setTab((TextView) findViewById(R.id.source_rwz), "任务赚", 11);
        setTab((TextView) findViewById(R.id.source_akc), "自营订单", 15);
    }

    /**
     * Marks at most one tab selected, the one whose code equals source; a code with no tab, such
     * as 0, clears every highlight.
     */
    public OrderSourceSelectPopupWindow setSelectSource(int source) {
        findViewById(R.id.source_tb).setSelected(1 == source);
        findViewById(R.id.source_jd).setSelected(2 == source);
        findViewById(R.id.source_pdd).setSelected(3 == source);
        findViewById(R.id.source_wph).setSelected(7 == source);
        findViewById(R.id.source_sn).setSelected(8 == source);
        findViewById(R.id.source_elm).setSelected(9 == source);
        findViewById(R.id.source_spz).setSelected(10 == source);
        findViewById(R.id.source_rwz).setSelected(11 == source);
        findViewById(R.id.source_akc).setSelected(15 == source);
        return this;
    }

    /**
     * The label and code are captured by the click handler, so the listener receives exactly the
     * text this tab displays together with its code.
     */
    private void setTab(TextView view, String text, int source) {
        view.setText(text);
        view.setOnClickListener(v -> {
            if (sourceSelectListener != null) {
                sourceSelectListener.onSelect(text, source);
            }
            // Dismisses even when no listener is set.
            dismiss();
        });
    }

    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }

    public OrderSourceSelectPopupWindow setSourceSelectListener(SourceSelectListener listener) {
        this.sourceSelectListener = listener;
        return this;
    }

    public interface SourceSelectListener {
        void onSelect(String text, int source);
    }

}
