/*
 * Shows the rows of the ddindexscrollot table in SeqNo order as ilst_RowHelpOtherItem entries
 * drawn by List_ilstViewOtherAdapter. The query depends on LoadDatabase having set db earlier in
 * onCreate.
 */
package com.renrinor.divyaprabandham;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_index_other extends AppCompatActivity {
    /**
     * Holds the items read from ddindexscrollot in SeqNo order. The list is created only if the
     * query finds rows.
     */
    List<ilst_RowHelpOtherItem> ilst_RowHelpOtherItemList;
    List_ilstViewOtherAdapter lst_ilstViewOtherAdapter;

    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_other_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        // The steps match the other index screens; this screen reads the ddindexscrollot table.
        String queryIlst = "SELECT * FROM ddindexscrollot ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // The do-while needs the cursor already on a row, so moveToFirst comes before it. getCount
        // keeps an empty result from entering the loop.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_RowHelpOtherItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // SeqNo, viewID and viewNameT come from the row. The trailing "" and "N" are the
                // same for every item.
                ilst_RowHelpOtherItem ilst_rowHelpItem = new ilst_RowHelpOtherItem(SeqNo, strViewID, strViewName, "", "N");
                ilst_RowHelpOtherItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // Closing here frees the cursor once all rows are copied, since the adapter does not use
        // it.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndex);
        lst_ilstViewOtherAdapter = new List_ilstViewOtherAdapter(getApplicationContext(), ilst_RowHelpOtherItemList);
        lst_ilstIndexView.setAdapter(lst_ilstViewOtherAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Creates the database through DataBaseHelper, then opens it into db. An IOException from
     * creation is rethrown as an Error, so the activity stops instead of going on without data.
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
