/*
 * Deletes the file at the path in EXTRA_TEXT on the IntentService worker thread. It then asks the
 * media scanner to rescan that file and the screenshots folder, so galleries drop the removed
 * image.
 */
package com.talteRo.ss_app;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.support.util.ScreenshotUtil;

import java.io.File;

public class FileDeleteService extends IntentService {

    public String logTag = "Test";

    public FileDeleteService() {
        super("FileDeleteService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) Log.i(logTag, "intent is null actually: ");
        String path = intent.getStringExtra(Intent.EXTRA_TEXT);
        Log.i(logTag, "onHandleIntent: in FileDeleteSevice and path =" + path);
            File file = new File(path);

            // A missing file is not treated as an error; the rescans below still run.
            if (file.exists()) {
                boolean fileDeleted = file.delete();
                if (fileDeleted) {
                    // This scan runs only after a successful delete; the broadcasts further down
                    // run in every case.
                    getApplicationContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(path))));
                    Log.i(logTag, "deleteTheFile: file deleted");
                } else Log.i(logTag, "deleteTheFile: file not dellleeettteeeddd");

            }
            //rescan the screenshot folder and the file so the gallery is updated
            getApplicationContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(ScreenshotUtil.screenshotDir)));
            // The file is rescanned again here whether or not it was deleted, so a single run can
            // send two scans for the same path.
            getApplicationContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(path))));
            Log.i(logTag, "deleteTheFile: path of screen shot folder while scaning again " + ScreenshotUtil.screenshotDir);

    }

}
