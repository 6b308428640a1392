package com.prironor.customer.main.ynyj.entity.parameter;

import com.prironor.tms.main.core.entity.BaseParameter;

import java.io.Serializable;

/**
 * 客户预约提交更新参数
 *
 */
public class PreOrderEditParameter extends BaseParameter implements Serializable {

    /** 客户ID */
    public String CustId;
    /** 客户名称 */
    public String CustName;
    /** vip合同号 */
    public String ContractNo;
    /** 预约主键 */
    public String PreOrderId;
    /** 预约单号 */
    public String PreOrderNo;
    /** 运单备注 */
    public String OrderRemark;
    /** 货品名称(描述) */
    public String ItemDesc;
    /** 货品包装 */
    public String ItemPkg;
    /** 件数 */
    public int TotalQty;
    /** 发货人名称 */
    public String Shipper;
    /** 发货人地址 */
    public String ShipperAddr;
    /** 发货人手机 */
    public String ShipperMobile;
    /** 收货人名称 */
    public String Consignee;
    /** 目的地机构 */
    public String DestDeptName;
    /** 收货人地址 */
    public String ConsigneeAddr;
    /** 收货人手机 */
    public String ConsigneeMobile;
    /** 是否需要提货 */
    public int IsForPick;
    /** 是否需要送货 */
    public int IsForDelivery;
    /** 是否需要回单 */
    public int IsForHd;
    /** 回单份数 */
    public int HdCount;
    /**
     * Kept as a double like the other money fields here; AmountShfPt further down is its
     * payment-type field, the same way AmountFreightPt follows AmountFreight.
     */
    public double AmountShf;
    /**
     * This class declares no payment-type field to go with AmountBzf.
     */
    public double AmountBzf;
    /** 运费 */
    public double AmountFreight;
    /** 付款类型 */
    public int AmountFreightPt;
    /** 总体积 */
    public double TotalCbm;
    /** 总重量 */
    public double TotalKgs;
    /** 代收货款 */
    public double AmountCod;
    /** 保险费 */
    public double AmountBxf;
    /** 保险费率 */
    public double AmountBxfRate;
    /** 付款类型 */
    public int AmountShfPt;
    /** 纬度 */
    public double Ylati;
    /** 经度 */
    public double Xlong;
    /** 操作类型 */
    public int OpeType;
}
