/*
 * Shows the home layout and sends its connections button to the list screen; the activity does not
 * finish, so it stays beneath the list.
 */
package com.valdelio.carplay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelio.carplay.listActivity.CarsListActivity;

/**
 * Opened after onboarding; its one button opens the list of connections.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The explicit intent names CarsListActivity, which ConnectionsTest reads back from the
        // next started activity.
        findViewById(R.id.btnConnections).setOnClickListener(view ->
                startActivity(new Intent(HomeActivity.this, CarsListActivity.class)));
    }
}
