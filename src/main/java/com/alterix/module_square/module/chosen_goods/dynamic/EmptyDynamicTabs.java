/*
 * Tab strip with no tabs: it hides its container and hands back a fixed parameter map.
 */
package com.alterix.module_square.module.chosen_goods.dynamic;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class EmptyDynamicTabs implements DynamicTabs{

    public EmptyDynamicTabs() {
    }

    public EmptyDynamicTabs(HashMap<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }

    @Override
    public void createTabs(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private HashMap<String, Object> paramsMap = new HashMap<>();

    @Override
    public HashMap<String, Object> getParams() {
        // Returns the stored map itself, so entries a caller adds stay in it for later calls. A
        // null constructor argument gives a fresh empty map on each call.
        return paramsMap == null ? new HashMap<String, Object> () : paramsMap;
    }
}
