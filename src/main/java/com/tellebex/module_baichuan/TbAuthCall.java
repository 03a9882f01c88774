/*
 * Runs the Baichuan Taobao login and, on success, packs the user id, token and nick into a map for
 * the caller.
 */
package com.tellebex.module_baichuan;

import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.tellebex.common_module.log.PLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Taobao authorisation: signs in to Taobao through Baichuan and hands the session on as
 * taobao_user_id, access_token and taobao_user_nick. A failed sign-in calls nothing back.
 */
public class TbAuthCall {

    public interface AuthCallback {
        void onAuth(Map<String, String> map);
    }

    public static void auth(Context context, AuthCallback callback) {
        AlibcLogin.getInstance().showLogin(new AlibcLogin.AlibcLoginCallback() {
            @Override
            public void onSuccess(int code, String openId, String nick) {
                // The session is read after success; when it is null the token is stored as an
                // empty string and the key is still added.
                AlibcLogin.Session session = AlibcLogin.getInstance().getSession();
                Map<String, String> map = new HashMap<>();
                // These three keys match the three values that Http.requestTaobaoGrant sends to
                // bind the Taobao account.
                map.put("taobao_user_id", openId);
                map.put("access_token", session == null ? "" : session.topAccessToken);
                map.put("taobao_user_nick", nick);
                callback.onAuth(map);
            }

            @Override
            public void onFailure(int code, String msg) {
                PLog.e("TbAuthCall", "淘宝授权失败 code=" + code + " " + msg);
            }
        });
    }
}
