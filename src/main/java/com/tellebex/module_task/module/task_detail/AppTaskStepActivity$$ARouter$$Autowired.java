/*
 * When ARouter injection runs, this fills AppTaskStepActivity's stepSet from the serializable
 * extra "stepSet" and its advertiseId from the string extra "advertiseId". A field whose extra is
 * missing stays null.
 */
package com.tellebex.module_task.module.task_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.module_task.bean.StepSet;

public class AppTaskStepActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppTaskStepActivity substitute = (AppTaskStepActivity)target;
    substitute.stepSet = (com.tellebex.module_task.bean.StepSet)substitute.getIntent().getSerializableExtra("stepSet");
    substitute.advertiseId = substitute.getIntent().getStringExtra("advertiseId");
  }
}
