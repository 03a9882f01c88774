/*
 * Input screen for a regular withdrawal. On load it asks the presenter for capital info with the
 * flag false. setCapitalInfo then fills the amount fields, wires the buttons and attaches a
 * watcher that normalises the typed amount. Submitting passes the typed text and the bean's amount
 * to the presenter, and the setCashOutResult callback opens the shared result screen. When that
 * screen returns under REQUEST_CODE_WITHDRAW_RESULT, loadData runs again so the figures are
 * refreshed. The withdraw button starts disabled and is enabled only while the input is non-empty.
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
import com.tellebex.common_service.utils.RouteHandle;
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
@Route(path = "/user/my_withdraw")
public class WithdrawInputActivity extends BaseBarActivity implements WithdrawInputViewer {
    @PresenterLifeCycle
    WithdrawInputPresenter presenter = new WithdrawInputPresenter(this);
    private EditText withDrawInput;
    /**
     * Explanation link kept from the last capital info, so setCashOutResult can hand it to the
     * result screen.
     */
    private String explainUrl;

    /**
     * Request code for the result screen, matched in onActivityResult to trigger a reload.
     */
    public static final int REQUEST_CODE_WITHDRAW_RESULT = 555;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.module_my_activity_withdraw_input);
        setTitle("提现");
        bindText(R.id.action_menu, "资金明细");
        bindView(R.id.action_menu, v -> ARouter.getInstance().build("/user/my_capital_detail").navigation());
        // Stays disabled until the watcher in setCapitalInfo sees non-empty input through
        // checkCanWithdraw.
        bindView(R.id.tv_withdraw_btn).setEnabled(false);
        withDrawInput = bindView(R.id.edit_input_withdraw_amount);
    }

    @Override
    protected void loadData() {
        // Passes false here, where ZkWithdrawInputActivity passes true to the same presenter.
        presenter.getWithDrawInfo(false);
    }

    @Override
    public void setCapitalInfo(final CapitalInfoBean capitalInfoBean) {
        explainUrl = capitalInfoBean.h5Link;
        bindText(R.id.tv_withdrawableAmount, MoneyUtils.formatMoney(capitalInfoBean.withdrawableAmount));
        bindText(R.id.tv_amount, MoneyUtils.formatMoney(capitalInfoBean.amount));
        bindText(R.id.tv_interceptAmount, MoneyUtils.formatMoney(capitalInfoBean.interceptAmount));
        bindText(R.id.tv_deductionAmount, MoneyUtils.formatMoney(capitalInfoBean.deductionAmount));
        // The tip shows the member rank and the minimum withdrawal amount, formatted to two
        // decimals: rank 3 with liftingAmount "50" gives V3 and 50.00. Tapping the tip routes to
        // h5Link.
        bindText(R.id.tv_tips, String.format("您的会员等级为V%d，起提金额为%.2f元", capitalInfoBean.rank, MathUtil.parseFloat(capitalInfoBean.liftingAmount)));
        bindView(R.id.tv_tips, v -> RouteHandle.handle(capitalInfoBean.h5Link));
        ((EditText) bindView(R.id.edit_input_withdraw_amount)).setHint(capitalInfoBean.withdrawableAmount);
        // Sends the typed text with the bean's total amount and the false flag.
        bindView(R.id.tv_withdraw_btn, v -> presenter.submitWithdrawInfo(getViewText(R.id.edit_input_withdraw_amount), capitalInfoBean.amount, false));
        // Copies the withdrawable amount into the field, which also runs the watcher below.
        bindView(R.id.tv_withdraw_all, v -> bindText(R.id.edit_input_withdraw_amount, capitalInfoBean.withdrawableAmount));
        bindText(R.id.tv_alipay_account, String.format("以上资金将转入该支付宝账号：%s", capitalInfoBean.alipayNo));
        withDrawInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the fraction at two digits. For "12.345", 6 - 1 - 2 = 3 > 2, so the text
                // becomes "12.34". setText re-fires this listener, and the local s is updated so
                // the checks below see the shortened value too.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        withDrawInput.setText(s);
                        withDrawInput.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    withDrawInput.setText(s);
                    withDrawInput.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0" and this
                // pass returns early, leaving the limit and button checks to the pass that setText
                // triggers.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        withDrawInput.setText(s.subSequence(0, 1));
                        withDrawInput.setSelection(1);
                        return;
                    }
                }
                // An amount above the withdrawable figure is replaced by that figure. Typing 500
                // with 300.00 available shows a toast and sets the field to 300.00.
                if (MathUtil.parseDouble(s.toString()) > MathUtil.parseDouble(capitalInfoBean.withdrawableAmount)) {
                    ToastUtil.showToast("不能超过可提现金额");
                    bindText(R.id.edit_input_withdraw_amount, capitalInfoBean.withdrawableAmount);
                }
                // Runs after every change that does not return early, so the button tracks whether
                // the field is empty.
                checkCanWithdraw();
            }
        });


        // Both links open the same order list: the intercepted-amount link passes
        // safeguardRightsType 0 and the deducted-amount link passes 1.
        bindView(R.id.tv_look_interceptAmount, v -> ARouter.getInstance().build("/order/status_order_list")
                .withInt("safeguardRightsType", 0)
                .navigation());
        bindView(R.id.tv_look_deductionAmount, v -> ARouter.getInstance().build("/order/status_order_list")
                .withInt("safeguardRightsType", 1)
                .navigation());
    }

    private void checkCanWithdraw() {
        bindView(R.id.tv_withdraw_btn).setEnabled(!TextUtil.isEmpty(getViewText(R.id.edit_input_withdraw_amount)));
    }

    @Override
    public void setCashOutResult(CashOutResultBean cashOutResultBean) {
        // 10010 is the code the result screen treats as success; only then is the input cleared.
        if (cashOutResultBean.code == 10010L) {
            bindText(R.id.edit_input_withdraw_amount, "");
        }
        // Stamps the explain link onto the bean so the result screen can offer it.
        cashOutResultBean.url = explainUrl;
        ARouter.getInstance().build("/user/my_withdraw_result")
                .withSerializable("cashOutResultBean", cashOutResultBean)
                .navigation(this, REQUEST_CODE_WITHDRAW_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return with this code, whatever the resultCode, so the balances reflect
        // the submission.
        if (requestCode == REQUEST_CODE_WITHDRAW_RESULT) {
            loadData();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
