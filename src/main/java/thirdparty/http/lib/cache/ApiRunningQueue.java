/*
 * Tracks in-flight requests by integer call id so that several callers of the same call can share
 * one result. add keeps each callback as a weak reference and stamps the time of the first
 * registration. isRunning reports whether that stamp is under 30 seconds old and purges the entry
 * when it is older. remove hands back every waiter for an id and clears both maps together. Each
 * instance method synchronizes on the shared instance, which keeps cacheMap and timeOutMap in
 * step.
 */
package thirdparty.http.lib.cache;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import thirdparty.http.lib.callback.ICallback;

/**
 * Api 正在缓存队列，同一个API 在一定时间里，时间间隔小于30秒，从该缓存回调,可不请求
 */
public class ApiRunningQueue {

    private static ApiRunningQueue instance;
    public SparseArray<List<WeakReference<ICallback>>> cacheMap = new SparseArray<>();
    public SparseArray<Long> timeOutMap = new SparseArray<>();

    /**
     * Lazily creates the single shared instance on first use.
     */
    public synchronized static ApiRunningQueue get() {
        if (instance == null) {
            synchronized (ApiRunningQueue.class) {
                if (instance == null) {
                    instance = new ApiRunningQueue();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isRunning(Integer callId) {
        Long timestamp = timeOutMap.get(callId);
        if (timestamp != null) {
            long timeGap = System.currentTimeMillis() - timestamp;
            // Example: an entry stamped at 10,000 ms and checked at 35,000 ms has a 25,000 ms gap,
            // so it is still running; checked at 41,000 ms the gap is 31,000 ms, so the entry is
            // purged and false is returned.
            if (timeGap < 30 * 1000) {
                return true;
            } else {
                cacheMap.remove(callId);
                timeOutMap.remove(callId);
                return false;
            }
        } else {
            return false;
        }
    }

    public synchronized void add(Integer callId, ICallback callback) {
        if (callback == null) {
            return;
        }
        List<WeakReference<ICallback>> tempList = cacheMap.get(callId);
        if (tempList == null) {
            tempList = new ArrayList<>();
        }
        tempList.add(new WeakReference<>(callback));
        cacheMap.put(callId, tempList);
        // Only the first registration sets the time, so later waiters do not extend the window.
        if (timeOutMap.get(callId) == null) {
            timeOutMap.put(callId, System.currentTimeMillis());
        }
    }

    /**
     * Returns null when nothing is registered for the id.
     */
    public synchronized List<WeakReference<ICallback>> remove(Integer callId) {
        List<WeakReference<ICallback>> list = cacheMap.get(callId);
        cacheMap.remove(callId);
        timeOutMap.remove(callId);
        return list;
    }
}
