/*
 * Builder that fills one Bundle through chained put calls and returns it.
 */
package tellebex.common.simplify.bundle;

import android.os.Bundle;

import java.io.Serializable;

/** Chainable builder for a Bundle: BundleHelper.create().putString(...).putInt(...).get(). */
public class BundleHelper {

    /**
     * Each BundleHelper owns one Bundle and fills it in place.
     */
    private final Bundle bundle = new Bundle();

    public static BundleHelper create() {
        return new BundleHelper();
    }

    public BundleHelper putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleHelper putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleHelper putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleHelper putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleHelper putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * Returns the same Bundle every time, so puts made after this call still show in it.
     */
    public Bundle get() {
        return bundle;
    }
}
