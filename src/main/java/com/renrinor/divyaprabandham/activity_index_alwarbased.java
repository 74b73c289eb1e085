/*
 * Lists the rows of the ddindexscrollalwar table, ordered by SeqNo, in the lv_iLstIndexAlwarBased
 * ListView. Each row becomes an ilst_RowHelpItem, and List_ilstAlwarBasedViewAdapter draws the
 * rows. LoadDatabase runs first in onCreate because the query below needs the db handle it sets.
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

public class activity_index_alwarbased extends AppCompatActivity {
    /**
     * Holds the items copied from ddindexscrollalwar in SeqNo order. The list is created only when
     * the query finds rows.
     */
    List<ilst_RowHelpItem> ilst_RowHelpAlwarBasedItemList;
    List_ilstAlwarBasedViewAdapter lst_ilstAlwarBasedViewAdapter;
    SQLiteDatabase db;
    private ListView lst_ilstIndexView;
    DataBaseHelper myDbHelper;
    private ArrayList<String> arrilstList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_alwarbased_main);
        Toolbar dp_toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(dp_toolbar);
        setTitle(getString(R.string.app_title));
        LoadDatabase();

        // Uses the same item type and columns as the plain index. Only the table
        // (ddindexscrollalwar) and the ListView id differ.
        String queryIlst = "SELECT * FROM ddindexscrollalwar ORDER BY SeqNo";
        Cursor cursidxilst = db.rawQuery(queryIlst, null);
        // The cursor must be on its first row before the do-while reads from it. getCount guards
        // the case of an empty table.
        cursidxilst.moveToFirst();
        if (cursidxilst.getCount() > 0) {
            ilst_RowHelpAlwarBasedItemList = new ArrayList();
            do {
                String SeqNo = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("SeqNo"));
                String strViewID = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewID"));
                String strViewName = cursidxilst.getString(cursidxilst.getColumnIndexOrThrow("viewNameT"));
                // getColumnIndexOrThrow throws if SeqNo, viewID or viewNameT is missing from the
                // table. The last two constructor arguments are fixed as "" and "N".
                ilst_RowHelpItem ilst_rowHelpItem = new ilst_RowHelpItem(SeqNo, strViewID, strViewName, "", "N");
                ilst_RowHelpAlwarBasedItemList.add(ilst_rowHelpItem);
            } while (cursidxilst.moveToNext());
        }
        // Closed after copying, because the adapter works only on the item list.
        cursidxilst.close();
        lst_ilstIndexView = findViewById(R.id.lv_iLstIndexAlwarBased);
        lst_ilstAlwarBasedViewAdapter = new List_ilstAlwarBasedViewAdapter(getApplicationContext(), ilst_RowHelpAlwarBasedItemList);
        lst_ilstIndexView.setAdapter(lst_ilstAlwarBasedViewAdapter);
        lst_ilstIndexView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Creates the database through DataBaseHelper and then opens it into db. A failed create,
     * signalled by IOException, becomes an Error that ends the activity.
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
