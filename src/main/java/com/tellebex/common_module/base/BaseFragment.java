/*
 * Abstract fragment that caches its inflated root view in a weak reference so that recreating the
 * view of the same fragment instance reuses the layout and skips setup. Subclasses supply the
 * layout id, setView and loadData; these run once per inflated view in onActivityCreated, followed
 * by onPageInTop. onResumeInTop fires on resume when neither this fragment nor any parent is
 * hidden and the visibility hint is true, and both hooks fire when the fragment is shown again.
 * Fragments that declare @Subscribe methods are registered with EventBus on create and
 * unregistered on destroy.
 */
package com.tellebex.common_module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellebex.common_module.log.PLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends AbstractExtendsFragment {

    protected abstract int getContentViewId();

    protected abstract void setView(@Nullable Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    public void updateArguments(Bundle args) {

    }

    @NonNull
    protected Bundle getNoNullArguments() {
        // Returns a new empty Bundle when none is set; it is not attached to the fragment, so
        // writes to it are not kept.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    private void registerEventBus() {
        Class<?> c = this.getClass();
        while (c != null && c != BaseFragment.class) {
            Method[] methods = c.getDeclaredMethods();
            for (Method method : methods) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    EventBus.getDefault().unregister(this);
                    EventBus.getDefault().register(this);
                    return;
                }
            }
            c = c.getSuperclass();
        }
    }

    /**
     * fragment 缓存的 view 视图
     */
    private WeakReference<View> mRootViewWeakReference;
    /**
     * Defaults to true so fragments that never receive setUserVisibleHint count as visible.
     */
    private boolean isVisibleToUser = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        PLog.d("FRAGMENT_CACHE", "onCreateView:" + mRootViewWeakReference);
        // Inflates when there is no cache or the weak reference was cleared or collected;
        // otherwise returns the cached view and sets hasInitData so setView and loadData are
        // skipped.
        if (mRootViewWeakReference == null || mRootViewWeakReference.get() == null) {
            mRootViewWeakReference = new WeakReference<>(inflater.inflate(getContentViewId(), container, false));
            hasInitData = false;
        } else {
            hasInitData = true;
        }

        return mRootViewWeakReference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Starts false and is reset in onDestroy, so a destroyed and recreated instance sets up again.
     */
    private Boolean hasInitData = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // For example, the first view creation runs setView and loadData; a later onCreateView
        // that reuses the cached view already set the flag, so only onPageInTop runs.
        if (!hasInitData) {
            hasInitData = true;
            setView(savedInstanceState);
            loadData();
        }

        onPageInTop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onPageInTop();
            onResumeInTop();
        }
    }

    protected void onPageInTop() {
        PLog.e("BaseFragment", getClass().getSimpleName() + "onPageInTop");
    }

    protected void onResumeInTop() {
        PLog.e("BaseFragment", getClass().getSimpleName() + " onResumeInTop");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both checks are needed: a hidden parent or a false pager hint each suppress
        // onResumeInTop.
        if (!isFragmentHidden() && isVisibleToUser) {
            onResumeInTop();
        }
    }

    /**
     * fragment 自身或任一父 fragment 隐藏即视为隐藏
     */
    public boolean isFragmentHidden() {
        // Hidden state is checked up the whole parent chain, not only on this fragment.
        if (isHidden()) return true;
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent.isHidden()) {
                return true;
            }
            parent = parent.getParentFragment();
        }

        return false;
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Falls back to the activity when the fragment's own context is null.
        if (context == null) {
            context = getActivity();
        }

        return context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        hasInitData = false;

        if (mRootViewWeakReference != null) {
            // Clearing the reference makes the next onCreateView inflate a fresh layout.
            mRootViewWeakReference.clear();
            mRootViewWeakReference = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A cached view still attached to its old parent would throw when returned from
        // onCreateView and added to a new container, so it is detached here.
        View view = mRootViewWeakReference == null ? null : mRootViewWeakReference.get();
        // 将缓存的 view 从父布局移除，以便再次复用
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
