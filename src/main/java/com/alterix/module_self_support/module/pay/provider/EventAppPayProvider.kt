/*
 * Starts an app payment described by a routed URI and turns every outcome into one result handling
 * path. onReceiveUri stores orderId and price, subscribes to EventBus, then sends a WeChat PayReq
 * or runs an Alipay PayTask. It also registers a one-shot activity-resume callback that polls the
 * order's pay status a second later. Alipay results, the poll and EventBus PayResultEvents all end
 * in onPayResultEvent. That method cancels the pending poll and callback, then opens the result
 * page or shows a toast, and unsubscribes. init must run first with an Application context,
 * otherwise no resume callback is ever registered.
 */
package com.alterix.module_self_support.module.pay.provider

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.tellebex.app_home.alipay.PayResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tellebex.common_impl.providers.ImplTopActivityProvider
import com.tellebex.common_impl.providers.impls.OnResumeActivityLifecycle
import com.tellebex.common_module.log.PLog
import com.tellebex.common_module.utils.Base64Utils
import com.tellebex.common_module.wxapi.PayResultEvent
import com.tellebex.common_service.events.RefreshAkcOrderEvent
import com.tellebex.common_service.providers.ICommonEventProvider
import com.alterix.module_self_support.http.Http
import com.alterix.module_self_support.module.pay.bean.PayResultBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tellebex.common.api_client_lib.callback.ResultResponse
import tellebex.common.api_client_lib.json.JSONResp
import tellebex.common.util_lib.ToastUtil
import tellebex.common.util_lib.java.MathUtil

@Route(path = "/event_pay/jump")
class EventAppPayProvider : ICommonEventProvider {

    private val WX_APPID = "WX_APP_ID_PLACEHOLDER"

    /**
     * application is set only when init receives an Application; while it is null, lifecycle
     * registration silently does nothing.
     */
    private var context: Context? = null
    private var application: Application? = null

    /**
     * Holds the delayed status poll; every result clears it so a late poll cannot report a second
     * outcome.
     */
    private val mHandler = Handler()

    private var activityLifecycle: Application.ActivityLifecycleCallbacks? = null

    /**
     * price and orderId are overwritten by each URI and read later by the poll and the result
     * page, so a new payment replaces the previous one's values.
     */
    private var price: String? = null

    internal var orderId: String? = null


    companion object {
        private var TYPE_ALIPAY = "alipay";
        private var TYPE_WXPAY = "wxpay";
    }

    override fun init(context: Context) {
        this.context = context
        if (context is Application) {
            application = context
        }
        PLog.d("EventAppPayProvider", "" + context)
    }


    override fun onReceiveUri(uri: Uri) {

        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val payType = uri.getQueryParameter("payType")
        orderId = uri.getQueryParameter("orderId")
        price = uri.getQueryParameter("price")
        // An unknown or missing payType starts no payment, but the resume callback below is still
        // registered, so the status poll still runs.
        if (TYPE_WXPAY == payType) {
            val msgApi = WXAPIFactory.createWXAPI(context, null)
            msgApi.registerApp(WX_APPID)
            val request = PayReq()
            request.appId = WX_APPID
            request.partnerId = uri.getQueryParameter("partnerid")
            request.prepayId = uri.getQueryParameter("prepayid")
            request.packageValue = "Sign=WXPay"
            request.nonceStr = uri.getQueryParameter("noncestr")
            request.timeStamp = uri.getQueryParameter("timestamp")
            request.sign = uri.getQueryParameter("sign")
            msgApi.sendReq(request)
        } else if (TYPE_ALIPAY == payType) {
            val jsonData = Base64Utils.decode(uri.getQueryParameter("payParams"))
            aliPay(jsonData)
        }

        // Only one resume callback may be live; the previous one is dropped before the new one is
        // added.
        if (activityLifecycle != null) {
            application?.unregisterActivityLifecycleCallbacks(activityLifecycle)
            activityLifecycle = null
        }

        activityLifecycle = object : OnResumeActivityLifecycle(
            ImplTopActivityProvider.getTopActivity()) {
            // It fires once: it schedules the poll 1000 ms out, then unregisters itself.
            override fun onActivityResume() {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(runnable, 1000)
                application?.unregisterActivityLifecycleCallbacks(this)
                activityLifecycle = null
            }
        }
        application?.registerActivityLifecycleCallbacks(activityLifecycle)
    }

    private fun aliPay(jsonData: String) {
        // payV2 blocks, so it runs on the io scheduler and the result is delivered on the main
        // thread.
        Observable.just(jsonData).map { t ->
            val pay = PayTask(ImplTopActivityProvider.getTopActivity())

            val result = pay.payV2(t, true)
            PayResult(result)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PayResult> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: PayResult) {
                    val resultInfo = t.result
                    val resultStatus = t.resultStatus
                    // The code treats 9000 as success and 6001 as cancel. Any other status, such
                    // as 4000, becomes -999 and shows the failure toast with resultInfo.
                    val statusCode = MathUtil.parseInteger(resultStatus)

                    if (statusCode == 9000) {
                        // onPayResultEvent is called directly here, not posted, so the poll and
                        // callback are cancelled at once.
                        onPayResultEvent(PayResultEvent(0, "success"))
                    } else if (statusCode == 6001) {
                        onPayResultEvent(PayResultEvent(BaseResp.ErrCode.ERR_USER_CANCEL, resultInfo))
                    } else {
                        onPayResultEvent(PayResultEvent(-999, resultInfo))
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * A data value of "1" counts as paid; any other value maps to -888, which reaches the else
     * branch and shows the failure toast with an empty message.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val callback = Http.getAkcPayStatus(orderId)
            val response = object : ResultResponse() {
                override fun onResponseSuccess(code: Int, result: JSONResp) {
                    if ("1" == result.result.data()) {
                        onPayResultEvent(PayResultEvent(0, "success"))
                    } else {
                        // 伪标签 -888，表示轮询发现处于未支付状态
                        onPayResultEvent(PayResultEvent(-888, ""))
                    }
                }
            }
            response.noToast()
            callback.execute(response)
        }
    }

    /**
     * Runs on the main thread, whether EventBus delivers the event or another method here calls it
     * directly. Clearing the handler and callback first stops a result that arrives early from
     * being followed by the poll's own result. Only ERR_OK opens the result page with orderId and
     * price and asks order lists to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResultEvent(event: PayResultEvent) {
        // 跳转处理结果页面
        mHandler.removeCallbacksAndMessages(null)
        if (activityLifecycle != null) {
            application?.unregisterActivityLifecycleCallbacks(activityLifecycle)
            activityLifecycle = null
        }
        when (event.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                ARouter.getInstance().build("/self_support/pay_result")
                    .withSerializable("payResult", PayResultBean(orderId, price)).navigation()
                EventBus.getDefault().post(RefreshAkcOrderEvent())
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtil.showToast("取消支付")
            }
            else -> {
                ToastUtil.showToast("支付失败 ${event.errStr ?: ""}")
            }
        }

        EventBus.getDefault().unregister(this)
    }
}
