/*
 * Loads provinces and phone numbers for importing contacts, and clears previously imported
 * contacts after the user confirms. Results go back to the attached ImportContactsViewer, and each
 * network callback checks that a viewer is still attached before using it. The province list is
 * cached in a field, so only the first successful request goes to the network. Clearing runs the
 * contact deletion on an IO thread and reports the count on the main thread.
 */
package com.alterix.module_my.module.import_contacts.presenter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;

import com.google.gson.reflect.TypeToken;
import com.tellebex.common_module.base.BaseViewPresenter;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.CenterImageSpan;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.Province;
import com.alterix.module_my.http.Http;
import com.alterix.module_my.utils.SaveContactsUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.callback.context.ResultContextResponse;
import tellebex.common.api_client_lib.json.JSONResp;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.view.Res;

public class ImportContactsPresenter extends BaseViewPresenter<ImportContactsViewer> {
    /**
     * Cached province list, filled by the first successful response that arrives while a viewer is
     * attached; it stays empty until then.
     */
    private List<Province> provinces;

    public ImportContactsPresenter(ImportContactsViewer importContactsViewer) {
        super(importContactsViewer);
    }

    public void requestProvince() {
        // With a cached non-empty list the dialog opens at once and no request is made.
        if (!CollectionUtils.isEmpty(provinces)) {
            if (getViewer() != null) getViewer().showCitySelectDialog(provinces);
            return;
        }

        Http.requestProvinceList().execute(new PojoContextResponse<List<Province>>(getActivity(), true) {
            @Override
            public void onResponsePojo(int code, List<Province> bean) {
                // The result is cached only when a viewer is attached, so a response that arrives
                // after detach leaves the cache empty and the next call requests again.
                if (getViewer() != null) {
                    getViewer().showCitySelectDialog(bean);
                    provinces = bean;
                }
            }
        });
    }

    public void requestPhoneNumbers(String province, String city) {
        // Both province and city must be non-empty; otherwise a toast is shown and no request is
        // sent.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            ToastUtil.showToast("请选择地区");
            return;
        }
        Http.requestNumberList(province, city).execute(new ResultContextResponse(getActivity(), true) {
            @Override
            public void onResponseSuccess(int code, JSONResp response) {
                if (getViewer() != null) {
                    // Parses the response's "list" field as a list of strings and hands it to the
                    // viewer.
                    getViewer().onLoadedNumbers(response.toObject(new TypeToken<List<String>>() {
                    }, "list"));
                }
            }
        });
    }

    public void clearAllImportContacts() {
        Drawable warn = Res.drawable(R.drawable.module_my_ic_gray_warning_icon);
        // Bounds must be set, or the drawable inside the span has zero size and draws nothing.
        warn.setBounds(0, 0, warn.getIntrinsicWidth(), warn.getIntrinsicHeight());
        SpannableStringBuilder message = new SpannableStringBuilder();
        // The first character is only a placeholder that the image span covering index 0 to 1
        // replaces, and the two spaces leave a gap before the text.
        SpannableString warnSs = new SpannableString("w  ");
        warnSs.setSpan(new CenterImageSpan(warn, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        message.append(warnSs).append("仅清除所有有蜜导入的好友联系方式，非有蜜导入好友联系方式不会被清除");

        new MessageStyleDialog(getActivity())
                .setTitle("是否删除？", 3)
                .setGravity(Gravity.LEFT)
                .setMessage(message)
                .setPositiveButton("确认", v -> {
                    LoadingDialog.showLoading(getActivity(), "正在删除有蜜好友", false);
                    // The single emitted value only starts the chain: deleteContact runs on an IO
                    // thread, and its count arrives in onNext on the main thread.
                    Observable.just(1)
                            .map(integer -> SaveContactsUtils.deleteContact(getActivity()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    LoadingDialog.dismissLoading();
                                    ToastUtil.showToast("一共清除了" + integer + "位有蜜好友");
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // The loading dialog is dismissed on failure as well, so it
                                    // never stays on screen after an error.
                                    LoadingDialog.dismissLoading();
                                    ToastUtil.showToast("删除失败");
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                })
                .show();
    }

    @Override
    public void willDestroy() {

    }
}
