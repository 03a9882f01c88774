/*
 * Supplies the online, test and debug base URLs; it is package-private, so only endpoint classes
 * in this package can extend it.
 */
package com.tellebex.common_api.new_api;

import com.tellebex.common_api.BaseApi;

class BaseZKApi extends BaseApi {
    @Override
    public String onlineBaseUrl() {
        return "https://www.shop-api.example/";
    }

    @Override
    public String devBaseUrl() {
        return "https://test.shop-api.example/";
    }

    @Override
    public String debugBaseUrl() {
        return "http://10.1.201.19:8086";
    }
}
