/*
 * Keeps one client that drives a bound MQTT service through the MqttInterface binder, for login,
 * logout, subscriptions and personal messages. init binds the service, and its connection callback
 * registers a Receiver and wakes any login thread waiting on initLock. login records the
 * credentials, then on a new thread waits up to TIMEOUT ms for that binding. It then sets host,
 * keep-alive, user, client id, nickname and one comma-joined topic list, connects, and reports
 * through the Callback. isLogined and isLogining are the shared state that logout, kickOut,
 * reLogin and unSubscriber read and reset.
 */
package com.business.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.basic.api.MqttCallback;
import com.basic.api.MqttInterface;
import com.basic.api.MqttService;
import com.business.model.ClientType;
import com.business.model.Constant;
import com.business.model.IStore;
import com.business.model.MessageFactory;
import com.business.model.SubscriberPolicy;
import com.business.model.SubscriberType;
import com.business.util.LogUtil;
import com.business.util.Utils;

import java.util.Arrays;

import org.fusesource.mqtt.client.Callback;

public class TFPush implements ITFPush {

    /**
     * The current binding; init keeps it so that a later init can unbind it.
     */
    private ServiceConnection conn;
    /**
     * Null until onServiceConnected fires; every remote call goes through it.
     */
    private MqttInterface iMqtt;

    private Receiver mReceiver;
    private SubscriberPolicy[] subscriberPolicies;
    private IStore iStore;

    /**
     * The host comes from a system property with a fallback, and setTLSHost may give it a scheme
     * prefix; both are read only when a login thread runs.
     */
    private String ip = System.getProperty("push.host", "10.7.14.201");
    private int port = 8993;
    /**
     * Three states: null means not logged in or a login in progress, true means connected, false
     * means the last attempt failed.
     */
    private volatile Boolean isLogined = null;
    private boolean isInited = false;
    /**
     * Monitor shared by the login thread's wait and the connection callback's notify; isInited is
     * checked under it, so a notify sent before the wait is not lost.
     */
    private byte[] initLock = new byte[0];
    private ClientType clientType = ClientType.LJ;
    /**
     * The client whose common topic receives personal messages; a PERSONAL policy at login sets
     * it, and it stays set across later logins.
     */
    private ClientType chatClient = ClientType.LJ;
    private volatile boolean isLogining;
    private String mUserName;
    private String mPassword;
    private Callback mCallback;
    /**
     * Milliseconds a login thread waits for the service binding.
     */
    private int TIMEOUT = 10000;
    private int keepAlive = 60;//保活时间
    private String mNickName;

    private Context context;

    private TFPush() {
    }

    /**
     * Holder idiom: the JVM creates push when Instance is first initialised, which happens on the
     * first getInstance call, so only one instance exists.
     */
    static class Instance {
        static TFPush push = new TFPush();
    }

    public static TFPush getInstance() {
        return Instance.push;
    }

    @Override
    public void login(final String userName, final String password, final String nickName, final ClientType clientType) {
        login(userName, password, nickName, clientType, null);
    }

    @Override
    public void login(String userName, String password, ClientType clientType) {
        login(userName, password, clientType, null);
    }

    @Override
    public void login(final String userName, final String password, final ClientType clientType, Callback callback) {
        // The user name doubles as the nickname.
        login(userName, password, userName, clientType, callback);
    }

    @Override
    public synchronized void login(final String userName, final String password, final String nickName, final ClientType clientType, final Callback callback) {
        this.clientType = clientType;
        this.mNickName = nickName;
        this.mUserName = userName;
        this.mPassword = password;
        this.mCallback = callback;
        // When already connected, the new credentials are stored but not sent; the existing
        // connection is kept and the callback reports success at once.
        if (isLogined != null && isLogined) {
            if (mCallback != null) {
                mCallback.onSuccess(null);
            }
        } else {
            LogUtil.log("connect: " + ip + "\n" + mUserName);
            // Set before the thread starts, so a reLogin meanwhile sees the login running.
            isLogining = true;
            isLogined = null;
            new Thread() {
                public void run() {
                    synchronized (initLock) {
                        // Once the binding has happened this wait is skipped; otherwise it ends on
                        // notify or after TIMEOUT, and the null check below decides the outcome.
                        if (!isInited) {
                            try {
                                initLock.wait(TIMEOUT);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Still null here means the service did not bind within the timeout; the
                    // login fails.
                    if (iMqtt == null) {
                        isLogining = false;
                        LogUtil.log("init failed");
                        if (callback != null) {
                            callback.onFailure(new Throwable("init failed"));
                        }
                    } else {
                        try {
                            iMqtt.setHost(ip, port);
                            iMqtt.setKeepAlive(keepAlive);
                            iMqtt.setUser(userName, password);
                            iMqtt.setClientId(Utils.getClientID());
                            // An empty or null nickname falls back to the user name.
                            String nickMsg = TextUtils.isEmpty(nickName) ? mUserName : nickName;
                            iMqtt.setNickNameMsg(clientType.getAndroidClient(), nickMsg);
                            StringBuilder subscribeSets = new StringBuilder();
                            // For ClientType.LJ the value is "10001"+"10100", so this topic is
                            // "1000110100"+"11"+"-m" = "100011010011-m".
                            String mainTopic = clientType.getAndroidClient() + Constant.TYPE_M;//主题订阅用户主题即默认主题
                            subscribeSets.append(mainTopic);
                            if (subscriberPolicies != null) {
                                for (int i = 0, len = subscriberPolicies.length; i < len; i++) {
                                    SubscriberType subscriberType = subscriberPolicies[i].getSubscriberType();
                                    ClientType policyClientType = subscriberPolicies[i].getClientType();
                                    // If several policies are PERSONAL, the last one in the array
                                    // sets chatClient.
                                    if (subscriberType == SubscriberType.PERSONAL) {
                                        chatClient = policyClientType;
                                    }
                                    String type = subscriberType.getValue();
                                    // Each policy type t adds the Android and common topics of the
                                    // login client, e.g. "100011010011"+t and "100011010000"+t for
                                    // LJ.
                                    subscribeSets.append(",").append(clientType.getAndroidClient() + type);
                                    subscribeSets.append(",").append(clientType.getCommonClient() + type);
                                    // A policy naming another client also subscribes that client's
                                    // common topic; a null policy client adds nothing more.
                                    if (policyClientType != null && !policyClientType.equals(clientType)) {
                                        subscribeSets.append(",").append(policyClientType.getCommonClient() + type);
                                    }
                                }
                            }
                            iMqtt.subscribeTopic(null, subscribeSets.toString());
                            // The binder calls back on success or failure; the flags are updated
                            // before the caller's callback so that it sees the final state.
                            iMqtt.connect(new MqttCallback.Stub() {
                                @Override
                                public void onSuccess(String value) {
                                    LogUtil.log("login success!");
                                    isLogining = false;
                                    isLogined = true;
                                    if (callback != null) {
                                        callback.onSuccess(null);
                                    }
                                }

                                @Override
                                public void onFailure(String value) {
                                    LogUtil.log(value);
                                    isLogining = false;
                                    isLogined = false;
                                    if (callback != null) {
                                        callback.onFailure(new Throwable(value));
                                    }
                                }
                            });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            isLogining = false;
                            isLogined = false;
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }

                    }
                }
            }.start();
        }
    }

    @Override
    public void logout() {
        logout(null);
    }

    @Override
    public void logout(Callback<Void> callback) {
        // Flags are cleared first, so unSubscriber returns early and reLogin may start a new
        // login.
        isLogined = null;
        isLogining = false;
        if (iMqtt != null) {
            new Thread() {
                public void run() {
                    super.run();
                    // Disconnect runs one second later on its own thread, unless a login has
                    // started since.
                    SystemClock.sleep(1000);
                    try {
                        // A login begun during the delay sets isLogining, which cancels this
                        // disconnect.
                        if (isLogining || isLogined != null) {
                            return;
                        }
                        iMqtt.disConnect();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // With no binding there is nothing to disconnect, so success is reported at once.
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * Resets the login state without calling the service, so a later reLogin can connect again.
     */
    public void kickOut() {
        isLogined = null;
        isLogining = false;
    }

    @Override
    public void setSubscribeTopics(SubscriberPolicy... subscriberPolicies) {
        // A null or empty array keeps the previous policies; the stored array is read only by the
        // next login.
        if (subscriberPolicies != null && subscriberPolicies.length != 0) {
            this.subscriberPolicies = subscriberPolicies;
        }
    }

    @Override
    @Deprecated
    public void subscriber(SubscriberPolicy... subscriberPolicies) {
    }

    @Override
    public void unSubscriber(SubscriberType subscriberType) {
        // Runs only while connected; the topics are built from the client type of the last login.
        if (isLogined == null || !isLogined) {
            return;
        }
        if (subscriberType != null) {
            String type = subscriberType.getValue();
            try {
                iMqtt.unSubscribeTopic(clientType.getAndroidClient() + type);
                iMqtt.unSubscribeTopic(clientType.getCommonClient() + type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setStorePolicy(IStore iStore) {
        // init passes the stored store to each new Receiver, so this may be called before or after
        // init.
        this.iStore = iStore;
        if (mReceiver != null) {
            mReceiver.setiStore(iStore);
        }
    }

    @Override
    public void init(Context context) {
        // A repeated init lets go of the previous binding once the new one is made.
        Context oldContext = this.context;
        ServiceConnection oldConn = conn;
        this.context = context;
        // A fresh Receiver is made per init and registered only once the service connects.
        mReceiver = new Receiver(context, iStore);
        LogUtil.log("a: " + context.getApplicationInfo().processName + "-- " + android.os.Process.myPid());
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.log("onServiceDisconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.log("onServiceConnected");
                iMqtt = MqttInterface.Stub.asInterface(service);
                try {
                    iMqtt.registReceiver(mReceiver);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Sets the flag and notifies under the lock; notify wakes one waiting login, and
                // any other waiter resumes after its timeout and finds iMqtt set.
                synchronized (initLock) {
                    isInited = true;
                    initLock.notify();
                }
            }
        };
        try {
            Intent intent = new Intent(context, MqttService.class);
            // BIND_AUTO_CREATE starts the service if it is not running; if binding throws, iMqtt
            // stays null and a waiting login fails after TIMEOUT.
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (oldConn != null) {
            // Unbinding comes after the new bind, and it uses the context the old binding was made
            // with.
            oldContext.unbindService(oldConn);
        }
    }

    @Override
    public void setHost(String ip, int port) {
        // Applied only when the next login thread runs.
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void setTLSHost(String ip, int port) {
        this.ip = "tls://" + ip;
        this.port = port;
    }

    /**
     * The service casts it to short at login, so values above 32767 wrap around.
     */
    @Override
    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public void sendPersonalMessage(String message, String toUser, boolean isFile, final Callback callback) {
        // The assert runs only when assertions are enabled; every path below calls the callback.
        assert callback != null : "callback is null!";
        byte[] data = MessageFactory.buildPersonalMsg(message, toUser, isFile);
        // Not bound to the service yet: nothing can be sent.
        if (iMqtt == null) {
            callback.onFailure(new Throwable("service not bound"));
            return;
        }
        try {
            // The payload is the text form of the byte array, e.g. bytes {104, 105} become "[104,
            // 105]"; it goes to the common topic of chatClient.
            iMqtt.sendMessage(chatClient.getCommonClient(), Arrays.toString(data), new MqttCallback.Stub() {
                @Override
                public void onSuccess(String data) throws RemoteException {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(String data) throws RemoteException {
                    LogUtil.log(data);
                    callback.onFailure(new Throwable(data));
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onFailure(e);
        }
    }

    @Override
    public void sendPersonalMessage(String message, String toUser, Callback callback) {
        sendPersonalMessage(message, toUser, false, callback);
    }

    @Override
    public void enableDebug(boolean debug) {
        // A global LogUtil flag, so it affects all logging, not just this client.
        LogUtil.DEBUG = debug;
    }

    private void setNickName(String clientID, String nickName) {
    }

    @Override
    public synchronized void reLogin() {
        // Skipped while a login is in flight or before any user name has been stored; it reuses
        // the last credentials, nickname, client type and callback.
        if (!isLogining && !TextUtils.isEmpty(mUserName)) {
            login(mUserName, mPassword, mNickName, clientType, mCallback);
        }
    }

    @Override
    public void setReLoginCount(int count) {

    }
}
