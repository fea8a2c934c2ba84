/*
 * ARouter injector that copies the courseId and lessonId int extras of the launching intent into a
 * PlaybackSchemeActivity when ARouter.inject is called.
 */
package com.baidu.homework.activity.live.lesson.videocache.playback;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlaybackSchemeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlaybackSchemeActivity substitute = (PlaybackSchemeActivity)target;
    // The current field values serve as defaults, so a missing extra leaves 0, which onCreate then
    // rejects.
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
    substitute.lessonId = substitute.getIntent().getIntExtra("lessonId", substitute.lessonId);
  }
}
