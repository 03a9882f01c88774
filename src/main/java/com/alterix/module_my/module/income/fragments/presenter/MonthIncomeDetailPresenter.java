/*
 * Loads one page of income entries for a month and sorts them into a MonthIncomeSourceVo for the
 * attached MonthIncomeDetailViewer. It follows the day presenter's flow: it requests through
 * Http.getMonthIncomeInfo and, in the response callback, routes each entry by its type field. It
 * delivers to the viewer only while the viewer is attached and the list is non-null.
 */
package com.alterix.module_my.module.income.fragments.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.income.bean.IncomeSourceFatherVo;
import com.alterix.module_my.module.income.bean.MonthIncomeSourceVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class MonthIncomeDetailPresenter extends BaseViewPresenter<MonthIncomeDetailViewer> {

    public MonthIncomeDetailPresenter(MonthIncomeDetailViewer viewer) {
        super(viewer);
    }

    /**
     * Unlike the day request, planDate is a String here and is passed as-is, together with type
     * and mPage, to getMonthIncomeInfo.
     */
    public void requestIncomeInfo(int type, String planDate, boolean showLoading, int mPage) {

        Http.getMonthIncomeInfo(type, planDate, mPage)
                .execute(new PojoContextResponse<List<IncomeSourceFatherVo>>(getActivity(), showLoading) {
                    @Override
                    public void onResponsePojo(int code, List<IncomeSourceFatherVo> o) {
                        // A late response after the viewer is gone is ignored.
                        if (getViewer() != null) {

                            if (o != null) {
                                MonthIncomeSourceVo incomeSourceVo = new MonthIncomeSourceVo();
                                incomeSourceVo.detailIncomeVoList = new ArrayList<>();
                                for (IncomeSourceFatherVo incomeSourceFatherVo : o) {
                                    // Types 1 and 2 are appended to the detail list in order, 3
                                    // sets the total and 4 sets the header. A later duplicate of 3
                                    // or 4 overwrites the earlier one, and other types fall
                                    // through and are dropped.
                                    switch (incomeSourceFatherVo.type) {
                                        case 1:
                                        case 2:
                                            incomeSourceVo.detailIncomeVoList.add(incomeSourceFatherVo);
                                            break;
                                        case 3:
                                            incomeSourceVo.totalIncomeVo = incomeSourceFatherVo;
                                            break;
                                        case 4:
                                            incomeSourceVo.headerIncomeVo = incomeSourceFatherVo;
                                            break;
                                    }
                                }
                                // An empty list still updates the viewer, with no detail rows and
                                // null total and header.
                                getViewer().updateIncomeInfo(incomeSourceVo);
                            }
                        }
                    }
                });
    }

    @Override
    public void willDestroy() {

    }
}
