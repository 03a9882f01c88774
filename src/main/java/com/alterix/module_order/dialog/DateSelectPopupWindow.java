/*
 * Shows a popup with a start date and an end date, each edited in a system date picker, and
 * reports the range as epoch milliseconds when confirmed. The four calendars are shared state:
 * each picker's bounds come from the other date, so the start cannot be picked after the end or
 * the end before the start, and the outer bounds are fixed when the window is built.
 */
package com.alterix.module_order.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.tellebex.common_module.ui.window.BasePopupWindow;
import com.tellebex.common_module.ui.window.anim.AlphaAnimImpl;
import com.alterix.module_order.R;

import java.util.Calendar;

import tellebex.common.util_lib.date.DateUtil;

public class DateSelectPopupWindow extends BasePopupWindow {
    private DateSelectListener dateSelectListener;

    /**
     * Fixed lower bound for the start date: six months before construction, at the same clock
     * time.
     */
    private Calendar minCalendarFrom;
    private Calendar calendarFrom;

    /**
     * Fixed upper bound for the end date, the construction instant; the picker cannot move the end
     * later than this.
     */
    private Calendar maxCalendarTo;
    private Calendar calendarTo;

    public DateSelectPopupWindow(Activity context) {
        super(context, R.layout.module_order_dialog_date_select);
        findViewById(R.id.base_shadow).setOnClickListener(v -> dismiss());
        setShowAnim(new AlphaAnimImpl(0f, 1f));
        setDismissAnim(new AlphaAnimImpl(1f, 0f));

        // Defaults to the widest span, so opening and confirming at once reports the last six
        // months.
        minCalendarFrom = Calendar.getInstance();
        minCalendarFrom.add(Calendar.MONTH, -6);
        calendarFrom = Calendar.getInstance();
        calendarFrom.setTimeInMillis(minCalendarFrom.getTimeInMillis());

        maxCalendarTo = Calendar.getInstance();
        calendarTo = Calendar.getInstance();
        calendarTo.setTimeInMillis(maxCalendarTo.getTimeInMillis());
        updateDate();

        findViewById(R.id.date_from_click).setOnClickListener(v -> showDatePicker(context, calendarFrom));
        findViewById(R.id.date_to_click).setOnClickListener(v -> showDatePicker(context, calendarTo));

        // Only the confirm button notifies the listener; tapping the shadow dismisses without
        // reporting a range.
        findViewById(R.id.sure_btn).setOnClickListener(view -> {
            if (dateSelectListener != null) {
                dateSelectListener.onSelect(calendarFrom.getTime().getTime(), calendarTo.getTime().getTime());
            }
            dismiss();
        });
    }

    /**
     * Sets the start directly, with no check against the bounds or the end date; only picks made
     * in the picker are bounded.
     */
    public DateSelectPopupWindow setTimestampFrom(long timestamp) {
        calendarFrom.setTimeInMillis(timestamp);
        updateDate();
        return this;
    }

    public DateSelectPopupWindow setTimestampTo(long timestamp) {
        calendarTo.setTimeInMillis(timestamp);
        updateDate();
        return this;
    }

    /**
     * Edits the given calendar in place, so only year, month and day change and its clock time is
     * kept. The start may range from the six-month floor up to the current end; the end may range
     * from the current start up to the construction instant.
     */
    private void showDatePicker(Activity context, Calendar calendar) {
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme,
                (view, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateDate();
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker dp = dialog.getDatePicker();
        dp.setMaxDate((calendar == calendarTo ? maxCalendarTo : calendarTo).getTimeInMillis());
        dp.setMinDate(calendar == calendarFrom ? minCalendarFrom.getTimeInMillis() : calendarFrom.getTimeInMillis());
        dialog.show();
    }

    private void updateDate() {
        getViewHolder().setText(R.id.date_from, DateUtil.parseDate(calendarFrom.getTimeInMillis(), "yyyy-MM-dd"));
        getViewHolder().setText(R.id.date_to, DateUtil.parseDate(calendarTo.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @Override
    protected View getBackgroundShadow() {
        return findViewById(R.id.base_shadow);
    }

    @Override
    protected View getContainer() {
        return findViewById(R.id.base_container);
    }

    public DateSelectPopupWindow setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
        return this;
    }

    public interface DateSelectListener {
        void onSelect(long from, long to);
    }

}
