package com.evrebex.maxhub.screensharesdk.config;

import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registry of the SDK's feature managers, one instance each, stored under the class's simple name.
 * The feature managers named in AUTO_CREATED are built with their no-argument constructor the first
 * time they are looked up, so their getters on ScreenShare never return null. ConnectManager and
 * ScreenMirrorManager are built and put by ScreenShare itself, and MulScreenConnectManager only
 * exists once someone puts it, so get returns null for them until then.
 */
public class FunConfigManager {

    private static final String TAG = "FunConfigManager";

    private static final Set<String> AUTO_CREATED = new HashSet<>(Arrays.asList(
            "BTManager",
            "DeviceInfoManager",
            "DiscoverManager",
            "SessionAuditManager",
            "CameraMirrorManager",
            "PhotoCastManager",
            "MediaCastManager",
            "RemoteControlManager",
            "FileTransferSenderManager",
            "FileTransferReceiverManager"));

    /**
     * Managers whose work does not depend on a connection: the Bluetooth audio link and the LAN
     * scan. disConnect leaves them running.
     */
    private static final Set<String> KEPT_ON_DISCONNECT = new HashSet<>(Arrays.asList(
            "BTManager",
            "DiscoverManager"));

    private static volatile FunConfigManager sInstance;

    /**
     * Insertion ordered, so managers are destroyed in the order they were created.
     */
    private final Map<String, Object> mManagers = new LinkedHashMap<>();

    private FunConfigManager() {
    }

    public static FunConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (FunConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new FunConfigManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The manager held under cls.getSimpleName(), built first if it is an auto-created one.
     */
    public synchronized <T> T get(Class<T> cls) {
        String key = cls.getSimpleName();
        Object manager = mManagers.get(key);
        if (manager == null && AUTO_CREATED.contains(key)) {
            manager = create(cls);
            mManagers.put(key, manager);
        }
        return cls.cast(manager);
    }

    /**
     * Holds manager under key, replacing any manager held there before. Callers use the class's
     * simple name as key, so that get finds it.
     */
    public synchronized void put(String key, Object manager) {
        mManagers.put(key, manager);
    }

    /**
     * The connection has ended: every manager tied to it is destroyed and stays registered, so
     * references held by the app keep working for the next connection.
     */
    public void disConnect() {
        for (Map.Entry<String, Object> entry : snapshot()) {
            if (!KEPT_ON_DISCONNECT.contains(entry.getKey())) {
                destroy(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Destroys every manager and empties the registry; later lookups start afresh.
     */
    public void release() {
        for (Map.Entry<String, Object> entry : snapshot()) {
            destroy(entry.getKey(), entry.getValue());
        }
        synchronized (this) {
            mManagers.clear();
        }
    }

    /**
     * Copied, because a manager's destroy may look up other managers and so add to the map.
     */
    private synchronized List<Map.Entry<String, Object>> snapshot() {
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> entry : mManagers.entrySet()) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>(entry));
        }
        return entries;
    }

    private static void destroy(String key, Object manager) {
        if (manager instanceof IManager) {
            RLog.d(TAG, "destroy " + key);
            ((IManager) manager).destroy();
        }
    }

    private static <T> T create(Class<T> cls) {
        RLog.d(TAG, "create " + cls.getSimpleName());
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
