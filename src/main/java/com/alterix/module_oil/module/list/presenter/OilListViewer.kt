/*
 * Callback through which the list presenter delivers each page of stations together with its
 * refresh status.
 */
package com.alterix.module_oil.module.list.presenter

import com.tellebex.common_module.ui.refresh.RefreshStatus
import com.alterix.module_oil.bean.OilListBean
import tellebex.base.framework.mvp.Viewer

interface OilListViewer : Viewer{ fun updateOilList(refreshStatus: RefreshStatus, list: List<OilListBean>?) }
