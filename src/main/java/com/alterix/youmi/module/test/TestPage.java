/*
 * Describes one row of the debug list, a label plus a click action, created through
 * createClickButton and labelled with the chained setItemText.
 */
package com.alterix.youmi.module.test;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class TestPage {
    private Intent intent;
    private boolean needLogin = false;

    private View.OnClickListener clickListener;

    private String itemText;

    private Context context;

    private TestPage(Context context,View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public static TestPage createClickButton(Context context,View.OnClickListener clickListener){
        return new TestPage(context,clickListener);
    }


    /**
     * Returns this, so creating and labelling a row fit in one expression inside list.add.
     */
    public TestPage setItemText(String itemText) {
        this.itemText = itemText;
        return this;
    }

    public String getItemText() {
        return itemText;
    }

    public Intent getIntent() {
        return intent;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
