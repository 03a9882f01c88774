/*
 * Runtime annotation for endpoint classes whose responses are kept in the ResponseCache.
 */
package thirdparty.http.lib.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stores the endpoint's response bodies in the ResponseCache so FORCE_CACHE can answer from it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cache {
    /**
     * Defaults to true when written without a value.
     */
    boolean value() default true;
}
