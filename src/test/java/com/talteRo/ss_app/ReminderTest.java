/*
 * Robolectric tests of the reminder flow, from the foreground service to deleting a file. Each
 * test registers a fake media store and starts ForeGroundService. Adding a row notifies its
 * observer, which may post a reminder on the "delete or not" channel, and the reminder's YES
 * action leads through an alarm to a file deletion. Auto-remove, the observer's lifecycle and the
 * restart alarm are checked as well.
 */
package com.talteRo.ss_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.support.DelayedCancelTask;
import app.support.util.ScreenshotUtil;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The URI the observer listens on and addImage inserts into.
     */
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /** The media store's images in this test: newest first, as the observer asks. */
    public static class Images extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walks from the last insert back, so after one.png and then three.jpg the top row is
            // three.jpg.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) row[c] = rows.get(i).get(projection[c]);
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // This notification is what reaches the registered observer; without it onChange never
            // runs.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    ServiceController<ForeGroundService> controller;
    ForeGroundService service;

    @Before
    public void startService() {
        // Registered under MediaStore.AUTHORITY, so the app's media queries and inserts reach
        // Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        // Creates the service and delivers one start with flags 0 and start id 1, as the system
        // would.
        controller = Robolectric.buildService(ForeGroundService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    void addImage(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.DATA, path);
        app.getContentResolver().insert(IMAGES, values);
        // The observer is called on the watcher handler's looper; idling that looper runs the
        // pending onChange before the test checks notifications.
        shadowOf(service.watcher.handler.getLooper()).idle();
    }

    List<Notification> reminders() {
        List<Notification> found = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // Filters out the foreground "Mark" notification, which uses another channel.
            if ("delete or not".equals(n.getChannelId())) found.add(n);
        }
        return found;
    }

    @Test
    public void serviceShowsMarkAndWatchesImages() {
        Notification mark = shadowOf(service).getLastForegroundNotification();
        assertEquals("Mark", mark.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("foreground_service", mark.getChannelId());
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(IMAGES).contains(service.watcher.observer));
    }

    @Test
    public void aSecondStartKeepsOneObserverAndDestroyRemovesIt() {
        // A second start must not register another observer.
        controller.startCommand(0, 2);
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(IMAGES).size());
        controller.destroy();
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(IMAGES).size());
    }

    @Test
    public void newScreenshotBringsOneReminderWithYes() {
        ScreenshotUtil.saveTime("3", app);
        addImage("/sdcard/Pictures/Screenshots/one.png");
        // Adding the same path twice must still give only one reminder.
        addImage("/sdcard/Pictures/Screenshots/one.png");
        assertEquals(1, reminders().size());
        Notification reminder = reminders().get(0);
        // The title carries the saved minutes, "3" here.
        assertEquals("Delete this screenshot after 3 Min's", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("YES", reminder.actions[0].title);
    }

    @Test
    public void temporaryFilesAndOtherFoldersBringNoReminder() {
        // This path passes MediaObserver's folder check, yet the test expects no reminder for a
        // pending temporary file.
        addImage("/sdcard/Pictures/Screenshots/.pending-two.png.tmp");
        addImage("/sdcard/DCIM/Camera/three.jpg");
        assertEquals(0, reminders().size());
    }

    @Test
    public void autoRemoveTakesTheReminderAwayAfterItsWait() throws Exception {
        ScreenshotUtil.setCancelNotification(app, true);
        addImage("/sdcard/Pictures/Screenshots/four.png");
        assertEquals(1, reminders().size());
        Thread waiting = null;
        // Polls up to 1000 times, 10 ms apart (about 10 s in all), for a thread with a
        // DelayedCancelTask frame on its stack; if none appears, waiting stays null and the
        // interrupt below throws.
        for (int tries = 0; waiting == null && tries < 1000; tries++) {
            Thread.sleep(10);
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    if (frame.getClassName().equals(DelayedCancelTask.class.getName())) waiting = thread;
                }
            }
        }
        waiting.interrupt(); // ends the 40 s wait early
        // Waits for that thread to finish, so the reminder count is read after its cancel.
        waiting.join();
        assertEquals(0, reminders().size());
    }

    @Test
    public void yesSetsTheAlarmWhoseBroadcastDeletesTheScreenshot() throws Exception {
        // A real file in the app's files dir, so the deletion can be checked on disk.
        File shot = new File(app.getFilesDir(), "Screenshots/five.png");
        assertTrue(shot.getParentFile().mkdirs() && shot.createNewFile());
        addImage(shot.getPath());
        // The YES action's PendingIntent is read back as the intent it would start.
        Intent yes = shadowOf(reminders().get(0).actions[0].actionIntent).getSavedIntent();
        // Taken before handling, so the trigger check below allows 1 s of slack.
        long now = System.currentTimeMillis();
        Robolectric.buildIntentService(MarkNotificationService.class, yes).create().handleIntent();
        assertEquals(0, reminders().size());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // No time was saved in this test, so the default 5 minutes applies: the trigger should
        // fall about now + 300000 ms.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 5 * 60 * 1000) < 1000);
        // Firing the alarm's PendingIntent and idling the main looper lets it run, after which a
        // service start carrying the path in EXTRA_TEXT is expected.
        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        Intent delete = shadowOf(app).getNextStartedService();
        assertEquals(shot.getPath(), delete.getStringExtra(Intent.EXTRA_TEXT));
        Robolectric.buildIntentService(FileDeleteService.class, delete).create().handleIntent();
        assertFalse(shot.exists());
        // After deleting, a media scanner broadcast for the file's URI is expected.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(
                i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(shot).equals(i.getData())));
    }

    @Test
    public void removingTheTaskSetsTheRestartAlarm() {
        // A null intent is passed; the test only needs the restart alarm's PendingIntent to target
        // ForeGroundService.
        service.onTaskRemoved(null);
        Intent restart = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ForeGroundService.class.getName(), restart.getComponent().getClassName());
    }
}
