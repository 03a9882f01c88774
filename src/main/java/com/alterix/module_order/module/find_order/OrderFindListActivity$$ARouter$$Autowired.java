/*
 * Copies the "tradeParentId" string extra from the launch intent into the target's tradeParentId
 * field. OrderFindListActivity calls ARouter.getInstance().inject(this), which runs this.
 */
package com.alterix.module_order.module.find_order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderFindListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrderFindListActivity, or the cast throws.
    OrderFindListActivity substitute = (OrderFindListActivity)target;
    substitute.tradeParentId = substitute.getIntent().getStringExtra("tradeParentId");
  }
}
