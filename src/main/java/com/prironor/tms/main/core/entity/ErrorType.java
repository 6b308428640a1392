package com.prironor.tms.main.core.entity;

/**
 * 自定义错误类型
 * Error type enum
 */
public enum ErrorType {

    /**
     * 1: 设备错误
     * FROM_DEV: Device error
     */
    FROM_DEV("1"),

    /**
     * 2: 系统错误
     * FROM_SYS: system error
     */
    FROM_SYS("2"),

    /**
     * 3: 程序错误
     * FROM_APP: program error
     */
    FROM_APP("3");

    private String code;

    ErrorType(String code){
        this.code = code;
    }

    @Override
    public String toString(){
        // Returns the code "1", "2" or "3", not the constant name, so string concatenation yields
        // the code.
        return code;
    }

}
