/*
 * Builds a list from ddindexscroll in SeqNo order and shows it with List_ilstViewAudioAdapter. It
 * reads the same columns as the plain index plus AudioFlag, which goes into each
 * ilst_RowHelpAudioItem. LoadDatabase must run before the query because it sets the db handle.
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

public class activity_index_audio extends AppCompatActivity {
    /**
     * Holds one audio item per table row, in SeqNo order. The list is created only if the query
     * returns rows.
     */
    List<ilst_RowHelpAudioItem> ilst_rowHelpItemList;
    List_ilstViewAudioAdapter lst_ilstViewAudioAdapter;
    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_audio_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        String queryIlst = "SELECT * FROM ddindexscroll ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // Moving to the first row lets the do-while read a row before it calls moveToNext. An
        // empty result skips the loop entirely.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_rowHelpItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // AudioFlag is read as a string for each row. getColumnIndexOrThrow throws
                // IllegalArgumentException if the table has no such column.
                String strAudioFlag = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("AudioFlag"));
                // Besides the four table values, the constructor gets a fixed empty string and "N"
                // for every row.
                ilst_RowHelpAudioItem ilst_rowHelpItem = new ilst_RowHelpAudioItem(SeqNo, strViewID, strViewName, "", "N", strAudioFlag);
                ilst_rowHelpItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // The cursor is released once every row has been copied, before the list view is set up.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndex);
        lst_ilstViewAudioAdapter = new List_ilstViewAudioAdapter(getApplicationContext(), ilst_rowHelpItemList);
        lst_ilstIndexView.setAdapter(lst_ilstViewAudioAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Creates the database through DataBaseHelper and then opens it, keeping the handle in db. An
     * IOException during creation is turned into an Error, which stops the activity.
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
