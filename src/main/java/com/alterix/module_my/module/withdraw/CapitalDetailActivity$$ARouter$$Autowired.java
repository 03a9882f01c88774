/*
 * Copies the "isAddFunds" boolean route extra into CapitalDetailActivity.isAddFunds when ARouter
 * injects the activity.
 */
package com.alterix.module_my.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CapitalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CapitalDetailActivity substitute = (CapitalDetailActivity)target;
    // The field's current value serves as the default, so without the extra it keeps its prior
    // value.
    substitute.isAddFunds = substitute.getIntent().getBooleanExtra("isAddFunds", substitute.isAddFunds);
  }
}
