/*
 * ARouter injector for SuperClassificationActivity. inject casts the target and copies its
 * launching intent's "categoryId" string extra into the field, which leaves null if the extra is
 * absent.
 */
package com.tellebex.module_bussiness.module.super_classification;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperClassificationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperClassificationActivity substitute = (SuperClassificationActivity)target;
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
  }
}
