/*
 * Declares presenter contracts for two pre-order screens: a list presenter that loads, refreshes
 * and deletes pre-orders, and an input presenter that fetches VIP data, saves a consignee and
 * submits. Only saveConsignee takes an argument, and none returns a value.
 */
package com.prironor.customer.main.ynyj.api;

import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;

/**
 * @className: IPreOrderPresenter
 * @classDescription: 预单
 */
public interface IPreOrderPresenter {

    interface IPreOrderListPresenter {

        /**
         * 查询预单列表
         */
        void getPreOrderList();

        /**
         * 更新预单状态，获取所有界面的最新预单列表
         */
        void updatePreOrder();

        /**
         * 提交删除单据
         */
        void postDeletePreOrder();
    }


    interface IPreOrderInputPresenter {

        /**
         * 查询vip,检查绑定
         */
        void getVipInfo();

        /**
         * 保存收货人
         */
        void saveConsignee(PreOrderModel preOrder);

        /**
         * 生成预单并提交
         */
        void savePreOrder();
    }
}
