/*
 * Gives fragments helpers that find a child view in the fragment's root and set its enabled state,
 * visibility or text in one call. Every helper goes through findViewById, so each returns null
 * when the fragment has no view yet or no longer has one.
 */
package tellebex.base.framework.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类
 */
public class AbstractSupportFragment extends Fragment {

    public final View findViewById(@IdRes int id) {
        if (getView() == null)
            return null;
        return getView().findViewById(id);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
     * assigns the result.
     */
    public <T extends View> T bindView(@IdRes int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T bindEnable(@IdRes int id, boolean enabled) {
        T view = bindView(id);
        if (view != null)
            view.setEnabled(enabled);
        return view;
    }

    public <T extends View> T bindView(@IdRes int id, boolean visible) {
        T view = bindView(id);
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return view;
    }

    public <T extends View> T bindText(@IdRes int id, CharSequence text) {
        View view = bindView(id);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text == null ? "" : text);
        }
        return (T) view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
