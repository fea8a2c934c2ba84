/*
 * ARouter injector that copies the int extra "INTENT_EXTRA_COURSE_ID" into RankActivity.courseId,
 * using the field's current value as the default so a missing extra leaves it unchanged.
 */
package com.baidu.homework.activity.live.rank.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankActivity substitute = (RankActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("INTENT_EXTRA_COURSE_ID", substitute.courseId);
  }
}
