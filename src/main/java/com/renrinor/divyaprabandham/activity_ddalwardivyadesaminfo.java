/*
 * Shows one divyadesam record from a bundled SQLite database: its details, a picture, a map link
 * and a list of verse groups, each of which opens a verse viewer. onCreate opens the database and
 * loads the record named by the launching intent. A tap on the title lets the user pick another
 * record from a dialog, which runs the same load again. Each load fills the text views from one
 * joined query, then shows a cached picture or fetches it in the background when online. It then
 * rebuilds the verse list and rebinds the buttons. The current record's ID, name and map
 * coordinates live in fields, so click handlers read the values of the latest load at click time.
 */
package com.renrinor.divyaprabandham;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class activity_ddalwardivyadesaminfo extends AppCompatActivity {
    /**
     * LoadDatabase sets both the helper and the open database, and no query in this class works
     * before it has run.
     */
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    /**
     * strDivyadesamID is the record shown now and is pasted into the SQL of LoadDivyadesam;
     * strDivyadesamName is filled from that record's divyadesam_t column.
     */
    String strDivyadesamID = "", strDivyadesamName = "", strSQL = "";
    /**
     * Column names read by index in LoadDivyadesam: entries 0 to 11 feed the text views in this
     * order and 12 and 13 make the map location, so reordering them breaks the pairing.
     */
    String[] arrddFields;
    /**
     * Entries of the chooser dialog, each in the form "ID - name", rebuilt on every tap of the
     * title.
     */
    ArrayList<String> dataListDivyadesam = new ArrayList<String>();
    ImageView iv_DivyadesamView;

    /**
     * One item per row of the second query in LoadDivyadesam; it is cleared and refilled on every
     * load and read by the list and button handlers.
     */
    List<ilst_RowHelpAlwarItem> im_AlzhwarItemList ;
    List_ilstViewAlzhwarAdapter lst_AlzhwarAdapter ;
    private ListView lst_dpAlzhwar;
    /**
     * Latitude and longitude joined by a comma, for example "10.8,78.6", used by the map button.
     */
    String strMapLocation = "";
    /**
     * Replaced in onCreate before any use; every value ends in a slash so that file names can be
     * appended.
     */
    private String IMAGE_PATH = new String("/sdcard/divyadesamimg/");
    /**
     * Written by doInBackground and read back by onPostExecute to find the downloaded file.
     */
    String imageFileName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddalwardivyadesaminfo_main);

        // use AppCompat toolbar but change title
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        arrddFields = new String[] {"presentname_t", "moolavar_t", "kolam_t", "facing_t", "utsavar_t", "thayar_t", "theertham_t", "vimanam_t","regionnameT","statenameT","citynameT" , "namavali_t" , "maplatitude", "maplongitude"};


        // getExtras is dereferenced without a check, so the launching intent must carry extras;
        // without DivyaDesamId the ID stays empty.
        Bundle b = getIntent().getExtras();
        if( b.getString("DivyaDesamId") != null){
            strDivyadesamID = b.getString("DivyaDesamId");
        }


        im_AlzhwarItemList = new ArrayList<ilst_RowHelpAlwarItem>();

        // From API 23 on, pictures go under the app's own external files directory; on older
        // versions they go under the shared external storage root.
        if (Build.VERSION.SDK_INT > 22) {
            IMAGE_PATH = getExternalFilesDir(null).getAbsolutePath() + "/divyadesamimg/" ;
        } else {
            IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/divyadesamimg/";
        }

        // The database must be open before LoadDivyadesam queries it, and LoadDivyadesam must run
        // before the title is set because it fills strDivyadesamName.
        LoadDatabase();

        LoadDivyadesam(strDivyadesamID);

        TextView tvDivyadesamName= findViewById(R.id.tv_dpview_ddname);
        tvDivyadesamName.setText(strDivyadesamName);


        tvDivyadesamName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dataListDivyadesam.clear();

                // Lists every record ordered by ID. The do-while reads the first row before any
                // check, so the table must hold at least one row.
                Cursor cursorDivyadesam = db.rawQuery(" select divyadesamid, divyadesam_t from dddivyadesam order by divyadesamid ", null);
                cursorDivyadesam.moveToFirst();

                do {
                    String strDivyadesamEntry = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("divyadesamid")) + " - " +
                            cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("divyadesam_t"));

                    dataListDivyadesam.add(strDivyadesamEntry);
                } while (cursorDivyadesam.moveToNext());
                cursorDivyadesam.close();


                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity_ddalwardivyadesaminfo.this);
                alertDialogBuilder.setTitle("Choose Divyadesam");

                // Passing -1 leaves no item checked; a tap acts at once, with no OK step.
                alertDialogBuilder.setSingleChoiceItems(dataListDivyadesam.toArray(new String[dataListDivyadesam.size()]), -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The entry is split at its first hyphen. For "12 - Name", indexOf gives
                        // 3, so the name is substring(4) trimmed and the ID is substring(0, 2),
                        // which is "12"; the one subtracted skips the space before the hyphen.
                        String selectedData = dataListDivyadesam.get(which);
                        tvDivyadesamName.setText(selectedData.substring(selectedData.indexOf("-")+1).trim());
                        strDivyadesamID = selectedData.substring(0, selectedData.indexOf("-")-1).trim();
                        // Reloads the details, picture, list and handlers for the chosen ID.
                        LoadDivyadesam(strDivyadesamID);
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.create();
                alertDialogBuilder.show();
            }
        });
    }

    /**
     * Refreshes the screen for one record: details and picture come from the first query, then the
     * verse list and button handlers from the second. It runs again on each dialog pick, and every
     * call replaces the adapter and listeners.
     */
    private void LoadDivyadesam(String strDivyadesamID) {

        // The left joins keep the record even when its city, region or state row is missing; those
        // columns then read as null.
        strSQL = "select dd.*, ddc.citynameT,ddr.regionnameT, dds.statenameT from dddivyadesam dd ";
        strSQL = strSQL + " left join ddcity ddc on (ddc.cityid = dd.cityid) ";
        strSQL = strSQL + " left join ddregion ddr on (ddr.regionid = dd.regionid) ";
        strSQL = strSQL + " left join ddstate dds on (dds.stateid = dd.stateid) ";

        strSQL = strSQL + "where dd.divyadesamid = " + strDivyadesamID ;

        Cursor cursorDivyadesam = db.rawQuery(strSQL, null);
        cursorDivyadesam.moveToFirst();

        // With no matching row the details and picture stay as they were and strDivyadesamName
        // keeps its last value, but the verse list is still rebuilt below.
        if (cursorDivyadesam.getCount()>0)
        {
            TextView tvPresentName= findViewById(R.id.tv_dpview_presentname);
            TextView tvMoolavar= findViewById(R.id.tv_dpview_moolavar);
            TextView tvKolam= findViewById(R.id.tv_dpview_kolam);
            TextView tvFacing= findViewById(R.id.tv_dpview_facing);
            TextView tvUtsavar= findViewById(R.id.tv_dpview_utsavar);
            TextView tvThayar= findViewById(R.id.tv_dpview_thayar);
            TextView tvTheertham= findViewById(R.id.tv_dpview_theertham);
            TextView tvVimanam= findViewById(R.id.tv_dpview_vimanam);
            TextView tvRegion = findViewById(R.id.tv_dpview_region);
            TextView tvState = findViewById(R.id.tv_dpview_state);
            TextView tvCity = findViewById(R.id.tv_dpview_city);
            TextView tvNamavali = findViewById(R.id.tv_dpview_namavali);

            TextView tvMap = findViewById(R.id.tv_dpview_map);

            iv_DivyadesamView= findViewById(R.id.iv_divyadesam);

            strDivyadesamName = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("divyadesam_t")) ;

            tvPresentName.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[0]))) ;
            tvMoolavar.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[1]))) ;
            tvKolam.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[2]))) ;
            tvFacing.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[3]))) ;
            tvUtsavar.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[4]))) ;
            tvThayar.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[5]))) ;
            tvTheertham.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[6]))) ;
            tvVimanam.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[7]))) ;
            tvRegion.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[8]))) ;
            tvState.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[9]))) ;
            tvCity.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[10]))) ;
            tvNamavali.setText(cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[11]))) ;

            // Joins the last two columns as "latitude,longitude".
            strMapLocation = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[12])) + "," +
                    cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow(arrddFields[13]));
            tvMap.setText(strMapLocation) ;

            File file = new File(IMAGE_PATH);
            // mkdir creates only the last folder, so the parent directory must already exist.
            if (!file.exists()) file.mkdir();

            // The file name is the ID plus .png, upper-cased: ID 12 gives "12.PNG". The same name
            // is what the download requests and saves.
            String strImageName = (strDivyadesamID + ".png").toUpperCase();
            file = new File(IMAGE_PATH + strImageName);

            // A file that does not decode, such as one cut short, counts as missing.
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (bitmap == null) file.delete();
            if (!file.exists()){
                // With no usable cached file and a network, the view is cleared and the fetch runs
                // in the background, and onPostExecute shows the picture later. Offline, the view
                // is hidden instead.
                if (isInternetConnected()){
                    iv_DivyadesamView.setImageDrawable(null);
                    new downloadImageFile().execute(strImageName);
                }else{
                    iv_DivyadesamView.setVisibility(View.GONE);
                }
            }else{
                // The view is sized to the bitmap decoded above plus 200 pixels each way, for
                // example a 400x300 image gives a 600x500 view; an unreadable file was dropped.
                iv_DivyadesamView.getLayoutParams().height = bitmap.getHeight() + 200;
                iv_DivyadesamView.getLayoutParams().width = bitmap.getWidth()+ 200;
                iv_DivyadesamView.setImageBitmap(bitmap);
                iv_DivyadesamView.setVisibility(View.VISIBLE);
            }
        }
        cursorDivyadesam.close();

        // One row per verse group of this record, with the number of its detail rows as
        // pasurangalcount. The inner joins leave out groups that have no detail rows or no
        // matching alzhwar or divyadesam row.
        strSQL = "select dda.seqNo, dda.alzhwarname_t, ddp.pasurangalid, ddp.pasurams, ddd.divyadesamid,ddd.divyadesam_t";
        strSQL = strSQL + ", count(ddpd.pasurangalid) as pasurangalcount from ddpasurangal ddp";
        strSQL = strSQL + " inner join ddalzhwar dda on (dda.alzhwarrefid = ddp.alzhwarrefid)";
        strSQL = strSQL + " inner join dddivyadesam ddd on (ddd.divyadesamrefid = ddp.divyadesamrefid)";
        strSQL = strSQL + " inner join ddpasurangaldetail ddpd on (ddpd.pasurangalid = ddp.pasurangalid)";
        strSQL = strSQL + " where ddp.divyadesamid = " + strDivyadesamID;
        strSQL = strSQL + " group by ddp.pasurangalid";
        strSQL = strSQL + "  order by ddp.pasurangalid";

        cursorDivyadesam = db.rawQuery(strSQL, null);
        cursorDivyadesam.moveToFirst();
        // Cleared before the refill, so a new pick replaces the list rather than extending it.
        im_AlzhwarItemList.clear();
        // An empty result leaves the list empty, and the list view then shows no rows.
        if (cursorDivyadesam.getCount()>0) {
            do {
                String strItemPasuramID;
                String strAlzhwarName, strPasurams, strItemCount;
                strAlzhwarName = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("alzhwarname_t"));
                strItemPasuramID = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("pasurangalid"));
                strPasurams = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("pasurams"));
                strItemCount = cursorDivyadesam.getString(cursorDivyadesam.getColumnIndexOrThrow("pasurangalcount"));
                ilst_RowHelpAlwarItem item
                        = new ilst_RowHelpAlwarItem(strAlzhwarName, strItemPasuramID, strPasurams,strItemCount ,strDivyadesamID, strDivyadesamName);
                im_AlzhwarItemList.add(item);
            } while (cursorDivyadesam.moveToNext());
        }
        cursorDivyadesam.close();

        lst_dpAlzhwar = findViewById(R.id.lst_dp_alwars);
        // A new adapter over the same list object is built on each load.
        lst_AlzhwarAdapter = new List_ilstViewAlzhwarAdapter(getApplicationContext(), im_AlzhwarItemList);
        lst_dpAlzhwar.setAdapter(lst_AlzhwarAdapter);

        lst_dpAlzhwar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row goes out as one "~"-joined string of alzhwar name, group ID, divyadesam
                // ID, divyadesam name and count, for example "Name~5~12~Place~10". The opened
                // activity gets the list as dpViewList and the name as dpDivyaDesam.
                ilst_RowHelpAlwarItem item = im_AlzhwarItemList.get(position);
                ArrayList strDataList = new ArrayList();
                strDataList.clear();

                strDataList.add(item.ItemAlzhwarName + "~" +item.ItemPasuramID + "~"+ item.ItemDivyadesamID + "~" +item.ItemDivyadesamName + "~" +item.ItemPasuramCount);

                Intent i = new Intent (getApplicationContext(), activity_alwarpasuramview.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("dpViewList",strDataList);
                i.putExtra("dpDivyaDesam", strDivyadesamName);
                startActivity(i);
            }
        });
        // Must come after setAdapter, since updateListViewHeight returns at once when there is no
        // adapter.
        updateListViewHeight(lst_dpAlzhwar);

        Button btnAllPasuram = findViewById(R.id.btn_dp_allpasuram);
        btnAllPasuram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ilst_RowHelpAlwarItem item ;
                ArrayList strDataList = new ArrayList();
                strDataList.clear();

                // Sends every row in list order, in the same format as a tap on a single row.
                for (int i =0; i < im_AlzhwarItemList.size(); i++){
                    item = im_AlzhwarItemList.get(i);
                    strDataList.add(item.ItemAlzhwarName + "~" +item.ItemPasuramID + "~"+ item.ItemDivyadesamID + "~" +item.ItemDivyadesamName + "~" +item.ItemPasuramCount);
                }

                Intent intent = new Intent (getApplicationContext(), activity_alwarpasuramview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("dpViewList", strDataList);
                intent.putExtra("dpDivyaDesam", strDivyadesamName);
                startActivity(intent);
            }
        });


        ImageButton btnShowMap = findViewById(R.id.imgbtn_showmap);
        btnShowMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The geo URI centres on the coordinates and asks for a marker labelled with the
                // name, for example geo:10.8,78.6?q=10.8,78.6(Name).
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + strMapLocation+ "?q=" + strMapLocation+ "("+ strDivyadesamName + ")" ));//this creates an intent to view google maps.
                // Pinning the Google Maps class means startActivity throws
                // ActivityNotFoundException when that app is not installed.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                startActivity(intent);



            }
        });


        ScrollView sv_ddView = findViewById(R.id.sv_ddalzhwarinfo);
        // Returns to the top after each load.
        sv_ddView.smoothScrollTo(0,0);

    }


    /**
     * Sums the heights of all rows, each measured with an unspecified size by measure(0,0), and
     * adds one divider per row. For example, 3 rows of 100 px with a 2 px divider give 306.
     */
    public static void updateListViewHeight(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        // measure every row to get the full height of the list
        int totalHeight = 0;
        for (int position = 0; position < myListAdapter.getCount(); position++) {
            // Passing null as convertView makes the adapter build a fresh row for each
            // measurement.
            View listItem = myListAdapter.getView(position, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // size the list view to show all rows
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount()));
        myListView.setLayoutParams(params);
    }


    /**
     * Prepares the database through createDataBase and then opens it into db; an IOException
     * becomes an Error that ends the app.
     */
    public void LoadDatabase(){
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }


    /**
     * Fetches one picture by file name into IMAGE_PATH off the UI thread; execute takes the file
     * name as its only argument.
     */
    class downloadImageFile extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String message) {
            // Takes the name from the imageFileName field, not from the task's argument, so it
            // relies on doInBackground having set it.
            File file = new File(IMAGE_PATH + imageFileName);
            if (file.exists()){
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file that fails to decode leaves the view empty, as it was set before the
                // fetch.
                if (bitmap == null) return;
                iv_DivyadesamView.getLayoutParams().height = bitmap.getHeight() + 200;
                iv_DivyadesamView.getLayoutParams().width = bitmap.getWidth()+ 200;

                iv_DivyadesamView.setImageBitmap(bitmap);
            }
        }
        @Override
        protected String doInBackground(String... f_url) {
            try {
                // The URL is the divyadesamimgurl string resource with the file name appended
                // directly.
                String strImageURL = getString(R.string.divyadesamimgurl);

                imageFileName = f_url[0];
                URL url = new URL(strImageURL + imageFileName);
                URLConnection connection = url.openConnection();
                connection.connect();

                connection.getContentLength();
                // Both streams are closed when the block ends, on a failure too.
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream( IMAGE_PATH + imageFileName)) {
                    byte data[] = new byte[1024];
                    int count;

                    // Copies in 1 KB chunks until end of stream. On an exception the partial file
                    // is deleted, so it does not count as present.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }

                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // With the partial file gone, the next load of this record tries the fetch again
                // when online.
                new File(IMAGE_PATH + f_url[0]).delete();
            }
            // The result is not used; onPostExecute checks the file itself.
            return null;
        }
    }

    /**
     * True when an active network is connected or still connecting; no active network gives false.
     */
    private boolean isInternetConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }
}
