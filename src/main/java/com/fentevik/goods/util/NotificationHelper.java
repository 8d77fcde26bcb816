/*
 * Checks whether this app may post notifications, and opens the system screen where the user can
 * allow them. The screen chosen depends on the Android version.
 */
package com.fentevik.goods.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.fentevik.goods.App;

/**
 * 通知栏权限：是否打开，以及打开本应用的通知设置
 */
public class NotificationHelper {

    public static boolean isNotificationEnabled() {
        // Uses the application instance, so the check needs no caller context.
        return NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings (before Android 8, its app details page).
     */
    public static void openNotifySetting(Context context) {
        Intent intent = new Intent();
        // Android 8 added a per-app notification settings screen, which takes the package through
        // EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Older versions open the app details page, addressed by a package: URI.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // No new-task flag is set, so context should be an Activity.
        context.startActivity(intent);
    }
}
