// Stand-in for the Alipay SDK (not served here): the H5 payment result.
package com.alipay.sdk.util;

public class H5PayResultModel {
    /**
     * Never set in this stub, so getReturnUrl always gives null.
     */
    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }
}
