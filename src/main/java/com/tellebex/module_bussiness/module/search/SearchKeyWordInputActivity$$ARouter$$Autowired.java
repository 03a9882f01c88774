/*
 * Fills SearchKeyWordInputActivity's routed fields from its current Intent. source keeps its
 * present value when the extra is absent, while keyword becomes null. It reads getIntent on each
 * run, so it picks up new extras after setIntent.
 */
package com.tellebex.module_bussiness.module.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchKeyWordInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchKeyWordInputActivity substitute = (SearchKeyWordInputActivity)target;
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
  }
}
