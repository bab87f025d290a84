// Replacement for the permission helper com.permission.PermissionsManager: keeps the latest answer the system
// gave for each permission, as handed over from an activity's onRequestPermissionsResult.
package com.permission;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final Map<String, Boolean> answers = new HashMap<String, Boolean>();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        if (permissions == null || results == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            answers.put(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
