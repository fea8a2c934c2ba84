/*
 * Copies launch Intent extras into a CourseDetailActivity's fields through ARouter's ISyringe
 * hook: inject casts the target object and reads each field from its lowercase extra key.
 */
package com.baidu.homework.activity.live.lesson;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CourseDetailActivity substitute = (CourseDetailActivity)target;
        // courseId keeps its current value when "courseid" is absent, but each string field
        // becomes null when its key is missing.
        substitute.courseId = substitute.getIntent().getIntExtra("courseid", substitute.courseId);
        substitute.lastFrom = substitute.getIntent().getStringExtra("lastfrom");
        substitute.extra = substitute.getIntent().getStringExtra("extra");
        substitute.position = substitute.getIntent().getStringExtra("position");
        substitute.logPath = substitute.getIntent().getStringExtra("logpath");
        substitute.fr = substitute.getIntent().getStringExtra("fr");
    }
}
