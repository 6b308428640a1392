/*
 * Serializable holder for one parameter setting, with every value kept as a String, including the
 * Active and IsSysCreated flags.
 */
package com.prironor.customer.main.ynyj.entity;

import java.io.Serializable;

/**
 * @ClassName:  ParamSetting
 * @Description: 后台参数配置实体类
 */
public class ParamSetting implements Serializable{
    public String ParamId;                         // 参数ID
    public String ParamValue;                      // 参数值
    public String ParamDesc;                       // 参数描述
    public String InsUser;                         // 录入人
    public String InsTime;                         // 录入时间
    public String Remark;                          // 备注
    /**
     * Held as a String rather than a boolean, like IsSysCreated below.
     */
    public String Active;                          // 是否有效
    public String IsSysCreated;                    // 是否是系统预设
}
