/*
 * Shows an untitled, non-cancelable dialog built from one shared layout, in one of two modes. With
 * action 1 the layout's own text stays and the button opens the setting through ScreenshotUtil.
 * Any other action swaps in the Android 11 text and relabels the button so that it copies a guide
 * link to the clipboard. In both modes the button is the only way to close the dialog.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.support.util.ScreenshotUtil;

import com.talteRo.ss_app.R;

public class DialogHelper {

    public void showDialog(final Activity activity, int action) {
        final Dialog dialog;
        if (action == 1) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key and taps outside are ignored; the button's dismiss()
            // is the only exit.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_box_layout);
            final Button buttonYes = (Button) dialog.findViewById(R.id.btn_dialog);
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openSetting takes the activity, so the screen it opens sits on top of this
                    // activity while the dialog closes.
                    ScreenshotUtil.openSetting(activity);
                    dialog.dismiss();
                }
            });
        } else {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_box_layout);
            TextView textView = (TextView)dialog.findViewById(R.id.text_dialog);
            // Only this branch replaces the text; mode 1 shows whatever text the layout defines.
            textView.setText(R.string.textForAndroid11DialogBox);
            final Button buttonYes = (Button) dialog.findViewById(R.id.btn_dialog);
            buttonYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is copied, not opened, and a toast confirms the copy before the
                    // dialog closes.
                    String url = "https://downloads.example/app/guide";
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Link", url);
                    clipboard.setPrimaryClip(data);
                    Toast.makeText(activity, "Link Copied", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            });
            // The label is set after the listener is attached. The order doesn't matter, because
            // nothing happens until show() and a tap.
            buttonYes.setText("Link");
        }
        // Both branches assign the dialog, so it is always non-null here.
        dialog.show();
    }
}
