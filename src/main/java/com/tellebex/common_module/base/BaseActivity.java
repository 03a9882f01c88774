/*
 * Template base for screens. onCreate first collects presenter fields by reflection, sets up a
 * transparent status bar, and registers with EventBus only if a subclass declares a @Subscribe
 * method; then it calls setView, hands the content view to each presenter and calls loadData.
 * Every later lifecycle callback is forwarded to the presenters in descending priority order. View
 * helpers share one lazily built ViewHolder and postDelayed shares one lazy main-thread Handler;
 * both, the EventBus registration and the content's listeners are released in willDestroy, which
 * onDestroy runs between the presenters' willDestroy hooks and their destroy.
 */
package com.tellebex.common_module.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.utils.ViewDestroy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tellebex.base.framework.mvp.Presenter;
import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.device.StatusBarFontColorUtil;

/**
 * Base screen: setView()/loadData() template, EventBus, lifecycle sent to @PresenterLifeCycle presenters.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled once by findPresenters and sorted there; emptied at the end of onDestroy so no
     * presenter is called after it.
     */
    private final List<Presenter> presenters = new ArrayList<>();
    /**
     * Built on demand by getViewHolder and dropped in willDestroy.
     */
    private ViewHolder viewHolder;
    /**
     * Created on first postDelayed; removing all of its messages in willDestroy is what drops
     * runnables that are still pending.
     */
    private Handler mInnerHandler;

    /**
     * Inflate the layout here; presenters receive the content root right after this returns, and
     * loadData runs after them.
     */
    protected abstract void setView(@Nullable Bundle savedInstanceState);

    /**
     * Called last in onCreate, after every presenter's createdView.
     */
    protected abstract void loadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PLog.d("LifeCycle", getClass().getName() + ".onCreate()");

        // Presenters are gathered first so the createdView loop below sees them; their start,
        // resume and later callbacks follow from the matching activity methods.
        findPresenters();
        initStatusBar();
        registerEventBus();

        setView(savedInstanceState);
        // android.R.id.content is the frame that holds what setView set, so every presenter gets
        // the same root view.
        View content = findViewById(android.R.id.content);
        for (Presenter presenter : presenters) {
            presenter.createdView(content);
        }
        // Runs even when setView finished the activity early, so loadData must check its own state.
        loadData();
    }

    /**
     * Presenter fields are read once here; they are set by the subclass's field initialisers or
     * constructor, which have run by now.
     */
    private void findPresenters() {
        // Cleared so the list holds only this scan's presenters, which are then sorted by
        // descending priority(): priorities 1, 5, 3 end up as 5, 3, 1, and equal priorities keep
        // the order in which they were found because Collections.sort is stable.
        presenters.clear();
        // Walks from the runtime class up to, but not including, BaseActivity, so annotated
        // private fields in intermediate subclasses are found too while BaseActivity's own fields
        // are never scanned.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PresenterLifeCycle.class)) {
                    // Needed for private fields; without it field.get would throw
                    // IllegalAccessException.
                    field.setAccessible(true);
                    try {
                        Object value = field.get(this);
                        // A field that is still null here, or holds something other than a
                        // Presenter, is skipped; assigning it later does not add it to the list.
                        if (value instanceof Presenter) {
                            presenters.add((Presenter) value);
                        }
                    } catch (IllegalAccessException e) {
                        // Rethrown unchecked, so a failed read stops onCreate rather than silently
                        // leaving that presenter out.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Higher priority first.
        Collections.sort(presenters, (a, b) -> Integer.compare(b.priority(), a.priority()));
    }

    /**
     * Content is laid out under the status bar; screens pad their top bars with BarUtils.
     */
    private void initStatusBar() {
        Window window = getWindow();
        // This flag is required for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the content beneath the status bar; LAYOUT_STABLE keeps the
        // insets fixed when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // darkMode() is called during onCreate before setView, so an override must not depend on
        // views or data set up later.
        if (darkMode()) {
            StatusBarFontColorUtil.setStatusBarBlackFontMode(this);
        } else {
            StatusBarFontColorUtil.setStatusBarWhiteFontMode(this);
        }
    }

    /**
     * True (the default) gives dark status bar text for light pages; pages with a dark or picture
     * header return false for white text.
     */
    protected boolean darkMode() {
        return true;
    }

    private void registerEventBus() {
        // Only classes below BaseActivity are scanned, like BaseFragment does.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    EventBus.getDefault().register(this);
                    return;
                }
            }
        }
    }

    public Activity getActivity() {
        return this;
    }

    public ViewHolder getViewHolder() {
        // A cleared holder is rebuilt, so views can still be looked up during destroy.
        if (viewHolder == null || viewHolder.itemView == null) {
            viewHolder = ViewHolder.getHolder(this);
        }
        return viewHolder;
    }

    public <T extends View> T bindView(@IdRes int id) {
        // Goes through the holder, which getViewHolder creates on first use.
        return getViewHolder().get(id);
    }

    /**
     * Clicks go through the holder's 700 ms click delay.
     */
    public <T extends View> T bindView(@IdRes int id, View.OnClickListener listener) {
        getViewHolder().setClickListener(id, listener);
        return bindView(id);
    }

    /**
     * Hidden means GONE.
     */
    public <T extends View> T bindView(@IdRes int id, boolean visible) {
        getViewHolder().setVisible(id, visible);
        return bindView(id);
    }

    /**
     * Null text is shown as empty; a view that is not a TextView is left unchanged.
     */
    public View bindText(@IdRes int id, CharSequence text) {
        View view = bindView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
        return view;
    }

    public View bindEnable(@IdRes int id, boolean enabled) {
        getViewHolder().setEnable(id, enabled);
        return bindView(id);
    }

    public View bindSelected(@IdRes int id, boolean selected) {
        getViewHolder().setSelected(id, selected);
        return bindView(id);
    }

    /**
     * "" when the view is missing or not a TextView.
     */
    public String getViewText(@IdRes int id) {
        return getViewHolder().getViewText(id);
    }

    /**
     * Shows the fragment in the container and hides the others there; a fragment shown before is
     * shown again as it was, a new one is added under tag.
     */
    public void showFragment(Fragment fragment, @IdRes int containerId, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Only fragments in this container are hidden; fragments in other containers are left as
        // they are.
        for (Fragment added : manager.getFragments()) {
            // An added fragment's getId() is the id of its container, which is how its siblings in
            // the same container are found.
            if (added != fragment && added.getId() == containerId) {
                transaction.hide(added);
            }
        }
        // isAdded chooses between show, which keeps the fragment's existing state and view, and
        // add; adding a fragment that is already added makes the transaction throw.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, at the
        // cost that the change can be lost if the state is later restored; the transaction is
        // applied asynchronously.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs on the main thread; pending runnables are dropped when the activity is destroyed.
     */
    public void postDelayed(Runnable runnable, long delay) {
        // Created on first use, and again if a call comes after willDestroy has dropped it.
        if (mInnerHandler == null) {
            mInnerHandler = new Handler(Looper.getMainLooper());
        }
        // delay is in milliseconds, as with Handler.postDelayed.
        mInnerHandler.postDelayed(runnable, delay);
    }

    /**
     * Lets a screen consume a back press (e.g. press twice to exit); true keeps the activity open.
     */
    public boolean interceptBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (interceptBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenters are called after super, in priority order; resume, pause and stop below
        // follow the same pattern.
        for (Presenter presenter : presenters) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PLog.d("LifeCycle", getClass().getName() + ".onResume()");
        for (Presenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PLog.d("LifeCycle", getClass().getName() + ".onPause()");
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PLog.d("LifeCycle", getClass().getName() + ".onStop()");
        for (Presenter presenter : presenters) {
            presenter.stop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Presenter presenter : presenters) {
            // Only forwarded; the activity's own getIntent() is not replaced here and still
            // returns the original intent.
            presenter.newIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            // Every presenter gets every result, so each must check requestCode itself.
            presenter.activityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from onDestroy, after the presenters' willDestroy and before their destroy; subclasses
     * release their own resources here and call super.
     */
    protected void willDestroy() {
        // Unregister is called whether or not registerEventBus registered this activity.
        EventBus.getDefault().unregister(this);
        if (mInnerHandler != null) {
            // A null token removes every callback and message, which is how pending postDelayed
            // runnables are dropped.
            mInnerHandler.removeCallbacksAndMessages(null);
            mInnerHandler = null;
        }
        // Runs before super.onDestroy and before the holder is cleared, while the content view can
        // still be found by id.
        ViewDestroy.destroyViewListener(findViewById(android.R.id.content));
        if (viewHolder != null) {
            // After this, any bindView call goes through getViewHolder and builds a new holder.
            viewHolder.clear();
            viewHolder = null;
        }
    }

    @Override
    protected void onDestroy() {
        PLog.d("LifeCycle", getClass().getName() + ".onDestroy()");
        // Order: each presenter gets _willDestroy then willDestroy, then the activity's
        // willDestroy runs, then super.onDestroy, and only then each presenter's destroy, so the
        // presenters' willDestroy hooks still see the handler, holder and views intact.
        for (Presenter presenter : presenters) {
            presenter._willDestroy();
            presenter.willDestroy();
        }
        willDestroy();
        super.onDestroy();
        for (Presenter presenter : presenters) {
            presenter.destroy();
        }
        // Emptied so a lifecycle call arriving after destroy reaches no presenter.
        presenters.clear();
    }
}
