/*
 * Shows the ddindexmaster entries for the viewID passed in the launching Intent as a checkable
 * list, with an "ALL" row on top, then sends the selected entries to activity_prabandhamview. Rows
 * whose HeaderRef is not "T" get their display text from a ddheaderinfo row. A row click flips
 * that row's flag and passes the new state to rows further down whose parent id has been reached,
 * through List_imViewAdapter.setCheckBoxItems. The adapter, the click handler and the button all
 * share im_rowHelpItemList, so ListView positions must match indexes in it.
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

public class activity_indexmaster extends AppCompatActivity {
    /**
     * The list order is the ALL row, then the ddindexmaster rows by LineID. Click positions index
     * straight into this list.
     */
    List<im_RowHelpItem> im_rowHelpItemList = new ArrayList<im_RowHelpItem>();
    List_imViewAdapter lst_imViewAdapter;
    SQLiteDatabase db;
    private ListView lst_imView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrdpList = new ArrayList();
    /**
     * Stays empty unless the Intent carries a non-null "ViewId" extra.
     */
    String strViewID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexmaster_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("ViewId") != null) {
            strViewID = bundle.getString("ViewId");
        }

        LoadDatabase();

        // strViewID is bound as a query parameter. ORDER BY LineID fixes the order the click
        // handler follows when it passes state down to later rows.
        String queryIlst = "SELECT * FROM ddindexmaster WHERE viewID = ? ORDER BY LineID";
        Cursor cursidxilst = db.rawQuery(queryIlst, new String[]{strViewID});
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            im_rowHelpItemList = new ArrayList();
            // The list was just created, so it is empty here and the ALL row always becomes index
            // 0. The ALL row has empty ParentID and ChildID, level "ALL", HeaderRef "T" and flag
            // "N".
            if (im_rowHelpItemList.size() <= 0) {
                im_RowHelpItem im_rowHelpItem = new im_RowHelpItem("", "", "", "", "ALL", "T", "அனைத்தும்", "N");
                im_rowHelpItemList.add(im_rowHelpItem);
            }
            do {
                String imViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String imLineID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("LineID"));
                String imParentID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("ParentID"));
                String imChildID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("ChildID"));
                String imLevelID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("Level"));
                String imHeaderRef = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("HeaderRef"));
                String imDataDisplay = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("DataDisplay"));
                // Rows with HeaderRef "T" keep DataDisplay as stored. Any other HeaderRef is
                // looked up as a headername in ddheaderinfo, and if no row matches, DataDisplay
                // keeps its raw token text.
                if (imHeaderRef.compareTo("T") != 0) {
                    String queryHD = "SELECT * FROM ddheaderinfo WHERE headername = ?";
                    Cursor curshd = db.rawQuery(queryHD, new String[]{imHeaderRef});
                    curshd.moveToFirst();
                    if (curshd.getCount() > 0) {
                        String strDisplay = "";
                        // For example, "H1~H2" splits into "H1" and "H2", which are read as
                        // columns header_1 and header_2, and the display becomes the header_1
                        // value. replace changes every "H", so "H12" becomes "header_12". A token
                        // with no matching column throws.
                        String[] strDataDisplay = imDataDisplay.split("~");
                        // Every "H<n>" token is looked up as column "header_<n>", but only the first one is displayed
                        for (int i = 0; i < strDataDisplay.length; i++) {
                            String strheader = strDataDisplay[i];
                            strheader = strheader.replace("H", "header_");
                            String strconcat = curshd.getString(curshd.getColumnIndexOrThrow(strheader));
                            strDisplay = strDisplay + (i == 0 ? strconcat : "");
                        }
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
        lst_imViewAdapter = new List_imViewAdapter(getApplicationContext(), im_rowHelpItemList);
        lst_imView.setAdapter(lst_imViewAdapter);
        lst_imView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as a list index, which relies on the adapter showing
                // the list in the same order.
                im_RowHelpItem rowHelpItem = im_rowHelpItemList.get(position);
                String strCheck = rowHelpItem.getImSelected();
                // Only the ALL row (row 0) is reset first; ticks in other branches stay.
                lst_imViewAdapter.setCheckBoxItems(0, "N", "RESET");
                // A flag of "N" becomes "Y"; any other value becomes "N".
                if (strCheck.compareTo("N") == 0) {
                    rowHelpItem.setImSelected("Y");
                } else {
                    rowHelpItem.setImSelected("N");
                }
                String strLevel = "";
                // The "ALL" row applies its state to every row from the top
                if (rowHelpItem.getImLevelID().compareTo("ALL") == 0) {
                    strLevel = "ALL";
                    rowHelpItem = im_rowHelpItemList.get(0);
                    position = 0;
                }
                // Holds the new state of the start row. Later rows are passed on only if their
                // flag, read when the loop reaches them, already equals this value.
                strCheck = rowHelpItem.getImSelected();
                // Only the clicked row and the rows after it are visited; rows above it keep the
                // state set by the reset.
                // lstReached holds the ids passed on, so only the start row and the rows under it
                // pass the new state on; a later row outside that branch keeps its children.
                List<String> lstReached = new ArrayList<String>();
                // For example, clicking row 3 (ChildID "C1", flag "N") sets it to "Y" and records
                // "C1". Row 4, with ParentID "C1" and flag "Y", is passed on and records its own
                // child id. Row 5, whose parent id is not yet recorded, is skipped.
                for (int i = position; i < im_rowHelpItemList.size(); i++) {
                    rowHelpItem = im_rowHelpItemList.get(i);
                    if (strCheck.equals(rowHelpItem.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(rowHelpItem.getImParentID()))) {
                        lstReached.add(rowHelpItem.getImChildID());
                        // When starting from the ALL row, each row passed on gets "ALL" as the
                        // third argument instead of its child id. Because the ALL row records an
                        // empty child id, the next rows passed on are those whose parent id is
                        // empty or already reached.
                        if (strLevel == "ALL") {
                            lst_imViewAdapter.setCheckBoxItems(i, rowHelpItem.getImSelected(), strLevel);
                        } else {
                            lst_imViewAdapter.setCheckBoxItems(i, rowHelpItem.getImSelected(), rowHelpItem.getImChildID());
                        }
                    }
                }
                // Redraws the list after the adapter calls have changed the flags.
                lst_imViewAdapter.notifyDataSetChanged();
            }
        });

        Button btnViewPasuram = findViewById(R.id.im_btnviewpasuram);
        btnViewPasuram.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared on each press so selections from an earlier press are not sent again.
                arrdpList.clear();
                for(int i=0;i<im_rowHelpItemList.size();i++) {
                    im_RowHelpItem rowHelpItem = im_rowHelpItemList.get(i);
                    if ((rowHelpItem.getImSelected()).equals("Y")) {
                        String strLevel = rowHelpItem.getImLevelID();
                        String strHeader = rowHelpItem.getImHeaderRef();
                        String strDataDisp = rowHelpItem.getImDataDisplay();
                        // The ALL row is left out. Each other selected row is added in list order
                        // as "Level~HeaderRef~DataDisplay", so level "2", header "X" and text
                        // "abc" give "2~X~abc".
                        if (strLevel.compareTo("ALL") != 0) {
                            String strList = strLevel + "~" + strHeader + "~" + strDataDisp;
                            arrdpList.add(strList);
                        }
                    }
                }
                // Nothing is started when no row other than ALL is selected.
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
     * Creates and opens the database through DataBaseHelper, keeping the handle in db. It must run
     * before the ddindexmaster query, and an IOException during creation becomes an Error that
     * ends the activity.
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
