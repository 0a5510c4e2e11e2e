/*
 * Only inflates the developer page layout; MainActivity's developer icon opens it, as ScreensTest
 * shows.
 */
package com.talteRo.ss_app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class developer extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
    }
}
