/*
 * A single getter, so any screen that can return its activity can act as the view.
 */
package tellebex.base.framework.mvp;

import android.app.Activity;

/**
 * View side of an MVP pair; a presenter reaches the screen's activity through it.
 */
public interface Viewer {

    Activity getActivity();
}
