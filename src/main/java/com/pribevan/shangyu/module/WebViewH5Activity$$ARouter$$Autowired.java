/*
 * When ARouter injects into a WebViewH5Activity, this fills its news field from the Parcelable
 * extra "bean". news is null when that extra is absent, and the target must be a WebViewH5Activity
 * or the cast fails.
 */
package com.pribevan.shangyu.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pribevan.shangyu.module.news.bean.NewsBean;

public class WebViewH5Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WebViewH5Activity substitute = (WebViewH5Activity)target;
        substitute.news = (NewsBean)substitute.getIntent().getParcelableExtra("bean");
    }
}
