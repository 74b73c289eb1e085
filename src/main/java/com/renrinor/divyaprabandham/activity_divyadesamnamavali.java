/*
 * Shows a scrollable list of the divya desams read from the bundled SQLite database, each with its
 * namavali text and a locally stored picture, plus a header selector that scrolls the list to a
 * chosen entry. onCreate opens the database, fills the selector names, then checks the image
 * folder: only when it holds exactly 108 files is the list built at once; otherwise, if a network
 * is active, downloadImageFile fetches A1.jpg to A108.jpg on a background thread and builds the
 * list when it ends. The db field from LoadDatabase is used by both loading methods, so
 * LoadDatabase must run first. Offline with images missing, no list is shown.
 */
package com.renrinor.divyaprabandham;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class activity_divyadesamnamavali extends AppCompatActivity {
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    private Integer curPosition = -1;
    RecyclerView rv_NamavaliView;
    List<ilst_RowHelpNamavaliItem> lst_NamavaliRowItemList;
    List_ilstNamavaliViewAdapter lst_NamavaliViewAdapter;
    String strSQL = "";
    /**
     * The initial value is replaced in onCreate before any read, by a path that depends on the
     * Android version.
     */
    private String IMAGE_PATH = new String("/sdcard/namavaliimg/");
    /**
     * Holds "id - name" strings in divyadesamid order; an index here equals the row position in
     * the recycler list because both queries use the same ordering.
     */
    ArrayList<String> dataListDivyadesam = new ArrayList<String>();
    /**
     * Written by the background task on each loop step, so it always holds the name of the image
     * being fetched.
     */
    String imageFileName;

    /**
     * Created in onPreExecute and then updated and dismissed only from the task's UI-thread
     * callbacks.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divyadesamnamavali_main);
        // get image folder in external storage
        if (Build.VERSION.SDK_INT  > 22) {
            // From API 23 on, the folder sits under the app's own external files directory; older
            // versions use the root of shared external storage.
            IMAGE_PATH = getExternalFilesDir(null).getAbsolutePath() + "/namavaliimg/";
        }
        else {
            IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/namavaliimg/";
        }
        // set up action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));
        // load database
        LoadDatabase();
        // Load divyadesam data into datalist for header
        LoadDivyadesamData();
        // Get image folder; if it holds all 108 images display the list : else download images when online
        File myDir = new File(IMAGE_PATH);
        // A missing folder is created and a download started; mkdir makes only the last level, so
        // the parent must exist.
        if (!myDir.exists()) {
            myDir.mkdir();
            if (isInternetConnected()) {
                new downloadImageFile().execute();
            }
        }   else {
            if (myDir.listFiles().length > 0) {
                // Exactly 108 files counts as complete; any other count, for example 40 left by a
                // broken download, starts a full download of all 108 when online, overwriting
                // files already there.
                if (myDir.listFiles().length == 108) {
                    LoadNamavaliData();
                }
                else if (isInternetConnected()) {
                    new downloadImageFile().execute();
                }
            }
            else if (isInternetConnected()) {
                new downloadImageFile().execute();
            }
        }

    }
    /**
     * Builds one row per database record, pointing at the image named from its id, e.g. id 7 gives
     * IMAGE_PATH + "A7.jpg", the same name the download writes. It touches views, so it runs only
     * on the UI thread: from onCreate or onPostExecute.
     */
    private void LoadNamavaliData() {
        // Initialize List
        lst_NamavaliRowItemList = new ArrayList<ilst_RowHelpNamavaliItem>();

        strSQL = "SELECT divyadesamid, divyadesam_t,namavali_t FROM `dddivyadesam` order by divyadesamid";
        Cursor cur = db.rawQuery(strSQL, null);
        cur.moveToFirst();
        // create list of all Divya Desams
        lst_NamavaliRowItemList.clear();
        // The do-while reads the current row before any check, so the table must hold at least one
        // row.
        do{
            String itemSlno = cur.getString(cur.getColumnIndexOrThrow("divyadesamid")) ;
            // The row title keeps the id prefix, e.g. "12 - " followed by the name.
            String itemDivyadesamName = itemSlno + " - " + cur.getString(cur.getColumnIndexOrThrow("divyadesam_t"));
            String itemNamavali = cur.getString(cur.getColumnIndexOrThrow("namavali_t"));

            String itemimageURL = String.format("%s%s%s%s",IMAGE_PATH,"A",itemSlno,".jpg");

            ilst_RowHelpNamavaliItem pItem = new ilst_RowHelpNamavaliItem(itemDivyadesamName,itemNamavali,itemimageURL);
            lst_NamavaliRowItemList.add(pItem);
        }while(cur.moveToNext());
        cur.close();

        rv_NamavaliView = findViewById(R.id.lv_divyadesanamavali);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_NamavaliView.setLayoutManager(linearLayoutManager);
        // create adapter for items
        lst_NamavaliViewAdapter = new List_ilstNamavaliViewAdapter(getApplicationContext(),lst_NamavaliRowItemList);
        rv_NamavaliView.setAdapter(lst_NamavaliViewAdapter);
        lst_NamavaliViewAdapter.notifyDataSetChanged();
    }

    /**
     * Fills dataListDivyadesam from the database and turns the header TextView into a button that
     * opens a single-choice dialog of those names.
     */
    private void LoadDivyadesamData() {
        // divyadesam selector shown in the header
        final TextView tvDivyadesamName = findViewById(R.id.tv_gotodivyadesam);
        // load Divyadesam names
        dataListDivyadesam.clear();
        Cursor cur = db.rawQuery(" select divyadesamid, divyadesam_t from dddivyadesam order by divyadesamid ",null);
        cur.moveToFirst();
        do {
            dataListDivyadesam.add(cur.getString(cur.getColumnIndexOrThrow("divyadesamid")) + " - " + cur.getString(cur.getColumnIndexOrThrow("divyadesam_t")));
        } while (cur.moveToNext());
        cur.close();

        // show first divyadesam; tapping opens the selection dialog
        String curDivyadesam = dataListDivyadesam.get(0);
        // Only the text after the first hyphen is shown, trimmed, so "5 - name" is shown as
        // "name".
        tvDivyadesamName.setText(curDivyadesam.substring(curDivyadesam.indexOf("-") + 1).trim());
        tvDivyadesamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity_divyadesamnamavali.this);
                builder.setTitle("Choose Divyadesam");
                // -1 opens the dialog with no item preselected.
                builder.setSingleChoiceItems(dataListDivyadesam.toArray(new String[dataListDivyadesam.size()]), -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String curSelection = dataListDivyadesam.get(i);
                                tvDivyadesamName.setText(curSelection.substring(curSelection.indexOf("-") + 1).trim());
                                // rv_NamavaliView and its adapter are set by LoadNamavaliData;
                                // until the images are loaded there is no list to scroll.
                                if (rv_NamavaliView == null) { dialogInterface.dismiss(); return; }
                                // The chosen dialog index is used directly as the list position,
                                // which holds because both lists share the divyadesamid order.
                                rv_NamavaliView.scrollToPosition(i);
                                lst_NamavaliViewAdapter.notifyDataSetChanged();
                                dialogInterface.dismiss();
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                builder.create();
                builder.show();
            }
        });
    }

    // Setup database
    public void LoadDatabase() {
        // An IOException from createDataBase becomes an Error that ends the app; the opened db
        // stays open for the activity's whole life.
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }

    /**
     * The AsyncTask's callbacks run in order: onPreExecute shows the dialog on the UI thread,
     * doInBackground fetches files, onProgressUpdate moves the bar, onPostExecute dismisses it and
     * builds the list. As an inner class it reads the activity's IMAGE_PATH and pDialog.
     */
    class downloadImageFile extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_divyadesamnamavali.this);
            pDialog.setTitle("Download");
            pDialog.setMessage("Downloading images please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setMax(100);
            pDialog.show();
        }
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            // Display namavali list after downloading
            LoadNamavaliData();
        }
        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // Progress arrives as a string and is parsed back to an integer percent.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }
        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            int count;

            // Any exception stops all remaining downloads; the method still returns, so
            // onPostExecute builds the list with whatever images exist.
            try {
                String strimgurl = getString(R.string.namavaliimgurl);
                //download images
                for (int i = 1; i < 109; i++) {
                    // Names run A1.jpg to A108.jpg, each appended to the base URL string resource.
                    imageFileName = String.format("%s%s%s","A",i,".jpg");

                    URL url = new URL(strimgurl + imageFileName);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    connection.getContentLength();

                    // download the file
                    // closing streams: both are closed when the block ends, on a failure too
                    try (InputStream input = new BufferedInputStream(url.openStream(),8192);
                         // Output stream
                         OutputStream output = new FileOutputStream(IMAGE_PATH + imageFileName)) {
                        byte data[] = new byte[1024];


                        // Each pass reads up to 1024 bytes until read returns -1 at end of stream.
                        // Progress follows the file index, not bytes: during file 53 it reports
                        // (54*100)/108 = 50.
                        while ((count=input.read(data)) != -1) {
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress("" + (((i+1) * 100) / 108));

                            // writing data to file
                            output.write(data, 0, count);
                        }
                        // flushing output
                        output.flush();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // The result is not used; onPostExecute receives null.
            return null;
        }
    }
    /**
     * True when an active network is connected or connecting; it says nothing about whether the
     * image server can be reached.
     */
    private boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
