/*
 * Single callback through which the exchange detail screen receives the loaded order detail.
 */
package com.alterix.module_my.module.withdraw.presenter;

import com.alterix.module_my.bean.ExchangeDetailBean;

import tellebex.base.framework.mvp.Viewer;

public interface ExchangeDetailViewer extends Viewer {

    void setExchangeDetail(ExchangeDetailBean exchangeDetailBean);
}
