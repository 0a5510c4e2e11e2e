/*
 * Receives the scheduled deletion alarm and forwards the screenshot path from EXTRA_TEXT to
 * FileDeleteService, which deletes the file on its own worker thread rather than in this receiver.
 */
package com.talteRo.ss_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlaramReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // path of the screenshot file, handed on to the delete service
        String path=intent.getStringExtra(Intent.EXTRA_TEXT);
        Intent serviceIntent=new Intent(context,FileDeleteService.class);
        // The path is copied over exactly as received, even if it is null.
        serviceIntent.putExtra(Intent.EXTRA_TEXT,path);
        context.startService(serviceIntent);

        Log.i("Test", "onReceive: broadcast");

    }


}
