/*
 * Copies the launch intent's "itemId" and "source" extras into a ProductCommentActivity's fields
 * when ARouter injects it, casting the target object to that activity type.
 */
package com.tellebex.module_bussiness.module.product_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductCommentActivity substitute = (ProductCommentActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    // When the intent has no "source" extra, the field's current value is kept, so an unset int
    // field stays 0.
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
