/*
 * Copies the "dateType", "detailType" and "index" intent extras into the matching fields of an
 * IncomeDetailsActivity when the activity calls ARouter's inject.
 */
package com.alterix.module_my.module.income;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IncomeDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IncomeDetailsActivity substitute = (IncomeDetailsActivity)target;
    // The field's current value is the fallback, so a missing extra leaves the field as it was, 0
    // unless set earlier.
    substitute.dateType = substitute.getIntent().getIntExtra("dateType", substitute.dateType);
    substitute.detailType = substitute.getIntent().getIntExtra("detailType", substitute.detailType);
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
