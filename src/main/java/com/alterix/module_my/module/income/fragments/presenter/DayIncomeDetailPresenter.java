/*
 * Loads one page of income entries for a single day and sorts them into a DayIncomeSourceVo for
 * the attached DayIncomeDetailViewer. requestIncomeInfo sends the request through
 * Http.getDayIncomeInfo. Its PojoContextResponse callback then splits the returned list by each
 * entry's type field and hands the result to the viewer. Nothing reaches the viewer if it has been
 * detached or the response list is null.
 */
package com.alterix.module_my.module.income.fragments.presenter;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.module.income.bean.DayIncomeSourceVo;
import com.alterix.module_my.module.income.bean.IncomeSourceFatherVo;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;

public class DayIncomeDetailPresenter extends BaseViewPresenter<DayIncomeDetailViewer> {
    public DayIncomeDetailPresenter(DayIncomeDetailViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * type, planDate and mPage go unchanged into the request, and showLoading only controls the
     * loading state of the response callback.
     */
    public void requestIncomeInfo(int type, int planDate, boolean showLoading, int mPage) {
        Http.getDayIncomeInfo(type, planDate, mPage)
                .execute(new PojoContextResponse<List<IncomeSourceFatherVo>>(getActivity(), showLoading) {
                    @Override
                    public void onResponsePojo(int code, List<IncomeSourceFatherVo> o) {
                        // The response is asynchronous, so the viewer may have gone by the time it
                        // arrives; in that case the result is discarded.
                        if (getViewer() != null) {

                            if (o != null) {
                                DayIncomeSourceVo dayIncomeSourceVo = new DayIncomeSourceVo();
                                dayIncomeSourceVo.detailIncomeVoList = new ArrayList<>();
                                for (IncomeSourceFatherVo incomeSourceFatherVo : o) {
                                    // Types 1 and 2 keep their response order in the detail list,
                                    // and entries of any other type besides 3 and 4 are dropped.
                                    if (incomeSourceFatherVo.type == 1 || incomeSourceFatherVo.type == 2) {
                                        dayIncomeSourceVo.detailIncomeVoList.add(incomeSourceFatherVo);
                                    }
                                    // If several entries share type 3 or 4, the last one wins. For
                                    // example, types [4, 1, 3, 2] give a header, detail items [1,
                                    // 2] and a total.
                                    if (incomeSourceFatherVo.type == 3)
                                        dayIncomeSourceVo.totalIncomeVo = incomeSourceFatherVo;

                                    else if (incomeSourceFatherVo.type == 4)
                                        dayIncomeSourceVo.headerIncomeVo = incomeSourceFatherVo;
                                }

                                // An empty response still produces an update, with an empty detail
                                // list and null total and header.
                                getViewer().updateIncomeInfo(dayIncomeSourceVo);
                            }
                        }
                    }
                });
    }
}
