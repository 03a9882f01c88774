/*
 * Viewer for the search result screen, adding nothing to the base viewer.
 */
package com.tellebex.module_bussiness.module.search.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface SearchResultViewer extends Viewer {
}
