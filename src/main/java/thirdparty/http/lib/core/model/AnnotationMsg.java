/*
 * Reads an endpoint class's annotations once, in the constructor, into final fields. @Post wins if
 * present. Otherwise the class must carry @Get, or the constructor throws a NullPointerException.
 * A missing @Cache means no disk cache.
 */
package thirdparty.http.lib.core.model;

import thirdparty.http.lib.core.annotation.Cache;
import thirdparty.http.lib.core.annotation.Get;
import thirdparty.http.lib.core.annotation.Post;

/** What an endpoint class's annotations say: method, path and whether its responses are cached. */
public class AnnotationMsg {
    public final boolean post;
    public final String path;
    public final boolean diskCache;

    public AnnotationMsg(Class<?> apiClass) {
        Post postAnnotation = apiClass.getAnnotation(Post.class);
        post = postAnnotation != null;
        path = post ? postAnnotation.value() : apiClass.getAnnotation(Get.class).value();
        Cache cache = apiClass.getAnnotation(Cache.class);
        diskCache = cache != null && cache.value();
    }
}
