package mtopsdk.mtop.common;

/**
 * Callback listeners about mtop request responseCallback
 * 
 */
public class MtopCallback {

    /**
     * Mtop Progress Listener
     * 
     */
    @Deprecated
    public interface MtopProgressListener extends MtopListener {}

    /**
     * Mtop Cache Listener
     */
    public interface MtopCacheListener extends MtopListener {}

}
