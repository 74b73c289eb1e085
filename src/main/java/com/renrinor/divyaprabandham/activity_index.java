/*
 * Reads every row of the ddindexscroll table in SeqNo order and turns each one into an
 * ilst_RowHelpItem. The items are shown in a ListView through List_ilstViewAdapter. onCreate has
 * to call LoadDatabase before it runs the query, because that is where the db field is set.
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

public class activity_index extends AppCompatActivity {
    /**
     * Holds the rows built from the query in SeqNo order. The list is created only when the query
     * returns at least one row.
     */
    List<ilst_RowHelpItem> ilst_rowHelpItemList;
    List_ilstViewAdapter lst_ilstViewAdapter;
    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        String queryIlst = "SELECT * FROM ddindexscroll ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // moveToFirst puts the cursor on the first row so the do-while can read it before
        // advancing. The count check skips the loop when the table has no rows.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_rowHelpItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // Only SeqNo, viewID and viewNameT come from the table. The last two arguments are
                // the same empty string and "N" for every row.
                ilst_RowHelpItem ilst_rowHelpItem = new ilst_RowHelpItem(SeqNo, strViewID, strViewName, "", "N");
                ilst_rowHelpItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // The cursor is closed once every row has been copied into an item object, so the adapter
        // never reads from it.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndex);
        lst_ilstViewAdapter = new List_ilstViewAdapter(getApplicationContext(), ilst_rowHelpItemList);
        lst_ilstIndexView.setAdapter(lst_ilstViewAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Asks DataBaseHelper to create the database, then opens it and keeps the handle in db. An
     * IOException from createDataBase is rethrown as an Error, so the activity stops instead of
     * running without a database.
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
