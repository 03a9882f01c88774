// Stand-in for Taobao Baichuan login (a sign-in service, not rebuilt): signing in makes a local
// Taobao session (a new open id, nick and access token) and reports success.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public final class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public synchronized void showLogin(AlibcLoginCallback callback) {
        // The first call creates the session and later calls reuse it, with no sign-in screen.
        if (session == null) {
            session = new Session();
            session.openId = "tb" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
            session.nick = "tb_" + session.openId.substring(2, 8);
            session.topAccessToken = UUID.randomUUID().toString().replace("-", "");
        }
        // Always reports success with code 0; onFailure is never called in this stub.
        callback.onSuccess(0, session.openId, session.nick);
    }

    public synchronized Session getSession() {
        return session;
    }

    public interface AlibcLoginCallback {
        void onSuccess(int code, String openId, String nick);

        void onFailure(int code, String msg);
    }

    public static final class Session {
        public String openId;
        public String nick;
        public String topAccessToken;
    }
}
