package com.business.model;

/**
 * 消息存储策略，由 TFPush.setStorePolicy 设置并交给 Receiver。
 */
public interface IStore {
}
