package tellebex.common.imageloader.glide.joint;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Rewrites an image URL just before it is loaded.
 */
public interface UrlMontage {

    /**
     * imageView is the target view, or null when a bitmap is loaded without a view.
     */
    String montage(@Nullable ImageView imageView, String url);
}
