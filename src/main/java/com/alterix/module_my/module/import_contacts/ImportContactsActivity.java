/*
 * Screen where the user picks a province and city, then writes a server-supplied list of phone
 * numbers into the device address book as new contacts, or clears previously imported ones.
 * Choosing a city asks the presenter for provinces and shows a two-level picker; the chosen names
 * are kept in fields and sent with the number request. Import and clear each need both contacts
 * permissions; if either is missing, the permissions are requested with a code for that action,
 * and onRequestPermissionsResult resumes the action once access is granted. Contacts are saved on
 * an IO thread while a loading dialog is shown.
 */
package com.alterix.module_my.module.import_contacts;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.yanzhenjie.permission.AndPermission;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.City;
import com.alterix.module_my.bean.Province;
import com.alterix.module_my.module.import_contacts.presenter.ImportContactsPresenter;
import com.alterix.module_my.module.import_contacts.presenter.ImportContactsViewer;
import com.alterix.module_my.utils.SaveContactsUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.ui_lib.loading.LoadingDialog;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;
import tellebex.common.util_lib.java.TextUtil;

/**
 * @description: 导入通讯录界面
 */
@Route(path = "/user/import_contacts")
public class ImportContactsActivity extends BaseBarActivity implements ImportContactsViewer {

    @PresenterLifeCycle
    ImportContactsPresenter presenter = new ImportContactsPresenter(this);

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These two codes tell onRequestPermissionsResult whether to resume import or clear after the
     * user answers the permission prompt.
     */
    private static final int REQUEST_CODE_IMPORT = 1;
    private static final int REQUEST_CODE_CLEAR = 2;

    /**
     * Indexes of the last chosen province and city; both start at 0 and are fed back as the
     * picker's initial selection, so reopening shows the previous choice.
     */
    private int lastOptions1, lastOptions2;

    @Override
    protected void loadData() {

    }

    /**
     * Both stay null until the picker is confirmed, so an import started before choosing sends
     * null names.
     */
    private String provinceName;
    private String cityName;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_import_contacts);
        setTitle("蜜友");
        // 选择城市
        bindView(R.id.select_city_layout, v -> {
            presenter.requestProvince();
        });
        // 导入蜜友
        bindView(R.id.import_contacts_btn, v -> {
            // 检查权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED) {
                presenter.requestPhoneNumbers(provinceName, cityName);
            } else {
                //请求联系人权限，用于导入
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        REQUEST_CODE_IMPORT);
            }

        });

        // 清除所有手机通讯录的蜜友数据
        bindView(R.id.clear_import_contacts, v -> {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                            == PackageManager.PERMISSION_GRANTED) {
                presenter.clearAllImportContacts();
            } else {
                //请求联系人权限，用于清除
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        REQUEST_CODE_CLEAR);
            }
        });
    }

    // 显示选择城市弹窗
    @Override
    public void showCitySelectDialog(List<Province> provinceList) {
        // A null or empty list shows a toast and opens no picker.
        if (CollectionUtils.isEmpty(provinceList)) {
            ToastUtil.showToast("获取数据为空，请重新拉取");
            return;
        }

        final List<City> options1Items = new ArrayList<>();
        final List<List<City>> options2Items = new ArrayList<>();

        // Adding a Province to a List<City> compiles only because Province is a City subtype;
        // index i of options1Items must pair with index i of options2Items, which the picker
        // relies on.
        for (Province province : provinceList) {//遍历省份
            options1Items.add(province);//省份
            options2Items.add(province.children);//城市
        }

        // The picker is two-level, so options3 is not read.
        OptionsPickerView pickerView = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            lastOptions1 = options1;
            lastOptions2 = options2;
            //返回的分别是三个级别的选中位置
            provinceName = options1Items.get(options1).name;
            // options2 indexes into the children of the province selected by options1.
            cityName = options2Items.get(options1).get(options2).name;
            // The label drops the province when it equals "全部"; for example, province "A" with
            // city "B" shows "AB", while "全部" with city "B" shows just "B".
            bindText(R.id.my_city, (TextUtil.isEmpty(provinceName) || !provinceName.equals("全部") ? provinceName : "") + cityName);
        }).build();


        pickerView.setPicker(options1Items, options2Items);//二级选择器
        pickerView.setSelectOptions(lastOptions1, lastOptions2);
        pickerView.show();
    }

    @Override
    public void onLoadedNumbers(List<String> numbers) {
        // A null or empty number list does nothing: no dialog and no message.
        if (CollectionUtils.isEmpty(numbers)) {
            return;
        }
        List<SaveContactsUtils.Contacts> contactsList = new ArrayList<>();
        for (String mobile : numbers) {
            SaveContactsUtils.Contacts contacts = new SaveContactsUtils.Contacts();
            // Each number becomes a contact whose display name is a fixed prefix followed by the
            // number.
            contacts.displayName = "A有蜜好友" + mobile;
            contacts.number = mobile;
            contactsList.add(contacts);
        }

        // The loading dialog goes up before the work starts; onNext and onError both dismiss it.
        LoadingDialog.showLoading(getActivity(), "正在导入联系人", false);
        // saveContacts runs on an IO thread via subscribeOn, and the result comes back on the main
        // thread so dialogs and toasts can be shown.
        Observable
                .just(contactsList)
                .map(contactsList1 -> SaveContactsUtils.saveContacts(getActivity(), contactsList1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        LoadingDialog.dismissLoading();
                        // A positive result from saveContacts counts as success and offers to open
                        // WeChat; zero or less shows the failure toast.
                        if (num > 0) {
                            new MessageStyleDialog(getActivity())
                                    .setTitle("提示")
                                    .setMessage("消耗20蜜滴，导入成功，去微信添加好友？")
                                    .setPositiveButton("确定", v -> AppUtils.intoWeChat(getActivity()))
                                    .show();
                        } else {
                            ToastUtil.showToast("导入失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismissLoading();
                        ToastUtil.showToast("导入失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 0--允许   -1--拒绝
     *
     * @param requestCode  权限请求的返回码
     * @param permissions  权限列表, 如果同时发起多个权限请求permissions和grantResults将是多个数据
     * @param grantResults 响应结果码
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check skips a cancelled request, which arrives with an empty array; only
        // grantResults[0], the first permission requested (WRITE_CONTACTS), is checked.
        if (requestCode == REQUEST_CODE_IMPORT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.requestPhoneNumbers(provinceName, cityName);
            } else {
                //判断是否勾选禁止后不再询问，是 -- 弹出弹窗告诉用户需要开启权限，否--重复请求；
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
                if (!showRequestPermission) {
                    new MessageStyleDialog(getActivity())
                            .setMessage("请打开通讯录访问权限")
                            .setPositiveButton("去设置", v -> AndPermission
                                    .with(getActivity())
                                    .runtime()
                                    .setting()
                                    .start(0))
                            .setNegativeButton("取消", null).show();
                }
            }
        } else if (requestCode == REQUEST_CODE_CLEAR && grantResults.length > 0) {
            // Same flow as import: a grant runs the clear, and a denial with no rationale offers
            // the settings page.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.clearAllImportContacts();
            } else {
                //判断是否勾选禁止后不再询问，是 -- 弹出弹窗告诉用户需要开启权限，否--重复请求；
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS);
                if (!showRequestPermission) {
                    new MessageStyleDialog(getActivity())
                            .setMessage("请打开通讯录访问权限")
                            .setPositiveButton("去设置", v -> AndPermission
                                    .with(getActivity())
                                    .runtime()
                                    .setting()
                                    .start(0))
                            .setNegativeButton("取消", null).show();
                }
            }
        }
    }
}
