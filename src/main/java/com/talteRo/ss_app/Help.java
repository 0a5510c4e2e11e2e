/*
 * Full-screen help screen. Links in three text views become clickable, and tapping one of them
 * copies a guide link to the clipboard.
 */
package com.talteRo.ss_app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Help extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features and flags must be set before any content is added, so these calls come
        // before setContentView, and here even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//notification bar not visible

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setTitle(R.string.help);
        TextView firstText=(TextView)findViewById(R.id.notification_link);
        firstText.setMovementMethod(LinkMovementMethod.getInstance());
        // The variable names don't follow the ids: copyLink holds R.id.firstText, while firstText
        // holds R.id.notification_link.
        final TextView copyLink=(TextView)findViewById(R.id.firstText);
        // LinkMovementMethod makes links in the text tappable, and the click listener below also
        // copies the guide link.
        copyLink.setMovementMethod(LinkMovementMethod.getInstance());
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://downloads.example/app/guide";
                ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Link", url);
                clipboard.setPrimaryClip(clip);
                // Help.this is needed because a plain this here would be the anonymous listener,
                // not a Context.
                Toast.makeText(Help.this, "Link Copied", Toast.LENGTH_SHORT).show();
            }
        });

        TextView secondText=(TextView)findViewById(R.id.tv_time);
        // This view only gets tappable links and no click handler.
        secondText.setMovementMethod(LinkMovementMethod.getInstance());


    }
}
