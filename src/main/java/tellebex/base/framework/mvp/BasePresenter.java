/*
 * Base presenter that holds its viewer and offers a lazily created main-thread Handler for posting
 * work. getActivity returns the viewer's activity only while it is not finishing. destroy drops
 * the viewer. _willDestroy removes queued callbacks and drops the handler, so a later post builds
 * a fresh one.
 */
package tellebex.base.framework.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

public abstract class BasePresenter<T extends Viewer> implements Presenter {


    protected T viewer;
    private Handler mPresenterHandler;

    public BasePresenter(T viewer) {
        this.setViewer(viewer);
    }

    public @Nullable
    T getViewer() {
        return viewer;
    }

    public void setViewer(@Nullable T viewer) {
        this.viewer = viewer;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * The handler is bound to the main looper, so postDelay and runOnUiThread run their Runnables
     * on the UI thread whatever thread calls them.
     */
    private Handler getPresenterHandler() {
        if (mPresenterHandler == null) {
            mPresenterHandler = new Handler(Looper.getMainLooper());
        }
        return mPresenterHandler;
    }

    public void postDelay(Runnable runnable, int delay) {
        getPresenterHandler().postDelayed(runnable, delay);
    }

    public void runOnUiThread(Runnable runnable) {
        getPresenterHandler().post(runnable);
    }

    public Activity getActivity() {
        Activity activity = viewer == null ? null : viewer.getActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return null;
    }

    @Override
    public void destroy() {
        this.viewer = null;
    }

    @Override
    public void _willDestroy() {
        if (mPresenterHandler != null) {
            // Passing null removes every pending callback and message of this handler.
            mPresenterHandler.removeCallbacksAndMessages(null);
            mPresenterHandler = null;
        }
    }

    @Override
    public void newIntent(Intent intent) {
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int priority() {
        return 0;
    }
}
