/*
 * When ARouter injects NewsDetail_PhotoActivity, this fills its bean field from the Parcelable
 * Intent extra keyed "bean"; if that extra is absent, the field is set to null.
 */
package com.pribevan.shangyu.module.news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsDetail_PhotoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewsDetail_PhotoActivity substitute = (NewsDetail_PhotoActivity) target;
        // initViews passes this field to setNewsBean, so inject has to run before initViews.
        substitute.bean = substitute.getIntent().getParcelableExtra("bean");
    }
}
