/*
 * An immutable pair. Both fields are final and set only in the constructor, so a box never changes
 * after it is created.
 */
package thirdparty.http.lib.data;

/** Identity of one call: its call id and the URL it was sent to (also its cache key). */
public class CallBox {
    private final int callId;
    private final String url;

    public CallBox(int callId, String url) {
        this.callId = callId;
        this.url = url;
    }

    public int getCallId() {
        return callId;
    }

    public String getUrl() {
        return url;
    }
}
