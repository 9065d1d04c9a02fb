/*
 * Fills NewsCommentListActivity's injected field from its launch intent, reading the parcelable
 * extra "bean" into newsBean2. It also fetches the router's SerializationService while injecting.
 */
package com.pribevan.shangyu.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.module.news.bean.NewsBean;

public class NewsCommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsCommentListActivity substitute = (NewsCommentListActivity)target;

    // If the intent has no "bean" extra, newsBean2 is set to null.
    substitute.newsBean2 = substitute.getIntent().getParcelableExtra("bean");

  }
}
