/*
 * Contract for a tab strip that fills a container and supplies request parameters.
 */
package com.alterix.module_square.module.chosen_goods.dynamic;

import android.view.ViewGroup;

import java.util.HashMap;

public interface DynamicTabs {

    void createTabs(ViewGroup container);

    HashMap<String, Object> getParams();
}
