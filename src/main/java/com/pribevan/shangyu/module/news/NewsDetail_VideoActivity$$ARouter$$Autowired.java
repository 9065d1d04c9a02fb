/*
 * Fills the activity's newsBean3 from the launching intent's "bean" parcelable extra when the
 * router injects into it, after fetching the router's SerializationService.
 */
package com.pribevan.shangyu.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.module.news.bean.NewsBean;

public class NewsDetail_VideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetail_VideoActivity substitute = (NewsDetail_VideoActivity)target;
    // If the extra is missing, newsBean3 is left null.
    substitute.newsBean3 = (NewsBean) substitute.getIntent().getParcelableExtra("bean");
  }
}
