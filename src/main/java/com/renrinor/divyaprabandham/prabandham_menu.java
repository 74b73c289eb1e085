/*
 * Builds the reading menu: each of the five buttons opens one index screen through the same click
 * helper.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Reading menu: opens the text, audio, munnadi, star-based and alwar-based index screens.
 */
public class prabandham_menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prabandham_menu_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        openOnClick(R.id.btnprabandhamtext, activity_index.class);
        openOnClick(R.id.btnprabandhamaudio, activity_index_audio.class);
        openOnClick(R.id.btnprabandhammunnadi, activity_index_munadi.class);
        openOnClick(R.id.btnprabandhamstarbased, activity_index_star.class);
        openOnClick(R.id.btnprabandhamalwarbased, activity_index_alwarbased.class);
    }

    /**
     * Binds one button to start the given activity; screen is final so that the anonymous listener
     * can capture it.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        Button button = findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // The intent names the target class against the application context; startActivity
                // is the activity's own method, and the NEW_TASK flag is added to every screen
                // opened here.
                Intent i = new Intent(getApplicationContext(), screen);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }});
    }
}
