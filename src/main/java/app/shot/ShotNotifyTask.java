/*
 * Turns a screenshot path into a maximum-priority notification whose YES action starts
 * MarkNotificationService with that path and a time-based id. When a stored preference asks for
 * it, the task also starts a DelayedCancelTask. It acts only on a path that differs from
 * ForeGroundService.lastPath, which it updates, and it skips paths containing .tmp.
 */
package app.shot;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.support.DelayedCancelTask;
import app.support.ServiceHolder;
import app.support.util.ScreenshotUtil;
import com.talteRo.ss_app.ForeGroundService;
import com.talteRo.ss_app.MarkNotificationService;
import com.talteRo.ss_app.R;

public class ShotNotifyTask implements Runnable {
	public final MediaObserver observer;
	public final ShotInfo info;

	public ShotNotifyTask(MediaObserver observer, ShotInfo info) {
		this.observer = observer;
		this.info = info;
	}

	@Override
	public void run() {
		ServiceHolder holder = (ServiceHolder) observer.listener;
		String path = info.path;
		// skip repeated events for the same file
		if (!ForeGroundService.lastPath.equals(path)) {
			// lastPath is updated before the .tmp check, so a temporary path also counts as the
			// last one seen.
			ForeGroundService.lastPath = path;
			// ignore temporary files still being written
			if (!path.contains(".tmp")) {
				if (path.charAt(0) == '.') {
					// Drops one leading dot, so ".shot.png" becomes "shot.png".
					path = path.substring(1);
				}
				ForeGroundService service = holder.service;
				Log.i(service.logTag, "createMarkNotification: path=" + path);
				long id = ScreenshotUtil.currentTimeId();
				// The flag defaults to false, so without a stored value no DelayedCancelTask is
				// started.
				boolean cancel = service.getApplicationContext().getSharedPreferences("i cant find default prefence here", Context.MODE_PRIVATE)
						.getBoolean("cancel the notification", false);
				Intent intent = new Intent(service.getApplicationContext(), MarkNotificationService.class);
				intent.putExtra("path to service", path);
				intent.putExtra("current time as an id", id);
				// The cast keeps only the low 32 bits of the id, and the same value serves as both
				// the PendingIntent request code and the notification id, tying the two together.
				int requestCode = (int) id;
				PendingIntent pendingIntent = PendingIntent.getService(service.getApplicationContext(), requestCode, intent, 0);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "delete or not");
				builder.setSmallIcon(R.drawable.ic_baseline_bookmark_border_24);
				// The title puts the saved time from ScreenshotUtil in front of " Min's".
				builder.setContentTitle(new StringBuilder("Delete this screenshot after ")
						.append(ScreenshotUtil.getSavedTime(service.getApplicationContext())).append(" Min's").toString());
				builder.setWhen(System.currentTimeMillis());
				NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
				style.bigText("");
				builder.setStyle(style);
				Uri uri = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.tune);
				// stream default, content type sonification, usage notification
				builder.setSound(uri);
				builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
				builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher));
				builder.setPriority(NotificationCompat.PRIORITY_MAX);
				builder.addAction(new NotificationCompat.Action(R.drawable.ic_baseline_bookmark_border_24, "YES", pendingIntent));
				((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(requestCode, builder.build());
				if (cancel) {
					// The DelayedCancelTask receives the same id and runs on a new thread, so run
					// returns without waiting for it.
					new Thread(new DelayedCancelTask(service, id)).start();
				}
			}
		}
	}
}
