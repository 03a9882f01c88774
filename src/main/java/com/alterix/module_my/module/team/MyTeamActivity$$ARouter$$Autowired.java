/*
 * Copies the "headImgUrl" and "nickName" string extras of the launching intent into the matching
 * public fields of the MyTeamActivity passed to inject; ARouter runs it when setView calls
 * ARouter.getInstance().inject(this).
 */
package com.alterix.module_my.module.team;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyTeamActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyTeamActivity substitute = (MyTeamActivity)target;
    substitute.headImgUrl = substitute.getIntent().getStringExtra("headImgUrl");
    substitute.nickName = substitute.getIntent().getStringExtra("nickName");
  }
}
