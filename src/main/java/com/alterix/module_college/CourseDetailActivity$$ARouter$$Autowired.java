/*
 * Copies the articleId Intent extra into CourseDetailActivity's field when ARouter injects into
 * it.
 */
package com.alterix.module_college;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CourseDetailActivity substitute = (CourseDetailActivity)target;
        // An absent extra leaves articleId null.
        substitute.articleId = substitute.getIntent().getStringExtra("articleId");
    }
}
