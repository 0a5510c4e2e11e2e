/*
 * Holds the reminder settings in one private preferences file: the delete wait, kept as the
 * minutes string the user typed and read back in milliseconds, and the auto-remove flag. It also
 * fixes the picture folders at class load, and checks or opens the app's notification settings.
 */
package app.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;

public class ScreenshotUtil {
    /**
     * ScreensTest opens this file by the same literal name, so both must change together.
     */
    public static final String PREFS = "i cant find default prefence here";
    public static File primaryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    public static File secondaryDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    // MarkNotificationService sets it; FileDeleteService may run in a fresh process
    public static File screenshotDir = new File(primaryDir, "Screenshots");

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // the minutes as the user typed them
    public static String getSavedTime(Context context) {
        // Defaults to "5" until saveTime stores a value; whatever string was saved comes back
        // unchecked.
        return prefs(context).getString("time", "5");
    }

    public static void saveTime(String time, Context context) {
        prefs(context).edit().putString("time", time).apply();
    }

    // the saved minutes in milliseconds
    public static long getDeleteDelay(Context context) {
        // For "3": 3 * 60 * 1000 = 180000 ms; empty or non-numeric text makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(getSavedTime(context)) * 60 * 1000;
    }

    public static void setCancelNotification(Context context, boolean cancel) {
        prefs(context).edit().putBoolean("cancel the notification", cancel).apply();
    }

    public static long currentTimeId() {
        return System.currentTimeMillis();
    }

    public static boolean isSettingDisabled(Context context) {
        // True when the user has turned off all of this app's notifications.
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // opens the app's notification settings
    public static void openSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
