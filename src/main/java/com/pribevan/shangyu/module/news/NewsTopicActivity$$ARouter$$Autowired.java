/*
 * Fills NewsTopicActivity's newsBean from the intent's "bean" parcelable extra after fetching
 * ARouter's serialization service.
 */
package com.pribevan.shangyu.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.module.news.bean.NewsBean;

public class NewsTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsTopicActivity substitute = (NewsTopicActivity)target;
    // If the extra is absent, newsBean is null, and initViews will fail when it reads the id.
    substitute.newsBean = substitute.getIntent().getParcelableExtra("bean");
  }
}
