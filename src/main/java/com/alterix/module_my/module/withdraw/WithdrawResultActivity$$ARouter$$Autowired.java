/*
 * When ARouter injects WithdrawResultActivity, copies its intent extras into its fields:
 * cashOutResultBean from a Serializable extra and zkFlag from a boolean extra.
 */
package com.alterix.module_my.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.module_my.bean.CashOutResultBean;

public class WithdrawResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawResultActivity substitute = (WithdrawResultActivity)target;
    substitute.cashOutResultBean = (CashOutResultBean)substitute.getIntent().getSerializableExtra("cashOutResultBean");
    // If the extra is absent, the field keeps its current value, which defaults to false.
    substitute.zkFlag = substitute.getIntent().getBooleanExtra("zkFlag", substitute.zkFlag);
  }
}
