/*
 * Builds an HTML page from a local SQLite database for a list of entries passed in the launching
 * intent, and shows it in a WebView. onCreate opens the database, caches grouped dhaniyan and
 * pasuram rows in three lists, and appends to each intent entry the list index (or "X") that the
 * renderer needs. The LoadWebView task runs LoadContent off the UI thread; LoadContent writes the
 * page chunk by chunk into an HTML file and then closes the database. onPostExecute points the
 * WebView at that file and drives a progress bar while it loads. Order matters: every query must
 * finish before LoadContent closes the database, and the old file is deleted first because every
 * write appends.
 */
package com.renrinor.divyaprabandham;

import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Instance fields carry state between onCreate, the background LoadContent and the UI callbacks;
 * db is usable only until LoadContent closes it.
 */
public class activity_prabandhamalwarbasedview extends AppCompatActivity {
    SQLiteDatabase db;
    ProgressBar pbviewProgress;
    TextView pbviewPercent;
    /**
     * Each entry is a "~"-separated string. Field [1] starts with a type letter (D, H, T or P)
     * and, as a whole, is also the header name looked up; field [2] is text or a number list;
     * onCreate appends field [3].
     */
    ArrayList<String> arrdpList =  new ArrayList<>();

    /**
     * Caches filled once in onCreate and read by position in LoadContent, so their order must not
     * change after onCreate has stored positions in arrdpList.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    /**
     * One item per matching header for each number queried from a P entry; a number queried twice
     * adds a second item.
     */
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;
    Context myContext;
    WebView wvyourviewcontent;
    static Context wvcontext;
    String wvContent;
    Integer deviceVersion;
    /**
     * Target of every saveHtmlFile call; writes append to it, so it builds up the whole page
     * across calls.
     */
    File file ;
    private String myFileName = "";
    private String db_path = "";
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";
    String TAG= "MyFile";
    DataBaseHelper myDbHelper;
    String DB_PATH = "";
    /**
     * In LoadContent this holds the first "~" field of the HeaderValue of the last pasuram written
     * for a P entry, used to decide whether the next one needs its header.
     */
    String strHeaderData = "";
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prabandhamalwarbasedview_main);

        // Throws if the intent carries no extras. Every entry must have at least three "~" fields,
        // or the loop below fails on listValueArray[2].
        arrdpList = this.getIntent().getExtras().getStringArrayList("dpViewList");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));
        myContext = getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;

        String strPackageName = myContext.getPackageName();
        // API 23 and newer write to the app's own external files folder; older versions use a
        // folder named after the package at the root of shared storage. db_path keeps the same
        // prefix for the file URL built in onPostExecute.
        if (deviceVersion > 22)
            DB_PATH =  myContext.getExternalFilesDir(null).getAbsolutePath() + "/"  ;
        else
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ strPackageName + "/";

        // The name is fixed, so every visit reuses the same file.
        myFileName = "prabandhamview" ;
        myFileName += ".html";
        String full_file_path = DB_PATH + myFileName;
        this.file = new File(full_file_path);
        // Removes the page left by an earlier visit; without this the appends in saveHtmlFile
        // would add the new page after the old one.
        file.delete();
        file = new File(DB_PATH, myFileName);

        this.db_path = DB_PATH;
        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        wvyourviewcontent.getSettings().setAllowFileAccess(true);

        // Must run before the queries below, because it sets db.
        LoadDatabase();

        ilst_RowHelpdhaniyanItemList = new ArrayList<>();
        ilst_RowHelppasuramItemList = new ArrayList<>();
        ilst_rowHelppasuramOnlyItemList = new ArrayList<>();

        // Gives one row per header. The numbers and texts of all that header's dhaniyan rows are
        // joined with "~", so LoadContent can split them back into parallel arrays; two rows
        // numbered 1 and 2 give DhaniyanNo "1~2". The arrays stay aligned only when no text
        // contains "~" and no value is NULL, since group_concat skips NULLs. Rows are later found
        // by name, so the group order does not affect the page.
        String strSelectQuery = "select d.HeaderRefID," +
                "dh.headername, " +
                "group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, " +
                "group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, " +
                "dh.header_1 " +
                "FROM dddhaniyan d " +
                "inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  " +
                "GROUP BY d.HeaderRefID, dh.headername,dh.header_1 " +
                "ORDER BY d.DhaniyanNo";
        Cursor cursor = db.rawQuery(strSelectQuery,null);
        // The do-while reads before testing, so the query must return at least one row.
        cursor.moveToFirst();
        do {
            String strHeaderRefID = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String strHeaderName = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String strDhaniyanNo = cursor.getString(cursor.getColumnIndexOrThrow("DhaniyanNo"));
            String strDhaniyanT = cursor.getString(cursor.getColumnIndexOrThrow("Dhaniyan_t"));
            String strHeader1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));

            ilst_RowHelpdhaniyanItem objItem = new ilst_RowHelpdhaniyanItem(strHeaderRefID,strHeaderName,strDhaniyanNo
                    ,strDhaniyanT,strHeader1);
            ilst_RowHelpdhaniyanItemList.add(objItem);
        } while (cursor.moveToNext());
        cursor.close();

        // Same grouping for pasurams. HeaderValue is joined with "@" rather than "~" because
        // LoadContent splits each single HeaderValue on "~".
        String strSelectQueryPasuram = "select d.HeaderRefID," +
                "dh.headername, " +
                "group_concat(d.PasuramNo,'~') AS PasuramNo, " +
                "group_concat(d.Pasuram_t,'~') AS Pasuram_t, " +
                "group_concat(d.HeaderValue,'@') AS HeaderValue," +
                "dh.header_1," +
                "dh.header_2," +
                "dh.header_3," +
                "dh.header_4 " +
                "FROM ddpasuram d " +
                "inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  " +
                "GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 " +
                "ORDER BY d.PasuramNo";
        Cursor cursorPasuram = db.rawQuery(strSelectQueryPasuram,null);
        cursorPasuram.moveToFirst();
        do {
            String strHeaderRefID = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderRefID"));
            String strHeaderName = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("headername"));
            String strPasuramNo = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("PasuramNo"));
            String strPasuramT = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("Pasuram_t"));
            String strHeaderValue = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderValue"));
            String strHeader1 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_1"));
            String strHeader2 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_2"));
            String strHeader3 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_3"));
            String strHeader4 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_4"));

            ilst_RowHelppasuramItem objItem = new ilst_RowHelppasuramItem(strHeaderRefID,strHeaderName,strPasuramNo
                    ,strPasuramT,strHeaderValue,strHeader1,strHeader2,strHeader3,strHeader4);
            ilst_RowHelppasuramItemList.add(objItem);
        } while (cursorPasuram.moveToNext());
        cursorPasuram.close();

        // Append the matching list index (or "X") to every entry for LoadContent
        for (int index =0; index < arrdpList.size(); index++) {
            String[] listValueArray = arrdpList.get(index).split("~");
            Integer ItemIntValue = 0;
            String strItemValue = arrdpList.get(index);

            // The first character of field [1] selects the case, while the whole of field [1] is
            // the name compared with headername, letter included.
            String strType  = listValueArray[1].substring(0,1);
            String strHeader  = listValueArray[1];
            String strPasuramDhaniyanNumbers  = listValueArray[2];

            // D and H store the position found by name. A name with no match stores -1, so every D
            // or H entry's name must exist in ddheaderinfo.
            if (strType.equals("D")) {

                ItemIntValue = findItemDhaniyan(strHeader);
                strItemValue += "~" + ItemIntValue.toString();
                arrdpList.set(index,strItemValue);
            }
            else if (strType.equals("H")) {
                ItemIntValue =findItemPasuram(strHeader);
                strItemValue += "~" + ItemIntValue.toString();
                arrdpList.set(index,strItemValue);
            }
            else if (strType.equals("T")) {
                strItemValue += "~" + "X";
                arrdpList.set(index,strItemValue);
            }
            else if (strType.equals("P")) {


                strHeaderData = strPasuramDhaniyanNumbers;
                // Field [2] is a comma list of numbers and inclusive ranges: "3,5-7" queries 3, 5,
                // 6 and 7. A reversed range such as "7-5" queries nothing, and a piece with spaces
                // makes parseInt throw.
                String[] pasuramListArray = strPasuramDhaniyanNumbers.split(",");
                int loopStart = 0;
                int loopEnd = 0;
                for (int pcount = 0; pcount < pasuramListArray.length; pcount++) {
                    String strPasuram = pasuramListArray[pcount];
                    //GET START AND END
                    if (strPasuram.indexOf("-") >0 ) {
                        String[] poemNumbers = strPasuram.split("-");
                        loopStart = Integer.parseInt(poemNumbers[0]);
                        loopEnd = Integer.parseInt(poemNumbers[1]);
                    } else {
                        loopStart = Integer.parseInt(strPasuram);
                        loopEnd = Integer.parseInt(strPasuram);
                    }
                    for (int pvalue = loopStart; pvalue <= loopEnd; pvalue += 1) {
                        // Limited to one pasuram number but still grouped by header, so a number
                        // found under several headers adds one item per header, and
                        // findItemOnlyPasuram later returns only the last of them.
                        String strPasuramQuery = "select d.HeaderRefID," +
                                "dh.headername, " +
                                "group_concat(d.PasuramNo,'~') AS PasuramNo, " +
                                "group_concat(d.Pasuram_t,'~') AS Pasuram_t, " +
                                "group_concat(d.HeaderValue,'@') AS HeaderValue," +
                                "dh.header_1," +
                                "dh.header_2," +
                                "dh.header_3," +
                                "dh.header_4 " +
                                "FROM ddpasuram d " +
                                "inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  " +
                                "WHERE d.PasuramNo = " +
                                pvalue;
                        strPasuramQuery += " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 " +
                                "ORDER BY d.PasuramNo";
                        Cursor cursorPasuramOnly = db.rawQuery(strPasuramQuery, null);
                        // If a number has no row, nothing is added and LoadContent skips it. A
                        // number listed twice adds a second copy, and findItemOnlyPasuram then
                        // returns the later one.
                        cursorPasuramOnly.moveToFirst();
                        if (cursorPasuramOnly.getCount() > 0)
                        do {
                            String strHeaderRefID = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("HeaderRefID"));
                            String strHeaderName = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("headername"));
                            String strPasuramNo = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("PasuramNo"));
                            String strPasuramT = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("Pasuram_t"));
                            String strHeaderValue = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("HeaderValue"));
                            String strHeader1 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_1"));
                            String strHeader2 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_2"));
                            String strHeader3 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_3"));
                            String strHeader4 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_4"));

                            ilst_RowHelppasuramOnlyItem objpItem = new ilst_RowHelppasuramOnlyItem(strHeaderRefID, strHeaderName, strPasuramNo
                                    , strPasuramT, strHeaderValue, strHeader1, strHeader2, strHeader3, strHeader4);
                            ilst_rowHelppasuramOnlyItemList.add(objpItem);
                        } while (cursorPasuramOnly.moveToNext());
                        cursorPasuramOnly.close();
                    }
                }
                // P items are found later by number, so the index field is only "X".
                strItemValue += "~" + "X";
                arrdpList.set(index,strItemValue);
            }
        }
        // Cleared so that the first pasuram LoadContent writes for a P entry finds it empty and
        // writes its header.
        strHeaderData = "";
        // The AsyncTask calls LoadContent. LoadContent touches views, and hands those calls to the
        // UI thread.
        new LoadWebView().execute(0);
    }
    /**
     * Writes the page in pieces: opening tags, one chunk per arrdpList entry, then closing tags,
     * each appended to the file by saveHtmlFile. Only the last chunk is returned, and
     * onPostExecute ignores it and loads the file. It closes db and myDbHelper at the end, so it
     * can run only once per activity instance.
     */
    private  String LoadContent() {
        // Posted to the UI thread because this method runs in doInBackground. It is queued ahead
        // of onPostExecute, which relies on pbviewProgress and pbviewPercent having been found by
        // then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbviewProgress = findViewById(R.id.pbBar);
                pbviewProgress.setProgress(0);
                pbviewProgress.setMax(100);
                pbviewProgress.setScaleY(3f);

                pbviewPercent = findViewById(R.id.txtPercentage);
                pbviewPercent.setText("0%");
            }
        });

        Integer intListCount = arrdpList.size();

        wvContent = "<html><body>";

        // The table opened here is closed only by the last chunk written after the loop.
        wvContent += "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        saveHtmlFile(wvContent);
        for (int index = 0; index < intListCount; index++) {
            String[] listValueArray = arrdpList.get(index).split("~");

            String strType  = listValueArray[1].substring(0,1);
            String strHeader  = listValueArray[1];
            String strListIndex  = listValueArray[3];
            // Here field [2] is the text or the number list, and field [3] is the
            // index appended in onCreate.
            String strPasuramDhaniyanText = listValueArray[2];
            // Field [2] goes into the page unchanged as a bold title row.
            if (strType.equals("T")) {
                wvContent = "";
                wvContent += "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>"
                        +strPasuramDhaniyanText+"</td></tr>";
                wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->
                saveHtmlFile(wvContent);
            }
            else if (strType.equals("D")) {
                // Uses the position stored by onCreate. Each dhaniyan gets a text cell and a
                // number cell taken from the same position pcount of the two split arrays.
                Integer ListIndexValue = Integer.parseInt(strListIndex);
                ilst_RowHelpdhaniyanItem objItem =  ilst_RowHelpdhaniyanItemList.get(ListIndexValue);
                wvContent = "";
                wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                        +objItem.getHeader1()+"</span>";
                wvContent += "</td></tr>";
                wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->
                String[] strPasuramDhaniyanTextArray  = objItem.getDhaniyanT().split("~");
                String[] strPasuramDhaniyanNumberArray  = objItem.getDhanianNo().split("~");
                for (int pcount = 0; pcount < strPasuramDhaniyanTextArray.length; pcount++) {
                    wvContent += "<tr>";
                    wvContent += "<td width='105%' colspan='2' style='line-height: 18px;'>"
                        + strPasuramDhaniyanTextArray[pcount]
                            +"</td>";
                    wvContent += "<td width='20%'>"+strPasuramDhaniyanNumberArray[pcount]+"</td>";
                    wvContent += "</tr>";
                    wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->
                }
                saveHtmlFile(wvContent);
            }
            else if (strType.equals("H")) {
                //Step1 Get Header
                //Get content for items
                Integer ListIndexValue = Integer.parseInt(strListIndex);
                ilst_RowHelppasuramItem objItem =  ilst_RowHelppasuramItemList.get(ListIndexValue);

                wvContent = "";
                wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                String strHeader1 = "";
                String strHeader2 = "";
                String strHeader3 = "";
                String strHeader4 =  "";

                // Null headers become empty, so the checks below skip them; each non-empty header
                // is written on its own line, in order 1 to 4.
                if (objItem.getHeader1()==null)
                    strHeader1 =  "";
                else
                    strHeader1 =  objItem.getHeader1();

                if (objItem.getHeader2()==null)
                    strHeader2 =  "";
                else
                    strHeader2 =  objItem.getHeader2();

                if (objItem.getHeader3()==null)
                    strHeader3 =  "";
                else
                    strHeader3 =  objItem.getHeader3();

                if (objItem.getHeader4()==null)
                    strHeader4 =  "";
                else
                    strHeader4 =  objItem.getHeader4();

                if (  strHeader1.compareTo("") != 0 )
                    wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                            + strHeader1   + "</span><br/>";

                if (strHeader2.compareTo("") != 0 )
                    wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                            +strHeader2   + "</span><br/>";

                if (strHeader3.compareTo("") != 0 )
                    wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                            +strHeader3   + "</span><br/>";

                if (strHeader4.compareTo("") != 0 )
                    wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                            +strHeader4   + "</span><br/>";


                wvContent += "</td></tr>";
                wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->

                //Get Content
                String[] strPasuramDhaniyanTextArray  = objItem.getPasuramT().split("~");
                String[] strPasuramDhaniyanNumberArray  = objItem.getPasuramNo().split("~");
                String[] strPasuramValueArray  = objItem.getPasuramValue().split("@");
                for (int pcount = 0; pcount < strPasuramDhaniyanTextArray.length; pcount++) {
                    // Only the last "~" field of this pasuram's HeaderValue is shown, in the third
                    // column: "a~b~c" shows "c". split drops trailing empty fields, so "a~b~"
                    // shows "b".
                    String[] strPasuramValueNumberArray = strPasuramValueArray[pcount].split("~");
                    Integer ibLast = strPasuramValueNumberArray.length - 1;
                    wvContent += "<tr>";
                    wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>"
                        + strPasuramDhaniyanNumberArray[pcount]+"</td>";
                    wvContent += "<td width='105%' style='line-height: 18px;'>"
                            + strPasuramDhaniyanTextArray[pcount]
                            +"</td>";
                    wvContent += "<td width='10%'>"
                        +strPasuramValueNumberArray[ibLast]+"</td>";
                    wvContent += "</tr>";
                    wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->
                }
                saveHtmlFile(wvContent);
            }
            else if (strType.equals("P")) {
                // Uses the same number-list syntax that onCreate used to fill
                // ilst_rowHelppasuramOnlyItemList, so every number here has a matching loaded
                // item, unless the table has no row for it.
                String[] pasuramListArray = strPasuramDhaniyanText.split(",");
                int loopStart = 0;
                int loopEnd = 0;
                wvContent = "";
                for (int pcount = 0; pcount < pasuramListArray.length; pcount++) {
                    String strPasuram = pasuramListArray[pcount];
                    //GET START AND END
                    if (strPasuram.indexOf("-") > 0) {
                        String[] poemNumbers = strPasuram.split("-");
                        loopStart = Integer.parseInt(poemNumbers[0]);
                        loopEnd = Integer.parseInt(poemNumbers[1]);
                    } else {
                        loopStart = Integer.parseInt(strPasuram);
                        loopEnd = Integer.parseInt(strPasuram);
                    }
                    for (int pvalue = loopStart; pvalue <= loopEnd; pvalue += 1) {
                        // Matches on the first number of the joined PasuramNo string.
                        int ListIndexValue = findItemOnlyPasuram(String.format("%d", pvalue));
                        // A number with no loaded item is skipped instead of being written.
                        if (ListIndexValue < 0) continue;
                        ilst_RowHelppasuramOnlyItem objItem = ilst_rowHelppasuramOnlyItemList.get(ListIndexValue);

                        String[] strPasuramDhaniyanTextArray = objItem.getPasuramT().split("~");
                        String[] strPasuramDhaniyanNumberArray = objItem.getPasuramNo().split("~");
                        String[] strPasuramDhaniyanValueArray = objItem.getPasuramValue().split("@");


                        // The header is written only when it differs from the previous pasuram's header
                        strHeader = "";
                        if (strHeaderData.isEmpty()) {
                            strHeaderData = objItem.getPasuramValue().split("~")[0];
                            strHeader = "";
                        } else {
                            if (strHeaderData.equals(objItem.getPasuramValue().split("~")[0])) {
                                strHeaderData = objItem.getPasuramValue().split("~")[0];
                                strHeader = strHeaderData;
                            } else {
                                strHeaderData = objItem.getPasuramValue().split("~")[0];
                                strHeader = "";
                            }
                        }

                        // strHeader is reused here as a flag: empty means the header block is
                        // written.
                        if (strHeader.isEmpty()) {
                            wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                            String strHeader1 = "";
                            String strHeader2 = "";
                            String strHeader3 = "";
                            String strHeader4 =  "";

                            if (objItem.getHeader1()==null)
                                strHeader1 =  "";
                            else
                                strHeader1 =  objItem.getHeader1();

                            if (objItem.getHeader2()==null)
                                strHeader2 =  "";
                            else
                                strHeader2 =  objItem.getHeader2();

                            if (objItem.getHeader3()==null)
                                strHeader3 =  "";
                            else
                                strHeader3 =  objItem.getHeader3();

                            if (objItem.getHeader4()==null)
                                strHeader4 =  "";
                            else
                                strHeader4 =  objItem.getHeader4();

                            if (  strHeader1.compareTo("") != 0 )
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                                        + strHeader1   + "</span><br/>";

                            if (strHeader2.compareTo("") != 0 )
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                                        +strHeader2   + "</span><br/>";

                            if (strHeader3.compareTo("") != 0 )
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                                        +strHeader3   + "</span><br/>";

                            if (strHeader4.compareTo("") != 0 )
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>"
                                        +strHeader4   + "</span><br/>";


                            wvContent += "</td></tr>";
                            wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->
                        }

                        // Same three-column row layout as the H case, one row per "~" part of this
                        // pasuram.
                        for (int inner = 0; inner < strPasuramDhaniyanTextArray.length; inner++) {
                            String[] strPasuramValueNumberArray = strPasuramDhaniyanValueArray[inner].split("~");
                            Integer ibLast = strPasuramValueNumberArray.length - 1;

                            wvContent += "<tr>";
                            wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>"
                                    + strPasuramDhaniyanNumberArray[inner]+"</td>";
                            wvContent += "<td width='105%' style='line-height: 18px;'>"
                                    + strPasuramDhaniyanTextArray[inner]
                                    +"</td>";
                            wvContent += "<td width='10%'>"
                                    +strPasuramValueNumberArray[ibLast]+"</td>";
                            wvContent += "</tr>";
                            wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>"; //<!-- This acts as spacing -->

                        }
                    }
                }
                // All pasurams of one P entry reach the file in a single write.
                saveHtmlFile(wvContent);
            }
        }

        // Closing tags written as the final chunk, after every entry.
        wvContent = "";
        wvContent += "</table>";
        wvContent += "</body></html>";

        saveHtmlFile(wvContent);
        // After these closes no query can follow, but the page is already complete in the file.
        db.close();
        myDbHelper.close();
        return wvContent;
    }
    /**
     * Appends one chunk and closes the writer on each call, so every chunk is on disk before the
     * next. createNewFile does nothing when the file exists. An IOException is only printed, and
     * that chunk is then missing from the page.
     */
    private void saveHtmlFile(String wvContent)
    {
        try {
            file.createNewFile();
            Writer writer = new BufferedWriter(new FileWriter(this.file, true), 1024);
            writer.write(wvContent );
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Scans the whole list by exact header name and returns the last matching position, or -1 when
     * none matches. The query groups by HeaderRefID, so two headers with the same name give two
     * items and the later one wins.
     */
    public int findItemDhaniyan(String headerName) {
        int res = -1;
        for(int ibCount=0;ibCount<ilst_RowHelpdhaniyanItemList.size();ibCount++ )
        {
            if(ilst_RowHelpdhaniyanItemList.get(ibCount).getHeaderName().compareTo(headerName) == 0)
                res = ibCount;
        }
        return res;
    }
    /**
     * Same scan as findItemDhaniyan, over the pasuram list: last match or -1.
     */
    public int findItemPasuram(String headerName) {
        int res = -1;
        for(int ibCount=0;ibCount<ilst_RowHelppasuramItemList.size();ibCount++ )
        {
            if(ilst_RowHelppasuramItemList.get(ibCount).getHeaderName().compareTo(headerName) == 0)
                res = ibCount;
        }
        return res;
    }
    /**
     * Compares the first number of the PasuramNo string, so "7~7" (a pasuram with sub-numbered
     * rows) matches "7", and "7" does not match "07". Returns the last match, or -1.
     */
    public int findItemOnlyPasuram(String poemNumber) {
        int res = -1;
        for(int ibCount=0;ibCount<ilst_rowHelppasuramOnlyItemList.size();ibCount++ )
        {
            if(ilst_rowHelppasuramOnlyItemList.get(ibCount).getPasuramNo().split("~")[0].compareTo(poemNumber) == 0)
                res = ibCount;
        }
        return res;
    }
    /**
     * A failure in createDataBase becomes an Error that propagates out of onCreate. Otherwise db
     * is the open handle used by every query until LoadContent closes it.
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

    private void LaunchCustomTab(String url)
    {
    }
    /**
     * onPreExecute shows the dialog, doInBackground builds the file through LoadContent, and
     * onPostExecute loads the file. The Integer parameter and the String result carry nothing the
     * page needs.
     */
    class LoadWebView extends AsyncTask<Integer, Integer, String> {

        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_prabandhamalwarbasedview.this);
            pDialog.setMessage("Loading please wait...");
            pDialog.setIndeterminate(false);
            // Cancelling only dismisses the dialog; the task keeps building the file.
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected String doInBackground(Integer... params) {
            return LoadContent();
        }
        @Override
        protected void onPostExecute(String result) {
            // Progress is read from the WebView instead of newProgress. At 100 the bar and label
            // are hidden and reset to zero for the next load.
            wvyourviewcontent.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    int progress = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(progress);
                    pbviewPercent.setText(progress+"%");
                    if(progress == 100)
                    {
                        pbviewProgress.setVisibility(View.GONE);
                        pbviewPercent.setVisibility(View.GONE);
                        pbviewProgress.setProgress(0);
                        pbviewPercent.setText("0%");

                    }
                }
            });

            wvyourviewcontent.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    Toast.makeText(activity_prabandhamalwarbasedview.this,"Loading Completed",Toast.LENGTH_SHORT).show();
                }
            });
            // Built from db_path and myFileName, the same path the file field points at.
            String webUrl = "file:///";
            webUrl += activity_prabandhamalwarbasedview.this.db_path + activity_prabandhamalwarbasedview.this.myFileName;

            pbviewProgress.setProgress(0);
            pbviewProgress.setVisibility(View.VISIBLE);
            pbviewPercent.setVisibility(View.VISIBLE);
            // The page declares no charset, so UTF-8 is set here; FileWriter on Android writes in
            // UTF-8 by default, so the two match.
            wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");
            wvyourviewcontent.loadUrl(webUrl);
            // The dialog stays up until the WebView has been told to load the finished file.
            pDialog.dismiss();

        }
    }
}
