/*
 * Variant of the withdrawal input screen for the add-funds balance. It shares
 * WithdrawInputPresenter but passes true to both getWithDrawInfo and submitWithdrawInfo.
 * setCapitalInfo puts totalAmount and totalPayAmount into the views the regular screen uses for
 * intercepted and deducted amounts, and it adds no rank tip or order links. The same watcher
 * normalises typed amounts and gates the withdraw button. Results go to the shared result screen
 * with zkFlag true, and returning with REQUEST_CODE_WITHDRAW_RESULT reloads the data.
 */
package com.alterix.module_my.module.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.common_module.base.BaseBarActivity;
import com.tellebex.common_module.utils.MoneyUtils;
import com.alterix.module_my.R;
import com.alterix.module_my.bean.CapitalInfoBean;
import com.alterix.module_my.bean.CashOutResultBean;
import com.alterix.module_my.module.withdraw.presenter.WithdrawInputPresenter;
import com.alterix.module_my.module.withdraw.presenter.WithdrawInputViewer;
import com.alterix.module_my.utils.TextWatcherAdapter;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MathUtil;
import tellebex.common.util_lib.java.TextUtil;

@SuppressWarnings("ConstantConditions")
@Route(path = "/user/my_zk_withdraw")
public class ZkWithdrawInputActivity extends BaseBarActivity implements WithdrawInputViewer {
    @PresenterLifeCycle
    WithdrawInputPresenter presenter = new WithdrawInputPresenter(this);
    private EditText withDrawInput;
    /**
     * Request code for the result screen, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_WITHDRAW_RESULT = 666;
    /**
     * Kept from the last capital info so setCashOutResult can pass it to the result screen.
     */
    private String explainUrl;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_zkwithdraw_input);
        setTitle("中快加款提现");
        bindText(R.id.action_menu, "资金明细");
        // Opens the capital detail screen with isAddFunds set to true.
        bindView(R.id.action_menu, v -> ARouter.getInstance().build("/user/my_capital_detail").withBoolean("isAddFunds", true).navigation());
        // Stays disabled until checkCanWithdraw sees non-empty input.
        bindView(R.id.tv_withdraw_btn).setEnabled(false);
        withDrawInput = bindView(R.id.edit_input_withdraw_amount);
    }

    @Override
    protected void loadData() {
        // Passes true, where the regular screen passes false.
        presenter.getWithDrawInfo(true);
    }

    @Override
    public void setCapitalInfo(final CapitalInfoBean capitalInfoBean) {
        explainUrl = capitalInfoBean.h5Link;
        bindText(R.id.tv_withdrawableAmount, MoneyUtils.formatMoney(capitalInfoBean.withdrawableAmount));
        bindText(R.id.tv_amount, MoneyUtils.formatMoney(capitalInfoBean.amount));
        // totalAmount and totalPayAmount fill the views whose ids the regular screen uses for
        // intercepted and deducted amounts.
        bindText(R.id.tv_interceptAmount, MoneyUtils.formatMoney(capitalInfoBean.totalAmount));
        bindText(R.id.tv_deductionAmount, MoneyUtils.formatMoney(capitalInfoBean.totalPayAmount));
        ((EditText) bindView(R.id.edit_input_withdraw_amount)).setHint(capitalInfoBean.withdrawableAmount);
        // Submits the typed text with the bean's amount and the true flag.
        bindView(R.id.tv_withdraw_btn, v -> presenter.submitWithdrawInfo(getViewText(R.id.edit_input_withdraw_amount), capitalInfoBean.amount, true));
        // Copies the withdrawable amount into the field, which runs the watcher below.
        bindView(R.id.tv_withdraw_all, v -> bindText(R.id.edit_input_withdraw_amount, capitalInfoBean.withdrawableAmount));
        bindText(R.id.tv_alipay_account, String.format("以上资金将转入该支付宝账号：%s", capitalInfoBean.alipayNo));
        withDrawInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the fraction to two digits. "8.999" has three digits after the dot at
                // index 1, so it becomes "8.99". setText re-fires this listener, and s is updated
                // so the later checks see the trimmed text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        withDrawInput.setText(s);
                        withDrawInput.setSelection(s.length());
                    }
                }
                // A bare "." becomes "0." with the cursor at position 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    withDrawInput.setText(s);
                    withDrawInput.setSelection(2);
                }

                // After a leading zero only a dot is kept. "07" resets to "0" and this pass
                // returns, leaving the later checks to the pass that setText triggers.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withDrawInput.setText(s.subSequence(0, 1));
                        withDrawInput.setSelection(1);
                        return;
                    }
                }
                // Above the withdrawable amount, the field is reset to that amount with a toast:
                // typing 1000 against 250.5 sets 250.5.
                if (MathUtil.parseDouble(s.toString()) > MathUtil.parseDouble(capitalInfoBean.withdrawableAmount)) {
                    ToastUtil.showToast("不能超过可提现金额");
                    bindText(R.id.edit_input_withdraw_amount, capitalInfoBean.withdrawableAmount);
                }
                // Enables the button only while the field is non-empty.
                checkCanWithdraw();
            }
        });
    }

    private void checkCanWithdraw() {
        bindView(R.id.tv_withdraw_btn).setEnabled(!TextUtil.isEmpty(getViewText(R.id.edit_input_withdraw_amount)));
    }

    @Override
    public void setCashOutResult(CashOutResultBean cashOutResultBean) {
        // Clears the input only on the success code 10010.
        if (cashOutResultBean.code == 10010L) {
            bindText(R.id.edit_input_withdraw_amount, "");
        }
        cashOutResultBean.url = explainUrl;
        // zkFlag tells the result screen to use the application wording instead of the withdrawal
        // wording.
        ARouter.getInstance().build("/user/my_withdraw_result")
                .withBoolean("zkFlag", true)
                .withSerializable("cashOutResultBean", cashOutResultBean)
                .navigation(this, REQUEST_CODE_WITHDRAW_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return with this code, whatever the resultCode.
        if (requestCode == REQUEST_CODE_WITHDRAW_RESULT) {
            loadData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
