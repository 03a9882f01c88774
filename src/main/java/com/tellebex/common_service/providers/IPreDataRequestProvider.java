/*
 * ARouter provider contract for pre-requests. preRequest starts the loading, and the other methods
 * report whether home data is ready and return it, or return a response by string index, as
 * strings.
 */
package com.tellebex.common_service.providers;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPreDataRequestProvider extends IProvider {

    /**
     * 发起预请求操作
     */
    void preRequest();

    /**
     * 预加载首页数据是否加载完毕
     */
    boolean isPreLoadHomeDataCompleted();

    /**
     * 预加载的首页数据
     */
    String getPreLoadHomeData();

    /**
     * 根据index获取响应数据
     */
    String getPreResponse(String index);

}
