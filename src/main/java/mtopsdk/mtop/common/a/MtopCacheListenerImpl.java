/*
 * Declares an MtopCacheListener whose constructor only hands the given MtopListener to the
 * superclass a.
 */
package mtopsdk.mtop.common.a;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopListener;

public final class MtopCacheListenerImpl extends a implements MtopCallback.MtopCacheListener {
    public MtopCacheListenerImpl(MtopListener mtopListener) {
        super(mtopListener);
    }
}
