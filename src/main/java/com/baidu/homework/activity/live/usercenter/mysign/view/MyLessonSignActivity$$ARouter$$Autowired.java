/*
 * Copies the launching intent's "courseid" int extra into a MyLessonSignActivity's courseId field
 * when inject receives that activity as its target.
 */
package com.baidu.homework.activity.live.usercenter.mysign.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyLessonSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyLessonSignActivity substitute = (MyLessonSignActivity)target;
    // The field's current value is the fallback, so a missing extra leaves courseId unchanged.
    substitute.courseId = substitute.getIntent().getIntExtra("courseid", substitute.courseId);
  }
}
