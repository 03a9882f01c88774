/*
 * Copies route extras from the launching Intent into the matching public fields of a
 * ProductDetailActivity. String extras are read with no default, so a missing key sets the field
 * to null, while int, boolean and long extras fall back to the field's current value, so a missing
 * key leaves it unchanged.
 */
package com.tellebex.module_bussiness.module.product_detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if anything other than a ProductDetailActivity is passed
    // in.
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.source = substitute.getIntent().getIntExtra("source", substitute.source);
    substitute.sellerCode = substitute.getIntent().getStringExtra("sellerCode");
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
    substitute.remind = substitute.getIntent().getBooleanExtra("remind", substitute.remind);
    substitute.startTime = substitute.getIntent().getLongExtra("startTime", substitute.startTime);
  }
}
