/*
 * Declares the view contracts for the two pre-order screens, each extending IPreOrderView and so
 * IBaseView. The list view receives PreOrderModel rows, reports the selected one and removes one
 * given model; the input view receives VipInfo, hands back and clears the entered PreOrderModel,
 * scrolls to the top and prompts about editing a given pre-order.
 */
package com.prironor.customer.main.ynyj.api;

import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.customer.main.ynyj.entity.model.VipInfo;
import com.prironor.tms.main.core.api.IBaseView;

import java.util.List;

/**
 * @className: IPreOrderView
 * @classDescription: 预单
 */
public interface IPreOrderView extends IBaseView {

    interface IPreOrderListView extends IPreOrderView{

        /**
         * 显示预单列表
         */
        void showListView(List<PreOrderModel> models);

        /**
         * 获取选中项
         */
        PreOrderModel getSelectPreOrder();

        /**
         * 删除选中项
         */
        void remove(PreOrderModel model);
    }


    interface IPreOrderInputView extends IPreOrderView{

        /**
         * 显示vip
         */
        void setViewVip(VipInfo vipInfo);

        /**
         * 获取预单对象
         */
        PreOrderModel getPreOrderInput();

        /**
         * 清空预单
         */
        void clearPreOrderInput();

        /**
         * 滚动到UP
         */
        void scrollToUp();

        /**
         * 提示修改预单
         */
        void showDialogPrOrder(PreOrderModel preOrder);
    }
}
