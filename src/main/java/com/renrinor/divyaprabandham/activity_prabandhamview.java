/*
 * Shows a list of entries passed in the intent (dhaniyan groups, pasuram groups, titles and
 * pasuram number ranges) as one HTML page in a WebView. onCreate opens the SQLite database, loads
 * grouped dhaniyan and pasuram rows into lists, and rewrites each "~"-separated entry with a
 * resolved list index or "X". For range entries it also fetches each numbered pasuram. LoadWebView
 * then runs LoadContent off the UI thread, which turns each entry into table rows, appends them to
 * an HTML file through saveHtmlFile and closes the database. onPostExecute loads that file into
 * the WebView and drives the progress bar.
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
import android.webkit.WebSettings;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are shared by onCreate, the background LoadContent and the UI callbacks. onCreate
 * must finish filling the three lists and resolving arrdpList before LoadWebView starts, because
 * LoadContent only reads them.
 */
public class activity_prabandhamview extends AppCompatActivity {

    WebView wvyourviewcontent;
    /**
     * After the resolve loop in onCreate, every D, H, T and P entry carries a field 3, and
     * LoadContent reads that field for each entry.
     */
    ArrayList<String> arrdpList = new ArrayList<String>();
    /**
     * Holds one item per HeaderRefID group from the dhaniyan query, in cursor order. The position
     * in this list is the number onCreate stores in a D entry's field 3.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    /**
     * Holds one item per HeaderRefID group from the pasuram query. H entries store a position in
     * this list.
     */
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    /**
     * Filled only for P entries, in fetch order. A number that appears in more than one range is
     * added again, and findItemOnlyPasuram returns the later copy.
     */
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;
    /**
     * Holds only the chunk about to be appended by saveHtmlFile, not the whole page. It is reset
     * before each entry.
     */
    String wvContent;
    /**
     * This and pbviewProgress are assigned in LoadContent's UI runnable. That runnable is posted
     * before doInBackground returns, so it runs ahead of onPostExecute, which uses both.
     */
    TextView pbviewPercent;
    ProgressBar pbviewProgress;
    private ProgressDialog pDialog;
    private String myFileName = "";
    private String db_path = "";
    Integer deviceVersion;
    Context myContext;
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";
    String TAG = "MyFile";
    /**
     * Every saveHtmlFile call appends to this file.
     */
    File file;
    String DB_PATH = "";
    static Context wvcontext;
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;

    /**
     * During LoadContent this holds the header key (first "~" part of HeaderValue) of the
     * previously written pasuram in P entries. It carries across entries, so a matching header is
     * not written twice in a row.
     */
    String strHeaderData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prabandhamview_main);
        Intent thisIntent = getIntent();

        // Each entry is a "~"-separated string: field 1 starts with a type letter (D, H, T or P),
        // and field 2 holds a title or a range list. The loop below appends a field 3 to every
        // entry, and LoadContent reads that field.
        arrdpList = thisIntent.getExtras().getStringArrayList("dpViewList");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));
        myContext = this.getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String packageFolder = myContext.getPackageName();
        // API 23 and up use the app-specific external files directory. Older versions use a folder
        // named after the package at the external storage root. Both paths end in "/", and the
        // file path and the file URL are built on that.
        if (deviceVersion > 22) {
            DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + packageFolder + "/";
        }
        myFileName = "prabandhamview";
        myFileName = myFileName + ".html";
        String filePath = DB_PATH + myFileName;
        file = new File(filePath);
        // saveHtmlFile only appends, so the previous page is removed first. The delete result is
        // ignored, so a missing file does no harm.
        file.delete();
        file = new File(DB_PATH, myFileName);
        db_path = DB_PATH;
        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        WebSettings wvsettings = wvyourviewcontent.getSettings();
        wvsettings.setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        // The page is loaded from a file URL in onPostExecute, which needs file access in the
        // WebView.
        wvyourviewcontent.getSettings().setAllowFileAccess(true);
        // Sets db, which the queries below and LoadContent use. It must run before them.
        LoadDatabase();

        ilst_RowHelpdhaniyanItemList = new ArrayList<>();
        ilst_RowHelppasuramItemList = new ArrayList<>();
        ilst_rowHelppasuramOnlyItemList = new ArrayList<>();
        // group_concat joins each header group's numbers and texts with "~". LoadContent splits
        // both strings and pairs them by position, e.g. "1~2" with "textA~textB" gives the rows
        // (textA, 1) and (textB, 2).
        Cursor cursorDhaniyan = db.rawQuery("select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 " +
                "FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY d.DhaniyanNo", null);
        // The do-while reads a row before any check, so the join is expected to return at least
        // one row. On an empty result the first getString call throws.
        cursorDhaniyan.moveToFirst();
        do {
            String headerRefId = cursorDhaniyan.getString(cursorDhaniyan.getColumnIndexOrThrow("HeaderRefID"));
            String headerName = cursorDhaniyan.getString(cursorDhaniyan.getColumnIndexOrThrow("headername"));
            String dhaniyanNo = cursorDhaniyan.getString(cursorDhaniyan.getColumnIndexOrThrow("DhaniyanNo"));
            String dhaniyanT = cursorDhaniyan.getString(cursorDhaniyan.getColumnIndexOrThrow("Dhaniyan_t"));
            String header1 = cursorDhaniyan.getString(cursorDhaniyan.getColumnIndexOrThrow("header_1"));
            ilst_RowHelpdhaniyanItem rowItem = new ilst_RowHelpdhaniyanItem(headerRefId, headerName, dhaniyanNo, dhaniyanT, header1);
            ilst_RowHelpdhaniyanItemList.add(rowItem);
        } while (cursorDhaniyan.moveToNext());
        cursorDhaniyan.close();

        // Each HeaderValue is itself "~"-separated, so the group joins them with "@" instead.
        // LoadContent splits on "@" first and then on "~".
        Cursor cursorPasuram = db.rawQuery("select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue," +
                "dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  " +
                "GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo", null);
        cursorPasuram.moveToFirst();
        do {
            String headerRefId = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderRefID"));
            String headerName = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("headername"));
            String pasuramNo = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("PasuramNo"));
            String pasuramT = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("Pasuram_t"));
            String pasuramValue = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderValue"));
            String header1 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_1"));
            String header2 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_2"));
            String header3 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_3"));
            String header4 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_4"));
            ilst_RowHelppasuramItem rowItem = new ilst_RowHelppasuramItem(headerRefId, headerName, pasuramNo, pasuramT, pasuramValue, header1, header2, header3, header4);
            ilst_RowHelppasuramItemList.add(rowItem);
        } while (cursorPasuram.moveToNext());
        cursorPasuram.close();


        //Step :1 Split the view content and find the listitem index and populate the itemindex to the viewlist

        for (int docCount = 0; docCount < arrdpList.size(); docCount++) {
            String docContent[] = arrdpList.get(docCount).split("~");
            String entry = arrdpList.get(docCount);
            Integer listIndexValue = 0;

            // Only the first character selects the branch. The whole of field 1 is the header name
            // matched against the lists.
            String entryType = docContent[1].substring(0, 1);
            String headerRef = docContent[1];
            String dataDisplay = docContent[2];

            if (entryType.equals("D")) {
                // The number is stored as text in field 3 and parsed back in LoadContent.
                // findItemDhaniyan gives -1 when no item's header name equals field 1.
                listIndexValue = findItemDhaniyan(headerRef);
                String resolvedEntry = entry + "~" + (listIndexValue.toString());
                arrdpList.set(docCount, resolvedEntry);

            } else if (entryType.equals("H")) {
                listIndexValue = findItemPasuram(headerRef);
                String resolvedEntry = entry + "~" + (listIndexValue.toString());
                arrdpList.set(docCount, resolvedEntry);
            } else if (entryType.equals("T")) {
                // Titles need no lookup. "X" only fills field 3 so that every entry has four
                // fields.
                String resolvedEntry = entry + "~" + "X";
                arrdpList.set(docCount, resolvedEntry);

            } else if (entryType.equals("P")) {
                // This value is overwritten with "" before LoadContent runs.
                strHeaderData = dataDisplay;
                // A range list such as "1-3,7" splits into "1-3" (numbers 1 to 3) and "7" (start
                // and end both 7).
                String[] pasuramRanges = dataDisplay.split(",");
                for (int i = 0; i < pasuramRanges.length; i++) {
                    String indexStartEndNo = pasuramRanges[i];
                    Integer startNo = 0;
                    Integer endNo = 0;
                    // The test is > 0, so a dash at position 0 does not count as a range, and the
                    // whole text goes to parseInt as one number. Non-numeric text makes parseInt
                    // throw.
                    if (indexStartEndNo.indexOf("-") > 0) {
                        String[] rangeEnds = indexStartEndNo.split("-");
                        startNo = Integer.parseInt(rangeEnds[0]);
                        endNo = Integer.parseInt(rangeEnds[1]);
                    } else {
                        startNo = Integer.parseInt(indexStartEndNo);
                        endNo = Integer.parseInt(indexStartEndNo);
                    }

                    // Both ends are included. When the start is greater than the end, no query
                    // runs for that part.
                    for (int pasuramID = startNo; pasuramID <= endNo; pasuramID++) {
                        // pasuramID is an int, so only digits are joined into the SQL text. The
                        // WHERE clause limits the group to that number.
                        String sqlString = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue," +
                                "dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  WHERE d.PasuramNo = " + pasuramID;
                        String sqlString1 = sqlString + " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";
                        Cursor cursorPasuramOnly = db.rawQuery(sqlString1, null);
                        cursorPasuramOnly.moveToFirst();
                        // A number with no row in the table adds nothing, and LoadContent skips it.
                        if (cursorPasuramOnly.getCount() > 0)
                        do {
                            String headerRefId = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("HeaderRefID"));
                            String headerName = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("headername"));
                            String pasuramNo = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("PasuramNo"));
                            String pasuramT = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("Pasuram_t"));
                            String pasuramValue = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("HeaderValue"));
                            String header1 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_1"));
                            String header2 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_2"));
                            String header3 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_3"));
                            String header4 = cursorPasuramOnly.getString(cursorPasuramOnly.getColumnIndexOrThrow("header_4"));
                            ilst_RowHelppasuramOnlyItem rowItem = new ilst_RowHelppasuramOnlyItem(headerRefId, headerName, pasuramNo, pasuramT, pasuramValue, header1, header2, header3, header4);
                            ilst_rowHelppasuramOnlyItemList.add(rowItem);
                        } while (cursorPasuramOnly.moveToNext());
                        cursorPasuramOnly.close();

                    }
                }
                // The fetched rows are found later by number, not by index, so field 3 is just
                // "X".
                String resolvedEntry = entry + "~" + "X";
                arrdpList.set(docCount, resolvedEntry);

            }

        }


        // Cleared so LoadContent's header comparison starts with no previous pasuram and writes
        // the first header.
        strHeaderData = "";

        // execute returns at once. LoadContent runs on a background thread while the dialog is
        // shown.
        LoadWebView loadWebView = new LoadWebView();
        loadWebView.execute(0);
    }


    /**
     * Writes the page in order: opening tags, one chunk per arrdpList entry, then closing tags,
     * each appended by saveHtmlFile. It returns only the last chunk, which onPostExecute does not
     * use because it loads the file.
     */
    private String LoadContent() {
        //Setting the progress bar
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbviewProgress = findViewById(R.id.pbBar);
                pbviewProgress.setProgress(0);   // Main Progress
                pbviewProgress.setMax(100); // Maximum Progress
                pbviewProgress.setScaleY(3f);
                pbviewPercent = findViewById(R.id.txtPercentage);
                pbviewPercent.setText("0%");
            }
        });
        //Yourview List count
        Integer prabandhamCount = arrdpList.size();

        //Update Content to Webview and Html
        wvContent = "<html><body>";
        wvContent = wvContent + "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        // The table is left open here and closed by the last chunk, so every entry chunk sits
        // inside it.
        saveHtmlFile(wvContent);
        for (Integer i = 0; i < prabandhamCount; i++) {
            String entryFields[] = arrdpList.get(i).split("~");
            String entryType = entryFields[1].substring(0, 1);
            String headerRef = entryFields[1];
            String dataDisplay = entryFields[2];
            String listIndexField = entryFields[3];
            // A title becomes one bold full-width row followed by a 5px spacer row.
            if (entryType.equals("T")) {
                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>" + dataDisplay + "</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                saveHtmlFile(wvContent);
            } else if (entryType.equals("D")) {
                // Field 3 is the list index that onCreate stored.
                Integer listIndex = Integer.parseInt(listIndexField);
                ilst_RowHelpdhaniyanItem currentItem = ilst_RowHelpdhaniyanItemList.get(listIndex);
                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + currentItem.getHeader1() + "</span>";
                wvContent = wvContent + "</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                // Text and number lists come from the same group_concat group and are paired by
                // index. The loop length follows the text list.
                String itemTextSplitted[] = currentItem.getDhaniyanT().split("~");
                String itemIndexSplitted[] = currentItem.getDhanianNo().split("~");

                for (int ii = 0; ii < itemTextSplitted.length; ii++) {
                    wvContent = wvContent + "<tr>";
                    wvContent = wvContent + "<td width='105%' colspan='2' style='line-height: 18px;'>" + itemTextSplitted[ii] + "</td>";
                    wvContent = wvContent + "<td width='20%'>" + itemIndexSplitted[ii] + "</td>";
                    wvContent = wvContent + "</tr>";
                    wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                }
                saveHtmlFile(wvContent);
            } else if (entryType.equals("H")) {
                Integer listIndex = Integer.parseInt(listIndexField);
                ilst_RowHelppasuramItem currentItem = ilst_RowHelppasuramItemList.get(listIndex);
                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                String header1, header2, header3, header4;
                // A null header becomes "" so the checks below skip it, and at most four header
                // lines are written.
                header1 = ((currentItem.getHeader1() == null) ? "" : currentItem.getHeader1());
                header2 = ((currentItem.getHeader2() == null) ? "" : currentItem.getHeader2());
                header3 = ((currentItem.getHeader3() == null) ? "" : currentItem.getHeader3());
                header4 = ((currentItem.getHeader4() == null) ? "" : currentItem.getHeader4());

                if (header1.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header1 + "</span><br/>";
                }
                if (header2.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header2 + "</span><br/>";
                }
                if (header3.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header3 + "</span><br/>";
                }
                if (header4.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header4 + "</span><br/>";
                }
                wvContent = wvContent + "</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                String itemTextSplitted[] = currentItem.getPasuramT().split("~");
                String itemIndexSplitted[] = currentItem.getPasuramNo().split("~");
                // Splitting on "@" gives one HeaderValue per row. The loop below indexes it with
                // the same position as the text list.
                String itemvalueSplitted[] = currentItem.getPasuramValue().split("@");

                for (int ii = 0; ii < itemTextSplitted.length; ii++) {
                    // The third column shows the last "~" part of this row's HeaderValue, e.g.
                    // "a~5" gives "5". A value with no "~" is shown whole.
                    String itemsplittedvalue[] = itemvalueSplitted[ii].split("~");
                    Integer splitvalueCount = itemsplittedvalue.length - 1;
                    wvContent = wvContent + "<tr>";
                    wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + itemIndexSplitted[ii] + "</td>";
                    wvContent = wvContent + "<td width='105%' style='line-height: 18px;'>" + itemTextSplitted[ii] + "</td>";
                    wvContent = wvContent + "<td width='10%'>" + itemsplittedvalue[splitvalueCount] + "</td>";
                    wvContent = wvContent + "</tr>";
                    wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                }
                saveHtmlFile(wvContent);
            } else if (entryType.equals("P")) {
                // The range list is parsed the same way as in onCreate, so every number resolved
                // there is looked up here in the same order.
                String pasuramRanges[] = dataDisplay.split(",");
                wvContent = "";
                for (int p = 0; p < pasuramRanges.length; p++) {
                    String indexStartEndNo = pasuramRanges[p];
                    Integer startNo = 0;
                    Integer endNo = 0;

                    if (indexStartEndNo.indexOf("-") > 0) {
                        String[] rangeEnds = indexStartEndNo.split("-");
                        startNo = Integer.parseInt(rangeEnds[0]);
                        endNo = Integer.parseInt(rangeEnds[1]);
                    } else {
                        startNo = Integer.parseInt(indexStartEndNo);
                        endNo = Integer.parseInt(indexStartEndNo);
                    }
                    for (int pasuramNo = startNo; pasuramNo <= endNo; pasuramNo++) {
                        //Searching the Given StartNo and EndNo within the Given String for Display the Content
                        Integer pasuramIndex = findItemOnlyPasuram(String.format("%d", pasuramNo));
                        // A number with no fetched row is skipped, with no output for it.
                        if (pasuramIndex < 0) continue;
                        ilst_RowHelppasuramOnlyItem currentItem = ilst_rowHelppasuramOnlyItemList.get(pasuramIndex);
                        String itemTextSplitted[] = currentItem.getPasuramT().split("~");
                        String itemIndexSplitted[] = currentItem.getPasuramNo().split("~");
                        String itemvalueSplitted[] = currentItem.getPasuramValue().split("@");
                        // compareHeaderData stays empty unless this pasuram's header key equals
                        // the previous one. For example, if pasurams 4 and 5 both have key "K", 4
                        // writes its headers and 5 writes only its rows.
                        String compareHeaderData = "";
                        if (strHeaderData.isEmpty()) {
                            strHeaderData = currentItem.getPasuramValue().split("~")[0];
                        } else {
                            if (strHeaderData.equals(currentItem.getPasuramValue().split("~")[0])) {
                                compareHeaderData = currentItem.getPasuramValue().split("~")[0];
                                strHeaderData = compareHeaderData;
                            } else {
                                strHeaderData = currentItem.getPasuramValue().split("~")[0];
                            }
                        }

                        // Headers are written only when the header differs from the previous pasuram
                        if (compareHeaderData.isEmpty()) {
                            wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                            String header1, header2, header3, header4;
                            header1 = ((currentItem.getHeader1() == null) ? "" : currentItem.getHeader1());
                            header2 = ((currentItem.getHeader2() == null) ? "" : currentItem.getHeader2());
                            header3 = ((currentItem.getHeader3() == null) ? "" : currentItem.getHeader3());
                            header4 = ((currentItem.getHeader4() == null) ? "" : currentItem.getHeader4());

                            if (header1.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header1 + "</span><br/>";
                            }
                            if (header2.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header2 + "</span><br/>";
                            }
                            if (header3.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header3 + "</span><br/>";
                            }
                            if (header4.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + header4 + "</span><br/>";
                            }
                            wvContent = wvContent + "</td></tr>";
                            wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                        }
                        // The rows are written the same way as in the H branch: number, text, then
                        // the last "~" part of the value.
                        for (int ii = 0; ii < itemTextSplitted.length; ii++) {
                            String itemsplittedvalue[] = itemvalueSplitted[ii].split("~");
                            Integer splitvalueCount = itemsplittedvalue.length - 1;
                            wvContent = wvContent + "<tr>";
                            wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + itemIndexSplitted[ii] + "</td>";
                            wvContent = wvContent + "<td width='105%' style='line-height: 18px;'>" + itemTextSplitted[ii] + "</td>";
                            wvContent = wvContent + "<td width='10%'>" + itemsplittedvalue[splitvalueCount] + "</td>";
                            wvContent = wvContent + "</tr>";
                            wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                        }

                    }

                }
                // All pasurams of one P entry go out as a single chunk.
                saveHtmlFile(wvContent);
            }

        }
        // This closing chunk completes the table and document opened before the loop.
        wvContent = "";
        wvContent = wvContent + "</table>";
        wvContent = wvContent + "</body></html>";
        saveHtmlFile(wvContent);
        // Closes the database after its last use. The queries in onCreate have already run, so
        // nothing reads db after this.
        db.close();
        myDbHelper.close();
        return wvContent;
    }


    /**
     * Opens a dialog, builds the HTML file in doInBackground, then loads the file and hides the
     * dialog on the UI thread.
     */
    class LoadWebView extends AsyncTask<Integer, Integer, String> {
        boolean failure = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_prabandhamview.this);
            pDialog.setMessage("Loading please wait...");
            pDialog.setIndeterminate(false);
            // A cancelable dialog can be dismissed by the user, but cancelling it does not stop
            // the task.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // The result is only the closing markup. The page itself is in the file.
            return LoadContent();
        }

        @Override
        protected void onPostExecute(String content) {
            wvyourviewcontent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Reads the WebView's own progress rather than newProgress. At 100 both
                    // widgets are hidden and reset to 0, ready for another load.
                    int prog = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(prog);
                    String percentVal = String.valueOf(prog) + "%";
                    pbviewPercent.setText(percentVal);
                    if (prog == 100) {
                        pbviewProgress.setVisibility(View.GONE); //To Hide ProgressBar
                        pbviewPercent.setVisibility(View.GONE); //To Hide ProgressBar
                        pbviewProgress.setProgress(0);
                        pbviewPercent.setText("0%");
                    }
                }
            });

            wvyourviewcontent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Toast.makeText(activity_prabandhamview.this, "Loading Completed", Toast.LENGTH_SHORT).show();
                }
            });
            // db_path and myFileName are the same values used to build file, so this points at the
            // page just written.
            String myWebPath = "file:///" + db_path + myFileName;
            pbviewProgress.setProgress(0);
            // The progress widgets are shown again here, because the Chrome client hides them once
            // a load reaches 100.
            pbviewProgress.setVisibility(View.VISIBLE); //To Show ProgressBar
            pbviewPercent.setVisibility(View.VISIBLE); //To Show ProgressBar
            wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");
            // The encoding is set before loading so the page text is decoded as UTF-8.
            wvyourviewcontent.loadUrl(myWebPath);
            pDialog.dismiss();
        }
    }

    /**
     * Opens the file in append mode on each call and creates it first if missing, so calls must
     * come in page order. An IOException is only printed: that chunk is lost and the build goes
     * on.
     */
    private void saveHtmlFile(String wvContent) {
        try {
            file.createNewFile();
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw, 1024);
            bw.write(wvContent);
            bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The loop does not stop at a match, so it returns the last index whose header name equals the
     * argument, or -1 if none does.
     */
    public int findItemDhaniyan(String headerName) {
        int i, pos = -1;
        for (i = 0; i < ilst_RowHelpdhaniyanItemList.size(); i++)
            if (ilst_RowHelpdhaniyanItemList.get(i).getHeaderName().compareTo(headerName) == 0) {
                pos = i;
            }
        return pos;
    }

    /**
     * Works like findItemDhaniyan but over the pasuram group list, again returning the last match
     * or -1.
     */
    public int findItemPasuram(String headerName) {
        int i, pos = -1;
        for (i = 0; i < ilst_RowHelppasuramItemList.size(); i++)
            if (ilst_RowHelppasuramItemList.get(i).getHeaderName().compareTo(headerName) == 0) {
                pos = i;
            }
        return pos;
    }

    /**
     * This matches on the first number of the PasuramNo string, so a grouped value such as "7~7"
     * (a pasuram with sub-numbered rows) matches "7".
     */
    public int findItemOnlyPasuram(String pasuramNo) {
        // The scan covers the whole list and keeps the last match, so a repeated number resolves
        // to its most recent fetch. It returns -1 when the number was never fetched.
        int i, pos = -1;
        for (i = 0; i < ilst_rowHelppasuramOnlyItemList.size(); i++)
            if (ilst_rowHelppasuramOnlyItemList.get(i).getPasuramNo().split("~")[0].compareTo(pasuramNo) == 0) {
                pos = i;
            }
        return pos;
    }


    private void LaunchCustomTab(String URL) {
    }

    /**
     * Prepares the database through DataBaseHelper and keeps both the helper and the open handle,
     * which LoadContent closes when done.
     */
    public void LoadDatabase() {

        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // Any IOException becomes an Error. It is not caught in onCreate, so the activity
            // cannot start without the database.
            throw new Error("Unable to create database");
        }
        // The returned handle is used for all queries in onCreate and LoadContent.
        db = myDbHelper.openDataBase();
    }

}
