/*
 * Reads the ddindexmaster rows of the requested view in LineID order into row items, puts an extra
 * first row of level ALL in front, and shows them in a tick list. For a row whose HeaderRef is not
 * T, a column of the matching ddheaderinfo row replaces its display text. Tapping a row flips its
 * tick and passes the new state down its branch through ParentID and ChildID links. The button
 * packs every ticked row except ALL into Level~HeaderRef~DataDisplay strings for
 * activity_prabandhamview. The adapter and both listeners share im_rowHelpItemList, so its
 * positions match the list's.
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

/**
 * The "other" section's pick-and-read screen: lists the ddindexmaster lines of the viewID passed in
 * the "ViewId" extra as a tick list, and sends the ticked lines to activity_prabandhamview.
 */
public class activity_prabandhamotherview extends AppCompatActivity {
    List<im_RowHelpItem> im_rowHelpItemList = new ArrayList<im_RowHelpItem>();
    List_imViewOtherAdapter lst_imViewAdapter;
    SQLiteDatabase db;
    private ListView lst_imView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrdpList = new ArrayList();
    String strViewID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prabandhamotherview_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));

        // getExtras is used without a null check, so the screen must be started with extras;
        // without a ViewId the query below matches only rows whose viewID is empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("ViewId") != null) {
            strViewID = bundle.getString("ViewId");
        }

        LoadDatabase();

        String queryIlst = "SELECT * FROM ddindexmaster WHERE viewID = ? ORDER BY LineID";
        Cursor cursidxilst = db.rawQuery(queryIlst, new String[]{strViewID});
        // moveToFirst before the count check lets the do-while read the first row without skipping
        // it; with no rows the list stays empty.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            im_rowHelpItemList = new ArrayList();
            // The ALL row is added only when the view has rows; both listeners recognise it by its
            // level ALL, and its N state starts it unticked.
            im_rowHelpItemList.add(new im_RowHelpItem("", "", "", "", "ALL", "T", "அனைத்தும்", "N"));
            do {
                String imViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String imLineID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("LineID"));
                String imParentID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("ParentID"));
                String imChildID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("ChildID"));
                String imLevelID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("Level"));
                String imHeaderRef = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("HeaderRef"));
                String imDataDisplay = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("DataDisplay"));
                if (imHeaderRef.compareTo("T") != 0) {
                    String queryHD = "SELECT * FROM ddheaderinfo WHERE headername = ?";
                    Cursor curshd = db.rawQuery(queryHD, new String[]{imHeaderRef});
                    curshd.moveToFirst();
                    if (curshd.getCount() > 0) {
                        String strDisplay = "";
                        // DataDisplay names header columns separated by '~', and each H becomes
                        // header_; for example H1~H3 reads header_1 and header_3, but only the
                        // first entry's value becomes the display text.
                        String[] strDataDisplay = imDataDisplay.split("~");
                        for (int i = 0; i < strDataDisplay.length; i++) {
                            String strheader = strDataDisplay[i];
                            strheader = strheader.replace("H", "header_");
                            String strconcat = curshd.getString(curshd.getColumnIndexOrThrow(strheader));
                            strDisplay = strDisplay + (i == 0 ? strconcat : "");
                        }
                        // When no header row matches, imDataDisplay keeps its raw column text, '~'
                        // separators included, and that text travels on to the next screen.
                        imDataDisplay = strDisplay;
                    }
                    curshd.close();
                }
                im_RowHelpItem im_rowHelpItem = new im_RowHelpItem(imViewID, imLineID, imParentID, imChildID, imLevelID, imHeaderRef, imDataDisplay, "N");
                im_rowHelpItemList.add(im_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        cursidxilst.close();
        lst_imView = findViewById(R.id.im_lvListPasuram);
        lst_imViewAdapter = new List_imViewOtherAdapter(getApplicationContext(), im_rowHelpItemList);
        lst_imView.setAdapter(lst_imViewAdapter);
        lst_imView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                im_RowHelpItem rowHelpItem = im_rowHelpItemList.get(position);
                String strCheck = rowHelpItem.getImSelected();
                // strCheck holds the state before the tap; the adapter's RESET call comes before
                // the toggle, so the loop below works on the states as they stand after it.
                lst_imViewAdapter.setCheckBoxItems(0, "N", "RESET");
                if (strCheck.compareTo("N") == 0) {
                    rowHelpItem.setImSelected("Y");
                } else {
                    rowHelpItem.setImSelected("N");
                }
                String strLevel = "";
                // Tapping the ALL row starts the walk at position 0 with level ALL, so every row
                // that passes is given ALL in place of its own ChildID.
                if (rowHelpItem.getImLevelID().compareTo("ALL") == 0) {
                    strLevel = "ALL";
                    rowHelpItem = im_rowHelpItemList.get(0);
                    position = 0;
                }
                // strCheck now holds the new state, for example Y after ticking a row that was N.
                strCheck = rowHelpItem.getImSelected();
                // lstReached holds the ids passed on, so only the start row and the rows under it
                // pass the new state on; a later row outside that branch keeps its children.
                List<String> lstReached = new ArrayList<String>();
                for (int i = position; i < im_rowHelpItemList.size(); i++) {
                    rowHelpItem = im_rowHelpItemList.get(i);
                    // The start row always passes, because its state equals strCheck and
                    // lstReached is still empty. A later row passes only if its state equals
                    // strCheck at this point, after the adapter calls for earlier rows, and if its
                    // ParentID is a ChildID already reached.
                    if (strCheck.equals(rowHelpItem.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(rowHelpItem.getImParentID()))) {
                        lstReached.add(rowHelpItem.getImChildID());
                        // strLevel is only ever "" or the literal "ALL", so this reference
                        // comparison matches exactly in the ALL case.
                        if (strLevel == "ALL") {
                            lst_imViewAdapter.setCheckBoxItems(i, rowHelpItem.getImSelected(), strLevel);
                        } else {
                            lst_imViewAdapter.setCheckBoxItems(i, rowHelpItem.getImSelected(), rowHelpItem.getImChildID());
                        }
                    }
                }
                // The list redraws once, after all the adapter calls of this tap.
                lst_imViewAdapter.notifyDataSetChanged();
            }
        });

        Button btnViewPasuram = findViewById(R.id.im_btnviewpasuram);
        btnViewPasuram.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so a second press does not send the rows of the first press
                // again.
                arrdpList.clear();
                for(int i=0;i<im_rowHelpItemList.size();i++) {
                    im_RowHelpItem rowHelpItem = im_rowHelpItemList.get(i);
                    if ((rowHelpItem.getImSelected()).equals("Y")) {
                        String strLevel = rowHelpItem.getImLevelID();
                        String strHeader = rowHelpItem.getImHeaderRef();
                        String strDataDisp = rowHelpItem.getImDataDisplay();
                        if (strLevel.compareTo("ALL") != 0) {
                            // Each ticked row becomes one entry; for example level 2, HeaderRef A
                            // and display text B give "2~A~B".
                            String strList = strLevel + "~" + strHeader + "~" + strDataDisp;
                            arrdpList.add(strList);
                        }
                    }
                }
                // Nothing starts when no row other than ALL is ticked.
                if (arrdpList.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), activity_prabandhamview.class);
                    intent.putStringArrayListExtra("dpViewList", arrdpList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });

    }

    /**
     * Same start-up as the search screen: create the database from the bundled script when it is
     * missing, then open it, and rethrow a creation failure as an Error.
     */
    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }
}
