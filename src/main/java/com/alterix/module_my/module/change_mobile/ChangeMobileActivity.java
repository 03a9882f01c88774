/*
 * Lets the user switch their phone number to a new one confirmed by a verification code that is
 * requested for that number. A text watcher on both inputs enables the change button only while
 * both fields have text. The send button passes the number to the presenter, and once that request
 * succeeds the presenter calls startCountDown, which locks the number field and turns the button
 * into a 60-second countdown until stopCountDown restores it. A successful change calls
 * changeSuccess, which hands the new number back to the caller as the "mobile" result extra.
 */
package com.alterix.module_my.module.change_mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_module.base.BaseBarActivity;
import com.alterix.module_my.R;
import com.alterix.module_my.module.change_mobile.presenter.ChangeMobilePresenter;
import com.alterix.module_my.module.change_mobile.presenter.ChangeMobileViewer;

import tellebex.base.framework.mvp.PresenterLifeCycle;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.device.SoftInputUtils;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/user/change_mobile")
public class ChangeMobileActivity extends BaseBarActivity implements ChangeMobileViewer, TextWatcher {

    @PresenterLifeCycle
    ChangeMobilePresenter presenter = new ChangeMobilePresenter(this);

    /**
     * Non-null only while a countdown is running; startCountDown, stopCountDown and willDestroy
     * each cancel it and set it back to null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.module_my_activity_change_mobile);
        setTitle("修改手机号码");

        ((EditText) bindView(R.id.input_phone_number)).addTextChangedListener(this);
        ((EditText) bindView(R.id.input_verify_code)).addTextChangedListener(this);

        // startCountDown clears this listener, so stopCountDown binds an identical one again
        // afterwards.
        bindView(R.id.phone_send_verify_code, (v) -> {
            SoftInputUtils.hideSoftInput(v);
            presenter.sendVerifyCode(getViewText(R.id.input_phone_number));
        });
        // Only the number is checked before sending; the code field is only required to be
        // non-empty, through the button's enabled state.
        bindView(R.id.change_btn, (v) -> presenter.changeMobile(getViewText(R.id.input_phone_number), getViewText(R.id.input_verify_code)));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public Activity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    public void startCountDown() {
        // The number field is locked so the number that received the code cannot be edited while
        // the countdown runs.
        bindEnable(R.id.input_phone_number, false);
        // Passing a null listener leaves the button with no click action during the countdown, so
        // no repeat sends can be made.
        bindView(R.id.phone_send_verify_code, null);
        // Any earlier timer is cancelled first so two timers never write into the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 60000 ms in total with a tick every 1000 ms; onTick shows whole seconds by integer
        // division, e.g. 59400 ms left is shown as "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bindText(R.id.phone_send_verify_code, millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // stopCountDown also cancels and clears this already finished timer, so the field
                // is null again afterwards.
                stopCountDown();
            }
        };
        countDownTimer.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        bindEnable(R.id.input_phone_number, true);
        bindText(R.id.phone_send_verify_code, "获取");
        bindView(R.id.phone_send_verify_code, (v) -> {
            SoftInputUtils.hideSoftInput(v);
            presenter.sendVerifyCode(getViewText(R.id.input_phone_number));
        });
    }

    @Override
    public void changeSuccess() {
        ToastUtil.showToast("更换成功");
        // The 2000 ms delay keeps the toast on screen before the activity finishes; the number is
        // read from the field when the delayed code runs.
        postDelayed(() -> {
            Intent data = new Intent();
            data.putExtra("mobile", getViewText(R.id.input_phone_number));
            setResult(Activity.RESULT_OK, data);
            finish();
        }, 2000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both inputs share this callback, so an edit to either field checks both fields again.
        bindEnable(R.id.change_btn, !TextUtil.isEmpty(getViewText(R.id.input_phone_number)) && !TextUtil.isEmpty(getViewText(R.id.input_verify_code)));
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Stops the timer when the screen is destroyed so its ticks no longer write to its views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
