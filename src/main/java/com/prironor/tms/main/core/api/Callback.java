/*
 * Result hook for asynchronous calls: onSuccess carries the data and onError carries a message.
 */
package com.prironor.tms.main.core.api;

public interface Callback<T>{
    void onSuccess(T data);
    void onError(String message);
}
