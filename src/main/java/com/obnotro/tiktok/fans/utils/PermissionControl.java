/*
 * Checks whether a permission has been granted to the app, and holds two request-code constants.
 */
package com.obnotro.tiktok.fans.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionControl {
    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1000;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10;

    public static boolean isGetPermissionFor(Context context, String permission) {
        // Below Android M (API 23), permissions are granted at install time, so the method returns
        // true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int record = ContextCompat.checkSelfPermission(context, permission);
            return record == PackageManager.PERMISSION_GRANTED;
        } else
            return true;
    }

}
