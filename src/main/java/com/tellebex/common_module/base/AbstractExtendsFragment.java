/*
 * Base fragment that logs lifecycle steps, forwards create, start, resume, pause, stop and destroy
 * events to an optional global callback from LifecycleCall, and looks up views through a lazily
 * built ViewHolder. It also owns a main-thread Handler for delayed tasks. clearResource
 * unregisters from EventBus, drops pending tasks and releases view listeners and the holder; it
 * runs from willDestroy and also from onPause once the host activity is finishing, so it can run
 * before onDestroy and more than once.
 */
package com.tellebex.common_module.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.tellebex.common_module.config.LifecycleCall;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.ViewDestroy;

import org.greenrobot.eventbus.EventBus;

import tellebex.base.framework.base.AbstractPresenterFragment;

public class AbstractExtendsFragment extends AbstractPresenterFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PLog.d("LifeCycle", getClass().getName() + ".onCreate()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback is fetched on every event; null means none is registered and the event is
        // skipped.
        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentCreated(this, savedInstanceState);
        }
    }

    /**
     * Cached view lookup, rebuilt by getViewHolder when missing or when its itemView is null.
     */
    private ViewHolder viewHolder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the holder as soon as the view exists, so later bindView calls reuse it.
        getViewHolder();
    }

    private Handler mInnerHandler;

    /**
     * The Handler is made on first use and bound to the main looper, so runnables run on the UI
     * thread from whichever thread posts them; clearResource removes any still pending.
     */
    public void postDelayed(Runnable runnable, long delay) {
        if (mInnerHandler == null) {
            mInnerHandler = new Handler(Looper.getMainLooper());
        }
        mInnerHandler.postDelayed(runnable, delay);
    }

    @Override
    public void onResume() {
        super.onResume();

        PLog.d("LifeCycle", getClass().getName() + ".onResume()");

        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentResumed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        PLog.d("LifeCycle", getClass().getName() + ".onPause()");

        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentPaused(this);
        }

        // When the activity is finishing, resources are released at pause already; the later
        // willDestroy call finds the handler and holder null and skips them.
        if (getActivity() != null && getActivity().isFinishing()) {
            clearResource();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentStarted(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        PLog.d("LifeCycle", getClass().getName() + ".onStop()");

        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentStopped(this);
        }
    }

    @Override
    public <T extends View> T bindView(@IdRes int resId) {
        // Resolves the view through the cached holder, rebuilding it first if needed.
        return getViewHolder().get(resId);
    }

    public <T extends View> T bindView(@IdRes int resId, View.OnClickListener listener) {
        // Registers the click listener before returning the view from the same holder.
        getViewHolder().setClickListener(resId, listener);
        return bindView(resId);
    }

    public ViewHolder getViewHolder() {
        // A holder whose itemView is gone is stale and is rebuilt from this fragment.
        if (viewHolder == null || viewHolder.itemView == null) {
            viewHolder = ViewHolder.getHolder(this);
        }
        return viewHolder;
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();

        clearResource();
    }

    private void clearResource() {
        EventBus.getDefault().unregister(this);

        if (mInnerHandler != null) {
            mInnerHandler.removeCallbacksAndMessages(null);
            mInnerHandler = null;
        }

        // Listeners are detached from the current view before the holder is cleared and dropped.
        ViewDestroy.destroyViewListener(getView());
        if (viewHolder != null) {
            viewHolder.clear();
            viewHolder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PLog.d("LifeCycle", getClass().getName() + ".onDestroy()");

        if (LifecycleCall.getSdkCommonLifecycleCallback() != null) {
            LifecycleCall.getSdkCommonLifecycleCallback().onFragmentDestroyed(this);
        }

        // The view is torn down after the callbacks have seen the destroy event.
        ViewDestroy.destroyView(getView());
    }
}
