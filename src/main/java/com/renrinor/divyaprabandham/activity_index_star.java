/*
 * Reads ddindexscrollnat ordered by SeqNo into ilst_RowHelpStarItem objects and lists them through
 * List_ilstStarViewAdapter. onCreate calls LoadDatabase before the query, because that call sets
 * the db handle the query needs.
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

public class activity_index_star extends AppCompatActivity {
    /**
     * Holds the items taken from ddindexscrollnat in SeqNo order. The list is created only when
     * rows are returned.
     */
    List<ilst_RowHelpStarItem> ilst_RowHelpStarItemList;
    List_ilstStarViewAdapter lst_ilstStarViewAdapter;
    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_star_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        // Same steps as the other index screens, run against the ddindexscrollnat table.
        String queryIlst = "SELECT * FROM ddindexscrollnat ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // moveToFirst lets the do-while read the first row before advancing. The count check skips
        // the loop for an empty table.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_RowHelpStarItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // Three values come from the row. The last two arguments are fixed as "" and "N"
                // for each item.
                ilst_RowHelpStarItem ilst_rowHelpItem = new ilst_RowHelpStarItem(SeqNo, strViewID, strViewName, "", "N");
                ilst_RowHelpStarItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // The cursor is closed after the rows are copied, before the adapter is created.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndex);
        lst_ilstStarViewAdapter = new List_ilstStarViewAdapter(getApplicationContext(), ilst_RowHelpStarItemList);
        lst_ilstIndexView.setAdapter(lst_ilstStarViewAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Creates the database through DataBaseHelper and opens it into db. An IOException becomes an
     * Error, which ends the activity.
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
