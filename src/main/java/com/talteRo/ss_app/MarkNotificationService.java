/*
 * Handles the action on a screenshot notification. It cancels the reminder by the id in the
 * intent, picks the screenshots folder, and sets an exact wake-up alarm that fires AlaramReceiver
 * with the path once the saved delete delay has passed.
 */
package com.talteRo.ss_app;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import app.support.util.ScreenshotUtil;

import java.io.File;
import java.util.Date;

public class MarkNotificationService extends IntentService {

    public MarkNotificationService() {
        super("MarkNotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        long timeInFuture = ScreenshotUtil.getDeleteDelay(getApplicationContext());
        // The id defaults to 0 when the extra is missing, and it is narrowed to int for cancel, as
        // the id was when it was posted.
        long idF = intent.getLongExtra("current time as an id", 0);
        String path = intent.getStringExtra("path to service");

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel((int) idF);

        Log.i("Test", "in markNotification class" + " and path=" + path);

        long alarmTime = new Date().getTime();
        // The current time in milliseconds doubles as the pending-intent request code, so each
        // screenshot gets its own alarm instead of replacing the previous one. The int cast keeps
        // only the low 32 bits.
        long nextId=alarmTime;

        // Uses primaryDir/Screenshots when it exists; otherwise it falls back to
        // secondaryDir/Screenshots without checking that folder. The choice goes into the static
        // ScreenshotUtil.screenshotDir, which FileDeleteService later rescans.
        File file_dir = new File(ScreenshotUtil.primaryDir, "Screenshots");
        if (file_dir.exists()) {
            ScreenshotUtil.screenshotDir = file_dir;
        } else {
            file_dir = new File(ScreenshotUtil.secondaryDir, "Screenshots");
            ScreenshotUtil.screenshotDir = file_dir;
        }
        String ScreenshotPath = new File(ScreenshotUtil.screenshotDir, path).getAbsolutePath();

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent alarmReceiverIntent = new Intent(getApplicationContext(), AlaramReceiver.class);
        // The alarm carries the path exactly as it came in, and AlaramReceiver forwards it to
        // FileDeleteService unchanged.
        alarmReceiverIntent.putExtra(Intent.EXTRA_TEXT, path);
        PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(getApplicationContext(),
                (int) nextId, alarmReceiverIntent, 0);
        // RTC_WAKEUP fires at wall-clock time now plus the delay, waking the device if it sleeps.
        // For example, a delay of 60000 fires one minute after this call.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime + timeInFuture, pendingIntentAlarm);
        Log.i("Test", "onEvent: alarm set for " + timeInFuture + "  and path=" + path);
    }
}
