/*
 * Menu entry; fastjson fills menuCode and menuName from the JSON keys FunctionCode and
 * FunctionName.
 */
package com.prironor.customer.main.ynyj.entity;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 主界面菜单
 *
 */
public class Menu {
    @JSONField(name = "FunctionCode")
    public String menuCode;
    @JSONField(name = "FunctionName")
    public String menuName;
    public String imgUrl;
    public Bitmap bitmap;
}
