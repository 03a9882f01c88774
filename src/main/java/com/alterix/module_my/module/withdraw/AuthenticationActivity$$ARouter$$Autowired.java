/*
 * Copies route extras into an AuthenticationActivity's fields when ARouter injects it: the boolean
 * extra "change" goes into change, and "isIcardUpload" goes into hasInfo.
 */
package com.alterix.module_my.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthenticationActivity substitute = (AuthenticationActivity)target;
    // The field's current value is the default, so a missing extra leaves the field unchanged.
    substitute.change = substitute.getIntent().getBooleanExtra("change", substitute.change);
    substitute.hasInfo = substitute.getIntent().getBooleanExtra("isIcardUpload", substitute.hasInfo);
  }
}
