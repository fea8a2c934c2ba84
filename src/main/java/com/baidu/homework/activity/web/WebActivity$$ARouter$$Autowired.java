/*
 * Copies launch Intent extras into WebActivity fields when ARouter injects that activity: the URL
 * string and three boolean flags. Each boolean keeps the field's current value when its extra is
 * missing.
 */
package com.baidu.homework.activity.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // target must be a WebActivity, because any other object fails this cast.
    WebActivity substitute = (WebActivity) target;
    substitute.url = substitute.getIntent().getStringExtra("INPUT_URL");
    substitute.shareEnabled = substitute.getIntent().getBooleanExtra("isShare", substitute.shareEnabled);
    substitute.hideTitle = substitute.getIntent().getBooleanExtra("ZybHideTitle", substitute.hideTitle);
    substitute.blockImage = substitute.getIntent().getBooleanExtra("ZybBlockimage", substitute.blockImage);
  }
}
