/*
 * Sets NewsDetailActivity.newsBean from the launching intent's "bean" parcelable extra when the
 * router calls inject; the target is cast directly, so any other object throws ClassCastException.
 */
package com.pribevan.shangyu.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailActivity substitute = (NewsDetailActivity) target;
    substitute.newsBean = substitute.getIntent().getParcelableExtra("bean");
  }
}
