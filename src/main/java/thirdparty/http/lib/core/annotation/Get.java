/*
 * Kept at runtime so the path can be read by reflection while the app runs; allowed only on types.
 */
package thirdparty.http.lib.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an endpoint class as a GET request to the given path (or absolute URL). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Get {
    /**
     * A relative path is joined to the endpoint's base URL.
     */
    String value();
}
