// Stand-in for Alibaba MTOP (part of the Taobao Baichuan SDK, not served): the base of the listener
// wrappers, holding the wrapped listener.
package mtopsdk.mtop.common.a;

import mtopsdk.mtop.common.MtopListener;

public class a {
    protected final MtopListener listener;

    public a(MtopListener listener) {
        this.listener = listener;
    }
}
