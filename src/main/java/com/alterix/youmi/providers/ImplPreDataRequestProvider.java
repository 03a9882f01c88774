/*
 * Pre-fetches app data in the background so later callers can take it from memory. preRequest runs
 * on an AsyncTask thread: it clears the map, then starts the home module request and, only when
 * logged in, the personal info request. Each success callback stores its payload in responseMap
 * under a fixed key. getPreResponse and getPreLoadHomeData remove what they return, so each stored
 * response is handed out once.
 */
package com.alterix.youmi.providers;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.tellebex.common_service.providers.IPreDataRequestProvider;
import com.alterix.module_square.http.Http;
import com.alterix.youmi.utils.Utils;

import java.util.HashMap;

import tellebex.common.api_client_lib.callback.EmptyToastResponse;
import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.api_client_lib.request.InvokeCallback;

@Route(path = "/p_enter/pre_request")
public class ImplPreDataRequestProvider implements IPreDataRequestProvider {

    /**
     * Holds "home_index_data" (a JSON wrapper) and "myInfo" (raw data) until a getter consumes
     * them.
     */
    private HashMap<String, String> responseMap = new HashMap<>();

    @Override
    public void init(Context context) {

    }

    /**
     * 预请求数据
     */
    @Override
    public void preRequest() {
        AsyncTask.execute(() -> {
            // Entries left from an earlier run are dropped first, so an unconsumed old response
            // cannot be returned after this refresh.
            responseMap.clear();
            requestMainCategoryInfo(); // 预请求首页数据
            requestMyInfo();// 请求个人信息
        });
    }

    private void requestMainCategoryInfo() {
        Http.requestHomeModuleData().execute(new ResultResponse() {
            @Override
            public void onResponseSuccess(int code, JSONResp jsonResp) {
                JsonObject object = new JsonObject();
                object.addProperty("data", jsonResp.getResult().data());
                // Stores the receipt time in epoch milliseconds next to the payload.
                object.addProperty("timestamp", System.currentTimeMillis());
                responseMap.put("home_index_data", object.toString());
            }
        });
    }

    /**
     * 预请求登录后的信息
     */
    private void requestMyInfo() {
        // When not logged in, no request is made, so "myInfo" stays absent and
        // getPreResponse("myInfo") returns null.
        if (Utils.isLogin()) {
            InvokeCallback callback = com.alterix.youmi.http.Http.requestMyInfo();
            EmptyToastResponse response = new ResultResponse(){
                @Override
                public void onResponseSuccess(int code, JSONResp jsonResp) {
                    responseMap.put("myInfo", jsonResp.getResult().data());
                }
            };
            response.noToast();
            callback.execute(response);
        }
    }

    @Override
    public String getPreResponse(String key) {
        // Returns null if the response has not arrived or was already taken; a second call for the
        // same key also returns null.
        return responseMap.remove(key);
    }


    @Override
    public boolean isPreLoadHomeDataCompleted() {
        // Only checks that the entry is present and does not consume it, unlike
        // getPreLoadHomeData.
        return responseMap.containsKey("home_index_data");
    }

    @Override
    public String getPreLoadHomeData() {
        return getPreResponse("home_index_data");
    }
}
