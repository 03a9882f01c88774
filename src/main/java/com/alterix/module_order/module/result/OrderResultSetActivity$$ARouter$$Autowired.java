/*
 * Fills OrderResultSetActivity's orderId from the "orderId" string extra and its platformType from
 * the "platformType" int extra. It runs when that activity calls
 * ARouter.getInstance().inject(this).
 */
package com.alterix.module_order.module.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderResultSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderResultSetActivity substitute = (OrderResultSetActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // The field's current value is the fallback, so a missing extra leaves platformType unchanged
    // (0 for a fresh int field).
    substitute.platformType = substitute.getIntent().getIntExtra("platformType", substitute.platformType);
  }
}
