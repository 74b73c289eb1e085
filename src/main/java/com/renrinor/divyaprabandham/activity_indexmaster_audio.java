/*
 * Shows the index rows of one view as a checkable tree, lets the user tick branches, and sends the
 * ticked rows on to a text view or an audio player. onCreate loads the database and reads the
 * ddindexmaster rows for the ViewId extra into im_rowHelpItemList, behind a synthetic ALL row. It
 * then hands that same list to the adapter. The click handler toggles a row and walks forward
 * through the list, passing the new state to the adapter for the rows it reaches, then enables the
 * audio button if any row is ticked. Both buttons turn the ticked rows, other than ALL, into
 * "Level~HeaderRef~DataDisplay" strings for the next activity.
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

public class activity_indexmaster_audio extends AppCompatActivity {

    private ListView lst_imView;
    List_imViewAudioAdapter lst_imViewAdapter;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    /**
     * Cleared and rebuilt on each button press, so it holds only the current ticks.
     */
    private ArrayList<String> arrdpList = new ArrayList<String>();
    /**
     * The adapter and all handlers share this list, so a click position indexes the same row the
     * adapter shows; row 0 is the ALL row whenever the view has index rows.
     */
    List<im_RowHelpItem> im_rowHelpItemList = new ArrayList<im_RowHelpItem>();
    String strViewID = "";
    String strSeqID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indexmaster_audio_main);
        Bundle extras = getIntent().getExtras();

        // strSeqID is read only inside this check, so both fields stay empty when ViewId is
        // missing.
        if (extras.getString("ViewId") != null) {
            strViewID = extras.getString("ViewId");
            strSeqID = extras.getString("SeqId");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));


        Button btnPB = findViewById(R.id.im_btnviewpasuram);
        Button btnaudio = findViewById(R.id.im_btnAudio);
        // It stays disabled until a click leaves at least one row ticked.
        btnaudio.setEnabled(false);

        // This must run before the query below, because it is what sets db.
        LoadDatabase();

        //select the index Data
        String idxQry = "SELECT * FROM ddindexmaster WHERE viewID = ? ORDER BY LineID";
        Cursor cIndex = db.rawQuery(idxQry, new String[]{strViewID});
        cIndex.moveToFirst();

        // Rows arrive in LineID order; the propagation loop only walks forward, so it reaches only
        // the children that come after their parent.
        if (cIndex.getCount() > 0) {
            //create the list
            im_rowHelpItemList = new ArrayList<im_RowHelpItem>();

            im_RowHelpItem objview;
            if (im_rowHelpItemList.size() <= 0) {

                // Synthetic ALL row: it has empty ids, level "ALL" so the handlers can tell it
                // apart, and header ref "T" so it never needs a ddheaderinfo lookup.
                objview = new im_RowHelpItem("", "", "", "", "ALL", "T", "அனைத்தும்", "N");
                im_rowHelpItemList.add(objview);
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

                    // If no header row matches, DataDisplay keeps its raw text.
                    if (cdata.getCount() > 0) {
                        // Each "~" field names a header column once every "H" is replaced by
                        // "header_". For example, "H1~H2" gives header_1 and header_2. Every field
                        // must exist as a column or getColumnIndexOrThrow throws, yet only the
                        // first field's value is kept, so the display becomes the header_1 value.
                        String[] headerfields = tempdatadisplay.split("~");
                        tempdatadisplay = "";
                        for (int i = 0; i < headerfields.length; i++) {
                            String colname = headerfields[i];
                            colname = colname.replace("H", "header_");
                            String tempdata = cdata.getString(cdata.getColumnIndexOrThrow(colname));
                            tempdatadisplay = tempdatadisplay + ((i == 0) ? tempdata : "");
                        }
                    }
                    cdata.close();
                }

                // Every index row starts unticked ("N").
                objview = new im_RowHelpItem(temviewID, temlineID, temparentID, temchildID, temlevel, temheaderref, tempdatadisplay, "N");
                im_rowHelpItemList.add(objview);

            } while (cIndex.moveToNext());
        }
        cIndex.close();

        // set the list to the listview control
        lst_imView = findViewById(R.id.im_lvListPasuram);

        // With no index rows the list stays empty, since it is only filled inside the count check.
        lst_imViewAdapter = new List_imViewAudioAdapter(getApplicationContext(), im_rowHelpItemList);
        lst_imView.setAdapter(lst_imViewAdapter);

        //activate the event
        lst_imView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // Argument position gives the index of item which is clicked
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                //Get the Index Object based on the click event
                im_RowHelpItem itemProgress = im_rowHelpItemList.get(position);
                String newSelectedStatus = "";
                String searchStr = "";

                //check the click status and assign it opposite
                String curStatus = itemProgress.getImSelected();
                // Only the ALL row (row 0) is reset before toggling; ticks in other branches stay.
                lst_imViewAdapter.setCheckBoxItems(0, "N", "RESET");

                if (curStatus.compareTo("N") == 0) {
                    itemProgress.setImSelected("Y");
                } else {
                    itemProgress.setImSelected("N");
                }

                //update from the clicked row, or from the top for the ALL row
                if (itemProgress.getImLevelID().compareTo("ALL") != 0) {
                    itemProgress = im_rowHelpItemList.get(position);
                    newSelectedStatus = itemProgress.getImSelected();

                } else {
                    //all option selected
                    itemProgress = im_rowHelpItemList.get(0);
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
                for (int i = position; i < im_rowHelpItemList.size(); i++) {
                    im_RowHelpItem itemUpdate = im_rowHelpItemList.get(i);
                    // The first match is the start row itself, since its state was just set to
                    // newSelectedStatus. Example: clicking a row with ChildID "A" adds "A"; a
                    // later row with ParentID "A" and the same state then adds its own ChildID; a
                    // row whose parent was never reached is skipped.
                    if (newSelectedStatus.equals(itemUpdate.getImSelected()) && (lstReached.isEmpty() || lstReached.contains(itemUpdate.getImParentID()))) {
                        lstReached.add(itemUpdate.getImChildID());
                        // The reference comparison holds because searchStr is either "" or the
                        // same "ALL" literal, which Java interns.
                        if (searchStr == "ALL") {
                            lst_imViewAdapter.setCheckBoxItems(i, itemUpdate.getImSelected(), searchStr);
                        } else {
                            lst_imViewAdapter.setCheckBoxItems(i, itemUpdate.getImSelected(), itemUpdate.getImChildID());
                        }
                    }
                }

                lst_imViewAdapter.notifyDataSetChanged();

                //Check Atleast one checkbox is enabled
                for (int i = 0; i < im_rowHelpItemList.size(); i++) {
                    itemProgress = im_rowHelpItemList.get(i);
                    if (itemProgress.getImSelected().equals("Y")) {
                        btnaudio.setEnabled(true);
                        return;
                    }
                }
                btnaudio.setEnabled(false);
            }
        });

        lst_imView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When the list selection changes, this keeps the button in step with the
                // adapter's own check box state.
                if (lst_imViewAdapter.getCheckBoxState()) {
                    btnaudio.setEnabled(true);
                } else {
                    btnaudio.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btnPB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                arrdpList.clear();

                //create the list
                im_RowHelpItem objview;
                // Example: a ticked row with level "2", header ref "T" and display "Intro" becomes
                // "2~T~Intro".
                for (int i = 0; i < im_rowHelpItemList.size(); i++) {
                    objview = im_rowHelpItemList.get(i);
                    if (objview.getImSelected().equals("Y")) {

                        if (objview.getImLevelID().compareTo("ALL") != 0) {
                            String data = objview.getImLevelID() + "~" + objview.getImHeaderRef() + "~" + objview.getImDataDisplay();
                            arrdpList.add(data);
                        }
                    }
                }

                // With nothing ticked, or only ALL ticked, no activity starts.
                if (arrdpList.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), activity_prabandhamaudioview.class);
                    intent.putStringArrayListExtra("dpViewList", arrdpList);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }

        });

        btnaudio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                arrdpList.clear();

                //create the list
                im_RowHelpItem objview;
                // This builds the same strings as the text button but sends them to the player,
                // with no slide animation.
                for (int i = 0; i < im_rowHelpItemList.size(); i++) {
                    objview = im_rowHelpItemList.get(i);
                    if (objview.getImSelected().equals("Y")) {

                        if (objview.getImLevelID().compareTo("ALL") != 0) {
                            String data = objview.getImLevelID() + "~" + objview.getImHeaderRef() + "~" + objview.getImDataDisplay();
                            arrdpList.add(data);
                        }
                    }
                }

                if (arrdpList.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), activity_pbplayer.class);
                    intent.putStringArrayListExtra("dpViewList", arrdpList);
                    startActivity(intent);
                }
            }

        });
    }

    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);

        // An IOException becomes an Error, so the activity stops instead of running on with db
        // unset.
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        db = myDbHelper.openDataBase();

    }

}
