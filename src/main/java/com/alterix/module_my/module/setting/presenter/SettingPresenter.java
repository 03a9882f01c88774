/*
 * Drives the settings screen: each public method starts one request through Http, or a local cache
 * deletion, and reports the outcome to the SettingViewer given to the constructor. Network calls
 * go through ResultContextResponse or PojoContextResponse callbacks bound to the current activity.
 * Every callback checks getViewer() for null before touching it, so a result that arrives once the
 * viewer is gone is dropped. No state is kept between calls beyond the viewer held by the base
 * class.
 */
package com.alterix.module_my.module.setting.presenter;

import androidx.annotation.Nullable;

import com.tellebex.common_module.base.BaseViewPresenter;
import com.alterix.module_my.bean.CheckVersionVo;
import com.alterix.module_my.bean.SettingInfoBean;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.utils.TmpCacheUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;

public class SettingPresenter extends BaseViewPresenter<SettingViewer> {

    public SettingPresenter(SettingViewer viewer) {
        super(viewer);
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void willDestroy() {

    }

    public void logout() {
        // The second constructor argument is the same flag that checkVersion exposes as
        // showLoading; here it is fixed to true. Only a successful response calls the viewer's
        // logout().
        Http.logout().execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp data) {
                if (getViewer() != null) getViewer().logout();
            }
        });
    }

    public void getSettingInfo() {
        // settingInfoBean is passed on without a null check, whereas checkVersion skips a null
        // result.
        Http.getSettingInfo().execute(new PojoContextResponse<SettingInfoBean>(getActivity(), true) {
            @Override
            public void onResponsePojo(int code, SettingInfoBean settingInfoBean) {
                if (getViewer() != null) getViewer().setSettingInfo(settingInfoBean);
            }
        });
    }

    public void unBindTaobao() {
        Http.unBindTaoBao().execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp data) {
                // Only success marks the binding as removed; on failure the viewer keeps its
                // current state.
                if (getViewer() != null) getViewer().updateTaoBaoBindStatus(false);
            }
        });
    }

    public void checkVersion(boolean showLoading) {
        // showLoading is forwarded as the callback's second argument, where every other method
        // here passes true.
        Http.checkVersion(getActivity()).execute(new PojoContextResponse<CheckVersionVo>(getActivity(), showLoading) {
            @Override
            public void onResponsePojo(int code, @Nullable CheckVersionVo checkVersionVo) {
                // A null CheckVersionVo, allowed by @Nullable, means nothing reaches the viewer.
                if (getViewer() != null && checkVersionVo != null)
                    getViewer().updateCheckVersionItem(checkVersionVo);
            }
        });
    }

    /**
     * 清除图片缓存
     */
    public void clearCache() {
        // The dialog opens on the calling thread before the chain starts and is closed only in
        // onNext.
        LoadingDialog.showLoading(getActivity());
        // Observable.just(1) only serves as a trigger; with the 500 ms delay, the dialog stays up
        // for at least that long before deletion even starts.
        Observable.just(1)
                .delay(500, TimeUnit.MILLISECONDS)
                .map(integer -> {
                    // The deletion runs off the main thread after the delay, and observeOn moves
                    // the result back to the main thread for the UI updates below.
                    TmpCacheUtils.deleteTmpCache(getActivity());
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (getViewer() != null) {
                            LoadingDialog.dismissLoading();
                            ToastUtil.showToast("清除成功");
                            // The size label is set straight to "0B" rather than measured again.
                            getViewer().updateImageCacheSize("0B");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void changeWechat(String wx_account, String activityName, String activityKey, String ext) {
        // Argument order differs from this method's own: wx_account goes last to
        // Http.mySettingChangeWeChat, after activityName, activityKey and ext.
        Http.mySettingChangeWeChat(activityName, activityKey, ext, wx_account).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp data) {
                if (getViewer() != null) getViewer().setChangeWechatSuccess();
            }
        });
    }

    public void changeSwithStatus(boolean isChecked) {
        // The boolean is sent as 1 for on and 0 for off.
        Http.isOpendAppDownload(isChecked ? 1 : 0).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp data) {
                if (getViewer() != null) {
                    ToastUtil.showToast("设置成功");
                    // Success confirms the state the user chose.
                    getViewer().setSwitchStatus(isChecked);
                }
            }

            @Override
            public void onResponseFailure(int code, int errorCode, String msg) {
                // super keeps the callback's default failure handling; afterwards the switch is
                // set back to !isChecked, so a failed attempt to turn it on leaves it shown as
                // off.
                super.onResponseFailure(code, errorCode, msg);
                if (getViewer() != null) getViewer().setSwitchStatus(!isChecked);

            }
        });
    }


}
