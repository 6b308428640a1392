/*
 * Immutable pair of a subscription type and an optional ClientType. The one-argument constructor
 * passes null, so getClientType returns null when no client type was given.
 */
package com.business.model;

/**
 * 订阅策略：订阅类型，及可选的另一应用(其通用主题也被订阅)。
 */
public class SubscriberPolicy {
    private SubscriberType subscriberType;
    private ClientType clientType;

    public SubscriberPolicy(SubscriberType subscriberType) {
        this(subscriberType, null);
    }

    public SubscriberPolicy(SubscriberType subscriberType, ClientType clientType) {
        this.subscriberType = subscriberType;
        this.clientType = clientType;
    }

    public SubscriberType getSubscriberType() {
        return subscriberType;
    }

    public ClientType getClientType() {
        return clientType;
    }
}
