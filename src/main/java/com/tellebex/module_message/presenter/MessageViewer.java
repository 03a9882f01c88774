/*
 * Receives the message center summary; MessagePresenter passes null when the request fails.
 */
package com.tellebex.module_message.presenter;

import com.tellebex.module_message.bean.MessageInfo;

import tellebex.base.framework.mvp.Viewer;

public interface MessageViewer extends Viewer {
    void updateMessageInfo(MessageInfo messageInfo);
}
