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
 * Index picker for the munadi view; reads ddindexmaster, prepends an "ALL" row and opens the
 * munadi view with the ticked rows.
 */
public class activity_indexmaster_munadi extends AppCompatActivity {

    private ListView lst_imView;
    List_imViewMunadiAdapter lst_imViewAdapter;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrdpList = new ArrayList<String>();
    List<im_RowHelpMunadiItem> im_RowHelpMunadiItemList = new ArrayList<im_RowHelpMunadiItem>();
    String strViewID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexmaster_munadi_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        Bundle b = getIntent().getExtras();

        // Extras must be present; a launch without them makes b null and this call throws.
        if (b.getString("ViewId") != null) {
            strViewID = b.getString("ViewId");
        }


        LoadDatabase();

        //select the index Data
        String idxQry = "SELECT * FROM ddindexmaster WHERE viewID = ? ORDER BY LineID";
        Cursor cIndex = db.rawQuery(idxQry, new String[]{strViewID});
        cIndex.moveToFirst();

        if (cIndex.getCount() > 0) {

            //create the list
            im_RowHelpMunadiItemList = new ArrayList<im_RowHelpMunadiItem>();

            im_RowHelpMunadiItem objview;
            if (im_RowHelpMunadiItemList.size() <= 0) {
                // The "ALL" row is fixed at index 0; clicking it restarts the cascade from
                // position 0 and it is never sent onward.
                objview = new im_RowHelpMunadiItem("", "", "", "", "ALL", "T", "அனைத்தும்", "N");
                im_RowHelpMunadiItemList.add(objview);
            }

            do {
                // The Cursor is now set to the right position
                // get all the details from the Cursor to Object
                String temviewID = cIndex.getString(cIndex.getColumnIndexOrThrow("viewID"));
                String temlineID = cIndex.getString(cIndex.getColumnIndexOrThrow("LineID"));
                String temparentID = cIndex.getString(cIndex.getColumnIndexOrThrow("ParentID"));
                String temchildID = cIndex.getString(cIndex.getColumnIndexOrThrow("ChildID"));
                String temlevel = cIndex.getString(cIndex.getColumnIndexOrThrow("Level"));
                String temheaderref = cIndex.getString(cIndex.getColumnIndexOrThrow("HeaderRef"));
                String tempdatadisplay = cIndex.getString(cIndex.getColumnIndexOrThrow("DataDisplay"));

                // replace the display text with the first referenced header column
                if (temheaderref.compareTo("T") != 0) {
                    String dataQry = "SELECT * FROM ddheaderinfo WHERE headername = ?";
                    Cursor cdata = db.rawQuery(dataQry, new String[]{temheaderref});
                    cdata.moveToFirst();

                    if (cdata.getCount() > 0 ) {
                        // Each "~"-separated "Hn" code is rewritten to a "header_n" column, e.g.
                        // "H1~H2" reads header_1 and header_2, but only the first value becomes
                        // the display text.
                        String[] headerfields = tempdatadisplay.split("~");
                        tempdatadisplay = "";
                        for (int i = 0; i < headerfields.length; i++) {
                            String colname = headerfields[i];
                            colname = colname.replace("H", "header_");
                            // A code without a matching ddheaderinfo column throws here and aborts
                            // onCreate.
                            String tempdata = cdata.getString(cdata.getColumnIndexOrThrow(colname));
                            tempdatadisplay = tempdatadisplay + ((i==0)? tempdata : "");
                        }
                    }
                    cdata.close();
                }

                objview = new im_RowHelpMunadiItem(temviewID, temlineID, temparentID, temchildID, temlevel, temheaderref, tempdatadisplay, "N");
                im_RowHelpMunadiItemList.add(objview);

            } while (cIndex.moveToNext());
        }
        cIndex.close();

        // set the list to the listview control
        lst_imView = findViewById(R.id.im_lvListPasuram);

        // The list stays empty when the view has no index rows.
        lst_imViewAdapter = new List_imViewMunadiAdapter(getApplicationContext(), im_RowHelpMunadiItemList);
        lst_imView.setAdapter(lst_imViewAdapter);

        //activate the event
        lst_imView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // Argument position gives the index of item which is clicked
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Get the Index Object based on the click event
                im_RowHelpMunadiItem itemProgress = im_RowHelpMunadiItemList.get(position);
                String newSelectedStatus = "";
                String searchStr = "";

                //check the click status and assign it opposite
                String curStatus = itemProgress.getImSelected();
                // Only the ALL row (row 0) is reset first; ticks in other branches stay.
                lst_imViewAdapter.setCheckBoxItems(0,"N","RESET");

                if (curStatus.compareTo("N") == 0) {
                    itemProgress.setImSelected("Y");
                } else {
                    itemProgress.setImSelected("N");
                }

                //update from the clicked row, or from the top for the ALL row
                if (itemProgress.getImLevelID().compareTo("ALL") != 0) {
                    itemProgress = im_RowHelpMunadiItemList.get(position);
                    newSelectedStatus = itemProgress.getImSelected();
                }
                else
                {
                    //all option selected
                    itemProgress = im_RowHelpMunadiItemList.get(0);
                    newSelectedStatus = itemProgress.getImSelected();
                    //set the search enable
                    searchStr = "ALL";

                    //set the position index as first
                    position = 0;
                }

                //loop the list and update the items
                // lstReached holds the ids passed on, so only the start row and the rows under it
                // pass the new state on; a later row outside that branch keeps its children.
                List<String> lstReached = new ArrayList<String>();
                for (int i = position; i < im_RowHelpMunadiItemList.size(); i++) {
                    im_RowHelpMunadiItem itemUpdate = im_RowHelpMunadiItemList.get(i);
                    if (newSelectedStatus.equals(itemUpdate.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(itemUpdate.getImParentID()))) {
                        lstReached.add(itemUpdate.getImChildID());
                        // Reference comparison, valid only because searchStr holds the same "ALL"
                        // literal.
                        if (searchStr == "ALL") {
                            lst_imViewAdapter.setCheckBoxItems(i, itemUpdate.getImSelected(), searchStr);
                        } else {
                            lst_imViewAdapter.setCheckBoxItems(i, itemUpdate.getImSelected(), itemUpdate.getImChildID());
                        }
                    }
                }

                lst_imViewAdapter.notifyDataSetChanged();
            }
        });

        Button btn = findViewById(R.id.im_btnviewpasuram);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                arrdpList.clear();

                //create the list
                im_RowHelpMunadiItem objview;
                // Each ticked row except "ALL" is passed as "Level~HeaderRef~DataDisplay"; if none
                // remain nothing is opened.
                for (int i = 0; i < im_RowHelpMunadiItemList.size(); i++) {
                    objview = im_RowHelpMunadiItemList.get(i);
                    if (objview.getImSelected().equals("Y")) {

                        if (objview.getImLevelID().compareTo("ALL") != 0)
                        {
                            String data = objview.getImLevelID() + "~" + objview.getImHeaderRef() + "~" + objview.getImDataDisplay();
                            arrdpList.add(data);
                        }
                    }
                }


                if (arrdpList.size() > 0)
                {
                    Intent intent = new Intent(getApplicationContext(), activity_prabandhammunadiview.class);
                    intent.putStringArrayListExtra("dpViewList", arrdpList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }

        });
    }

    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        db = myDbHelper.openDataBase();

    }

}
