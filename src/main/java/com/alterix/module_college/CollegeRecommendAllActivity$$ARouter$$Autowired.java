/*
 * Copies Intent extras into the public fields of a CollegeRecommendAllActivity when ARouter
 * injects into it, matching each field to the extra of the same key.
 */
package com.alterix.module_college;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollegeRecommendAllActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CollegeRecommendAllActivity substitute = (CollegeRecommendAllActivity)target;
        substitute.iconId = substitute.getIntent().getStringExtra("iconId");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.sectionId = substitute.getIntent().getStringExtra("sectionId");
        // getIntExtra falls back to the field's current value, so a missing articleType keeps 0;
        // absent string extras leave the fields null.
        substitute.articleType = substitute.getIntent().getIntExtra("articleType", substitute.articleType);
    }
}
