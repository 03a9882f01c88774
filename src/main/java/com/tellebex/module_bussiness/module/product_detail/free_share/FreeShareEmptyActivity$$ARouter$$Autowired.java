/*
 * ARouter injector for FreeShareEmptyActivity. When ARouter.inject is called, it copies the
 * "detailBean" Serializable extra from the activity's intent into productDetailAllBean.
 */
package com.tellebex.module_bussiness.module.product_detail.free_share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellebex.module_bussiness.bean.ProductDetailAllBean;

public class FreeShareEmptyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeShareEmptyActivity substitute = (FreeShareEmptyActivity)target;
    substitute.productDetailAllBean = (ProductDetailAllBean) substitute.getIntent().getSerializableExtra("detailBean");
  }
}
