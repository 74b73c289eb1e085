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
 * Lists the index rows of one view with an "ALL" row on top, lets the user tick rows, and passes
 * the ticked rows to the alwar-based view screen.
 */
public class activity_indexmaster_alwarbased extends AppCompatActivity {

    private ListView lst_imView;
    List_imViewAlwarBasedAdapter lst_imViewAdapter;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrdpList = new ArrayList<String>();
    List<im_RowHelpAlwarBasedItem> im_RowHelpAlwarBasedItemList = new ArrayList<im_RowHelpAlwarBasedItem>();
    String strViewID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexmaster_alwarbased_main);

        Bundle b = getIntent().getExtras();

        // Assumes the launching Intent always carries extras; without them b is null and this line
        // throws.
        if (b.getString("ViewId") != null) {
            strViewID = b.getString("ViewId");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        LoadDatabase();

        //select the index Data
        String idxQry = "SELECT * FROM ddindexmasteralwar WHERE viewID = ? ORDER BY LineID";
        Cursor cIndex = db.rawQuery(idxQry, new String[]{strViewID});
        cIndex.moveToFirst();

        if (cIndex.getCount() > 0) {

            //create the list
            im_RowHelpAlwarBasedItemList = new ArrayList<im_RowHelpAlwarBasedItem>();

            im_RowHelpAlwarBasedItem objview;
            if (im_RowHelpAlwarBasedItemList.size() <= 0) {
                // The synthetic "ALL" row always sits at index 0; the click handler jumps to
                // position 0 for it and the view button skips it by its "ALL" level.
                objview = new im_RowHelpAlwarBasedItem("", "", "", "", "ALL", "T", "அனைத்தும்", "N");
                im_RowHelpAlwarBasedItemList.add(objview);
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

                    if (cdata.getCount() > 0) {
                        // DataDisplay holds "~"-separated header codes; each "H" becomes "header_"
                        // to name a ddheaderinfo column, so "H1~H2" looks up header_1 and
                        // header_2, but only the first value is kept as the display text.
                        String[] headerfields = tempdatadisplay.split("~");
                        tempdatadisplay = "";
                        for (int i = 0; i < headerfields.length; i++) {
                            String colname = headerfields[i];
                            colname = colname.replace("H", "header_");
                            // A code that does not map to a real ddheaderinfo column makes
                            // getColumnIndexOrThrow throw and stops the whole screen from loading.
                            String tempdata = cdata.getString(cdata.getColumnIndexOrThrow(colname));
                            tempdatadisplay = tempdatadisplay + ((i == 0) ? tempdata : "");
                        }
                    }
                    cdata.close();
                }

                objview = new im_RowHelpAlwarBasedItem(temviewID, temlineID, temparentID, temchildID, temlevel, temheaderref, tempdatadisplay, "N");
                im_RowHelpAlwarBasedItemList.add(objview);

            } while (cIndex.moveToNext());
        }
        cIndex.close();

        // set the list to the listview control
        lst_imView = findViewById(R.id.im_lvListPasuram);

        // If the query returned no rows the list stays empty, so the adapter shows no rows.
        lst_imViewAdapter = new List_imViewAlwarBasedAdapter(getApplicationContext(), im_RowHelpAlwarBasedItemList);
        lst_imView.setAdapter(lst_imViewAdapter);

        //activate the event
        lst_imView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // Argument position gives the index of item which is clicked
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Get the Index Object based on the click event
                im_RowHelpAlwarBasedItem itemProgress = im_RowHelpAlwarBasedItemList.get(position);
                String newSelectedStatus = "";
                String searchStr = "";

                //check the click status and assign it opposite
                String curStatus = itemProgress.getImSelected();
                // Only the ALL row (row 0) is reset first; ticks in other branches stay.
                lst_imViewAdapter.setCheckBoxItems(0, "N", "RESET");

                if (curStatus.compareTo("N") == 0) {
                    itemProgress.setImSelected("Y");
                } else {
                    itemProgress.setImSelected("N");
                }

                //update from the clicked row, or from the top for the ALL row
                if (itemProgress.getImLevelID().compareTo("ALL") != 0) {
                    itemProgress = im_RowHelpAlwarBasedItemList.get(position);
                    newSelectedStatus = itemProgress.getImSelected();
                } else {
                    //all option selected
                    itemProgress = im_RowHelpAlwarBasedItemList.get(0);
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
                for (int i = position; i < im_RowHelpAlwarBasedItemList.size(); i++) {
                    im_RowHelpAlwarBasedItem itemUpdate = im_RowHelpAlwarBasedItemList.get(i);
                    if (newSelectedStatus.equals(itemUpdate.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(itemUpdate.getImParentID()))) {
                        lstReached.add(itemUpdate.getImChildID());
                        // This is a reference comparison; it holds only because searchStr is set
                        // from the same "ALL" literal above.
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
                im_RowHelpAlwarBasedItem objview;
                // Each ticked row except "ALL" is sent as "Level~HeaderRef~DataDisplay"; with
                // nothing ticked no screen is opened.
                for (int i = 0; i < im_RowHelpAlwarBasedItemList.size(); i++) {
                    objview = im_RowHelpAlwarBasedItemList.get(i);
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
                    Intent intent = new Intent(getApplicationContext(), activity_prabandhamalwarbasedview.class);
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
            // A failed copy or creation of the bundled database is fatal, since every query on
            // this screen needs it.
            throw new Error("Unable to create database");
        }

        db = myDbHelper.openDataBase();

    }
}
