/*
 * AbstractPresenterFragment calls these in lifecycle order, ending with _willDestroy, willDestroy
 * and destroy, and sorts presenters by priority, highest first; it never calls newIntent.
 */
package tellebex.base.framework.mvp;

import android.content.Intent;
import android.view.View;

/**
 * Lifecycle callbacks that a screen forwards to each of its presenters.
 */
public interface Presenter {

    void createdView(View v);

    void start();

    void resume();

    void pause();

    void stop();

    void _willDestroy();

    void willDestroy();

    void destroy();

    void activityResult(int requestCode, int resultCode, Intent data);

    void newIntent(Intent intent);

    int priority();
}
