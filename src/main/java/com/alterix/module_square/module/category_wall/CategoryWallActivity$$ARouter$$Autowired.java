/*
 * Copies the "categoryName" string extra from the target activity's intent into its categoryName
 * field when ARouter injects the activity. A missing extra leaves the field null. A target that is
 * not a CategoryWallActivity fails the cast.
 */
package com.alterix.module_square.module.category_wall;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryWallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryWallActivity substitute = (CategoryWallActivity)target;
    substitute.categoryName = substitute.getIntent().getStringExtra("categoryName");
  }
}
