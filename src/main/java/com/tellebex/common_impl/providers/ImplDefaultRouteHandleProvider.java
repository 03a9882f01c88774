/*
 * Dispatches a URL string. App-scheme URLs become local routes, other custom-scheme URLs open an
 * external app through an ACTION_VIEW intent, and everything else is tried as an ARouter path.
 * navigation opens the route and, when the target is an ICommonEventProvider, hands it the whole
 * URI so it can read its query parameters.
 */
package com.tellebex.common_impl.providers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_service.providers.ICommonEventProvider;
import com.tellebex.common_service.providers.IRouteHandleProvider;

/**
 * 默认程序RouteHandle 处理
 * 需要先检测是否应用安装指定url  然后进行对应的url处理
 */
@Route(path = "/p_common/default_route_handle")
public class ImplDefaultRouteHandleProvider implements IRouteHandleProvider {

	private Context context;

	@Override
	public void init(Context context) {
		this.context = context;
	}

	@Override
	public boolean handle(String url) {
		// 新的跳转方式 保留scheme后的一个"/"
		if (url.startsWith("ymapp://")) {
			return navigation(url.substring(7));
		} else if (url.startsWith("zkapp://")) {
			return navigation(url.substring(7));
		} else {
			int schemeEnd = url.indexOf("://");
			int firstSlash = url.indexOf("/");
			// url 跳转第三方应用统一方式 eg:mypush://fragmentname/?mypushfrom=cacheintent etc...
			if (schemeEnd >= 0 && firstSlash == schemeEnd + 1) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (checkIntentAvailable(context, intent)) {
					// NEW_TASK lets the activity start from a context that is not an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					return true;
				} else {
					Toast.makeText(context, "无法找到应用", Toast.LENGTH_SHORT).show();
					return false;
				}
			} else {
				return navigation(url);
			}
		}
	}

	private boolean checkIntentAvailable(Context context, Intent intent) {
		return intent != null
				&& context != null
				&& intent.resolveActivity(context.getPackageManager()) != null;
	}

	private boolean navigation(String route) {
		// 进行//开头的路由处理
		while (route.startsWith("//")) {
			route = route.substring(1);
		}
		// Only routes that start with "/" and contain a second slash are accepted. "/goods/detail"
		// passes, while "/goods" returns false.
		if (route.indexOf("/") == 0 && route.lastIndexOf("/") > 0) {
			// 用于字符串整理之后的跳转 可以包含uri 但是不可以包含http等非本地事件
			Uri tempUri = Uri.parse(route);
			if (tempUri.getPath() != null) {
				Object object = ARouter.getInstance().build(tempUri).navigation();
				if (object instanceof ICommonEventProvider) {
					((ICommonEventProvider) object).onReceiveUri(tempUri);
				}
			} else {
				Log.e("RouteHandle", "route path is Error!!!!!!! " + route);
			}
			// A route whose path parses as null is logged but still reported as handled.
			return true;
		}
		return false;
	}
}
