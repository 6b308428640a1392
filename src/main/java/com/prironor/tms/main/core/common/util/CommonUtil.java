/*
 * Static, stateless helpers for form input: checking phone numbers, e-mail, passwords and numeric
 * text, turning empty text into defaults, formatting numbers with fixed decimals or as
 * percentages, checking which characters a string holds, and placing a phone call. isAbove relies
 * on judgmentCostValue to turn empty text into "0" before parsing, and containsAll splits its
 * filter with toStringArray.
 */
package com.prironor.tms.main.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * 呼叫号码
     * @param telphone
     */
    public static void callPhoneNumber(Context context, String telphone) {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, so Android requires
        // the CALL_PHONE permission, and startActivity throws SecurityException without it.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + telphone));
        context.startActivity(intent);
    }

    /**
     * 验证手机号是否正确
     *
     * @param mobileString
     * @return
     */
    public static boolean isMobileNo(String mobileString) {
        // Matches 11 digits starting 13, 15, 17 or 18; after 15 the third digit may be any digit
        // but 4, so "15412345678" fails and "15912345678" passes. A null argument throws from
        // matcher.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher matcher = p.matcher(mobileString);
        return matcher.matches();
    }

    /**
     * 验证电话，长度为7到11位
     * @param value
     * @return
     */
    public static boolean isTelphone(String value){
        boolean isNum = false;

        if(TextUtils.isEmpty(value)){
            return isNum;
        }

        // Only the length is checked: any 7- to 11-character string passes, e.g. "1234567" passes
        // and "123456" fails.
        if(value.length() == 7 || value.length() == 8 || value.length() ==9 || value.length() ==10 || value.length() ==11){
            isNum = true;
        }
        return isNum;
    }

    /**
     * 验证是否为double数字，为空时返回true
     *
     * @param doubleString
     * @return
     */
    public static boolean isDoubleNo(String doubleString) {
        boolean isNum = true;
        // Empty or null counts as valid; otherwise anything Double.parseDouble accepts passes,
        // including "1e3" and text with surrounding spaces such as " 2.5 ".
        if (TextUtils.isEmpty(doubleString)) {
            return isNum;
        }
        try {
            Double.parseDouble(doubleString);
        } catch (NumberFormatException e) {
            isNum = false;
        }
        return isNum;
    }

    /**
     * 验证邮箱是否正确
     *
     * @param emailString
     * @return
     */
    public static boolean isEmail(String emailString) {
        // The local part is alphanumeric runs, each optionally followed by '-', '|' or '.', and it
        // must end in an alphanumeric; the domain is labels with at most one hyphenated segment
        // each, then two or more letters. Example: "a.b@x-y.com" matches.
        Pattern p = Pattern
                .compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher matcher = p.matcher(emailString);
        return matcher.matches();
    }

    /**
     * 验证密码是否正确
     *
     * @param pwdString
     * @return
     */
    public static boolean isPwd(String pwdString) {
        // A letter followed by 5 to 15 letters, digits or underscores, so 6 to 16 characters in
        // all: "a12345" passes and "1abcde" fails.
        Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{5,15}$");
        Matcher matcher = p.matcher(pwdString);
        return matcher.matches();
    }

    /**
     * 判断值是否大于0
     * @param value
     * @return
     */
    public static boolean isAbove(String value){
        // Empty or null becomes "0" and so gives false; "0.01" gives true; non-numeric text makes
        // parseDouble throw NumberFormatException.
        double num = Double.parseDouble(judgmentCostValue(value));

        if(num > 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断是否为空
     * @param edtTxt
     * @return
     */
    public static String judgmentCostValue(String edtTxt){
        String costValue = edtTxt;
        if(TextUtils.isEmpty(edtTxt)){
            costValue = "0";
        }
        return costValue;
    }

    /**
     * 判断是否为空
     * @param edtTxt
     * @return
     */
    public static double judgmentValue(double edtTxt){
        double costValue = edtTxt;
        if(TextUtils.isEmpty(String.valueOf(edtTxt))){
            costValue = 0.00;
        }
        return costValue;
    }

    /**
     * 判断 textview 是否为空
     * @param txt
     * @return
     */
    public static String judgmentTxtValue(String txt){
        String value = txt;
        // Turns null into "" so the result can be set as text directly; any other string comes
        // back as is.
        if(TextUtils.isEmpty(value)){
            value = "";
        }
        return value;
    }

    /**
     * 为null或"0"时返回空字符串
     * @param value
     * @return
     */
    public static String judgmentTxtNumber(String value){
        String v = value;
        // Only an exact "0" is cleared; "0.0" or "00" come back unchanged.
        if(v == null || v.equals("0")){
            v = "";
        }
        return v;
    }

    /**
     * 小于10的数字前补0
     * @param index
     */
    public static String convertNumber(int index){
        String in = null;
        // Pads single digits to two characters, e.g. 7 gives "07", while 12 stays "12".
        if(index < 10){
            in = "0"+index;
        }else{
            in = String.valueOf(index);
        }
        return in;
    }

    /**
     * 取得两位小数的double数据
     * @param f
     * @return
     */
    public static String formatDouble(double f){
        // The pattern sets no minimum integer digit, so 0.5 gives ".50" while 3.14159 gives
        // "3.14". Rounding is DecimalFormat's default half-even, and the decimal separator follows
        // the default locale.
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(f);
    }

    /**
     * 取得7位小数
     * @param f
     * @return
     */
    public static String formatDouble7(double f){
        // Seven decimals, e.g. 1.5 gives "1.5000000".
        DecimalFormat df = new DecimalFormat(".0000000");
        return df.format(f);
    }

    /**
     * 转换成百分比格式
     * @param value
     * @return
     */
    public static String formatPercent(double value){
        System.out.println(value);
        // The percent instance multiplies by 100 and adds the locale's percent sign; raising the
        // minimum fraction digits to 2 also raises the maximum, so 0.1234 gives "12.34%" in an
        // English locale.
        NumberFormat nt = NumberFormat.getPercentInstance();
        //设置百分数精确度2即保留两位小数
        nt.setMinimumFractionDigits(2);
        return nt.format(value);
    }

    /**
     * 判断是否全部包含
     * @param str
     * @param filterString
     * @return
     */
    public static boolean containsAll(String str, String filterString){
        boolean flag = false;
        // Each character of filterString must occur somewhere in str, in any order and ignoring
        // repeats: ("abc", "ca") gives true, ("abc", "ad") gives false, and an empty filter gives
        // true.
        String fnumbers[] = toStringArray(filterString);

        for(int i=0; i<fnumbers.length; i++){
            if(!str.contains(fnumbers[i])){
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * 转换filterString为字符数组
     * @param filterString
     * @return
     */
    public static String[] toStringArray(String filterString){
        // Splits by UTF-16 char, so a character outside the Basic Multilingual Plane becomes two
        // separate halves.
        char[] ary = filterString.toCharArray();
        String[] fnumbers = new String[ary.length];

        for(int i=0; i<ary.length; i++){
            fnumbers[i] = String.valueOf(ary[i]);
        }
        return fnumbers;
    }

    /**
     * 判断是否是数字
     * @param value
     * @return
     */
    public static boolean isNumber(String value){
        // One or more ASCII digits and nothing else: no sign, point or spaces; "" gives false and
        // null throws.
        return value.matches("[0-9]{1,}");
    }

    /**
     * 判断字符串中是否包含数字
     * @param content
     * @return
     */
    public static boolean isContainsNumber(String content){
        boolean flag = false;
        // Since '.' does not match line breaks, a digit on a later line is missed: "a\n1" gives
        // false.
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 字符串中是否包含特殊字符
     * @return
     */
    public static boolean isContainsLimited(String str, String[] limitedStr){
        boolean flag = false;

        if(str == null || limitedStr == null){
            return flag;
        }

        // Stops at the first limited substring found; an empty string in limitedStr matches any
        // str.
        for(String ls : limitedStr){
            if(str.contains(ls)){
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    /**
     * 从字符串中取出数字
     * @param value
     * @return
     */
    public static String getNumberFromStr(String value){
        String number = "";
        // \d* also matches the empty string at each non-digit, so the loop skips empty matches and
        // keeps the first digit run: "ab12c34" gives "12", and text with no digits gives "".
        Pattern p = Pattern.compile("\\d*");
        Matcher matcher = p.matcher(value);
        while(matcher.find()){
            if(!TextUtils.isEmpty(matcher.group())){
                number = matcher.group();
                break;
            }
        }
        return number;
    }
}
