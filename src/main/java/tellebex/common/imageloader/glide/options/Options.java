/*
 * Mutable, chainable settings for one image display that ImageLoaderForGlideImpl reads to build
 * its Glide request. Each setter returns this, so a caller can write new
 * Options().setFadeTime(300).setCircle(true). Zero, false and null all mean that a feature is off.
 */
package tellebex.common.imageloader.glide.options;

import androidx.annotation.DrawableRes;

/**
 * How one image is displayed: default image, fade-in time, rounded corners or circle, and a fallback URL.
 */
public class Options {

    /**
     * 0 means no placeholder or error image.
     */
    private int defaultImageResource;
    /**
     * In milliseconds; ImageLoaderForGlideImpl fades only when this is above 0.
     */
    private int fadeTime;
    /**
     * Always exactly four entries, in the order top left, top right, bottom right, bottom left;
     * all 0 means square corners.
     */
    private final int[] roundedRadius = new int[4];
    /**
     * When true, the loader draws a circle and ignores roundedRadius.
     */
    private boolean circle;
    /**
     * Null means there is no fallback load.
     */
    private String errorUrl;

    /**
     * Shown while loading and when loading fails; 0 means none.
     */
    public Options setDefaultImageResource(@DrawableRes int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
        return this;
    }

    /**
     * Cross-fade duration in milliseconds; 0 shows the image at once.
     */
    public Options setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
        return this;
    }

    /**
     * The same radius, in dp, for all four corners.
     */
    public Options setRoundedRadius(int radius) {
        // For example, setRoundedRadius(6) stores {6, 6, 6, 6}.
        return setRoundedRadius(radius, radius, radius, radius);
    }

    /**
     * Corner radii in dp, clockwise from the top left.
     */
    public Options setRoundedRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        roundedRadius[0] = topLeft;
        roundedRadius[1] = topRight;
        roundedRadius[2] = bottomRight;
        roundedRadius[3] = bottomLeft;
        return this;
    }

    /**
     * A circle crop takes the place of any rounded corners.
     */
    public Options setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }

    /**
     * Loaded instead when the main URL fails.
     */
    public Options setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
        return this;
    }

    public int getDefaultImageResource() {
        return defaultImageResource;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    /**
     * Top left, top right, bottom right, bottom left, in dp.
     */
    public int[] getRoundedRadius() {
        // Hands out the live array rather than a copy, so writes to it change these options.
        return roundedRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public String getErrorUrl() {
        return errorUrl;
    }
}
