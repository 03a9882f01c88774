/*
 * Small helpers that stand in an empty value for null.
 */
package tellebex.common.simplify.utils;

import java.util.Collection;
import java.util.Collections;

/** Small null-safety helpers. */
public class Utils {

    public static <T> Collection<T> noNull(Collection<T> collection) {
        // The empty list is immutable, so callers may read from it but not add to it.
        return collection == null ? Collections.<T>emptyList() : collection;
    }
}
