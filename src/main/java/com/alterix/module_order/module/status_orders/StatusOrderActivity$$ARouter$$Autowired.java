/*
 * Copies the "time", "safeguardRightsType" and "index" intent extras into StatusOrderActivity's
 * fields. Each field's current value is the fallback, so a missing extra leaves it as it was; for
 * example, safeguardRightsType stays -1.
 */
package com.alterix.module_order.module.status_orders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StatusOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a StatusOrderActivity, or the cast throws.
    StatusOrderActivity substitute = (StatusOrderActivity)target;
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
    substitute.safeguardRightsType = substitute.getIntent().getIntExtra("safeguardRightsType", substitute.safeguardRightsType);
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
