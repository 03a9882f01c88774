/*
 * Base PagerAdapter whose page objects are the page views themselves, so identity matching and
 * removal are already done.
 */
package tellebex.common.simplify.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/** PagerAdapter whose pages are plain views: subclasses add the page view in instantiateItem and return it. */
public abstract class BasePageAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem must be the page view itself for this check to
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Assumes the page object is a View added to this container.
        container.removeView((View) object);
    }
}
