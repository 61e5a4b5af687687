package com.valdelio.carplay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Connect; its button starts the system's cast screen, which shows the phone on the car's
 * display.
 */
public class DirectCastActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below finds no btnCast and returns null.
        setContentView(R.layout.activity_direct_cast);
        findViewById(R.id.btnCast).setOnClickListener(view ->
                startActivity(new Intent("android.settings.CAST_SETTINGS")));
    }
}
