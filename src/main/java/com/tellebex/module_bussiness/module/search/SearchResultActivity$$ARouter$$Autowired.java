/*
 * Copies routed extras into SearchResultActivity. keyword becomes null when absent, while source
 * and searchBrand keep their current values (0 and false by default) when their extras are
 * missing. It reads the current Intent on each call.
 */
package com.tellebex.module_bussiness.module.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
    substitute.searchBrand = substitute.getIntent().getBooleanExtra("searchBrand", substitute.searchBrand);
  }
}
