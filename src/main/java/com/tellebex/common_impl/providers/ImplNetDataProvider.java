/*
 * Supplies request metadata: login token, app version, channel, push registration id and a device
 * id, each read from another component on every call.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.commonsdk.utils.UMUtils;
import com.tellebex.common_impl.utils.SpUtils;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_service.providers.ILoginDataProvider;
import com.tellebex.common_service.providers.INetDataProvider;
import com.tellebex.common_service.utils.RouteServiceManager;

/**
 * 统一网络数据的提供
 */
@Route(path = "/p_common/net_data")
public class ImplNetDataProvider implements INetDataProvider {

	private Context context;

	@Override
	public void init(Context context) {
		this.context = context;
	}

	@Override
	public String getToken() {
		// The token comes from the login module's provider, looked up by route. It is "" when that
		// provider is unavailable.
		ILoginDataProvider dataProvider = (ILoginDataProvider) RouteServiceManager.provide("/p_login/user_data");
		if (dataProvider != null) {
			return dataProvider.getToken();
		}
		return "";
	}

	@Override
	public String getAppVersion() {
		return AppUtils.getAppVersionName(context);
	}

	@Override
	public String getChannel() {
		// "zk" is the fallback when no channel is written into the APK.
		return WalleChannelReader.getChannel(context, "zk");
	}

	@Override
	public String getRegistrationId() {
        // Read from the shared MMKV store; it is "" until a registration id has been saved.
        return SpUtils.getPublicMMKV().getString("registrationId", "");
	}

	@Override
	public String getImei() {
		return UMUtils.getUMId(context);
	}
}
