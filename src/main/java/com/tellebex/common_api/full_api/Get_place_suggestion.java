/*
 * Declares a GET to an absolute input-tips URL, extending ApiImpl rather than BaseApi.
 */
package com.tellebex.common_api.full_api;

import thirdparty.http.lib.core.ApiImpl;
import thirdparty.http.lib.core.annotation.Get;

@Get("https://restapi.amap.com/v3/assistant/inputtips")
public class Get_place_suggestion extends ApiImpl {
}
