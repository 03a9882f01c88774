/*
 * Runs an Alipay order through the SDK's PayTask on an IO thread and delivers the parsed result on
 * the main thread. When a callback is given it receives the status code and result text; otherwise
 * a toast reports success for status 9000 or shows the result text.
 */
package com.tellebex.app_home.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;

public class PayUtils
{

    public static void pay(final Activity activity, final String orderInfo, final CallBack callBack)
    {
        // 在子线程调起支付宝SDK支付
        Observable.just(orderInfo)
                .map(orderInfoParams -> {
                    // payV2 blocks until the payment finishes, which is why this map runs on
                    // Schedulers.io() via subscribeOn below; the true flag asks the SDK to show
                    // its loading view.
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(orderInfoParams, true);
                    return new PayResult(result);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayResult>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(PayResult payResult)
                    {
                        String resultInfo = payResult.getResult();
                        // The status string is parsed to an int so it can be compared with 9000
                        // and passed to the callback.
                        int resultStatus = MathUtil.parseInteger(payResult.getResultStatus());
                        if (callBack != null)
                        {
                            callBack.onResult(resultStatus, resultInfo);
                        } else
                        {
                            // 判断resultStatus 为9000则代表支付成功
                            if (resultStatus == 9000)
                            {
                                ToastUtil.showToast("支付成功");
                            } else
                            {
                                ToastUtil.showToast(resultInfo);
                            }
                        }
                    }

                    // An exception thrown during payment arrives here, so neither the callback nor
                    // a toast runs.
                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }
}
