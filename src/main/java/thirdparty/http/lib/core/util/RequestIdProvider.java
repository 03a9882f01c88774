/*
 * One static AtomicInteger gives out the ids 1, 2, 3 and so on, one per call, atomically across
 * threads.
 */
package thirdparty.http.lib.core.util;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out process-unique call ids. */
public final class RequestIdProvider {
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private RequestIdProvider() {
    }

    public static int newId() {
        return LAST_ID.incrementAndGet();
    }
}
