/*
 * Static helpers that hide the soft keyboard and mask phone numbers and names for display.
 */
package com.prironor.customer.main.ynyj.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具类
 * 
 */
public class CommonUtils {
    
    /**
     * 隐藏键盘
     */
    public static void hiddenSoftInput(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /**
     * 格式化手机号码
     * 
     * @param phoneNum
     * @return
     */
    public static String formatMobile(String phoneNum) {
		String mNewPhoneNum = "";
		if (TextUtils.isEmpty(phoneNum)) {
			mNewPhoneNum = "";
		} else if (phoneNum.length() <= 7) {
			// Keeps only the last four characters behind three asterisks, e.g. "1234567" becomes
			// "***4567".
			mNewPhoneNum = "***" + phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
		} else if (phoneNum.length() > 7) {
			// Keeps everything before the last eight characters, masks the next four and keeps the
			// last four: "12345678901" becomes "123****8901".
			mNewPhoneNum = phoneNum.substring(0, phoneNum.length() - 8)
					+ "****"
					+ phoneNum.substring(phoneNum.length() - 4,
							phoneNum.length());
		}
		return mNewPhoneNum;
	}
    
    /**
     * 格式化姓名
     * 
     * @param name
     * @return
     */
    public static String formatName(String name){
    	String mNewName = name;
		if (TextUtils.isEmpty(name)) {
			mNewName = "";
		} else {
			// Only lengths 2 to 4 are masked, e.g. "ABCD" becomes "AB**"; other lengths are
			// returned unchanged.
			switch (name.length()) {
			case 2: {
				mNewName = name.substring(0, 1) + "*";
			}
				break;
			case 3: {
				mNewName = name.substring(0, 1) + "**";
			}
				break;
			case 4: {
				mNewName = name.substring(0, 2) + "**";
			}
				break;
			}
		}
		return mNewName;
    }
}
