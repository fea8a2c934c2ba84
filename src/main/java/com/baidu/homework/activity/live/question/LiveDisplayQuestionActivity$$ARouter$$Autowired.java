/*
 * Copies the long extra INPUT_KEY_COURSE_ID from the launching intent into
 * LiveDisplayQuestionActivity.courseId, keeping the field's current value when the extra is
 * absent; the target is cast without a check, so it must be that activity.
 */
package com.baidu.homework.activity.live.question;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDisplayQuestionActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;
	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		LiveDisplayQuestionActivity substitute = (LiveDisplayQuestionActivity) target;
		substitute.courseId = substitute.getIntent().getLongExtra("INPUT_KEY_COURSE_ID", substitute.courseId);
		
	}
}
