/*
 * When ARouter injection runs, this fills AppTaskDetailActivity's advertiseVo field from the
 * intent's serializable extra named advertiseVo; if the extra is missing, the field stays null. It
 * looks up ARouter's SerializationService first.
 */
package com.tellebex.module_task.module.task_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.module_task.bean.AdvertiseVo;

public class AppTaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppTaskDetailActivity substitute = (AppTaskDetailActivity)target;
    substitute.advertiseVo = (com.tellebex.module_task.bean.AdvertiseVo)substitute.getIntent().getSerializableExtra("advertiseVo");
  }
}
