/*
 * Wraps every setContentView(int) layout in a vertical LinearLayout with the bar from
 * getActionBarLayoutId() on top and the content below taking the remaining height. After the root
 * is installed it passes the bar to BarUtils and runs barActionInit, whose default binds the back
 * button to onBackPressed. Because this happens inside setContentView, barActionInit overrides run
 * from within the subclass's setView. setTitle writes both the window title and the bar's
 * action_title view.
 */
package com.tellebex.common_module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;

import com.tellebex.common_module.R;
import com.tellebex.common_module.utils.BarUtils;

/**
 * BaseActivity whose setContentView puts the action bar of getActionBarLayoutId() above the content.
 */
public abstract class BaseBarActivity extends BaseActivity {

    /**
     * The bar layout; the default is a white bar with a back arrow, a centred title and a text menu.
     */
    protected int getActionBarLayoutId() {
        return R.layout.lb_cm_default_white_action_bar;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against root for its layout params but not attached, then added explicitly so
        // the bar stays first.
        View actionBar = inflater.inflate(getActionBarLayoutId(), root, false);
        root.addView(actionBar);
        View content = inflater.inflate(layoutResID, root, false);
        // Height 0 with weight 1: the content fills whatever height the bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);

        // Done after super.setContentView so the bar is already inside the window when it is
        // adjusted and its buttons are bound.
        BarUtils.setActionBarLayout(actionBar);
        barActionInit();
    }

    /**
     * Binds the bar's buttons once the bar is in place; screens override it to bind their own.
     */
    protected void barActionInit() {
        // An override that does not call super loses this back-button binding.
        bindView(R.id.action_back, v -> onBackPressed());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        bindText(R.id.action_title, title);
    }
}
