// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): a two-level options picker,
// a dialog with one wheel per level (the second follows the first) and a confirm button that reports the chosen positions.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2 = new ArrayList<>();
    private int select1, select2;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    /** Positions out of range fall back to 0. */
    public void setSelectOptions(int option1, int option2) {
        select1 = option1 < options1.size() ? option1 : 0;
        select2 = option2 < sub(select1).size() ? option2 : 0;
    }

    public void show() {
        NumberPicker wheel1 = new NumberPicker(context), wheel2 = new NumberPicker(context);
        fill(wheel1, options1, select1);
        fill(wheel2, sub(select1), select2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, sub(newVal), 0));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
        // Shown as a plain AlertDialog with two NumberPickers and fixed button labels, not the
        // library's own wheel view.
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, layout))
                .show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private List<T> sub(int index) {
        return index < options2.size() && options2.get(index) != null ? options2.get(index) : new ArrayList<>();
    }

    private static void fill(NumberPicker wheel, List<?> items, int value) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
    }
}
