/*
 * Serializable holder for one sortable entry: a name, its pinyin and sort letter, mobile, address,
 * and the xLong and yLati strings, which start null where the others start empty.
 */
package com.prironor.tms.main.core.common.pinyin;

import java.io.Serializable;

/**
 * @description 实体类
 */
public class SortModel implements Serializable{

    public String name = "";   //name
    public String pinYin = ""; //pinyinName
    public String sortLetters = "";    //sortName
    public String mobile = "";
    public String address = "";
    public String xLong;
    public String yLati;
}
