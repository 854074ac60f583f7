/*
 * Tracks the device's active network as a singleton, reporting its connection type and local IPv4
 * address, and notifies listeners on the main thread when either changes. getInstance must run
 * first with an Application. It caches the starting state and subscribes to system connectivity
 * events: through a default-network callback on Android N and later, or a connectivity broadcast
 * receiver before that. Each event calls checkAndNotify, which rebuilds the state with
 * getCurrentState, compares it with the cached one and, if it differs, marks what changed and
 * hands it to dispatch. The static getNetworkType separately reports WIFI, 2G, 3G, 4G or NULL
 * without needing the singleton.
 */
package com.lanlatra.basic.network;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.lanlatra.basic.util.ObjectUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetworkMonitor {
    /**
     * Set once by getInstance; until then requireInstance and isConnected throw a
     * RuntimeException.
     */
    private static NetworkMonitor instance;
    private WifiManager wifiManager;
    private ArrayList<NetworkStateListener> stateListeners;
    private ArrayList<NetworkChangeListener> changeListeners;
    private ConnectivityManager connectivityManager;
    /**
     * Last snapshot seen by checkAndNotify, seeded in init; snapshots are compared by type and IP
     * only.
     */
    private NetworkInfo2 lastState;
    /**
     * Created lazily on the main looper the first time a change is detected off the main thread.
     */
    private Handler handler;

    /**
     * 要求必须初始化
     */
    public static NetworkMonitor requireInstance() {
        if (instance == null) {
            throw new RuntimeException("请先初始化");
        }
        return instance;
    }

    /**
     * Walks every interface and its addresses in enumeration order. Returns the first non-loopback
     * address that IpAddressUtil accepts as IPv4, or null when none matches or the interfaces
     * cannot be listed.
     */
    private String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        if (IpAddressUtil.isIPv4Address(ip)) {
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("NetworkMonitor", ex.toString());
        }
        return null;
    }

    /**
     * Builds a fresh state from the system rather than reading the cached lastState.
     */
    public static boolean isConnected() {
        return requireInstance().getCurrentState().isConnected();
    }

    /**
     * 连接状态改变时在主线程回调
     */
    public interface NetworkStateListener {
        void onStateChanged(NetworkInfo2 state);
    }

    public interface NetworkChangeListener {
        /**
         * 网络信息改变时在主线程回调
         */
        void onNetworkChanged(NetworkChangeState state);
    }

    /**
     * Snapshot of the network: the raw NetworkInfo, one of the NetworkState codes, and the IP
     * string, which is null when disconnected.
     */
    public static class NetworkInfo2 {
        private NetworkInfo2() {
        }

        NetworkInfo info;
        int type;
        String ip;

        @Override
        public boolean equals(Object virtualFile) {
            // Equality ignores info, so two snapshots with the same type and IP count as unchanged
            // even if other details of the network differ.
            return virtualFile instanceof NetworkInfo2 && ((NetworkInfo2) virtualFile).type == type && ObjectUtils.equals(ip, ((NetworkInfo2) virtualFile).ip);
        }

        /**
         * Any code other than NetworkState.NULL, including OTHER, counts as connected.
         */
        public boolean isConnected() {
            return type != NetworkState.NULL;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Adds flags that checkAndNotify sets by comparing against the previous snapshot; equals is
     * inherited, so the flags never affect comparisons. getCurrentState always builds this
     * subclass, which is what lets checkAndNotify cast its result.
     */
    public static class NetworkChangeState extends NetworkInfo2 {
        private transient boolean ipChanged;
        private transient boolean connectedChanged;
        private transient boolean typeChanged;

        private NetworkChangeState() {
        }
    }

    private void init(Application application) {
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        // Seeding lastState here means the first event is compared against the startup state
        // rather than against null.
        lastState = getCurrentState();
        // registerDefaultNetworkCallback exists from API 24; older systems listen for the
        // connectivity broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    checkAndNotify();
                }

                @Override
                public void onLost(Network network) {
                    checkAndNotify();
                }
            });
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            application.registerReceiver(new ConnectivityReceiver(this), intentFilter);
        }
    }

    /**
     * Creates and initializes the singleton on the first call under a class lock; later calls
     * return it and ignore the argument.
     */
    public static NetworkMonitor getInstance(Application application) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                    instance.init(application);
                }
            }
        }
        return instance;
    }

    /**
     * Removing a listener that was never added, or calling this before any add, does nothing.
     */
    public synchronized void removeStateListener(NetworkStateListener state) {
        if (stateListeners == null) {
            return;
        }
        stateListeners.remove(state);
    }

    /**
     * 状态改变回调
     */
    public synchronized void addStateListener(NetworkStateListener state) {
        // The list is created on the first add; after that, a listener already present is not
        // added again.
        if (stateListeners == null) {
            stateListeners = new ArrayList<>();
            stateListeners.add(state);
            return;
        }
        if (!stateListeners.contains(state)) {
            stateListeners.add(state);
        }
    }

    private synchronized void checkAndNotify() {
        // With no listeners at all the check is skipped, so lastState is not refreshed and the
        // next check compares against the older snapshot.
        if ((stateListeners == null || stateListeners.size() == 0) && (changeListeners == null || changeListeners.size() == 0)) {
            return;
        }
        // The previous snapshot is kept in a local variable because the field is overwritten
        // before the flags are computed.
        NetworkInfo2 lastState = this.lastState;
        NetworkChangeState currentState = (NetworkChangeState) getCurrentState();
        if (ObjectUtils.equals(lastState, currentState)) {
            return;
        }
        this.lastState = currentState;
        // Since init seeds lastState, this branch marks everything as changed only when no
        // snapshot exists.
        if (lastState == null) {
            currentState.connectedChanged = true;
            currentState.ipChanged = true;
            currentState.typeChanged = true;
        } else {
            currentState.connectedChanged = lastState.isConnected() != currentState.isConnected();
            currentState.ipChanged = !ObjectUtils.equals(lastState.ip, currentState.ip);
            currentState.typeChanged = lastState.type != currentState.type;
        }
        // Network callbacks can arrive on a background thread, so the state is posted to the main
        // looper to keep the main-thread promise of both listener interfaces. On the main thread
        // it is dispatched at once.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        dispatch((NetworkChangeState) msg.obj);
                    }
                };
            }
            handler.obtainMessage(0, currentState).sendToTarget();
        } else {
            dispatch(currentState);
        }
    }

    private void dispatch(NetworkChangeState changeState) {
        // State listeners hear only connect or disconnect transitions; change listeners hear every
        // change of type or IP.
        boolean changed = changeState.connectedChanged;
        if (changed && stateListeners != null && stateListeners.size() > 0) {
            // Iterating over an array copy lets a callback add or remove listeners without
            // disturbing the loop.
            Object[] arrays = stateListeners.toArray();
            for (Object o : arrays) {
                ((NetworkStateListener) o).onStateChanged(changeState);
            }
        }
        if (changeListeners != null && changeListeners.size() > 0) {
            Object[] arrays = changeListeners.toArray();
            for (Object o : arrays) {
                ((NetworkChangeListener) o).onNetworkChanged(changeState);
            }
        }
    }

    /**
     * Only a network that is both available and connected gets a type; otherwise the code stays
     * NULL and no IP is looked up.
     */
    public NetworkInfo2 getCurrentState() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkChangeState changeState = new NetworkChangeState();
        int networkState = NetworkState.NULL;
        if (networkInfo != null && networkInfo.isAvailable()) {
            int type = networkInfo.getType();
            if (networkInfo.isConnected()) {
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkState = NetworkState.WIFI;
                } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                    networkState = NetworkState.ETHERNET;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    networkState = NetworkState.MOBILE;
                } else {
                    networkState = NetworkState.OTHER;
                }
            }
        }
        if (networkState != NetworkState.NULL) {
            if (networkState == NetworkState.WIFI) {
                // On Wi-Fi the address comes from WifiManager as an int and is formatted by
                // IpAddressUtil.intToIp; other types search the interfaces with getLocalIp.
                changeState.ip = IpAddressUtil.intToIp(wifiManager.getConnectionInfo().getIpAddress());
            } else {
                changeState.ip = getLocalIp();
            }
        }
        changeState.type = networkState;
        changeState.info = networkInfo;
        return changeState;
    }

    /**
     * Used before Android N; forwards each connectivity broadcast to checkAndNotify.
     */
    private static class ConnectivityReceiver extends BroadcastReceiver {
        private NetworkMonitor monitor;

        public ConnectivityReceiver(NetworkMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            monitor.checkAndNotify();
        }
    }


    /**
     * 获取网络类型：WIFI、2G、3G、4G，无法判断时返回 NULL
     */
    public static String getNetworkType(Context context) {
        try {
            // Without the network-state permission no lookup is attempted.
            if (!DeviceInfoUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return "NULL";
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // API 23 and later read the active network's capabilities. Older releases ask for
                // the Wi-Fi NetworkInfo, which also counts a connection that is still being set
                // up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (networkCapabilities != null) {
                            boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                            if (hasWifi) {
                                return "WIFI";
                            }
                        }
                    }
                } else {
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                        return "WIFI";
                    }
                }
            }

            // Anything that is not Wi-Fi falls through to the telephony network type, whatever
            // transport is actually active.
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return "NULL";
            }

            // Radio types are grouped into 2G and 3G, and LTE is reported as 4G; any other type,
            // including unknown, yields NULL.
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";

                default:
                    return "NULL";

            }
        } catch (Exception e) {
        }
        // Reached only when an exception was swallowed above.
        return "NULL";
    }

    /**
     * Integer codes stored in NetworkInfo2.type; NULL (0) means no connected network.
     */
    private static class NetworkState {
        private static final int NULL = 0;
        private static final int WIFI = 2;
        private static final int MOBILE = 3;
        private static final int ETHERNET = 1;
        private static final int OTHER = 4;
    }
}
