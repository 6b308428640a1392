package com.prironor.customer.main.ynyj.api;

/**
 * @className: IPreOrderAction
 * @classDescription: 预单
 */
public interface IPreOrderAction {

}
