/*
 * Shows the verses for a list of entries handed in through the launching Intent and lets the user
 * pass them on to a player screen. onCreate opens the SQLite database, runs one query per entry
 * and turns the results into title rows and verse rows, plus a parallel list of "~"-joined song
 * strings. The LoadWebView task then calls LoadContent off the main thread, which appends those
 * rows as HTML table markup to a file on external storage piece by piece. When the file is done,
 * the task loads it into the WebView and drives a progress bar from the page's load progress. The
 * file must be deleted in onCreate before any append, and the database is opened in LoadDatabase
 * and closed at the end of LoadContent.
 */
package com.renrinor.divyaprabandham;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class activity_alwarpasuramview extends AppCompatActivity {
    /**
     * Rows in display order: each entry adds one "T" title row, followed by one "P" row per verse
     * the query returns.
     */
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    ArrayList<String> arrdpList=new ArrayList<String>() ;
    WebView wvyourviewcontent;
    private String myFileName="";
    private String db_path="";
    private String startTime1="";
    private String endTime1="";
    private String startTime2="";
    private String endTime2="";
    String wvContent;
    File file;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    String TAG = "MyFile";
    private ProgressDialog pDialog;
    Context myContext;
    Integer deviceVersion;
    String DB_PATH="";
    String strHeaderData="";
    static Context wvcontext;
    ProgressBar pbviewProgress;
    TextView pbviewPercent;
    /**
     * Built in the same loop as the row list and passed to the player screen, one
     * "0~P~number~text" string per verse.
     */
    ArrayList<String> arrdpSongList=new ArrayList<String>() ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alwarpasuramview_main);
        Bundle extras = getIntent().getExtras();
        arrdpList = extras.getStringArrayList("dpViewList");
        String strDivyaDesamName = extras.getString("dpDivyaDesam");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle(getString(R.string.app_title));
        myContext = getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String dataBaseName = myContext.getPackageName();
        // API 23 and above use the app's own external files directory; older versions use a folder
        // named after the package at the root of external storage.
        if (deviceVersion > 22) {
            DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dataBaseName + "/";
        }
        TextView tv_alzhwardivyadesam = findViewById(R.id.tv_alzhwardivyadesam);
        tv_alzhwardivyadesam.setText("\u0ba4\u0bbf\u0bb5\u0bcd\u0baf\u0ba4\u0bc7\u0b9a\u0bae\u0bcd - " + strDivyaDesamName);
        myFileName = "alzhwarpasuramview";
        myFileName = myFileName + ".html";
        String strFilePath = DB_PATH + myFileName;
        file = new File(strFilePath);
        // start with a fresh HTML file, since saveHtmlFile appends
        file.delete();
        // Rebuilt from the directory and the name; this is the File object that saveHtmlFile
        // appends to.
        file = new File(DB_PATH, myFileName);
        db_path = DB_PATH;
        wvyourviewcontent = findViewById(R.id.wv_alzhwarpasuramview);
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        wvyourviewcontent.getSettings().setAllowFileAccess(true);
        // The database has to be open here because the query loop below uses db straight away.
        LoadDatabase();
        ilst_RowHelppasuramItemList= new ArrayList<ilst_RowHelppasuramItem>();
        ilst_RowHelppasuramItemList.clear();
        arrdpSongList.clear();
        for (int i = 0; i < arrdpList.size(); i++) {
            // Each entry needs at least five "~" fields: field 0 is the title text, field 1 is the
            // id placed in the WHERE clause, and field 4 is the verse count shown in the title
            // row.
            String[] dpSplit = arrdpList.get(i).split("~");
            ilst_RowHelppasuramItem Alwar = new ilst_RowHelppasuramItem("T", dpSplit[0], "", "",dpSplit[4],"","","","");
            ilst_RowHelppasuramItemList.add(Alwar);
            String strSQL = "select ddpd.pasuramno,ddpd.pasuramsubno, ddpd.pasurangalid,ddpd.headervalue,ddp.Pasuram_t " +
                    "from ddpasurangaldetail ddpd inner join ddalzhwar dda on (dda.alzhwarrefid = ddpd.alzhwarrefid) " +
                    "inner join ddpasuram ddp on (ddp.PasuramNo = ddpd.pasuramno and ddp.PasuramSubNo = ddpd.pasuramsubno) " +
                    "where ddpd.pasurangalid = " + dpSplit[1] + " " +
                    "order by ddpd.pasuramno,ddpd.pasuramsubno";
            // Rows come back sorted by verse number and then sub-number, so the page and the song
            // list keep the same order.
            Cursor cursor = db.rawQuery(strSQL, null);
            cursor.moveToFirst();
            do {
                String strPasuramNo = cursor.getString(cursor.getColumnIndexOrThrow("pasuramno"));
                String strPasuramSubNo = cursor.getString(cursor.getColumnIndexOrThrow("pasuramsubno"));
                String strPasuram = cursor.getString(cursor.getColumnIndexOrThrow("Pasuram_t"));
                ilst_RowHelppasuramItem Alwarsub = new ilst_RowHelppasuramItem("P", "", strPasuramNo, strPasuram, "","","","","");
                ilst_RowHelppasuramItemList.add(Alwarsub);
                // A sub-number of "0" leaves the number as it is; otherwise it gets a suffix, so
                // 12 with sub-number 3 becomes "12_3" and the song string reads "0~P~12_3~text".
                if(!strPasuramSubNo.equals("0")){
                    strPasuramNo = strPasuramNo + "_" + strPasuramSubNo;
                }
                arrdpSongList.add(String.format("%s~%s~%s~%s","0","P",strPasuramNo,strPasuram));
            } while (cursor.moveToNext());
            cursor.close();
        }
        strHeaderData="";
        // The argument 0 is not read by doInBackground; the task only needs the row list already
        // built above.
        new LoadWebView().execute(0);
        Button btnAlwarAudio = findViewById(R.id.im_btnAlwarAudio);
        btnAlwarAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Does not start the player when the queries produced no verses.
               if(arrdpSongList.size() > 0){
                   Intent intent = new Intent(getApplicationContext(), activity_pbplayer.class);
                   intent.putStringArrayListExtra("dpAlwarViewList", arrdpSongList);
                   startActivity(intent);
               }
            }
        });
    }
    /**
     * Shows a cancelable dialog, writes the HTML file in doInBackground, then sets up the WebView
     * on the main thread and loads the written file.
     */
    class LoadWebView extends AsyncTask<Integer, Integer, String> {
        boolean failure = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_alwarpasuramview.this);
            pDialog.setMessage("Loading please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        protected String doInBackground(Integer... args) {
            return LoadContent();
        }
        protected void onPostExecute(String result) {
            wvyourviewcontent.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // Reads the current progress back from the WebView instead of relying on the
                    // callback argument, and copies it to both the bar and the percentage text.
                    progress = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(progress);
                    pbviewPercent.setText(progress + "%");
                    // At 100 the bar and the text are reset to zero and hidden, so a later load
                    // starts from an empty bar.
                    if (progress == 100) {
                        pbviewPercent.setVisibility(View.GONE);
                        pbviewProgress.setProgress(0);
                        pbviewPercent.setText("0%");
                        pbviewProgress.setVisibility(View.GONE);
                    }
                }
            });
            wvyourviewcontent.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    Toast.makeText(activity_alwarpasuramview.this, "Loading Completed", Toast.LENGTH_SHORT).show();
                }
            });
            // Points at the same directory and name that saveHtmlFile wrote to.
            String fileUrl = "file:///" + db_path + myFileName;
            pbviewProgress.setProgress(0);
            pbviewProgress.setVisibility(View.VISIBLE);
            pbviewPercent.setVisibility(View.VISIBLE);
            wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");
            wvyourviewcontent.loadUrl(fileUrl);
            // The dialog closes once the load has been started; from then on the progress bar
            // shows how far the load has got.
            pDialog.dismiss();
        }
    }

    private String LoadContent(){
        // Runs on the main thread because LoadContent is called from doInBackground; the views
        // found here are the ones onPostExecute and the progress callback use later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbviewProgress = findViewById(R.id.pbwvalzhwarBar);
                pbviewProgress.setProgress(0);
                pbviewProgress.setMax(100);
                pbviewProgress.setScaleY(3f);
                pbviewPercent = findViewById(R.id.txtwvalzhwarPercentage);
                pbviewPercent.setText("0%");
            }
        });
        int DbHelpTotalRecord = ilst_RowHelppasuramItemList.size();
        // Each piece is appended to the file as soon as it is built, so the whole page is never
        // held in memory at once; the opening tags have to be written first.
        wvContent = "<html><body>";
        saveHtmlFile(wvContent);
        wvContent="";
        wvContent = wvContent + "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        saveHtmlFile(wvContent);
        wvContent = "";
        for (Integer iRow = 0; iRow < DbHelpTotalRecord; iRow++) {
            ilst_RowHelppasuramItem rowItem = ilst_RowHelppasuramItemList.get(iRow);
            String strrefid = rowItem.HeaderRefId;
            String strname = rowItem.HeaderName;
            String strpasuramno = rowItem.PasuramNo;
            String strpasuramT = rowItem.PasuramT;
            String strpasuramcount = rowItem.PasuramValue;
            if(strrefid.equals("T")) {
                wvContent = "";
                // The count is parsed from the text of field 4, so a value that is not a number
                // makes parseInt throw.
                int iNoPasuram=  Integer.parseInt(strpasuramcount);
                String strPasuram="";
                // One label is used when the count is above 1 and the other for 1 or less, so "3"
                // takes the first label and "1" the second.
                if(iNoPasuram > 1){
                    strPasuram="பாசுரங்கள்";
                }
                else{
                    strPasuram="பாசுரம்";
                }
                wvContent = wvContent + "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>" + strname + " (" +  strpasuramcount + " " + strPasuram + ")</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                saveHtmlFile(wvContent);
            }
            else if(strrefid.equals("P")){
                wvContent = "";
                wvContent = wvContent + "<tr>";
                wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + strpasuramno + "</td>";
                wvContent = wvContent + "<td width='105%' colspan='2' style='line-height: 18px;'>" + strpasuramT + "</td>";
                wvContent = wvContent + "</tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                saveHtmlFile(wvContent);
            }
        }
        wvContent="";
        wvContent = wvContent + "</table>";
        wvContent = wvContent + "</body></html>";
        saveHtmlFile(wvContent);
            wvContent="";
            // Both the database handle and the helper are closed here, after the last query has
            // run; nothing in this activity reopens them.
            db.close();
            myDbHelper.close();
            // Always returns an empty string; onPostExecute does not read it and loads the file
            // instead.
            return wvContent;
    }

    private void saveHtmlFile(String data){
        try {
            // createNewFile does nothing when the file already exists, and the FileWriter opened
            // with true appends, so each call adds its data to the end of the file.
            file.createNewFile();
            Writer output = new BufferedWriter(new FileWriter(file,true),1024);
            output.write(data);
            output.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * createDataBase runs before openDataBase; an IOException from it is turned into an Error,
     * which stops the activity rather than letting the queries run without a database.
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
    private void LaunchCustomTab(String strQuery) {
    }
}
