package com.prironor.customer.main.ynyj.entity.model;

import java.io.Serializable;

/**
 * @Description 网点部门信息
 */
public class Department implements Serializable {
    public String DeptId;                 //网点ID
    public String DeptNo;                 //网点编码
    public String CompanyId;              //公司ID
    public String DeptName;               //网点名称
    public String DeptType;               //网点类型
    public String BrandId;                //所属品牌ID
    public String LcId;                   //所属LC
    public String ManagePic;              //网点图片
    public String ManagePicAddr;          //网点地址
    public String ManagePicTel;           //网点电话
    public String XLong;                  //经度
    public String YLati;                  //纬度
    public int    IsNeedMidway;           //是否需要中转
    public String MidwayDeptName;         //中转所属网点名字
    public String Province;               //所属省份名称
    public String DeptQryChar;            //查找索引字符
}
