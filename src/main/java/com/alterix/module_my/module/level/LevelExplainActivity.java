/*
 * Shows the static level promotion explanation page for the "/user/level_explain" route. A
 * presenter is attached for its lifecycle, but no data is loaded.
 */
package com.alterix.module_my.module.level;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_my.R;
import com.alterix.module_my.module.level.presenter.LevelExplainPresenter;
import com.alterix.module_my.module.level.presenter.LevelExplainViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;

@Route(path = "/user/level_explain")
public class LevelExplainActivity extends BaseBarActivity implements LevelExplainViewer {

    /**
     * The annotation lets the base framework tie this presenter's lifecycle to the activity, which
     * it is built with as its viewer.
     */
    @PresenterLifeCycle
    LevelExplainPresenter presenter = new LevelExplainPresenter(this);

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_level_explain);
        setTitle("等级晋升");
    }

    /**
     * Left empty because the page shows only its layout and title.
     */
    @Override
    protected void loadData() {

    }
}
