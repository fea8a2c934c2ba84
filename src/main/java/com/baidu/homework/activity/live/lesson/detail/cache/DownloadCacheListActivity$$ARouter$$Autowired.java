/*
 * Injects routed arguments into DownloadCacheListActivity: when ARouter calls inject with the
 * activity, courseId is read from the intent's "course_id" int extra.
 */
package com.baidu.homework.activity.live.lesson.detail.cache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DownloadCacheListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DownloadCacheListActivity substitute = (DownloadCacheListActivity)target;
    // A missing extra leaves courseId at its current value, because that value is passed as the
    // default.
    substitute.courseId = substitute.getIntent().getIntExtra("course_id", substitute.courseId);
  }
}
