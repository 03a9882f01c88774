/*
 * Carries a payment's result code and message to whatever listens for it.
 */
package com.tellebex.common_module.wxapi;

/**
 * Outcome of a payment for the pay flow; errCode follows WeChat's BaseResp.ErrCode (0 = paid).
 */
public class PayResultEvent {
    public int errCode;
    public String errStr;

    public PayResultEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }
}
