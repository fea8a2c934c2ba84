/*
 * Copies two int extras from the launching intent into LiveQuestionExplainActivity, LESSONID into
 * lessonId and courseId into courseId, each keeping the field's current value when its extra is
 * missing; the target is cast without a check.
 */
package com.baidu.homework.activity.live.question;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveQuestionExplainActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;
	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		LiveQuestionExplainActivity substitute = (LiveQuestionExplainActivity) target;
		substitute.lessonId = substitute.getIntent().getIntExtra("LESSONID", substitute.lessonId);
		substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
		
	}
}
