package com.prironor.customer.main.ynyj.api;

/**
 * @className: IPreOrderService
 * @classDescription: 预单
 */
public interface IPreOrderService {

}
