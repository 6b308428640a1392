/*
 * Shared base for the action classes: each instance builds its own IPublicService proxy from the
 * inherited mRetrofit.
 */
package com.prironor.customer.main.ynyj.action;

import com.prironor.customer.main.ynyj.api.IPublicService;
import com.prironor.tms.main.core.action.BaseAction;

/**
 * 用于定制化动作类
 * 各项目自行定制
 */

public class PublicAction extends BaseAction{

    public IPublicService mService = mRetrofit.create(IPublicService.class);
}
