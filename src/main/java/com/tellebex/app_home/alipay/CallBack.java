/*
 * Receives a payment outcome as a numeric status code and the result text.
 */
package com.tellebex.app_home.alipay;

public interface CallBack
{
    void onResult(int code, String msg);
}
