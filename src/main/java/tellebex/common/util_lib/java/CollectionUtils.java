/*
 * Size and emptiness checks that treat a null collection as empty.
 */
package tellebex.common.util_lib.java;

import java.util.Collection;

/** Null-safe collection size checks. */
public class CollectionUtils {

    /** 0 for null. */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
