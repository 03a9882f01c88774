/*
 * In onCreate, reflection collects every Presenter held in a field annotated @PresenterLifeCycle
 * in the subclasses of this class, then sorts them by priority, highest first. Each later
 * lifecycle callback calls super first and then forwards to the presenters in that order.
 * onDestroy instead runs each presenter's _willDestroy and willDestroy, the fragment's own
 * willDestroy, super.onDestroy, then each presenter's destroy, and empties the list. A presenter
 * field must already hold its value when super.onCreate runs, or it gets no callbacks.
 */
package tellebex.base.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tellebex.base.framework.mvp.Presenter;
import tellebex.base.framework.mvp.PresenterLifeCycle;

/**
 * Fragment that forwards its lifecycle to every Presenter held in a field marked @PresenterLifeCycle.
 */
public class AbstractPresenterFragment extends AbstractSupportFragment {

    /**
     * Filled only in onCreate, so it is empty before onCreate and after onDestroy.
     */
    private final List<Presenter> presenters = new ArrayList<>();

    /**
     * The sort afterwards is stable, so equal priorities keep discovery order, subclass fields
     * before superclass fields; example: priorities 1, 5, 3 end up as 5, 3, 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so a second onCreate on the same instance does not register presenters twice.
        presenters.clear();
        // Walks from the runtime class up and stops at this class, so fields declared here or in
        // AbstractSupportFragment are never scanned; getDeclaredFields also returns private
        // fields, which setAccessible opens.
        for (Class<?> c = getClass(); c != AbstractPresenterFragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PresenterLifeCycle.class)) {
                    field.setAccessible(true);
                    try {
                        Object value = field.get(this);
                        // A field that is still null, or holds something that is not a Presenter,
                        // is skipped without error.
                        if (value instanceof Presenter) {
                            presenters.add((Presenter) value);
                        }
                    } catch (IllegalAccessException e) {
                        // Not expected after setAccessible(true); rethrown unchecked, which fails
                        // onCreate.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Higher priority first.
        Collections.sort(presenters, (a, b) -> Integer.compare(b.priority(), a.priority()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (Presenter presenter : presenters) {
            // Each presenter receives the fragment's root view, after the fragment's own
            // onViewCreated work in super.
            presenter.createdView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Presenter presenter : presenters) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Presenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        // Presenters are paused after the fragment itself, and the same holds for stop.
        super.onPause();
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Presenter presenter : presenters) {
            presenter.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Presenter presenter : presenters) {
            // Every presenter gets every result, so each one must filter by requestCode.
            presenter.activityResult(requestCode, resultCode, data);
        }
    }

    // Called from onDestroy, after the presenters' willDestroy and before their destroy.
    protected void willDestroy() {
    }

    @Override
    public void onDestroy() {
        // These hooks run before super.onDestroy, while the fragment is not yet destroyed; destroy
        // runs after it.
        for (Presenter presenter : presenters) {
            presenter._willDestroy();
            presenter.willDestroy();
        }
        willDestroy();
        super.onDestroy();
        for (Presenter presenter : presenters) {
            presenter.destroy();
        }
        // Dropped after destroy, so later callbacks such as onActivityResult no longer reach these
        // presenters.
        presenters.clear();
    }
}
