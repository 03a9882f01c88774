/*
 * Viewer contract for the level page, with nothing added beyond the base Viewer.
 */
package com.alterix.module_my.module.level.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface LevelExplainViewer extends Viewer {
}
