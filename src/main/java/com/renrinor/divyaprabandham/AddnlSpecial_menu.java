/*
 * Shows the additional menu screen with the app toolbar and title, and wires its first button to
 * open the pasuram search activity.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AddnlSpecial_menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addnlspecial_menu_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        Button btnstartmultireadmodule = findViewById(R.id.btnaddnlmenu1);
        btnstartmultireadmodule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(getApplicationContext(), activity_pasuram_search.class);
                // The intent is built on the application context rather than this activity, and
                // starting an activity from a non-activity context needs the new-task flag.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }});

    }
}
