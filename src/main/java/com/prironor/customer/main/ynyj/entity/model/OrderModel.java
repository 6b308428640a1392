/*
 * Serializable order record with one public field per value and no behaviour. Money values are
 * doubles except AmountFreightPtName, which is a String; yes/no states such as IsForHd and
 * IsForDelivery are ints, and times and dates are kept as Strings. The prefixes AmountBzf,
 * AmountShf, AmountTransfer, AmountOts1 and AmountOts2 each have five breakdown fields ending in
 * Yj, Xf, Hd, Kf and Tf, as do the TotalAmount fields. Nothing here computes or checks any sum
 * among them.
 */
package com.prironor.customer.main.ynyj.entity.model;

import java.io.Serializable;

/**
 * @ClassName:  OrderModel
 * @Description: 订单实体类
 */

public class OrderModel implements Serializable{
    /**
     * A rate, not an amount, unlike the AmountBxf field further down.
     */
    public double AmountBxfRate;                   // 保险费率
    /**
     * The only fee-like field held as a String, so it can carry text that a double could not.
     */
    public String AmountFreightPtName;             // 提货/调度订单固定运费额

    public String BankName;                       // 开户行
    public double AmountCodStuff;                 // 物款金额
    public String ArriveTime;                     // 最小到达时间
    public double AmountFreight;                  // 运费合计
    /**
     * Separate from OrderNo; the two are not linked in this class.
     */
    public String ContractNo;                     // 运单号
    public double AmountTransfer;                 // 中转费用合计
    public String DestDeptName;                   // 目的地
    public double AmountShf;                      // 送货费用合计
    public double AmountOts1;                     // 就地处理【费用1】
    public double AmountOts2Tf;                   // 就地处理【费用2】提货费
    public double AmountOts1Hd;                   // 就地处理【费用1】拖运费
    public double AmountOts2Kf;                   // 就地处理【费用2】卡车运费
    public String CustomerName;                   // 客户名称
    public double AmountCod;                      // Cod合计（物款金额）
    public double AmountYj;                       // 运费合计---运价
    public double AmountBzfXf;                    // 包装费(物品小费)
    public double AmountBzfYj;                    // 包装费(运价)
    public double AmountOts1Kf;                   // 就地处理【费用1】卡车运费
    public double AmountYongJinQf;                // 佣金（起付点）
    /**
     * A status string, not an amount, despite sitting among the fee fields.
     */
    public String CodStatus;                      // 代收货款状态
    public String HdMode;                         // 运输方式
    public double TotalAmountXf;                  // 物品（运费）小费合计
    /**
     * A display name for the status; this class has no numeric status field.
     */
    public String OrderStatusName;                // API状态
    public double AmountHd;                       // 拖运费合计
    public String ItemDesc;                       // 货品描述
    /**
     * An int count, while TotalKgs and TotalCbm are doubles.
     */
    public int    TotalQty;                       // 货品数量
    public String HdModeName;                     // 运输方式名称
    public double AmountBzfKf;                    // 包装费(卡车运费)
    public String BillDeptName;                   // 结单网点
    public String RcvTime;                        // 到达时间
    public String ConsigneeMobile;                // 收货人电话号码
    public String ConsigneeAddr;                  // 收货人详细地址
    public double AmountTransferXf;               // 中转费用小费
    public String OrderDate;                      // 预下单时间
    public double TotalAmountHd;                  // 物品（拖运费）合计
    public double AmountShfHd;                    // 送货费用拖运费
    public double AmountBxf;                      // 保险费用
    public double AmountCodFrt;                   // 运费
    public String OrderRemark;                    // 订单备注
    public String Shipper;                        // 发货人
    public double AmountBzf;                      // 保费（包装费）
    public String DiscDeptName;                   // 始发地
    public double TotalAmountYj;                  // 物品（运费）合计
    public double AmountShfKf;                    // 送货费用卡车运费
    public String ShipperAddr;                    // 发货人详细地址
    public String OrderNo;                        // 订单编号
    public String BankAccount;                    // 开户账号
    /**
     * An int used as a yes/no flag; no values are defined in this class.
     */
    public int    IsForHd;                        // 是否已结单
    public double AmountOts2Yj;                   // 就地处理【费用2】 运费
    public double AmountOts2Hd;                   // 就地处理【费用2】 拖运费
    public double AmountTransferHd;               // 中转费用拖运费
    /**
     * Weight and volume are doubles, so fractional values keep their decimals.
     */
    public double TotalKgs;                       // 总货品重量
    public double AmountKf;                       // 卡车运费合计
    public double AmountOts1Xf;                   // 就地处理【费用1】 小费
    public double AmountOts1Yj;                   // 就地处理【费用1】 运费
    public double TotalCbm;                       // 总货品体积
    public double TotalAmountKf;                  // 物品（卡车运费）合计
    public double AmountBzfHd;                    // 包装费(拖运费)
    public double TotalAmountTf;                  // 物品（提货费）合计
    public double AmountShfYj;                    // 送货费用运费
    public double AmountOts1Tf;                   // 就地处理【费用1】提货费
    public double AmountXf;                       // 杂费（附加费）
    public String Consignee;                      // 收货人
    public String ItemName;                       // 货品名称
    public double AmountOts2Xf;                   // 就地处理【费用2】小费
    /**
     * Spelled Yongjin, while the two component fields use YongJin; any name-based mapping needs
     * the exact case.
     */
    public double AmountYongjin;                  // 佣金合计
    public String ShpTime;                        // 发运时间
    public double AmountShfTf;                    // 送货费用提货费
    public double AmountBzfTf;                    // 包装费(提货费)
    public double AmountTf;                       // 提货费合计
    public String ShipperMobile;                  // 发货人电话号码
    public int    IsForDelivery;                  // 是否送货
    public double AmountShfXf;                    // 送货费用小费
    public double AmountSfk;                      // 实收款合计
    public double AmountYongJinXf;                // 佣金（现付）
    public double AmountTransferTf;               // 中转费用提货费
    public double AmountTransferYj;               // 中转费用运费
    public double AmountTransferKf;               // 中转费用卡车运费
}
