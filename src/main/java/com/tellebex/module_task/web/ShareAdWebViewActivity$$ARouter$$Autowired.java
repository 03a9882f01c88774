/*
 * Copies the launch intent's string extras into the matching public fields of
 * ShareAdWebViewActivity when ARouter injection runs for it. The extra keys are the same names
 * used in that activity's @Autowired annotations.
 */
package com.tellebex.module_task.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareAdWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a ShareAdWebViewActivity; any other object throws
    // ClassCastException.
    ShareAdWebViewActivity substitute = (ShareAdWebViewActivity)target;
    // An extra that is absent from the intent leaves its field null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.share_title = substitute.getIntent().getStringExtra("share_title");
    substitute.share_message = substitute.getIntent().getStringExtra("share_message");
    substitute.share_thumb = substitute.getIntent().getStringExtra("share_thumb");
    substitute.share_url = substitute.getIntent().getStringExtra("share_url");
    substitute.advertiseId = substitute.getIntent().getStringExtra("advertiseId");
  }
}
