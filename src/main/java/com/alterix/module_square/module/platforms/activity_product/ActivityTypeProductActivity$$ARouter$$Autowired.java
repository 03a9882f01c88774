/*
 * Fills the target activity's fields from its launch intent extras, read under the same keys as
 * the field names. It casts the passed object to ActivityTypeProductActivity, so any other target
 * type throws ClassCastException.
 */
package com.alterix.module_square.module.platforms.activity_product;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityTypeProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityTypeProductActivity substitute = (ActivityTypeProductActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // Each int and boolean read passes the field's current value as its default, so an absent
    // extra keeps the initializer value; for example, source stays 2.
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
    substitute.no_category = substitute.getIntent().getBooleanExtra("no_category", substitute.no_category);
  }
}
