/*
 * On every media change it looks only at the newest image by date added. A path inside any
 * Screenshots folder, in any letter case, becomes a ShotInfo that a ShotNotifyTask handles at once
 * on the handler's thread.
 */
package app.shot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.Locale;

public class MediaObserver extends ContentObserver {
	public final ContentResolver resolver;
	public final ShotWatcher.ShotListener listener;

	public MediaObserver(Handler handler, ContentResolver resolver, ShotWatcher.ShotListener listener) {
		super(handler);
		this.resolver = resolver;
		this.listener = listener;
	}

	// Reads the newest image and hands a screenshot's path on
	@Override
	public void onChange(boolean selfChange) {
		String[] projection = {MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) return;
		try {
			if (!cursor.moveToFirst()) return;
			// The indexes follow the projection order: 0 is date taken, 1 display name, 2 file
			// path.
			String path = cursor.getString(2);
			// Nothing here skips images already seen, so each change with a screenshot on top runs
			// the task again.
			if (path != null && path.toLowerCase(Locale.ROOT).contains("/screenshots/")) {
				new ShotNotifyTask(this, new ShotInfo(cursor.getLong(0), cursor.getString(1), path)).run();
			}
		} finally {
			cursor.close();
		}
	}
}
