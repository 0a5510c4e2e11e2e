/*
 * A Runnable that blocks its thread for 40 seconds, then cancels the service's notification with
 * the stored id.
 */
package app.support;

import android.app.NotificationManager;
import android.content.Context;

import com.talteRo.ss_app.ForeGroundService;

public class DelayedCancelTask implements Runnable {
    public final ForeGroundService service;
    public final long notificationId;

    public DelayedCancelTask(ForeGroundService service, long notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    // Waits, then removes the notification
    @Override
    public void run() {
        try {
            // 40000 ms is 40 s. An interrupt only prints the trace and then cancels the
            // notification early.
            Thread.sleep(40000);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        try {

            NotificationManager notificationManager = (NotificationManager)
                    service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The long id is narrowed to int, so only its low 32 bits pick the notification. Any
            // exception here, such as a null manager, is swallowed.
            notificationManager.cancel((int) notificationId);
        }catch (Exception e){

        }


    }

}
