package com.prironor.tms.main.core.api;

import com.prironor.tms.main.core.entity.Parameter;

public interface IBaseAction {
    /**
     * 异常提交信息
     *
     * @param parameter 参数
     * @param callback 回调函数
     */
    void postException(Parameter parameter, Callback<Boolean> callback);
}
