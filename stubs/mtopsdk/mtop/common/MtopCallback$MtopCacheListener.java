// Stand-in for Alibaba MTOP (part of the Taobao Baichuan SDK, not served): the cache listener type,
// under the name the tree imports it by.
package mtopsdk.mtop.common;

public interface MtopCallback$MtopCacheListener extends MtopListener {
}
