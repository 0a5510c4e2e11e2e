/*
 * Starts a background HandlerThread and creates a MediaObserver bound to a Handler on that
 * thread's looper, passing it the resolver and listener.
 */
package app.shot;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;

public class ShotWatcher
{
	public interface ShotListener {
	}

	public final HandlerThread thread = new HandlerThread("ShotWatch");

	public final Handler handler;

	public final ContentResolver resolver;
	public final ContentObserver observer;

	public ShotWatcher(ContentResolver resolver, ShotListener listener) {
		thread.start();
		// The thread is started first because getLooper needs a running thread to return its
		// looper.
		handler = new Handler(thread.getLooper());

		this.resolver = resolver;
		observer = new MediaObserver(handler, resolver, listener);
	}
}
