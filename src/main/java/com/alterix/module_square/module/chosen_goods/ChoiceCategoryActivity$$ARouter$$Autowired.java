/*
 * Copies intent extras into the fields of a ChoiceCategoryActivity when ARouter injects it. type
 * and source fall back to their current field values when their extras are absent.
 */
package com.alterix.module_square.module.chosen_goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChoiceCategoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ChoiceCategoryActivity, or this cast throws ClassCastException.
    ChoiceCategoryActivity substitute = (ChoiceCategoryActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
  }
}
