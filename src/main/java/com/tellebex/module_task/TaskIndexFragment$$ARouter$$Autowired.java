/*
 * ARouter injector that copies the "subIndex" int from the target fragment's arguments into its
 * field when the fragment calls ARouter.getInstance().inject(this).
 */
package com.tellebex.module_task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskIndexFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskIndexFragment substitute = (TaskIndexFragment)target;
    // Bundle.getInt yields 0 when the key is absent, which leaves the fragment on its first tab.
    substitute.subIndex = substitute.getArguments().getInt("subIndex");
  }
}
