/*
 * Holds the service screen's response lists (services, gov entries and policies), each with a
 * check that treats a null list the same as an empty one.
 */
package com.pribevan.shangyu.module.service.bean;

import com.pribevan.shangyu.network.base.BaseBeanResponse;

import java.util.List;

public class ServiceBean extends BaseBeanResponse {

    public List<ServiceListBean> serviceList;
    public List<GovBean> gov;
    public List<PolicyBean> policy;

    public boolean isServiceListEmpty() {
        return serviceList == null || serviceList.size() == 0;
    }

    public boolean isGovEmpty() {
        return gov == null || gov.size() == 0;
    }

    public boolean isPolicyEmpty() {
        return policy == null || policy.size() == 0;
    }

}
