/*
 * Serializable pre-order record with public fields and no behaviour. PreOrderId starts as an empty
 * string, so it is not null on a new object; every other field starts at its Java default.
 */
package com.prironor.customer.main.ynyj.entity.model;

import java.io.Serializable;

/**
 * @ClassName:  PreOrderModel
 * @Description: VIP客户预下单信息
 */
public class PreOrderModel implements Serializable{
    /**
     * An int code for the operation; this class defines no values for it.
     */
    public int        OpeType;                // 操作类型
    public String     PreOrderId = "";        // 预下单ID
    public String     PreOrderNo;             // 预下单编号
    public String     CustId;                 // 发货人ID
    public String     Shipper;                // 发货人
    public String     ShipperMobile;          // 发货人电话
    public String     ShipperAddr;            // 发货人地址
    public String     Consignee;              // 收货人
    public String     ConsigneeMobile;        // 收货人电话
    public String     ConsigneeAddr;          // 收货人地址
    public int        IsForPick;              // 是否需要提货
    public int        IsForDelivery;          // 是否需要送货
    public int        IsForHd;                // 是否回单
    public String     DiscDeptName;           // 始发地
    public double     AmountFreight;          // 预估包装运费
    /**
     * Held as an int, so it can only hold whole numbers, unlike AmountFreight and AmountShf, which
     * are doubles.
     */
    public int        AmountFreightPt;        // 预估运费
    public int        AmountShfPt;            // 预估送货（拖运）费
    public double     AmountBxf;              // 保险费用
    public double     AmountBxfRate;          // 保险费率
    public double     AmountBzf;              // 保费（包装费）
    /**
     * Spelled Xlong and Ylati, so any name-based mapping must match that case exactly.
     */
    public double     Xlong;                  // 经度
    public double     Ylati;                  // 纬度
    public String     InsTime;                // 录入时间
    public String     UpdTime;                // 修改时间
    public String     DestDeptName;           // 目的地
    public String     BillDeptName;           // 结单网点（保价）
    public String     AmountFreightPtPrint;   // 提货/送货/（拖运费）合计：
    public String     OrderRemark;            // 特殊需求
    public String ContractNo;                 // 运单号
    /**
     * A String, not a double, although the other estimated amounts are numbers.
     */
    public String AmountCod;                  // 预估费用合计
    public double AmountShf;                  // 预估送货（拖运）费
    /**
     * The only boolean field and the only one whose name starts with a lowercase letter.
     */
    public boolean isConsignee;               // 是否是从收货人哪来的下单数据

    public int OrderStatus;               // 订单状态
    public int HdCount;                   // 回单次数
    public String OrderNo;                // 订单号
    public double TotalKgs;               // 总重量
    public double TotalCbm;               // 总体积
    public int TotalQty;                  // 总数量
    public String ItemPkg;                // 物品包装
    public String ItemDesc;               // 物品描述
    /**
     * Seven numbered slots kept as Strings; nothing in this class says what each holds.
     */
    public String ItemQty1;
    public String ItemQty2;
    public String ItemQty3;
    public String ItemQty4;
    public String ItemQty5;
    public String ItemQty6;
    public String ItemQty7;
}
