/*
 * EditText whose right compound drawable is a clear icon, shown only while the field has focus and
 * holds text. Text changes, focus changes and construction all run updateClearIcon to show or hide
 * it. A touch released over the right drawable area empties the field, which in turn hides the
 * icon.
 */
package tellebex.common.ui_lib.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText showing a clear icon at its right end while it has focus and text; tapping the icon empties it.
 */
public class RightClearEditText extends AppCompatEditText {

    /**
     * Kept separately so the icon can be taken off the view and put back.
     */
    private Drawable clearDrawable;

    public RightClearEditText(Context context) {
        this(context, null);
    }

    public RightClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A right drawable set in the layout serves as the icon; otherwise the framework's clear
        // icon is used, sized to the text.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            // setCompoundDrawables draws using the drawable's existing bounds, so a square the
            // size of the text is set here; for example, 42 px text gives a 42 by 42 icon.
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Hides the icon at once, before the field has focus or text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus leaving the field hides the icon; focus returning shows it again if there is text.
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything right of width minus total right padding, which includes the
        // drawable; for example, width 300 and total right padding 50 clear on any tap at x 250 or
        // more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs afterTextChanged, which hides the icon.
            setText("");
        }
        // The event still reaches the EditText, so normal focus and cursor handling go on.
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean visible = isFocused() && length() > 0;
        // Left, top and bottom drawables are kept; only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
