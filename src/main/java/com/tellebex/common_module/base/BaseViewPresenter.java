/*
 * Base for screen presenters that passes the viewer up to BasePresenter and gives createdView,
 * resume and pause empty bodies, so subclasses override only the hooks they need.
 */
package com.tellebex.common_module.base;

import android.view.View;

import tellebex.base.framework.mvp.BasePresenter;
import tellebex.base.framework.mvp.Viewer;

/**
 * Presenter of a screen; empty hooks except willDestroy(), where each one releases its resources.
 */
public abstract class BaseViewPresenter<V extends Viewer> extends BasePresenter<V> {

    public BaseViewPresenter(V viewer) {
        super(viewer);
    }

    @Override
    public void createdView(View v) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
