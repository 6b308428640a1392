package com.prironor.customer.main.ynyj.entity.model;

/**
 * @ClassName:  OrderEventTnt
 * @Description: 订单流程信息
 */
public class OrderEventTnt {
    public String EventContent; //事件描述
    public String OpeLaction; //事件地点
    public String OpeUser; //执行操作人
    public int    IsPublish; //是否公开状态
    public String OpeTime; //操作时间
}
