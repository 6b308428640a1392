/*
 * Comparator for SortModel lists that puts entries whose sortLetters is "#" at the end.
 */
package com.prironor.tms.main.core.common.pinyin;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后；首字母相同时按拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        // "#" is handled first because plain string order would sort '#' before letters.
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = o1.sortLetters.compareTo(o2.sortLetters);
        // String.valueOf turns a null pinYin into "null", so a null value compares as that text
        // instead of throwing.
        return result != 0 ? result : String.valueOf(o1.pinYin).compareTo(String.valueOf(o2.pinYin));
    }
}
