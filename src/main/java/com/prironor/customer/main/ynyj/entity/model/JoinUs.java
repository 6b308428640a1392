/*
 * Plain holder with three public String fields and no behaviour.
 */
package com.prironor.customer.main.ynyj.entity.model;

public class JoinUs {

    public String JoinMobile;     //手机号
    public String JoinContent;    //人才诚聘
    public String PublishTime;    //发布时间

}
