/*
 * Fills TiktokIndexActivity's commodityVo field from the intent that launched it. inject casts its
 * target to that activity and reads the Serializable extra named "commodityVo"; the activity calls
 * it through ARouter's inject before it uses the field.
 */
package com.alterix.module_square.module.tiktok;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alterix.common_res.utils.bean.CommodityVo;

public class TiktokIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TiktokIndexActivity substitute = (TiktokIndexActivity)target;
    // If the extra is absent the field becomes null, which the activity treats as no commodity to
    // jump to.
    substitute.commodityVo = (com.alterix.common_res.utils.bean.CommodityVo)substitute.getIntent().getSerializableExtra("commodityVo");
  }
}
