/*
 * Lets each caller claim a link before the web view loads it.
 */
package com.tellebex.common_module.ui.web.interceptor;

import androidx.annotation.NonNull;

/**
 * 网页链接拦截器：返回 true 表示该链接已处理，WebView 不再加载
 */
public interface Interceptor {

    boolean shouldOverrideUrlLoading(@NonNull String url);
}
