/*
 * Carries out each display request by turning Options into Glide RequestOptions, building a
 * drawable request from the rewritten URL and loading it into the view. Every displayImage
 * overload ends in the four-argument form with Options and callback. Placeholder, shape,
 * cross-fade and a fallback request are added only when Options asks for them. Bitmap loads go
 * through the application context from Res, with no view to tie them to. The one piece of state is
 * the UrlMontage that montage consults on each load.
 */
package tellebex.common.imageloader.glide.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.imageloader.glide.GlideRequests;
import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.callback.DrawableLoadedCallback;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.util_lib.view.Res;

/**
 * ImageLoaderCommonFunc carried out with Glide through GlideApp.
 */
public class ImageLoaderForGlideImpl implements ImageLoaderCommonFunc {

    /**
     * Null until setUrlMontage is called; while null, URLs are loaded as given.
     */
    private UrlMontage urlMontage;

    @Override
    public void displayImage(ImageView imageView, String url) {
        // A fresh Options has every setting off, so this loads the plain URL with no placeholder.
        displayImage(imageView, url, new Options(), null);
    }

    @Override
    public void displayImage(ImageView imageView, String url, int defaultResourceId) {
        displayImage(imageView, url, defaultResourceId, null);
    }

    @Override
    public void displayImage(ImageView imageView, String url, int defaultResourceId,
                             @Nullable DrawableLoadedCallback callback) {
        // A resource of 0 leaves Options at its default, which means no placeholder at all.
        displayImage(imageView, url, new Options().setDefaultImageResource(defaultResourceId), callback);
    }

    @Override
    public void displayImage(ImageView imageView, String url, Options options) {
        displayImage(imageView, url, options, null);
    }

    @Override
    public void displayImage(ImageView imageView, String url, Options options,
                             @Nullable DrawableLoadedCallback callback) {
        // Starts empty, so options not asked for leave Glide's own defaults in place.
        RequestOptions requestOptions = new RequestOptions();
        // The same drawable serves as both placeholder and error image.
        if (options.getDefaultImageResource() != 0) {
            requestOptions = requestOptions.placeholder(options.getDefaultImageResource())
                    .error(options.getDefaultImageResource());
        }
        // Null when Options asks for neither a circle nor rounded corners.
        Transformation<Bitmap> shape = shape(imageView, options);
        if (shape != null) {
            // The shape is cut after the view's crop, otherwise the view would crop the corners away.
            requestOptions = imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP
                    ? requestOptions.transform(new CenterCrop(), shape)
                    : requestOptions.transform(shape);
        }

        // Tying the request to the view lets Glide cancel it when the view is detached or reused.
        GlideRequests requests = GlideApp.with(imageView);
        RequestBuilder<Drawable> request = requests.asDrawable()
                .load(montage(imageView, url))
                .apply(requestOptions);
        // A fade time of 0 or less means no cross-fade, so the image appears at once.
        if (options.getFadeTime() > 0) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(options.getFadeTime()));
        }
        // The fallback request reuses requestOptions, so the placeholder and the shape apply to it
        // too, and its URL goes through the montage as well.
        if (options.getErrorUrl() != null) {
            request = request.error(requests.asDrawable()
                    .load(montage(imageView, options.getErrorUrl()))
                    .apply(requestOptions));
        }
        if (callback != null) {
            // Reports the main URL only; when it fails the callback gets null, even if the error
            // URL then loads.
            request = request.addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    callback.onDrawableLoaded(url, null);
                    // Returning false lets Glide go on to its normal handling: the error image or
                    // fallback request on failure, and setting the drawable into the view on
                    // success.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onDrawableLoaded(url, resource);
                    return false;
                }
            });
        }
        // into must come last; it starts the load and replaces any earlier request on the same
        // view.
        request.into(imageView);
    }

    @Override
    public Bitmap loadBitmap(String url) {
        try {
            // submit().get() waits on the calling thread; any failure, interruption included, ends
            // in null.
            return GlideApp.with(Res.getContext()).asBitmap().load(montage(null, url)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadBitmap(String url, BitmapLoadCallback callback) {
        // Without a view the montage gets null, and the CustomTarget asks for the bitmap at its
        // original size.
        GlideApp.with(Res.getContext()).asBitmap().load(montage(null, url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onBitmapLoaded(null);
            }

            // Nothing from the bitmap is kept here, so there is nothing to release when Glide
            // clears it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void setUrlMontage(UrlMontage urlMontage) {
        this.urlMontage = urlMontage;
    }

    private String montage(@Nullable ImageView imageView, String url) {
        // Example: with no montage set, the URL is returned exactly as given.
        return urlMontage == null ? url : urlMontage.montage(imageView, url);
    }

    // Radii are given in dp; a circle wins over rounded corners; null when neither is asked for.
    private static Transformation<Bitmap> shape(ImageView imageView, Options options) {
        if (options.isCircle()) {
            return new CircleCrop();
        }
        int[] radius = options.getRoundedRadius();
        // All four radii at 0 means no rounding, so no transformation is added.
        if (radius[0] == 0 && radius[1] == 0 && radius[2] == 0 && radius[3] == 0) {
            return null;
        }
        // dp become pixels here; for example, 8 dp at density 2.75 gives 22 px per corner.
        float density = imageView.getResources().getDisplayMetrics().density;
        return new GranularRoundedCorners(radius[0] * density, radius[1] * density,
                radius[2] * density, radius[3] * density);
    }
}
