/*
 * Holds one MQTT connection behind a bound Binder, so other processes can configure it, connect,
 * subscribe, publish and receive messages. The binder's setters write into one shared MQTT
 * settings object, which connect() reads each time it builds a new connection, so settings changed
 * after connect only apply to the next connect. Incoming messages and connection events go to the
 * single registered IMqttReceiver. Each library callback is wrapped by reply() so its result
 * reaches an optional MqttCallback. The synchronized binder methods and the connect-failure
 * handler lock the same monitor, the binder, whenever they change the connection field.
 */
package com.basic.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.business.util.LogUtil;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import java.net.URISyntaxException;

/**
 * 持有 MQTT 连接的服务，Binder 为 MqttInterface。
 */
public class MqttService extends Service {
    /**
     * Passed to setConnectAttemptsMax, so a connect gives up after three tries and only then fires
     * connect()'s failure callback.
     */
    private static final int CONNECT_ATTEMPTS = 3;//连接尝试次数，用完即回调失败

    private final MQTT mqtt = new MQTT();
    /**
     * The live connection. It is null before connect, after disConnect and after a failed connect,
     * and each connect replaces it.
     */
    private CallbackConnection connection;
    /**
     * Set by registReceiver. Message delivery and event() skip forwarding while it is null.
     */
    private IMqttReceiver receiver;
    /**
     * Filters saved by subscribeTopic. connect() subscribes to them once connected, so topics set
     * while offline are kept. It starts empty.
     */
    private String[] topics = new String[0];

    {
        // An instance initializer, so these defaults are in place before any binder call can
        // change them.
        mqtt.setConnectAttemptsMax(CONNECT_ATTEMPTS);
        mqtt.setReconnectAttemptsMax(0);//断开后不自动重连，由 reLogin 重新登录
        // Fixed spacing of 1000 between attempts; a back-off multiplier of 1 keeps the delay from
        // growing.
        mqtt.setReconnectDelay(1000);
        mqtt.setReconnectBackOffMultiplier(1);
    }

    private final MqttInterface.Stub binder = new MqttInterface.Stub() {
        @Override
        public void setHost(String ip, int port) throws RemoteException {
            try {
                // "tls://host" 由 TFPush.setTLSHost 给出
                mqtt.setHost((ip.contains("://") ? ip : "tcp://" + ip) + ":" + port);
            } catch (URISyntaxException e) {
                // The URI error crosses the process boundary only as a RemoteException that
                // carries its message.
                throw new RemoteException(e.getMessage());
            }
        }

        @Override
        public void setKeepAlive(int keepAlive) {
            // The cast keeps only the low 16 bits, so keepAlive must fit in a short to arrive
            // unchanged.
            mqtt.setKeepAlive((short) keepAlive);
        }

        @Override
        public void setUser(String userName, String password) {
            mqtt.setUserName(userName);
            mqtt.setPassword(password);
        }

        @Override
        public void setClientId(String clientId) {
            mqtt.setClientId(clientId);
        }

        @Override
        public void setNickNameMsg(String topic, String msg) {
            // The broker publishes this will if the client drops without disconnecting. It is read
            // only at the next connect.
            mqtt.setWillTopic(topic);
            mqtt.setWillMessage(msg);
        }

        @Override
        public synchronized void subscribeTopic(MqttCallback callback, String topicList) {
            // Splits on commas with no trimming, so "a-p,b-s" gives two filters and any spaces
            // stay part of the names. The list is saved even when offline.
            topics = topicList.split(",");
            if (connection != null) {
                subscribe(callback);
            }
        }

        @Override
        public synchronized void unSubscribeTopic(String topic) {
            if (connection != null) {
                // Only the log sees the result, because reply gets a null callback.
                connection.unsubscribe(new UTF8Buffer[]{new UTF8Buffer(topic)}, MqttService.<Void>reply(null, topic));
            }
        }

        /**
         * 连接成功后订阅保存的主题，订阅完成才回调成功。
         */
        @Override
        public synchronized void connect(final MqttCallback callback) {
            if (connection != null) {
                // Kills the earlier connection before replacing it, so at most one connection is
                // held at a time.
                connection.kill(MqttService.<Void>reply(null, null));
            }
            // Built from the current settings, so setHost, setUser, setClientId and the will must
            // be called before connect.
            final CallbackConnection conn = mqtt.callbackConnection();
            // The local conn is captured so the failure handler can check whether this connection
            // is still the current one.
            connection = conn;
            conn.listener(new Listener() {
                @Override
                public void onConnected() {
                    event(0);
                }

                @Override
                public void onDisconnected() {
                    event(1);
                }

                @Override
                public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
                    // The ack runs before forwarding, so a RemoteException from the receiver does
                    // not hold back the acknowledgement.
                    ack.run();
                    try {
                        if (receiver != null) {
                            receiver.onMessage(topic.toString(), body.toByteArray());
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable value) {
                    LogUtil.log("connection lost: " + value);
                    // A connection-level failure reaches the receiver as a kick-out, event 2.
                    event(2);
                }
            });
            conn.connect(new Callback<Void>() {
                @Override
                public void onSuccess(Void value) {
                    subscribe(callback);
                }

                @Override
                public void onFailure(Throwable value) {
                    // Locks the binder, the same monitor as the synchronized methods. The field is
                    // cleared only if no newer connect has replaced conn, so a late failure cannot
                    // null a fresh connection.
                    synchronized (binder) {
                        if (connection == conn) {
                            connection = null;
                        }
                    }
                    MqttService.<Void>reply(callback, null).onFailure(value);
                }
            });
        }

        @Override
        public synchronized void disConnect() {
            if (connection != null) {
                connection.disconnect(MqttService.<Void>reply(null, null));
                // Cleared at once, without waiting for the disconnect result, so later sends fail
                // straight away with "not connected".
                connection = null;
            }
        }

        @Override
        public synchronized void sendMessage(String topic, String message, MqttCallback callback) {
            if (connection == null) {
                // An offline send fails synchronously through the callback instead of throwing.
                MqttService.<Void>reply(callback, null).onFailure(new IllegalStateException("not connected"));
            } else {
                // Publishes at QoS 1, not retained. getBytes uses the platform default charset. On
                // success the callback receives the topic.
                connection.publish(topic, message.getBytes(), QoS.AT_LEAST_ONCE, false, MqttService.<Void>reply(callback, topic));
            }
        }

        @Override
        public void registReceiver(IMqttReceiver receiver) {
            MqttService.this.receiver = receiver;
        }

        // Runs only under the binder lock and only with a non-null connection. It builds one QoS 1
        // Topic per saved filter, and its result decides connect's reported success.
        private void subscribe(MqttCallback callback) {
            Topic[] subs = new Topic[topics.length];
            for (int i = 0; i < subs.length; i++) {
                subs[i] = new Topic(topics[i], QoS.AT_LEAST_ONCE);
            }
            connection.subscribe(subs, MqttService.<byte[]>reply(callback, null));
        }
    };

    /**
     * 0 上线, 1 下线, 2 被服务端断开
     */
    private void event(int type) {
        if (receiver == null) {
            return;
        }
        try {
            // Any code other than 0 or 1 ends up in onKickOut.
            if (type == 0) {
                receiver.onConnected();
            } else if (type == 1) {
                receiver.onDisconnected();
            } else {
                receiver.onKickOut();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把 fusesource 的回调转给 MqttCallback(可为 null)。
     */
    private static <T> Callback<T> reply(final MqttCallback callback, final String value) {
        // On success the callback gets the fixed value captured here, not the library's result. On
        // failure the error is logged and its text is sent. RemoteExceptions from the callback are
        // only printed.
        return new Callback<T>() {
            @Override
            public void onSuccess(T v) {
                try {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.log("mqtt: " + e);
                try {
                    if (callback != null) {
                        callback.onFailure(String.valueOf(e));
                    }
                } catch (RemoteException re) {
                    re.printStackTrace();
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder, so all clients share one connection and one receiver
        // slot.
        return binder;
    }
}
