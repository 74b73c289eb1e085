/*
 * Menu screen with four buttons. Three open list screens with a ViewTypeId of "A" for all, "R" for
 * regions or "S" for states and an empty RegionStateId; the fourth opens the namavali screen with
 * a slide transition.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class activity_divyadesapasurangal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divyadesapasurangal_main);
        // set up action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        Button btnAllDivyaDesams = findViewById(R.id.btndp_all);
        btnAllDivyaDesams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),activity_divyaprabandhamall.class);
                // "A" makes the all-list add no region or state filter, so the empty RegionStateId
                // is not read.
                intent.putExtra("ViewTypeId","A");
                intent.putExtra("RegionStateId","");
                startActivity(intent);
            }
        });

        Button btnRegion = findViewById(R.id.btndp_region);
        btnRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),activity_divyaprabandhamregionstate.class);
                // "R" makes the region/state screen group by region; its rows then pass the chosen
                // region id on to the all-list.
                intent.putExtra("ViewTypeId","R");
                intent.putExtra("RegionStateId","");
                startActivity(intent);
            }
        });

        Button btnState = findViewById(R.id.btndp_state);
        btnState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),activity_divyaprabandhamregionstate.class);
                intent.putExtra("ViewTypeId","S");
                intent.putExtra("RegionStateId","");
                startActivity(intent);
            }
        });

        Button btnDivyadesamNamavali = findViewById(R.id.btndivyadesanamavali);
        btnDivyadesamNamavali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),activity_divyadesamnamavali.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Applied after startActivity so the slide animations are used for the transition
                // into the new screen.
                overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
            }
        });

    } // onCreate
}
