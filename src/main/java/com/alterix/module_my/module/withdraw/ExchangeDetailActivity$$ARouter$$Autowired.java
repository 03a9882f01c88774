/*
 * Copies the "withdrawNo" string route extra into ExchangeDetailActivity.withdrawNo when ARouter
 * injects the activity.
 */
package com.alterix.module_my.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExchangeDetailActivity substitute = (ExchangeDetailActivity)target;
    // No default is given, so a missing extra sets the field to null and overwrites any earlier
    // value.
    substitute.withdrawNo = substitute.getIntent().getStringExtra("withdrawNo");
  }
}
