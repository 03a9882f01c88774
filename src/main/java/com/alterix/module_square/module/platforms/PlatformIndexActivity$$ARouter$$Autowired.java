/*
 * Fills PlatformIndexActivity fields from its launch intent: inject reads the "source" int extra
 * and keeps the field's current value, 1 by default, when the extra is absent.
 */
package com.alterix.module_square.module.platforms;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlatformIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlatformIndexActivity substitute = (PlatformIndexActivity)target;
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
