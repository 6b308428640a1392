/*
 * Response envelope: a success flag, three message and SQL strings, and a typed data payload.
 */
package com.prironor.tms.main.core.entity;

/**
 * 响应结果
 *
 */
public class ResponseResult<T> {
    public boolean IsSuccess;
    public String InnerMessage, DefineMessage, ExecuteSql;
    public T ExecuteData;
}
