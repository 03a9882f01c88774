/*
 * Copies the "messageType" and "title" string extras of the launching intent into
 * MessageListActivity's fields of the same names when ARouter injects it. A field becomes null
 * when its extra is absent.
 */
package com.tellebex.module_message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageListActivity  substitute = (MessageListActivity)target;
    substitute.messageType = substitute.getIntent().getStringExtra("messageType");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
