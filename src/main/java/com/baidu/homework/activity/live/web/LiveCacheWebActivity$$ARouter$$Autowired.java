/*
 * Copies launch-intent extras into the public fields of a LiveCacheWebActivity, using the same
 * keys as that class's @Autowired names. A string field is overwritten and becomes null when its
 * extra is absent. An int or boolean field passes its current value as the default, so an absent
 * extra leaves it unchanged.
 */
package com.baidu.homework.activity.live.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveCacheWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The SerializationService is looked up through ARouter on every inject call and stored in the
    // field, but the shown body does not read it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveCacheWebActivity substitute = (LiveCacheWebActivity) target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.inputHtml = substitute.getIntent().getStringExtra("inputHtml");
    substitute.postFunction = substitute.getIntent().getIntExtra("postFunction", substitute.postFunction);
    substitute.postParam = substitute.getIntent().getStringExtra("postParam");
    substitute.staticTitle = substitute.getIntent().getStringExtra("staticTitle");
    substitute.stayApp = substitute.getIntent().getBooleanExtra("stayApp", substitute.stayApp);
    substitute.hideNav = substitute.getIntent().getIntExtra("hideNav", substitute.hideNav);
    substitute.hideStatus = substitute.getIntent().getIntExtra("hideStatus", substitute.hideStatus);
    // The extra key here is "keep", not the field name keepAlive.
    substitute.keepAlive = substitute.getIntent().getBooleanExtra("keep", substitute.keepAlive);
    substitute.cacheStrategy = substitute.getIntent().getIntExtra("cacheStrategy", substitute.cacheStrategy);
    substitute.landscapeType = substitute.getIntent().getIntExtra("landscapeType", substitute.landscapeType);
    substitute.isLandscape = substitute.getIntent().getIntExtra("isLandscape", substitute.isLandscape);
  }
}
