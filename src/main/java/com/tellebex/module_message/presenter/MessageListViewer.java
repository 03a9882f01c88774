/*
 * Receives a loaded page of mixed message beans together with the refresh status of the request
 * that produced it.
 */
package com.tellebex.module_message.presenter;

import com.tellebex.common_module.ui.refresh.RefreshStatus;

import java.util.List;

import tellebex.base.framework.mvp.Viewer;
import tellebex.common.simplify.adapter.multi.IMultiData;

public interface MessageListViewer extends Viewer {
    void updateMessageList(List<IMultiData> messageList, RefreshStatus refreshStatus);
}
