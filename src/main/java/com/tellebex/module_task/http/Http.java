/*
 * Static factories for the task module's ad requests. Each method packs its arguments into a
 * Params map, binds it to one API class through InvokeClient and returns the callback unsent.
 * Callers attach their handling and call execute themselves.
 */
package com.tellebex.module_task.http;

import com.google.gson.JsonArray;
import com.tellebex.common_api.new_api.Get_bee_order_advertise_cpcList;
import com.tellebex.common_api.new_api.Get_bee_order_advertise_cpmList;
import com.tellebex.common_api.new_api.Post_bee_order_advertise_cpcCheckTask;
import com.tellebex.common_api.new_api.Post_bee_order_advertise_cpcSubmit;
import com.tellebex.common_api.new_api.Post_bee_order_advertise_saveCpm;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.util_lib.java.MathUtil;

public class Http {

    public static InvokeCallback completeAdvTask(String advertiseId) {
        Params params = new Params();
        // The id goes out as a long here, while joinCpcTask sends the same kind of id as the
        // string it was given.
        params.put("advertiseId", MathUtil.parseLong(advertiseId));
        return InvokeClient.with(Post_bee_order_advertise_saveCpm.class).newInvoke(params);
    }

    public static InvokeCallback requestVideoAdsAllList(int type, int pageNo) {
        Params params = new Params();
        params.put("type", type);
        // The two list requests send identical type and pageNo fields and differ only in the API
        // class.
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_order_advertise_cpmList.class).newInvoke(params);
    }

    public static InvokeCallback requestTaskAdsAllList(int type, int pageNo) {
        Params params = new Params();
        params.put("type", type);
        params.put("pageNo", pageNo);
        return InvokeClient.with(Get_bee_order_advertise_cpcList.class).newInvoke(params);
    }

    public static InvokeCallback joinCpcTask(String advertiseId) {
        Params params = new Params();
        params.put("advertiseId", advertiseId);
        return InvokeClient.with(Post_bee_order_advertise_cpcCheckTask.class).newInvoke(params);
    }

    /**
     * 提交数据步骤
     */
    public static InvokeCallback cpcSubmit(JsonArray data) {
        Params params = new Params();
        // The whole step data array is sent as one JSON text field named str, not as separate
        // parameters.
        params.put("str", data.toString());
        return InvokeClient.with(Post_bee_order_advertise_cpcSubmit.class).newInvoke(params);
    }
}
