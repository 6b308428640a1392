/*
 * Common request fields that parameter classes inherit: a machine name from MobileUtil.getImeiNo,
 * a request key defaulting to "1", and two department names. The nested class adds fields for
 * reporting an exception.
 */
package com.prironor.tms.main.core.entity;

import com.prironor.tms.main.core.common.util.MobileUtil;
import com.prironor.tms.main.core.common.util.X;

/**
 * @classname BaseParameter
 */
public class BaseParameter {
    /**
     * Runs on each construction, so every instance calls MobileUtil.getImeiNo again.
     */
    public String MachineName = MobileUtil.getImeiNo(X.app()); //机器名称
    // 基础参数
    public String RequestKey = "1"; //请求的key值
    public String BillDeptName = "";
    public String DiscDeptName = "";

    /**
     * 系统异常参数
     */
    public class SystemExceptionInsParameter extends BaseParameter {
        /**
         * Being a non-static inner class, an instance needs an enclosing BaseParameter, and it
         * also inherits its own copy of the base fields.
         */
        public String UserCode; //操作员
        public String FunctionName; //操作类名
        public String ClassName; //类名
        public int FromType; //来源
        public String OperKeyword; //关键字
        public String ExceptionMessage; //异常信息
        public String ExceptionType; //异常类型
        public String InnerException; //内部异常路径
    }
}
