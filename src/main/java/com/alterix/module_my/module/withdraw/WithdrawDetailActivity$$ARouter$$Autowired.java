/*
 * Copies the "withdrawNo" string and "isAddFunds" boolean route extras into WithdrawDetailActivity
 * when ARouter injects it.
 */
package com.alterix.module_my.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawDetailActivity substitute = (WithdrawDetailActivity)target;
    // getStringExtra has no default, so a missing withdrawNo becomes null, while isAddFunds falls
    // back to its current value.
    substitute.withdrawNo = substitute.getIntent().getStringExtra("withdrawNo");
    substitute.isAddFunds = substitute.getIntent().getBooleanExtra("isAddFunds", substitute.isAddFunds);
  }
}
