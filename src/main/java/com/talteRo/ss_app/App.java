/*
 * Registers the app's two notification channels at process start. One is a low-importance channel
 * for the foreground service; the other is a high-importance reminder channel with vibration,
 * lights, a badge and a bundled sound. The ids must match the ones notification builders use, as
 * ForeGroundService does with foreground_service.
 */
package com.talteRo.ss_app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

public class App extends Application {

    @Override
    public void onCreate() {


        super.onCreate();

        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getPackageName() + "/" + R.raw.tune);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        // Notification channels exist only from API 26. Below that the method returns here, and
        // the channel ids given to builders are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        //Creating Foreground Notification Channel
        NotificationChannel serviceChannel = new NotificationChannel(
                "foreground_service",
                "Foreground service notification",
                NotificationManager.IMPORTANCE_LOW
        );
        //Create the screenshot reminder channel
        NotificationChannel reminderChannel = new NotificationChannel(
                "delete or not",
                "Screenshot reminder notification",
                NotificationManager.IMPORTANCE_HIGH
        );
        reminderChannel.enableVibration(true);
        // Values are in milliseconds and alternate between off and on: wait 300, vibrate 300, wait
        // 300.
        reminderChannel.setVibrationPattern(new long[]{300, 300, 300});
        reminderChannel.shouldShowLights();
        reminderChannel.canBypassDnd();
        reminderChannel.setShowBadge(true);
        reminderChannel.enableLights(true);
        // A channel's sound, vibration and lights are fixed when it is first created. Changing
        // them here has no effect on a device that already has the channel until it is deleted or
        // the app is reinstalled.
        reminderChannel.setSound(soundUri,audioAttributes);

        //Manager class to handle this
        NotificationManager manager = getSystemService(NotificationManager.class);
        //Create the service channel
        manager.createNotificationChannel(serviceChannel);
        //Create the reminder channel
        manager.createNotificationChannel(reminderChannel);


    }
}
