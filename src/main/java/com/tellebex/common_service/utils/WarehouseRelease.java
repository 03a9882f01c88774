/*
 * Reaches into ARouter's internal provider cache by reflection and removes one entry, so the next
 * lookup of that route builds a fresh instance. The logout provider depends on this to reset
 * itself.
 */
package com.tellebex.common_service.utils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Drops a provider from ARouter's instance cache so the next lookup builds a fresh one. */
public class WarehouseRelease {

    public static void releaseProvider(IProvider provider) {
        if (provider == null) {
            return;
        }
        try {
            // Warehouse is package-private; its providers map caches one instance per provider class.
            Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            field.setAccessible(true);
            Map<?, ?> providers = (Map<?, ?>) field.get(null);
            // ARouter reads and fills the cache inside LogisticsCenter's synchronized methods.
            synchronized (LogisticsCenter.class) {
                // The key is the class, so this drops whichever cached instance has that class.
                // The caller's own reference stays usable, but ARouter no longer hands it out.
                providers.remove(provider.getClass());
            }
        } catch (ReflectiveOperationException e) {
            // A missing class or field surfaces as an unchecked exception instead of being
            // swallowed.
            throw new IllegalStateException("ARouter Warehouse.providers not accessible", e);
        }
    }
}
