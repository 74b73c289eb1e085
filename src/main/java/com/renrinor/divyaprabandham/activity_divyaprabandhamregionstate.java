/*
 * Shows pasuram totals grouped by region ("R") or by state ("S"). ViewTypeId selects one of two
 * queries and the matching header layout; each row holds a name, the divyadesam total, the pasuram
 * count, the id and the view type. Tapping a row opens the all-list with that type and id, which
 * filters it to the chosen region or state.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_divyaprabandhamregionstate extends AppCompatActivity {
    private ListView lst_dpRegionState;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    List<ilst_RowHelpddpasuramRegionStateItem> im_ddpasuramRegionStateItemList;
    List_ilstPasuramRegionStateAdapter lst_PasuramRegionStateAdapter;
    private ViewGroup header;
    String strViewTypeID = "";
    private String strSQL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divyaprabandhamregionstate_main);
        Bundle extras = getIntent().getExtras();
        // ViewTypeId must be "R" or "S": only those two build a query and choose a header layout.
        if(extras.getString("ViewTypeId")!= null)
            strViewTypeID = extras.getString("ViewTypeId");
        // set up action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        //Initialize List
        im_ddpasuramRegionStateItemList = new ArrayList<ilst_RowHelpddpasuramRegionStateItem>();

        LoadDatabase();
        // generate data
        if (strViewTypeID.equals("R")) {
            // Left joins start from ddpasurangal, so every pasuram group is kept even without a
            // matching divyadesam; COUNT skips nulls, so only matched detail rows are counted.
            // Grouping gives one row per region id, and "order by 1" sorts by that first column.
            strSQL = "select ddd.regionid, ddr.regionnameT,ddr.regiontotal,";
            strSQL += " count(ddpd.pasurangalid) as pasurangalcount from ddpasurangal ddp";
            strSQL += " left join ddpasurangaldetail ddpd on (ddpd.pasurangalid = ddp.pasurangalid)";
            strSQL += " left join dddivyadesam ddd on (ddd.divyadesamid = ddp.divyadesamid)";
            strSQL += " left join ddregion ddr on (ddr.regionid = ddd.regionid)";
            strSQL += " group by ddd.regionid";
            strSQL += " order by 1" ;
        }
        else if (strViewTypeID.equals("S")) {
            // Same shape as the region query, grouped and sorted by state id and joined to the
            // state table for names and totals.
            strSQL = "select ddd.stateid, dds.statenameT,dds.statetotal,";
            strSQL += " count(ddpd.pasurangalid) as pasurangalcount from ddpasurangal ddp";
            strSQL += " left join ddpasurangaldetail ddpd on (ddpd.pasurangalid = ddp.pasurangalid)";
            strSQL += " left join dddivyadesam ddd on (ddd.divyadesamid = ddp.divyadesamid)";
            strSQL += " left join ddstate dds on (dds.stateid = ddd.stateid)";
            strSQL += " group by ddd.stateid";
            strSQL += " order by 1" ;
        }
        Cursor cur = db.rawQuery(strSQL, null);
        cur.moveToFirst();
        if (cur.getCount() > 0 ) {
            // Declared outside the loop and overwritten for every row, so each item gets the
            // current row's values.
            String itemName ="",itemTotalDivyadesam= "",itemPasuramCount="",itemID="";
            do{
                if (strViewTypeID.equals("R")) {
                    itemName = cur.getString(cur.getColumnIndexOrThrow("regionnameT"));
                    // The divyadesam total is read from the region table, not counted by this
                    // query.
                    itemTotalDivyadesam = cur.getString(cur.getColumnIndexOrThrow("regiontotal"));
                    itemID = cur.getString(cur.getColumnIndexOrThrow("regionid"));
                }
                else if (strViewTypeID.equals("S")) {
                    itemName = cur.getString(cur.getColumnIndexOrThrow("statenameT"));
                    itemTotalDivyadesam = cur.getString(cur.getColumnIndexOrThrow("statetotal"));
                    itemID = cur.getString(cur.getColumnIndexOrThrow("stateid"));
                }
                itemPasuramCount = cur.getString(cur.getColumnIndexOrThrow("pasurangalcount"));


                // The view type is stored in every row so the tap handler can pass it on without
                // reading the field.
                ilst_RowHelpddpasuramRegionStateItem pItem = new ilst_RowHelpddpasuramRegionStateItem(itemName,itemTotalDivyadesam,itemPasuramCount,itemID,strViewTypeID);
                this.im_ddpasuramRegionStateItemList.add(pItem);
            }while(cur.moveToNext());
        }
        cur.close();
        // Closed here because all values are already copied into the item list.
        db.close();


        // setup listview
        lst_dpRegionState = findViewById(R.id.lv_dpregionstate);
        lst_PasuramRegionStateAdapter = new List_ilstPasuramRegionStateAdapter(getApplicationContext(),im_ddpasuramRegionStateItemList);
        // inflate header
        LayoutInflater li = getLayoutInflater();
        // The header layout matches the view type, giving region or state column titles.
        if (strViewTypeID.equals("R"))
            header = (ViewGroup) li.inflate(R.layout.layout_dpregionheader, lst_dpRegionState, false);
        else if (strViewTypeID.equals("S"))
            header = (ViewGroup) li.inflate(R.layout.layout_dpstateheader, lst_dpRegionState, false);
        // add header to listview; it is not selectable, so taps reach only the rows
        lst_dpRegionState.addHeaderView(header, null, false);
        lst_dpRegionState.setAdapter(lst_PasuramRegionStateAdapter);

        lst_dpRegionState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list indexes are position minus one.
                ilst_RowHelpddpasuramRegionStateItem pItem = im_ddpasuramRegionStateItemList.get(position-1);
                Intent intent = new Intent(getApplicationContext(), activity_divyaprabandhamall.class);
                // With the type and id the all-list adds a where clause on regionid or stateid.
                intent.putExtra("ViewTypeId",pItem.itemRegionStateType);
                intent.putExtra("RegionStateId",pItem.itemRegionStateID);
                startActivity(intent);
            }
        });
    }

    // Setup database
    public void LoadDatabase() {
        // An IOException from createDataBase becomes an Error that ends the app.
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }
}
