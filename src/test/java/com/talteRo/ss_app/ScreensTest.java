/*
 * Robolectric tests of what the user sees. They cover the notification channels made at app start
 * and, on the main screen, the minutes field, switch, banner, guide dialog, permission request and
 * service start. They also check the Help, developer and dialog buttons that copy the guide link
 * or open notification settings.
 */
package com.talteRo.ss_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.support.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The guide link that the Help text and the guide dialog's button must copy.
     */
    static final String GUIDE = "https://downloads.example/app/guide";
    final Application app = RuntimeEnvironment.getApplication();

    MainActivity launch() {
        // setup runs create, start and resume, so the launch dialog, permission request and
        // service start have already happened.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    String clipboard() {
        // Text of the first clip item; this throws if nothing was copied yet.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void appCreatesBothChannelsWithTheTune() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // No activity is launched here, so both channels must exist from application start.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("foreground_service").getImportance());
        // The reminder channel's sound is the raw tune resource, given by its android.resource
        // URI.
        assertEquals(Uri.parse("android.resource://com.talteRo.ss_app/" + R.raw.tune),
                manager.getNotificationChannel("delete or not").getSound());
    }

    @Test
    public void mainScreenShowsMinutesGuideAndBannerAndStartsTheWatcher() {
        MainActivity activity = launch();
        // ScreenshotUtil's default of five minutes shows when nothing was saved.
        assertEquals("5", activity.timeInput.getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
        // The banner view sits in its container even though the ad stub never loads.
        assertSame(activity.findViewById(R.id.banner_container), activity.bannerAd.getParent());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.textForAndroid11DialogBox),
                ((TextView) guide.findViewById(R.id.text_dialog)).getText().toString());
        // The storage read permission is asked for at launch.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(ForeGroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void doneSavesMinutesAndAnEmptyFieldGetsThemBack() {
        MainActivity activity = launch();
        activity.timeInput.setText("7");
        // Simulates the keyboard's done key.
        activity.timeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Time Updated", ShadowToast.getTextOfLatestToast());
        // An empty entry is refused, and the field shows the saved "7" again.
        activity.timeInput.setText("");
        activity.timeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invaild Input", ShadowToast.getTextOfLatestToast());
        assertEquals("7", activity.timeInput.getText().toString());
    }

    @Test
    public void switchSavesAutoRemove() {
        launch().notificationSwitch.performClick();
        // The click turns auto-remove on, stored under ScreenshotUtil's key in its file.
        assertTrue(app.getSharedPreferences("i cant find default prefence here", 0).getBoolean("cancel the notification", false));
    }

    @Test
    public void sosOpensHelpWhoseLinkCopiesTheGuide() {
        MainActivity activity = launch();
        activity.findViewById(R.id.sos_imageView).performClick();
        // Robolectric only records started activities, so Help is built from the recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Help help = Robolectric.buildActivity(Help.class, intent).setup().get();
        assertEquals("Help", help.getSupportActionBar().getTitle());
        // Clicking the first text copies the guide link and shows a toast.
        help.findViewById(R.id.firstText).performClick();
        assertEquals(GUIDE, clipboard());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void devOpensTheDeveloperPage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.dev_imageView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        developer page = Robolectric.buildActivity(developer.class, intent).setup().get();
        // The credit is the first child of the developer page's content root.
        TextView credit = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Made by talteRo", credit.getText().toString());
    }

    @Test
    public void dialogsCopyTheGuideOrOpenNotificationSettings() {
        MainActivity activity = launch();
        Dialog guide = ShadowDialog.getLatestDialog();
        Button link = guide.findViewById(R.id.btn_dialog);
        assertEquals("Link", link.getText().toString());
        link.performClick();
        assertEquals(GUIDE, clipboard());
        // The link button also dismisses the dialog.
        assertFalse(guide.isShowing());

        // Type 1 gives the notification-settings dialog, whose button opens the same settings page
        // as ScreenshotUtil.openSetting.
        new DialogHelper().showDialog(activity, 1);
        Button open = ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog);
        assertEquals(activity.getString(R.string.dialog_button), open.getText().toString());
        open.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
