/*
 * A dialog that cannot be cancelled, showing one text with a button that opens the search results
 * route using that text as the keyword. The close and cancel buttons only dismiss it.
 */
package com.tellebex.app_home.module.clipboard_search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.ui.window.BaseDialog;

/**
 * 剪切板检索功能得Dialog
 */
public class TklSearchDialog extends BaseDialog {
    private String searchTitle;

    public TklSearchDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.app_home_dialog_tkl_text_search);
        setCancelable(false);

        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.cancel_btn).setOnClickListener(view -> dismiss());
        // Reads searchTitle when clicked, so show must have set it first; the search always sends
        // source 1.
        findViewById(R.id.search_btn).setOnClickListener(view -> {
            // 搜索文字逻辑
            ARouter.getInstance().build("/bussiness/search_result")
                    .withString("keyword", searchTitle)
                    .withInt("source", 1)
                    .navigation();
            dismiss();
        });
    }

    /**
     * 显示dialog
     *
     * @param data           需要填充到弹窗中的数据
     * @param hasWholeSearch 是否显示内容标题
     */
    public void show(String data, boolean hasWholeSearch) {
        // Stored before display so the search button uses the same text the user sees.
        searchTitle = data;
        ViewHolder holder = getViewHolder();
        holder.setText(R.id.text, data);
        holder.setVisible(R.id.content_title, hasWholeSearch);
        super.show();
    }
}
