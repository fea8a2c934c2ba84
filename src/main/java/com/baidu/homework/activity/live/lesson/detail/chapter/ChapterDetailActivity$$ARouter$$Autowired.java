/*
 * Copies the "course_id" and "lesson_id" int extras from a ChapterDetailActivity's launching
 * intent into its courseId and lessonId fields, and keeps each field's current value when its
 * extra is absent.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChapterDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChapterDetailActivity substitute = (ChapterDetailActivity)target;
    substitute.courseId = substitute.getIntent().getIntExtra("course_id", substitute.courseId);
    substitute.lessonId = substitute.getIntent().getIntExtra("lesson_id", substitute.lessonId);
  }
}
