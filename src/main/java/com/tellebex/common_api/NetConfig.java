/*
 * Holds the selected backend environment and sets up the shared HTTP stack once. initConfig stores
 * the net type, builds an OkHttp client, attaches header, parameter and result hooks, and
 * registers them as the defaults and for BaseApi. BaseApi.baseUrl later reads getNetType to choose
 * a host. Later calls to initConfig change nothing.
 */
package com.tellebex.common_api;

import com.tencent.mmkv.MMKV;
import com.tellebex.common_api.result.ImplResult;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteHandle;
import com.tellebex.common_service.utils.RouteServiceManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.configuration.NetOptions;
import thirdparty.http.lib.core.util.ILog;

import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.rule.SimpleIdProviderRule;

public class NetConfig {
    /**
     * In-memory current type; it starts as online and only changeNetType reassigns it.
     */
    private static int netType = NetConfig.NET_TYPE_ONLINE;
    /**
     * Set on the first initConfig call, so repeat calls return before rebuilding anything,
     * whatever their arguments.
     */
    private static boolean isInited;

    public static final int NET_TYPE_DEBUG = 2;
    public static final int NET_TYPE_ONLINE = 1;
    public static final int NET_TYPE_DEV = 0;


    /**
     * Writes the type under the MMKV key netType and updates the field; getNetType reads only the
     * field, never the stored value.
     */
    public static void changeNetType(int type) {
        MMKV.defaultMMKV()
                .putInt("netType", type)
                .apply();
        netType = type;
    }

    /**
     * Maps each of the three known types to a display label; any other value yields an empty
     * string.
     */
    public static String getNetTypeName(int netType) {
        switch (netType) {
            case NET_TYPE_ONLINE:
                return "正式环境";
            case NET_TYPE_DEV:
                return "测试环境";
            case NET_TYPE_DEBUG:
                return "调试环境";
            default:
                return "";
        }
    }

    public static int getNetType() {
        return netType;
    }

    public static void initConfig(ILog.Logger logger, int netType, boolean onlyGetDataFormBeeProduct) {
        if (isInited) return;
        isInited = true;
        changeNetType(netType);

        // The same 30-second limit applies to connecting, reading and writing.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // Full request and response bodies are logged for dev and debug, never for online.
        if (netType != NetConfig.NET_TYPE_ONLINE) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okBuilder.addNetworkInterceptor(httpLoggingInterceptor);
        }

        // NO_PROXY makes the client ignore any device proxy setting.
        OkHttpClient build = onlyGetDataFormBeeProduct ?
                okBuilder.proxy(Proxy.NO_PROXY).build() : okBuilder.build();

        NetOptions netOptions = new NetOptions();
        netOptions.setOkHttpClient(build);
        // Runs once per request, so the token is looked up each time rather than captured at init.
        netOptions.setRequestBuilderFilter((builder, params) -> {
            builder.addHeader("Accept", "*/*");
            builder.addHeader("Content-Encoding", "UTF-8");
            builder.addHeader("X_platform", "android");

            INetDataProvider iNetDataProvider = RouteServiceManager.provide("/p_common/net_data");


            String token = null;
            if (iNetDataProvider != null) {
                token = iNetDataProvider.getToken();
            }

            // With no provider or no token the header is still sent, with an empty value.
            if (token != null) {
                builder.addHeader("Authorization", iNetDataProvider.getToken());
            } else {
                builder.addHeader("Authorization", "");
            }

        });
        netOptions.setParamFilter(params -> ParamsBuilder.build((Params) params));
        netOptions.setIdProviderRule(new SimpleIdProviderRule());

        NetConfiguration.Builder net_db = new NetConfiguration.Builder();
        net_db.setLogger(logger);
        net_db.setResultBuilder(ImplResult::new);
        net_db.setGlobalResultIntercept((result) -> {
            // Code 1001 routes to the logout event; the hook returns false for every result, this
            // one included.
            if (result.code() == 1001) {
                RouteHandle.handle("/event_logout/jump");
            }
            return false;
        });
        net_db.setDefaultOptions(netOptions);
        // One options object serves both as the default and for BaseApi subclasses.
        net_db.setNetOptions(BaseApi.class, netOptions);


        net_db.build();
    }
}
