/*
 * Adds an overload to AppCompatTextView that sets compound drawables from resource ids by passing
 * them to setCompoundDrawablesWithIntrinsicBounds; the two constructors cover creation from code
 * and inflation from XML.
 */
package tellebex.common.ui_lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose compound drawables can also be set from drawable resource ids.
 */
public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each id is drawn at its intrinsic size; 0 leaves that side empty.
     */
    public void setCompoundDrawables(@DrawableRes int left, @DrawableRes int top,
                                     @DrawableRes int right, @DrawableRes int bottom) {
        // This int overload is chosen when all four arguments are ints, while the inherited
        // Drawable overload stays available and expects drawables whose bounds are already set.
        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
