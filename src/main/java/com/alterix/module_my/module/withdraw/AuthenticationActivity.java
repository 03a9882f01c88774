/*
 * A form where the user enters an ID card number, a name and an Alipay account, then submits them
 * through AuthenticationPresenter. setView injects the route extras first, because the title and
 * later steps read change and hasInfo. The submit button starts disabled and is re-checked as the
 * fields are typed into. loadData prefills the fields from the server only when hasInfo is set.
 * After a successful submit, setSubmitInfo either returns a result to the caller in change mode or
 * opens the withdraw screen.
 */
package com.alterix.module_my.module.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.UserIdCardInfoBean;
import com.alterix.module_my.module.withdraw.presenter.AuthenticationPresenter;
import com.alterix.module_my.module.withdraw.presenter.AuthenticationViewer;
import com.alterix.module_my.utils.TextWatcherAdapter;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/user/my_authentication")
public class AuthenticationActivity extends BaseBarActivity implements AuthenticationViewer {

    @PresenterLifeCycle
    AuthenticationPresenter presenter = new AuthenticationPresenter(this);

    @Autowired(name = "change")
    public boolean change;
    @Autowired(name = "isIcardUpload")
    public boolean hasInfo;

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        // Must run before the title is chosen; without it both flags stay false and the plain
        // verification title is shown.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_authentication);
        // Example: change=true with hasInfo=true gives the modification title, change=true with
        // hasInfo=false gives the edit title, and change=false ignores hasInfo.
        if (change) {
            setTitle(hasInfo ? "身份信息修改" : "身份信息编辑");
        } else {
            setTitle("身份验证");
        }
        bindView(R.id.tv_submit_info).setEnabled(false);
        initView();
    }

    private void initView() {
        bindView(R.id.tv_submit_info, v -> {
            presenter.submit(getViewText(R.id.edit_user_idcard), getViewText(R.id.edit_user_name), getViewText(R.id.edit_user_alipay), change);
        });
        EditText idCardEdit = bindView(R.id.edit_user_idcard);
        EditText nameEdit = bindView(R.id.edit_user_name);
        EditText alipayEdit = bindView(R.id.edit_user_alipay);
        idCardEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // checkBtnEnable is called only while this field has text; it then enables the
                // button only if all three fields have text.
                if (!TextUtil.isEmpty(s.toString())) {
                    checkBtnEnable();
                }
            }
        });
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is trimmed before this check, so typing only spaces does not call
                // checkBtnEnable.
                if (!TextUtil.isEmpty(s.toString().trim())) {
                    checkBtnEnable();
                }
            }
        });
        alipayEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtil.isEmpty(s.toString())) {
                    checkBtnEnable();
                }
            }
        });
    }

    private void checkBtnEnable() {
        // Enables submit only when the ID card, name and Alipay fields are all non-empty; for
        // example, ID and name filled with Alipay empty keeps the button disabled.
        bindView(R.id.tv_submit_info).setEnabled(!TextUtil.isEmpty(getViewText(R.id.edit_user_idcard)) && !TextUtil.isEmpty(getViewText(R.id.edit_user_name)) && !TextUtil.isEmpty(getViewText(R.id.edit_user_alipay)));
    }

    @Override
    protected void loadData() {
        // Only an existing record is fetched; without hasInfo the form starts empty.
        if (hasInfo) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void setSubmitInfo() {
        // In change mode the toast is shown and the screen waits 2000 ms before returning
        // RESULT_OK and closing. Otherwise it opens /user/my_withdraw at once and closes this
        // screen.
        if (change) {
            ToastUtil.showToast("提交成功");
            postDelayed(() -> {
                setResult(RESULT_OK);
                finish();
            }, 2000);
        } else {
            ToastUtil.showToast("提交成功");
            ARouter.getInstance().build("/user/my_withdraw").navigation();
            finish();
        }
    }

    @Override
    public void setUserIdInfo(UserIdCardInfoBean userIdCardInfoBean) {
        // Copies idCard, userName and alipay from the fetched record into the three form fields.
        bindText(R.id.edit_user_idcard, userIdCardInfoBean.idCard);
        bindText(R.id.edit_user_name, userIdCardInfoBean.userName);
        bindText(R.id.edit_user_alipay, userIdCardInfoBean.alipay);

    }

}
