package com.baidu.homework.activity.live.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Here "from" fills sourceFrom and "lastfrom" fills lastFrom, the opposite of readIntentExtras,
 * which reassigns all four fields. Missing strings become null.
 */
public class TeacherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherDetailActivity substitute = (TeacherDetailActivity)target;
    substitute.logPatch = substitute.getIntent().getStringExtra("logpatch");
    substitute.teacherName = substitute.getIntent().getStringExtra("teacher_name");
    substitute.sourceFrom = substitute.getIntent().getStringExtra("from");
    substitute.lastFrom = substitute.getIntent().getStringExtra("lastfrom");
  }
}
