// Stand-in for Alibaba MTOP (part of the Taobao Baichuan SDK, not served): the listener marker type.
package mtopsdk.mtop.common;

public interface MtopListener {
}
