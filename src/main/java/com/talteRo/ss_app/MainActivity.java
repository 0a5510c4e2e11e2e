/*
 * Main settings screen. On creation it shows a setup dialog, asks for storage permission on API 23
 * and later, and starts ForeGroundService. It then wires up a time field, a switch for cancelling
 * notifications, links to the developer and help screens, and banner and interstitial ads. The
 * time field and the switch save through ScreenshotUtil. The interstitial shows when a time is
 * submitted after it has loaded. The service is started again once the permission prompt is
 * answered.
 */
package com.talteRo.ss_app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.support.BannerListener;
import app.support.DialogHelper;
import app.support.InterstitialListener;
import app.support.util.ScreenshotUtil;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public EditText timeInput;
    public SwitchCompat notificationSwitch;
    public CardView backgroundCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 (Android 11) and later, dialog mode 2 with the copy-link button always
                // shows. Below that, mode 1 shows only when ScreenshotUtil reports the setting
                // disabled.
                new DialogHelper().showDialog(this,2);
        } else if (ScreenshotUtil.isSettingDisabled(this)) {
                        new DialogHelper().showDialog(this,1);
        }

        Log.i("Test", "in permission method");
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                Log.i("Test", "Permission is revoked1");
                // Request code 3 is not checked in onRequestPermissionsResult, which starts the
                // service again whatever the user chose.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

        } else { ////permission is automatically granted on sdk<23 upon installation
                Log.i("Test", "Permission is granted1");

        }

        // The service is started right away without waiting for the permission answer. It calls
        // startForeground in onStartCommand, as a foreground start requires.
        ContextCompat.startForegroundService(this,new Intent(this, ForeGroundService.class));


        //create edit text for time
        timeInput = (EditText) findViewById(R.id.et_for_time);
        timeInput.setText((ScreenshotUtil.getSavedTime(this)));
        timeInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // interstitialAd is assigned further down in onCreate, but this listener runs only
                // after onCreate returns, so the field is set by then.
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
                String time = v.getText().toString();
                // Only an empty string is rejected; any other text is saved as typed. On empty
                // input the field is reset to the saved value.
                if (!time.equals("")) {
                    Log.i("Test", "onEditorAction: " + time);
                    ScreenshotUtil.saveTime(time,getApplicationContext());
                    Toast.makeText(MainActivity.this, ("Time Updated"), Toast.LENGTH_SHORT).show();
                    // Returning true in both branches marks the editor action as handled, so the
                    // default handling for the action is not applied.
                    return true;
                } else {
                    Toast.makeText(MainActivity.this, ("Invaild Input"), Toast.LENGTH_SHORT).show();
                    timeInput.setText((ScreenshotUtil.getSavedTime(getApplicationContext())));
                    return true;
                }
            }
        });

        getSupportActionBar().hide();


        //for in notification or not
        notificationSwitch = (SwitchCompat) findViewById(R.id.swtichView);

        SharedPreferences sP = getSharedPreferences("i cant find default prefence here", Context.MODE_PRIVATE);
        // The switch's start state comes from this preferences file and key, defaulting to false.
        // ScreenshotUtil.setCancelNotification must write the same file and key, or the switch
        // won't show what was saved.
        notificationSwitch.setChecked(sP.getBoolean("cancel the notification", false));

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //sets to shared preference
                ScreenshotUtil.setCancelNotification(getApplicationContext(),isChecked);
            }
        });



        //for card view
        backgroundCard = (CardView) findViewById(R.id.cardView);
        // The drawable background replaces the card's own background.
        backgroundCard.setBackgroundResource(R.drawable.shape);

        //for developyer page redirect
        ImageView dev_imageView = (ImageView) findViewById(R.id.dev_imageView);
        dev_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), developer.class);
                startActivity(intent);
            }
        });


        //for help page redirect
        ImageView sos_imageView = (ImageView) findViewById(R.id.sos_imageView);
        sos_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Help.class);
                startActivity(intent);
            }
        });

//ads coding
        AudienceNetworkAds.initialize(this);
        //banner ad start
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // The banner is added to the layout before loading, so it appears in the container once an
        // ad arrives.
        bannerContainer.addView(bannerAd);
        BannerListener bannerAdListener = new BannerListener(this);
        bannerAd.loadAd(bannerAd.buildLoadAdConfig()
                .withAdListener(bannerAdListener)
                .build());
        //banner ad end

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        InterstitialListener interstitialListener = new InterstitialListener(this);
        // Loading starts here, but the ad is shown only from the time field's editor action, and
        // only if it has finished loading.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
//ads code end




    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This runs whatever was granted. Starting a running service only delivers another
        // onStartCommand, where the watcher null check prevents a second observer registration.
        ContextCompat.startForegroundService(this,new Intent(this, ForeGroundService.class));
        Log.i("Test", "onRequestPermissionsResult: service started now");
    }



}
