/*
 * Copies the "itemId" and "source" intent extras into a ShareProductActivity's public fields when
 * ARouter injects it.
 */
package com.tellebex.module_bussiness.module.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareProductActivity substitute = (ShareProductActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    // Passing the field itself as the default keeps its current value when the "source" extra is
    // absent.
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
