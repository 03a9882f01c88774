/*
 * Builds the two fan tabs locally from the user's rank, without a network request, and hands them
 * to the viewer.
 */
package com.alterix.module_my.module.fans.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.module.fans.bean.FansTabVo;

import java.util.ArrayList;
import java.util.List;

public class MyFansPresenter extends BaseViewPresenter<MyFansViewer> {

    public MyFansPresenter(MyFansViewer v) {
        super(v);
    }

    @Override
    public void willDestroy() {

    }

    public void requestTabs(int rank) {
        List<FansTabVo> tabVos = new ArrayList<>();
        // Rank 2 or higher gets tab types 1 and 2; lower ranks get types 0 and 3. For example,
        // rank 3 gives [1, 2] and rank 1 gives [0, 3]. Each tab carries the rank so its fragment
        // can send it with the fans request.
        if (rank >= 2) {
            tabVos.add(new FansTabVo(1, rank, "直属粉丝"));
            tabVos.add(new FansTabVo(2, rank, "团队粉丝"));
        } else {
            tabVos.add(new FansTabVo(0, rank, "直属粉丝"));
            tabVos.add(new FansTabVo(3, rank, "潜在粉丝"));
        }
        if (getViewer() != null) {
            getViewer().updateTabs(tabVos);
        }
    }
}
