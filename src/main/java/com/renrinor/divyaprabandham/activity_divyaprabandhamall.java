/*
 * Lists divya desams with the number of pasurams for each, optionally filtered. A ViewTypeId of
 * "R" or "S" with a RegionStateId adds a filter on regionid or stateid; any other value lists all
 * of them. Rows are built from one grouped query and the database is closed afterwards, so the
 * list works from its own item copies. Tapping a row opens the info screen for that divyadesam id.
 */
package com.renrinor.divyaprabandham;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_divyaprabandhamall extends AppCompatActivity {
    private ListView lst_dpall;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    List<ilst_RowHelpddpasuramItem> im_ddpasuramItemList;
    List_ilstPasuramAllAdapter lst_PasuramAllAdapter;
    String strViewTypeID = "",strRegionStateID = "";
    private String strSQL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divyaprabandhamall_main);
        // Extras must be present; the callers shown always pass both ViewTypeId and RegionStateId.
        Bundle extras = getIntent().getExtras();
        if(extras.getString("ViewTypeId")!= null) {
            strViewTypeID = extras.getString("ViewTypeId");
            strRegionStateID = extras.getString("RegionStateId");
        }
        // set up action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        //Initialize List
        im_ddpasuramItemList = new ArrayList<ilst_RowHelpddpasuramItem>();

        LoadDatabase();

        // generate data
        strSQL = "select dd.divyadesamid,dd.divyadesam_t,dd.presentname_t, count(dpd.pasurangalid) as pasurangalcount from dddivyadesam dd";
        // Inner joins drop any divyadesam without pasuram detail rows; the count then counts
        // detail rows per divyadesam.
        strSQL += " inner join ddpasurangal ddp on (ddp.divyadesamrefid = dd.divyadesamrefid)";
        strSQL += " inner join ddpasurangaldetail dpd on (dpd.pasurangalid = ddp.pasurangalid)";
        // "R" filters by regionid and "S" by stateid, using the id passed by the region/state
        // screen.
        if (strViewTypeID.equals("R"))
            strSQL += " where dd.regionid = " + strRegionStateID;
        else if (strViewTypeID.equals("S"))
            strSQL += "where dd.stateid = " + strRegionStateID;
        // Grouping yields one row per divyadesam id, carrying its count.
        strSQL += " group by dd.divyadesamid";
        Cursor cur = db.rawQuery(strSQL, null);
        cur.moveToFirst();
        // An empty result leaves the list empty, so only the header is shown.
        if (cur.getCount() > 0 ) {
            do{
                String itemSlno ,itemDivyadesam ,itemPasuramCount;
                itemSlno = cur.getString(cur.getColumnIndexOrThrow("divyadesamid")) ;
                // The label has two lines: the name, then the present name.
                itemDivyadesam = cur.getString(cur.getColumnIndexOrThrow("divyadesam_t")) + "\n" +
                        cur.getString(cur.getColumnIndexOrThrow("presentname_t"));
                itemPasuramCount = cur.getString(cur.getColumnIndexOrThrow("pasurangalcount"));


                ilst_RowHelpddpasuramItem pItem = new ilst_RowHelpddpasuramItem(itemSlno,itemDivyadesam,itemPasuramCount);
                this.im_ddpasuramItemList.add(pItem);
            }while(cur.moveToNext());
        }
        cur.close();
        // Closed here because every value needed is already copied into the item list.
        db.close();


        // setup listview
        lst_dpall = findViewById(R.id.lv_dpall);
        lst_PasuramAllAdapter = new List_ilstPasuramAllAdapter(getApplicationContext(),im_ddpasuramItemList);
        // inflate header
        ViewGroup lst_dpallHeader = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.layout_dpallheader, lst_dpall, false);
        // add header to listview; it is not selectable, so taps reach only the rows
        lst_dpall.addHeaderView(lst_dpallHeader, null, false);
        lst_dpall.setAdapter(lst_PasuramAllAdapter);

        lst_dpall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include the added header at position 0, so list indexes are
                // position minus one.
                ilst_RowHelpddpasuramItem pItem = im_ddpasuramItemList.get(position-1);
                Intent intent = new Intent(getApplicationContext(), activity_ddalwardivyadesaminfo.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the divyadesam id as a string for the info screen to look up.
                intent.putExtra("DivyaDesamId",pItem.itemSlno);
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
