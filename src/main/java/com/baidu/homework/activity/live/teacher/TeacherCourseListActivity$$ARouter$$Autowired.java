/*
 * Copies routing extras from the target TeacherCourseListActivity's launch intent into its fields,
 * with "from" going to sourceFrom and "lastfrom" to lastFrom. Missing numeric extras keep the
 * field's current value, while missing strings become null. The router's SerializationService is
 * looked up and stored but not read here.
 */
package com.baidu.homework.activity.live.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherCourseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherCourseListActivity substitute = (TeacherCourseListActivity)target;
    substitute.teacherId = substitute.getIntent().getLongExtra("teacherId", substitute.teacherId);
    substitute.courseType = substitute.getIntent().getIntExtra("courseType", substitute.courseType);
    substitute.teacherName = substitute.getIntent().getStringExtra("teacherName");
    substitute.lastFrom = substitute.getIntent().getStringExtra("lastfrom");
    substitute.sourceFrom = substitute.getIntent().getStringExtra("from");
  }
}
