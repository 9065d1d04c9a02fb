/*
 * Callback contract for the service screen: showServices delivers the loaded data and showError a
 * message, each with the retryType of its request.
 */
package com.pribevan.shangyu.module.service.view;

import com.pribevan.shangyu.data.view.BaseView;
import com.pribevan.shangyu.module.service.bean.ServiceBean;

public interface ServiceView<GetServicePresenter> extends BaseView {
    void showServices(ServiceBean serviceBean, int retryType);
    void showError(String error, int retryType);
}
