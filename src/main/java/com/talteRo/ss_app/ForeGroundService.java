/*
 * Long-running foreground service that keeps a screenshot watcher alive. Every start posts the
 * ongoing notification on the foreground_service channel. The first start also creates a
 * ShotWatcher, with a ServiceHolder as its listener, and registers its observer on external
 * images. Destroying the service undoes that registration and quits the watcher's thread; removing
 * the task schedules a restart one second later by alarm.
 */
package com.talteRo.ss_app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.shot.ShotWatcher;
import app.support.ServiceHolder;

public class ForeGroundService extends Service {
    public static String lastPath = "";
    public String logTag = "Test";
    public ShotWatcher watcher;


    public ForeGroundService() {
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }


    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(logTag, "onDestroy: ");
        // The watcher is null if onStartCommand never ran, so there is nothing to unregister.
        if (watcher != null) {
            watcher.resolver.unregisterContentObserver(watcher.observer);
            // The observer is unregistered before the thread quits, so the resolver stops
            // delivering changes to that thread first.
            watcher.thread.quit();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);

        //Creating this notification using the notification compat builder
        NotificationCompat.Builder notificationB = new NotificationCompat.Builder(this, "foreground_service");
        notificationB.setContentTitle("Mark");
        notificationB.setLargeIcon(icon);
        notificationB.setContentText("Read sos section of the app, to hide this notification");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Read sos section of the app, to hide this notification");
        notificationB.setStyle(bigTextStyle);
        notificationB.setSmallIcon(R.drawable.ic_pine_tree);//sets the symbol notification bar

        // Every startForegroundService call must be followed promptly by startForeground, or the
        // system stops the app. Id 1 makes repeated starts update the same notification instead of
        // adding new ones.
        startForeground(1, notificationB.build());
        // onStartCommand runs on every start, so this check keeps a single observer registration
        // for each service instance.
        if (watcher == null) {
            ServiceHolder serviceHolder = new ServiceHolder(this);//# for now we pass reference of this service
            watcher = new ShotWatcher(getContentResolver(), serviceHolder);
            // watch the media store for new images
            watcher.resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                    watcher.observer);
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent; the intent is never read here.
        return START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(logTag, "TASK REMOVED");

        // Request code 1001 with FLAG_ONE_SHOT gives a pending intent that fires only once.
        PendingIntent service = PendingIntent.getService(getApplicationContext(), 1001,
                new Intent(getApplicationContext(), ForeGroundService.class), PendingIntent.FLAG_ONE_SHOT);

        //restart the service through an alarm
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device.
        // The restart fires about 1000 ms after the task is removed.
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, service);

        Log.i(logTag, "TASK REMOVED2");
    }


}
