/*
 * Fills CollegeListActivity's parentId and title from the same-named string extras of its
 * launching Intent when ARouter injects the activity. An absent extra leaves its field null.
 */
package com.alterix.module_college;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollegeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollegeListActivity substitute = (CollegeListActivity)target;
    substitute.parentId = substitute.getIntent().getStringExtra("parentId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
