/*
 * Builds an uppercase, toneless pinyin key from text, character by character.
 */
package com.prironor.tms.main.core.common.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYin {

    /**
     * 转为大写拼音（无声调），非汉字原样大写保留；空内容返回 "#"
     */
    public static String toPinYin(String hanzi) {
        // Null or blank input maps to "#", which PinyinComparator sorts last.
        if (hanzi == null || hanzi.trim().length() == 0) {
            return "#";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as V, so 女 becomes NV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        // Only leading and trailing spaces are removed. Example: " 张a " gives ZHANGA.
        for (char c : hanzi.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式组合固定，不会发生
            }
            if (pinyins != null && pinyins.length > 0) {
                // For a character with several readings, only the first listed reading is used.
                sb.append(pinyins[0]);
            } else {
                // Characters without pinyin, such as letters, digits and punctuation, are kept and
                // uppercased.
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
