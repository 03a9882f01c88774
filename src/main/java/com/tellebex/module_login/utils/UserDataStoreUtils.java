/*
 * Turns a login response into a compact JSON string of user fields. The response's accessToken is
 * written under both "token" and "accessToken", and fields missing from the response take whatever
 * optString returns.
 */
package com.tellebex.module_login.utils;

import com.google.gson.JsonObject;

import tellebex.common.api_client_lib.json.JSONResp;

public class UserDataStoreUtils {
    public static String getJson(JSONResp jsonResp) {
        JsonObject object = new JsonObject();
        object.addProperty("token", jsonResp.optString("accessToken"));
        object.addProperty("accessToken", jsonResp.optString("accessToken"));

        object.addProperty("mobile", jsonResp.optString("mobile"));
        object.addProperty("userCode", jsonResp.optString("userCode"));
        object.addProperty("nickName", jsonResp.optString("nickName"));
        return object.toString();
    }
}
