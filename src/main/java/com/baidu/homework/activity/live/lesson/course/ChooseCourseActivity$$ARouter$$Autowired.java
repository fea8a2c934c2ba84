/*
 * Copies launch values from the intent of the ChooseCourseActivity passed to inject into its
 * public fields, using the same keys as that activity's @Autowired annotations. It also looks up
 * ARouter's SerializationService and stores it first.
 */
package com.baidu.homework.activity.live.lesson.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseCourseActivity substitute = (ChooseCourseActivity)target;
    // If an int extra is missing, the field keeps its current value, because that value is passed
    // as the default.
    substitute.subjectId = substitute.getIntent().getIntExtra("subjectId", substitute.subjectId);
    substitute.gradeId = substitute.getIntent().getIntExtra("gradeId", substitute.gradeId);
    substitute.tagId = substitute.getIntent().getIntExtra("tagId", substitute.tagId);
    substitute.blockId = substitute.getIntent().getIntExtra("blockId", substitute.blockId);
    // String extras have no fallback, so a missing key sets the field to null.
    substitute.lastFrom = substitute.getIntent().getStringExtra("lastfrom");
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.logPath = substitute.getIntent().getStringExtra("logpath");
    substitute.defaults = substitute.getIntent().getStringExtra("defaults");
    substitute.conditionData = substitute.getIntent().getStringExtra("conditionData");
  }
}
