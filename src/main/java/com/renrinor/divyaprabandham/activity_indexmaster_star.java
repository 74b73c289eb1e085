/*
 * Builds a tickable tree of index rows for one view id from the ddindexmasternat table and opens
 * the ticked rows in activity_prabandhamstarview. onCreate calls LoadDatabase first, then reads
 * the rows in LineID order into im_RowHelpStarItemList behind a synthetic ALL row. Rows that name
 * a header get their display text from ddheaderinfo. The same list object is shared by the
 * adapter, the item click listener and the button listener. A click toggles a row and passes the
 * new state down the tree through the adapter, and the button gathers the ticked rows as
 * "Level~HeaderRef~DataDisplay" strings.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_indexmaster_star extends AppCompatActivity {

    /**
     * Assigned by LoadDatabase, which must run before any rawQuery in onCreate because db stays
     * null until then.
     */
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    /**
     * Bound as the viewID query parameter; it keeps its initial value when the extras carry no
     * "ViewId" string.
     */
    String strViewID = "";
    /**
     * Row 0 is the synthetic ALL row whenever the query returns rows; query rows follow it in
     * LineID order.
     */
    List<im_RowHelpStarItem> im_RowHelpStarItemList = new ArrayList<im_RowHelpStarItem>();
    private ListView lst_imView;
    List_imViewStarAdapter lst_imViewAdapter;

    /**
     * Filled only by the button listener, which clears it first so repeated clicks do not pile up
     * entries.
     */
    private ArrayList<String> arrdpList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.indexmaster_star_main);

        Bundle extras = getIntent().getExtras();
        if (extras.getString("ViewId") != null) {
            strViewID = extras.getString("ViewId");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.app_title));

        // Must come before the query below, since it is what assigns db.
        LoadDatabase();

        String strSQL = "SELECT * FROM ddindexmasternat WHERE viewID = ? ORDER BY LineID";
        Cursor cur = db.rawQuery(strSQL, new String[]{strViewID});
        // The do-while below reads the current row before advancing, so the cursor must already
        // sit on the first row; the getCount check keeps an empty result from being read.
        cur.moveToFirst();

        if (cur.getCount() > 0) {

            im_RowHelpStarItemList = new ArrayList<im_RowHelpStarItem>();

            // The list was created on the line above, so this check always passes and the ALL row
            // always lands at index 0.
            if (im_RowHelpStarItemList.size() <= 0)
            {
                // Level "ALL" is the marker the click and button handlers test for; HeaderRef "T"
                // keeps it out of the header lookup style, and "N" starts it unticked.
                im_RowHelpStarItem im_RowHItem = new im_RowHelpStarItem("", "","","","ALL","T", "அனைத்தும்", "N");
                im_RowHelpStarItemList.add(im_RowHItem);
            }

            do {
                String viewID = cur.getString(cur.getColumnIndexOrThrow("viewID"));
                String lineID = cur.getString(cur.getColumnIndexOrThrow("LineID"));
                String parentID = cur.getString(cur.getColumnIndexOrThrow("ParentID"));
                String childID = cur.getString(cur.getColumnIndexOrThrow("ChildID"));
                String levelID = cur.getString(cur.getColumnIndexOrThrow("Level"));
                String headerRef = cur.getString(cur.getColumnIndexOrThrow("HeaderRef"));
                String dataDisplay = cur.getString(cur.getColumnIndexOrThrow("DataDisplay"));

                // Rows whose HeaderRef is "T" keep DataDisplay as stored; any other value is
                // looked up by name in ddheaderinfo.
                if (headerRef.compareTo("T") != 0) {
                    strSQL = "SELECT * FROM ddheaderinfo WHERE headername = ?";

                    Cursor curHeader = db.rawQuery(strSQL, new String[]{headerRef});
                    curHeader.moveToFirst();

                    if (curHeader.getCount() > 0) {
                        // DataDisplay holds '~'-separated codes, and each 'H' becomes "header_" to
                        // form a column name: "H1~H2" reads header_1 and header_2, but only the
                        // first field's value is kept, so the result is the header_1 text; every
                        // named column must exist or getColumnIndexOrThrow throws.
                        String[] headerfields = dataDisplay.split("~");
                        dataDisplay = "";
                        for (int i = 0; i < headerfields.length; i++) {
                            String headerstring = headerfields[i].replace("H", "header_");
                            String strFieldData = curHeader.getString(curHeader.getColumnIndexOrThrow(headerstring));
                            if (i != 0) {
                                strFieldData = "";
                            }
                            dataDisplay = dataDisplay + strFieldData;
                        }
                    }
                    curHeader.close();
                }

                // Every query row starts unticked ("N").
                im_RowHelpStarItem im_RowHItem = new im_RowHelpStarItem(viewID, lineID, parentID, childID,
                        levelID, headerRef, dataDisplay, "N");
                im_RowHelpStarItemList.add(im_RowHItem);

            } while (cur.moveToNext());
        }
        cur.close();

        lst_imView = findViewById(R.id.im_lvListPasuram);

        // The adapter receives the same list, so selection changes made on its items show after
        // notifyDataSetChanged.
        lst_imViewAdapter = new List_imViewStarAdapter(getApplicationContext(), im_RowHelpStarItemList);
        lst_imView.setAdapter(lst_imViewAdapter);

        lst_imView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes im_RowHelpStarItemList directly because the adapter holds that
                // same list.
                im_RowHelpStarItem rowHelpItem = im_RowHelpStarItemList.get(position);

                String strSelItem = rowHelpItem.getImSelected();

                // Only the ALL row (row 0) is reset first; ticks in other branches stay.
                lst_imViewAdapter.setCheckBoxItems(0,"N", "RESET");

                // Any value other than "N" toggles to "N".
                if (strSelItem.compareTo("N") == 0)
                    rowHelpItem.setImSelected("Y");
                else
                    rowHelpItem.setImSelected("N");

                String strselLevel = rowHelpItem.getImLevelID();
                String strLevelRef = "";
                int intstartpoint = position;

                // A click on the ALL row starts the walk at index 0 and passes "ALL" as the
                // reference for every row it reaches, instead of each row's ChildID.
                if (strselLevel.compareTo("ALL") == 0)
                {
                    intstartpoint = 0;
                    rowHelpItem = im_RowHelpStarItemList.get(intstartpoint);
                    strLevelRef = "ALL";
                }

                // The clicked row's new state; only rows already in this state are passed to the
                // adapter.
                String strInitialselect = rowHelpItem.getImSelected();

                // Walks from the start row to the end of the list. Only rows whose selection
                // matches the start row's new state are sent to the adapter.
                // lstReached holds the ids passed on, so only the start row and the rows under it
                // pass the new state on; a later row outside that branch keeps its children.
                List<String> lstReached = new ArrayList<String>();
                do {
                    im_RowHelpStarItem itemUpdate = im_RowHelpStarItemList.get(intstartpoint);
                    // Example: the clicked row has ChildID 5 and is now "Y". A later row with
                    // ParentID 5 that is also "Y" is passed on and its ChildID joins lstReached. A
                    // row with ParentID 5 that is still "N" is skipped.
                    if (strInitialselect.equals(itemUpdate.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(itemUpdate.getImParentID()))) {
                        lstReached.add(itemUpdate.getImChildID());
                        if (strLevelRef == "ALL")
                            lst_imViewAdapter.setCheckBoxItems(intstartpoint, itemUpdate.getImSelected(), strLevelRef);
                        else
                            lst_imViewAdapter.setCheckBoxItems(intstartpoint, itemUpdate.getImSelected(), itemUpdate.getImChildID());
                    }
                    // The walk does not stop at the end of the branch; it scans every remaining
                    // row to the end of the list.
                    intstartpoint = intstartpoint + 1;
                }while (intstartpoint < im_RowHelpStarItemList.size());

                lst_imViewAdapter.notifyDataSetChanged();
            }
        });

        final Button btnViewPasuram = findViewById(R.id.im_btnviewpasuram);
        btnViewPasuram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                arrdpList.clear();
                im_RowHelpStarItem rowItem = null;

                for (int i = 0; i < im_RowHelpStarItemList.size(); i ++) {
                    rowItem = im_RowHelpStarItemList.get(i);
                    if (rowItem.getImSelected().equals("Y")) {
                        // The ALL row is never sent on; a ticked row with level 2, header ref T
                        // and display "x" becomes "2~T~x".
                        if (rowItem.getImLevelID().compareTo("ALL") != 0) {
                            String strEntry = rowItem.getImLevelID() + "~" + rowItem.getImHeaderRef() + "~" + rowItem.getImDataDisplay();
                            arrdpList.add(strEntry);
                        }
                    }
                }

                // With nothing ticked, the click does nothing.
                if (arrdpList.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), activity_prabandhamstarview.class);
                    intent.putStringArrayListExtra("dpViewList", arrdpList);
                    activity_indexmaster_star.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }

            }
        });

    }


    /**
     * createDataBase runs before openDataBase; an IOException is rethrown as an unchecked Error,
     * so a failed setup ends the activity instead of leaving db unset.
     */
    public void LoadDatabase() {

        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        // open the database
        db = myDbHelper.openDataBase();

    }
}
