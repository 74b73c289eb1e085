/*
 * Reads the ddindexscroll table in SeqNo order into ilst_RowHelpMunadiItem objects and shows them
 * through List_ilstMunadiViewAdapter. It uses the same table and columns as the plain index, but
 * with its own layout, item type and adapter. LoadDatabase must come first so that db is set
 * before the query.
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

public class activity_index_munadi extends AppCompatActivity {
    /**
     * Holds the items in SeqNo order. The list is created only when at least one row comes back.
     */
    List<ilst_RowHelpMunadiItem> ilst_RowHelpMunadiItemList;
    List_ilstMunadiViewAdapter lst_ilstViewAdapter;
    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_munadi_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        String queryIlst = "SELECT * FROM ddindexscroll ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // The cursor is placed on its first row because the do-while reads before it advances. The
        // count check leaves the loop out when the table is empty.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_RowHelpMunadiItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // Each item gets SeqNo, viewID and viewNameT from the row, followed by a fixed ""
                // and "N".
                ilst_RowHelpMunadiItem ilst_rowHelpItem = new ilst_RowHelpMunadiItem(SeqNo, strViewID, strViewName, "", "N");
                ilst_RowHelpMunadiItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // The cursor is closed after the copy. From here on the adapter uses only the item list.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndex);
        lst_ilstViewAdapter = new List_ilstMunadiViewAdapter(getApplicationContext(), ilst_RowHelpMunadiItemList);
        lst_ilstIndexView.setAdapter(lst_ilstViewAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Creates and then opens the database through DataBaseHelper, storing the handle in db. If
     * creation throws IOException, an Error is thrown instead, ending the activity.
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
