/*
 * Builds one HTML page from a list of entry strings passed in the launching intent, then shows it
 * in a WebView. onCreate opens the SQLite database and loads the dhaniyan and pasuram rows grouped
 * by header. It also queries each pasuram number named by "P" entries, then appends to every
 * handled entry string a list index or "X", which LoadContent reads back as the fourth field. A
 * LoadWebView background task runs LoadContent, which appends HTML chunks to one file in external
 * storage and closes the database. Its onPostExecute then loads that file into the WebView.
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
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_prabandhammunadiview extends AppCompatActivity {

    /**
     * One item per HeaderRefID group from the dhaniyan query; "D" entries store an index into this
     * list, and LoadContent uses that index to fetch the item.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    /**
     * One item per HeaderRefID group from the pasuram query; "H" entries store an index into this
     * list.
     */
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    /**
     * Filled only while onCreate handles "P" entries, with one item per result row of the
     * per-number query; LoadContent searches it through findItemOnlyPasuram.
     */
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;

    /**
     * Replaced by the intent extra. Each element is a "~" separated string whose second field
     * starts with the entry type letter; onCreate appends a fourth field to each handled element.
     */
    ArrayList<String> arrdpList = new ArrayList<String>();
    DataBaseHelper myDbHelper;
    private ProgressDialog pDialog;
    //webview
    WebView wvyourviewcontent;
    /**
     * Holds only the chunk currently being built, not the whole page; each chunk is appended to
     * the file and then the field is reset.
     */
    String wvContent;
    private String myFileName = "";
    /**
     * Copy of the storage directory, used by onPostExecute to build the URL of the written file.
     */
    private String db_path = "";
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";
    Integer deviceVersion;
    Context myContext;

    String TAG = "MyFile";
    /**
     * Target of every saveHtmlFile append; the same path is later loaded into the WebView.
     */
    File file;
    /**
     * The progress views are looked up on the UI thread from LoadContent and later used by
     * onPostExecute and the chrome client.
     */
    TextView pbviewPercent;
    ProgressBar pbviewProgress;
    static Context wvcontext;

    String DB_PATH = "";
    /**
     * Opened by LoadDatabase and closed at the end of LoadContent, so every query must run between
     * those two calls.
     */
    SQLiteDatabase db;
    /**
     * In LoadContent this holds the first "~" part of the header value of the last pasuram shown
     * in a "P" section. It is shared across all "P" entries, so it decides whether a header is
     * printed again.
     */
    String strHeaderData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prabandhammunadiview);

        Bundle extras = getIntent().getExtras();
        arrdpList = extras.getStringArrayList("dpViewList");

        myContext = getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String package_name = myContext.getPackageName();
        // API level 23 and above use the app-specific external files directory; older levels use a
        // folder named after the package under shared external storage.
        if (deviceVersion > 22) {
            DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + package_name + "/";
        }

        myFileName = "prabandhamview";
        myFileName += ".html";
        String filepathName = DB_PATH + myFileName;
        file = new File(filepathName);
        // saveHtmlFile only appends, so the file is deleted first; otherwise the new page would be
        // written after the previous page's content.
        file.delete();
        file = new File(DB_PATH, myFileName);
        db_path = DB_PATH;
        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        // The page is static tables built here, so scripts are turned off.
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);

        // Must run before the queries below because it assigns db.
        LoadDatabase();

        //dhaniyan
        ilst_RowHelpdhaniyanItemList = new ArrayList<ilst_RowHelpdhaniyanItem>();
        // group_concat joins each header's numbers and texts with '~', giving one row per header.
        // LoadContent splits both back in parallel, so the i-th number belongs to the i-th text.
        String query = "select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY d.DhaniyanNo";
        Cursor cs_rows = db.rawQuery(query, null);
        // The do-while reads the current row before testing moveToNext, so this query is expected
        // to return at least one row.
        cs_rows.moveToFirst();
        do
        {
            String headerrefid = cs_rows.getString(cs_rows.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cs_rows.getString(cs_rows.getColumnIndexOrThrow("headername"));
            String dhaniyanno = cs_rows.getString(cs_rows.getColumnIndexOrThrow("DhaniyanNo"));
            String dhaniyan = cs_rows.getString(cs_rows.getColumnIndexOrThrow("Dhaniyan_t"));
            String header = cs_rows.getString(cs_rows.getColumnIndexOrThrow("header_1"));
            ilst_RowHelpdhaniyanItem lstdhaniyanitem = new ilst_RowHelpdhaniyanItem(headerrefid,headername, dhaniyanno, dhaniyan, header);
            ilst_RowHelpdhaniyanItemList.add(lstdhaniyanitem);
        } while (cs_rows.moveToNext()); // run the loop as long as the next item has a row
        cs_rows.close();

        //pasuram
        ilst_RowHelppasuramItemList = new ArrayList<ilst_RowHelppasuramItem>();
        // HeaderValue is joined with '@' instead of '~'. LoadContent can then split rows on '@'
        // and still split each row's value on '~'.
        query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";
        cs_rows = db.rawQuery(query, null);
        cs_rows.moveToFirst();
        do
        {
            String headerrefid = cs_rows.getString(cs_rows.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cs_rows.getString(cs_rows.getColumnIndexOrThrow("headername"));
            String pasuramno = cs_rows.getString(cs_rows.getColumnIndexOrThrow("PasuramNo"));
            String pasuram = cs_rows.getString(cs_rows.getColumnIndexOrThrow("Pasuram_t"));
            String pasuramvalue = cs_rows.getString(cs_rows.getColumnIndexOrThrow("HeaderValue"));
            String header1 = cs_rows.getString(cs_rows.getColumnIndexOrThrow("header_1"));
            String header2 = cs_rows.getString(cs_rows.getColumnIndexOrThrow("header_2"));
            String header3 = cs_rows.getString(cs_rows.getColumnIndexOrThrow("header_3"));
            String header4 = cs_rows.getString(cs_rows.getColumnIndexOrThrow("header_4"));
            ilst_RowHelppasuramItem lstpasuramitem = new ilst_RowHelppasuramItem(headerrefid,headername, pasuramno, pasuram, pasuramvalue,header1,header2,header3,header4);
            ilst_RowHelppasuramItemList.add(lstpasuramitem);
        } while (cs_rows.moveToNext()); // run the loop as long as the next item has a row
        cs_rows.close();

        //pasuramonly
        ilst_rowHelppasuramOnlyItemList = new ArrayList<ilst_RowHelppasuramOnlyItem>();

        for ( int counter = 0; counter < arrdpList.size(); counter++){
            // Field 1 supplies both the type, which is its first character, and the header name
            // looked up below. So a header name "Hxyz" is treated as type "H". Field 2 is the
            // title text for "T" and the number list for "P".
            String[] entryFields = arrdpList.get(counter).split("~");
            String entry = arrdpList.get(counter);
            Integer indexNo = 0;

            String entryType = entryFields[1].substring(0,1);
            String headername = entryFields[1];
            String pasuramrange = entryFields[2];
            if (entryType.equals("D"))
            {
                // Gets the index of the last matching dhaniyan group, or -1 when no header name
                // matches.
                indexNo = findItemDhaniyan(headername);
            }
            else if (entryType.equals("H"))
            {
                indexNo = findItemPasuram(headername);
            }
            else if (entryType.equals("T")) //Title
            {
                // Put title position
                String strFinal = entry + "~X";
                // "X" fills the fourth field, so LoadContent can read index 3 for titles as well.
                arrdpList.set(counter, strFinal);
                continue;
            }
            else if (entryType.equals("P")) { //Paasuram
                String strPasuramRange = pasuramrange;
                // Set only while these entries are handled; it is cleared before the background
                // task starts.
                strHeaderData = strPasuramRange;
                String[] strPasuramRanges = strPasuramRange.split(",");
                for (int counter1 = 0; counter1 < strPasuramRanges.length; counter1++) {
                    String strBetweenStr = strPasuramRanges[counter1];
                    Integer iPasuramBegin = 0;
                    Integer iPasuramEnd = 0;
                    Integer iPasuramNo = 0;
                    // A "-" only counts as a range when it is not the first character. "3-5,9"
                    // yields 3, 4, 5 and then 9, while "-3" is parsed as the single number -3.
                    if (strBetweenStr.indexOf("-") > 0) {
                        String strRange[] = strBetweenStr.split("-");
                        iPasuramBegin = Integer.parseInt(strRange[0]);
                        iPasuramEnd = Integer.parseInt(strRange[1]);
                    } else {
                        iPasuramBegin = Integer.parseInt(strBetweenStr);
                        iPasuramEnd = Integer.parseInt(strBetweenStr);
                    }

                    // Runs one query per number. Each result row becomes a separate entry, which
                    // findItemOnlyPasuram later finds by its first number.
                    for (iPasuramNo = iPasuramBegin; iPasuramNo <= iPasuramEnd; iPasuramNo++) {
                        query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) ";
                        // The number is appended to the SQL text as a plain integer, so each
                        // iteration matches exactly one PasuramNo value.
                        query += " WHERE d.PasuramNo = " + iPasuramNo;
                        query += " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";
                        Cursor cs_rows1 = db.rawQuery(query, null);
                        // A number with no row adds nothing, and LoadContent skips it.
                        cs_rows1.moveToFirst();
                        if (cs_rows1.getCount() > 0)
                        do {
                            String headerrefid = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("HeaderRefID"));
                            String headername1 = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("headername"));
                            String pasuramno = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("PasuramNo"));
                            String pasuram = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("Pasuram_t"));
                            String pasuramvalue = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("HeaderValue"));
                            String header1 = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("header_1"));
                            String header2 = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("header_2"));
                            String header3 = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("header_3"));
                            String header4 = cs_rows1.getString(cs_rows1.getColumnIndexOrThrow("header_4"));
                            ilst_RowHelppasuramOnlyItem lstpasuramitem = new ilst_RowHelppasuramOnlyItem(headerrefid, headername1, pasuramno, pasuram, pasuramvalue, header1, header2, header3, header4);
                            ilst_rowHelppasuramOnlyItemList.add(lstpasuramitem);
                        } while (cs_rows1.moveToNext()); // run the loop as long as the next item has a row
                        // The close runs after the if, so the cursor is closed whether or not it
                        // had rows.
                        cs_rows1.close();
                    }
                }
                String strFinal = entry + "~X";
                arrdpList.set(counter, strFinal);
                continue;
            }
            else {
                // unknown entry types are left unchanged
                continue;
            }
            // When a match is found at index 2, "...~Hxyz~..." becomes "...~Hxyz~...~2", and
            // LoadContent parses that last field as the list index.
            String strFinal = entry + "~" + indexNo.toString();
            arrdpList.set(counter, strFinal);
        }

        // Cleared so the first pasuram in LoadContent's "P" handling sees an empty value and
        // prints its header, instead of comparing against the leftover number list.
        strHeaderData = "";
        // LoadContent runs in doInBackground, off the UI thread, while a progress dialog is shown.
        new LoadWebView().execute(0);
    }

    /**
     * Writes the page in chunks: the opening tags, one chunk per entry, then the closing tags. It
     * returns only the last chunk, and the caller ignores that value and loads the file instead.
     * Because it closes db at the end, it can run only once per onCreate.
     */
    private String LoadContent()
    {
        // The views may only be touched on the UI thread. This runnable is queued there before the
        // task finishes, so the progress fields are set before onPostExecute uses them.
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
        Integer arraySize = arrdpList.size();
        wvContent = "<html><body>";
        wvContent += "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        // The first chunk opens html, body and the table; the last chunk closes all three.
        saveHtmlFile(wvContent);
        for (Integer intCount = 0; intCount < arraySize; intCount++) {
            String[] entryFields = arrdpList.get(intCount).split("~");
             String entryType = entryFields[1].substring(0,1);
             String headername = entryFields[1];
             String strTitle = entryFields[2];
             // The fourth field was added in onCreate: a list index for "D" and "H", and "X" for
             // "T" and "P".
             String strIndex = entryFields[3];
             if (entryType.equals("T")) //Title
              {
              wvContent = "";
              wvContent += "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>" + strTitle + "</td></tr>";
              wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
              saveHtmlFile(wvContent);
              }
              else if (entryType.equals("D"))
              {
                  int intindex = Integer.parseInt(strIndex);
                  // Uses the index found by findItemDhaniyan in onCreate.
                  ilst_RowHelpdhaniyanItem prabandhamitem_dhaniyan = ilst_RowHelpdhaniyanItemList.get(intindex);
                  wvContent = "";
                  wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                  wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + prabandhamitem_dhaniyan.getHeader1() + "</span>";
                  wvContent += "</td></tr>";
                  wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                  // The two arrays are parallel. Texts "a~b" with numbers "1~2" give the rows (a,
                  // 1) and (b, 2).
                  String strspdhaniyan[] = prabandhamitem_dhaniyan.getDhaniyanT().split("~");
                  String strspnumber[] = prabandhamitem_dhaniyan.getDhanianNo().split("~");

                  for (int intCountArr = 0; intCountArr < strspdhaniyan.length; intCountArr++) {
                       wvContent += "<tr>";
                       wvContent += "<td width='105%' colspan='2' style='line-height: 18px;'>" + strspdhaniyan[intCountArr] + "</td>";
                       wvContent += "<td width='20%'>" + strspnumber[intCountArr] + "</td>";
                       wvContent += "</tr>";
                       wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                  }
                  saveHtmlFile(wvContent);
              }
              else if (entryType.equals("H"))
              {

                  int intindex = Integer.parseInt(strIndex);
                  ilst_RowHelppasuramItem prabandhamitem_pasuram = ilst_RowHelppasuramItemList.get(intindex);
                  wvContent = "";
                  wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                  String strheader1 = "";
                  String strheader2 = "";
                  String strheader3 = "";
                  String strheader4 = "";
                  // A null header column is turned into an empty string and then skipped, so
                  // absent headers print nothing instead of "null".
                  if (prabandhamitem_pasuram.getHeader1() == null)
                  {
                      strheader1 = "";
                  }
                  else {
                      strheader1 = prabandhamitem_pasuram.getHeader1();
                  }
                  if (prabandhamitem_pasuram.getHeader2() == null)
                  {
                      strheader2 = "";
                  }
                  else {
                      strheader2 = prabandhamitem_pasuram.getHeader2();
                  }
                  if (prabandhamitem_pasuram.getHeader3() == null)
                  {
                      strheader3 = "";
                  }
                  else {
                      strheader3 = prabandhamitem_pasuram.getHeader3();
                  }
                  if (prabandhamitem_pasuram.getHeader4() == null)
                  {
                      strheader4 = "";
                  }
                  else {
                      strheader4 = prabandhamitem_pasuram.getHeader4();
                  }
                  if (strheader1.compareTo("") != 0) {
                      wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader1 + "</span><br/>";
                  }
                  if (strheader2.compareTo("") != 0) {
                      wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader2 + "</span><br/>";
                  }
                  if (strheader3.compareTo("") != 0) {
                      wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader3 + "</span><br/>";
                  }
                  if (strheader4.compareTo("") != 0) {
                      wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader4 + "</span><br/>";
                  }

                  wvContent += "</td></tr>";
                  wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";

                  // Pasuram i pairs with number i and with value i from the '@' split. Each value
                  // is split on '~' and only its last part is shown, so "A~B~12" shows "12".
                  String strsppasuram[] = prabandhamitem_pasuram.getPasuramT().split("~");
                  String strspnumber[] = prabandhamitem_pasuram.getPasuramNo().split("~");
                  String strpasuramvalues[] = prabandhamitem_pasuram.getPasuramValue().split("@");

                  for (int intCountArr = 0; intCountArr < strsppasuram.length; intCountArr++) {
                      String strpasuramvalueparts[] = strpasuramvalues[intCountArr].split("~");
                      Integer intlast = strpasuramvalueparts.length - 1;

                      wvContent += "<tr>";
                      wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + strspnumber[intCountArr] + "</td>";

                      // The pasuram text is split into lines on "<br />", and GetMunadiPinadi
                      // picks words from those lines.
                      String strmunapin = GetMunadiPinadi(strsppasuram[intCountArr].split("<br />"));
                      wvContent += "<td width='75%' style='line-height: 18px;'>" + strmunapin + "</td>";
                      wvContent += "<td width='10%'>" + strpasuramvalueparts[intlast] + "</td>";
                      wvContent += "</tr>";
                      wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";

                  }
                  saveHtmlFile(wvContent);
            }
            else if (entryType.equals("P")) { //Paasuram

                // For "P" entries field 2 is again the number list, parsed the same way as in
                // onCreate.
                String strPasuramRange = strTitle;
                String[] strPasuramRanges = strPasuramRange.split(",");

                wvContent = "";
                for (int counter = 0; counter < strPasuramRanges.length; counter++) {

                    String strBetweenStr = strPasuramRanges[counter];
                    Integer iPasuramBegin = 0;
                    Integer iPasuramEnd = 0;
                    Integer iPasuramNo = 0;

                    if (strBetweenStr.indexOf("-") > 0) {
                        String strRange[] = strBetweenStr.split("-");
                        iPasuramBegin = Integer.parseInt(strRange[0]);
                        iPasuramEnd = Integer.parseInt(strRange[1]);
                    } else {
                        iPasuramBegin = Integer.parseInt(strBetweenStr);
                        iPasuramEnd = Integer.parseInt(strBetweenStr);
                    }

                    for (iPasuramNo = iPasuramBegin; iPasuramNo <= iPasuramEnd; iPasuramNo++) {

                        // String.format("%d") gives plain decimal text to compare with the first
                        // number of PasuramNo. Numbers with no stored item return -1 and are
                        // skipped.
                        int indxItem = findItemOnlyPasuram(String.format("%d", iPasuramNo));
                        if (indxItem < 0) continue;
                        ilst_RowHelppasuramOnlyItem lstpasuramonlyitem = ilst_rowHelppasuramOnlyItemList.get(indxItem);

                        String[] strarrpasuramtext = lstpasuramonlyitem.getPasuramT().split("~");
                        String[] strarrpasuramnumber = lstpasuramonlyitem.getPasuramNo().split("~");
                        String[] strarrpasuramvalue = lstpasuramonlyitem.getPasuramValue().split("@");

                        //Take the hdr value and see if it has changed or not.
                        //If same then ignore the hdr part or print the new one
                        String newStrHeaderData = "";
                        // Header values "A~x", "A~y" and "B~z" in turn print the header for the
                        // first (empty state), skip it for the second (same "A"), and print it for
                        // the third (new "B"). If the first part is itself empty, the header is
                        // printed even when it repeats.
                        if (strHeaderData.isEmpty()) {
                            strHeaderData = lstpasuramonlyitem.getPasuramValue().split("~")[0];
                        }
                        else {
                            if (strHeaderData.equals(lstpasuramonlyitem.getPasuramValue().split("~")[0]))
                            {
                                //Match still printed
                                newStrHeaderData = lstpasuramonlyitem.getPasuramValue().split("~")[0];
                                strHeaderData = newStrHeaderData;
                            }
                            else {
                                //new header
                                strHeaderData = lstpasuramonlyitem.getPasuramValue().split("~")[0];
                                newStrHeaderData = "";
                            }
                        }

                        // A header block is written only when the step above left newStrHeaderData
                        // empty.
                        if (newStrHeaderData.isEmpty()) {
                            wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                            String strheader1 = "";
                            String strheader2 = "";
                            String strheader3 = "";
                            String strheader4 = "";
                            if (lstpasuramonlyitem.getHeader1() == null)
                            {
                                strheader1 = "";
                            }
                            else {
                                strheader1 = lstpasuramonlyitem.getHeader1();
                            }
                            if (lstpasuramonlyitem.getHeader2() == null)
                            {
                                strheader2 = "";
                            }
                            else {
                                strheader2 = lstpasuramonlyitem.getHeader2();
                            }
                            if (lstpasuramonlyitem.getHeader3() == null)
                            {
                                strheader3 = "";
                            }
                            else {
                                strheader3 = lstpasuramonlyitem.getHeader3();
                            }
                            if (lstpasuramonlyitem.getHeader4() == null)
                            {
                                strheader4 = "";
                            }
                            else {
                                strheader4 = lstpasuramonlyitem.getHeader4();
                            }

                            if (strheader1.compareTo("") != 0) {
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader1 + "</span><br/>";
                            }
                            if (strheader2.compareTo("") != 0) {
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader2 + "</span><br/>";
                            }
                            if (strheader3.compareTo("") != 0) {
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader3 + "</span><br/>";
                            }
                            if (strheader4.compareTo("") != 0) {
                                wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + strheader4 + "</span><br/>";
                            }

                            wvContent += "</td></tr>";
                            wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                        }

                        // The same three-column row layout as "H" entries: number, words from
                        // GetMunadiPinadi, and the last '~' part of the value.
                        for (int intCountArr = 0; intCountArr < strarrpasuramtext.length; intCountArr++) {
                            String strpasuramvalueparts[] = strarrpasuramvalue[intCountArr].split("~");
                            Integer intlast = strpasuramvalueparts.length - 1;

                            wvContent += "<tr>";
                            wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + strarrpasuramnumber[intCountArr] + "</td>";

                            String strmunapin = GetMunadiPinadi(strarrpasuramtext[intCountArr].split("<br />"));
                            wvContent += "<td width='75%' style='line-height: 18px;'>" + strmunapin + "</td>";
                            wvContent += "<td width='10%'>" + strpasuramvalueparts[intlast] + "</td>";
                            wvContent += "</tr>";
                            wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";

                            }
                        }
                }
                // Every number in one "P" entry goes into a single chunk.
                saveHtmlFile(wvContent);
            }
        }

        wvContent = "";
        wvContent += "</table>";
        wvContent += "</body></html>";
        // The final chunk closes the table, body and html opened by the first chunk.
        saveHtmlFile(wvContent);

        // The database is closed here, so nothing later in this activity can query db.
        db.close();
        myDbHelper.close();

        return wvContent;

    }

    /**
     * Returns the first word of the first line and the first word of one later line, joined by
     * "<br />". The later line is index 1 for two lines, index 2 for four or five lines, and index
     * 4 for eight lines. Any other line count gives an empty string.
     */
    private String GetMunadiPinadi(String[] strpasuram)
        {
            String retMunapinothopadu = "";
            if (strpasuram.length == 2) {

                // Html.fromHtml turns the line into plain text. The text is cut at the first
                // space, then at the first no-break space, but only when that character is not at
                // index 0, and newlines are removed. "<b>foo bar</b>" becomes "foo bar" and then
                // "foo".
                String strmunadi = Html.fromHtml(strpasuram[0]).toString();
                if (strmunadi.indexOf(" ") > 0) {
                    strmunadi = strmunadi.split(" ")[0];
                }
                if (strmunadi.indexOf("\u00A0") > 0) {
                    strmunadi = strmunadi.split("\u00A0")[0];
                }
                strmunadi = strmunadi.replace("\n", "");

                String strpinadi = Html.fromHtml(strpasuram[1]).toString();
                if (strpinadi.indexOf(" ") > 0) {
                    strpinadi = strpinadi.split(" ")[0];
                }
                if (strpinadi.indexOf("\u00A0") > 0) {
                    strpinadi = strpinadi.split("\u00A0")[0];
                }
                strpinadi = strpinadi.replace("\n", "");
                retMunapinothopadu = strmunadi + "<br />" + strpinadi;
            } else if ((strpasuram.length == 4) || (strpasuram.length == 5)){
                String strmunadi = Html.fromHtml(strpasuram[0]).toString();
                if (strmunadi.indexOf(" ") > 0) {
                    strmunadi = strmunadi.split(" ")[0];
                }
                if (strmunadi.indexOf("\u00A0") > 0) {
                    strmunadi = strmunadi.split("\u00A0")[0];
                }
                strmunadi = strmunadi.replace("\n", "");

                String strpinadi = Html.fromHtml(strpasuram[2]).toString();
                if (strpinadi.indexOf(" ") > 0) {
                    strpinadi = strpinadi.split(" ")[0];
                }
                if (strpinadi.indexOf("\u00A0") > 0) {
                    strpinadi = strpinadi.split("\u00A0")[0];
                }
                strpinadi = strpinadi.replace("\n", "");

                retMunapinothopadu = strmunadi + "<br />" + strpinadi;
            }
            else if (strpasuram.length == 8) {
                String strmunadi = Html.fromHtml(strpasuram[0]).toString();
                if (strmunadi.indexOf(" ") > 0) {
                    strmunadi = strmunadi.split(" ")[0];
                }
                if (strmunadi.indexOf("\u00A0") > 0) {
                    strmunadi = strmunadi.split("\u00A0")[0];
                }
                strmunadi = strmunadi.replace("\n", "");

                String strpinadi = Html.fromHtml(strpasuram[4]).toString();
                if (strpinadi.indexOf(" ") > 0) {
                    strpinadi = strpinadi.split(" ")[0];
                }
                if (strpinadi.indexOf("\u00A0") > 0) {
                    strpinadi = strpinadi.split("\u00A0")[0];
                }
                strpinadi = strpinadi.replace("\n", "");
                retMunapinothopadu = strmunadi + "<br />" + strpinadi;
            }
            return retMunapinothopadu;
        }

        /**
         * Appends one chunk to the file. createNewFile creates the file when it is missing and
         * does nothing when it exists. A failed write is printed and swallowed, so that chunk is
         * lost but later chunks are still written.
         */
        private void saveHtmlFile(String wvContent) {
            try {
                file.createNewFile();
                    // The true flag opens the file in append mode, which lets the page be
                    // assembled across many calls.
                    BufferedWriter buf = new BufferedWriter(new FileWriter(file, true), 1024);
                  buf.write(wvContent);

                    buf.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * onPreExecute shows the dialog, doInBackground builds the file through LoadContent, and
         * onPostExecute loads that file into the WebView.
         */
        class LoadWebView extends AsyncTask<Integer, Integer, String> {
            boolean failure = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = new ProgressDialog(activity_prabandhammunadiview.this);
                pDialog.setMessage("Loading please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setCancelable(true);
                pDialog.show();
            }

            @Override
            protected String doInBackground(Integer... args) {
                return LoadContent();
            }
            @Override
            protected void onPostExecute(String result) {

                // The callback reads the WebView's own getProgress instead of the passed value. At
                // 100 it hides the bar and label and resets them to zero.
                wvyourviewcontent.setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        //To provide feedback when the page loads or is loading

                        progress = wvyourviewcontent.getProgress();

                        pbviewProgress.setProgress(progress);
                        pbviewPercent.setText(String.valueOf(progress) + "%");

                        if (progress == 100){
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
                        Toast.makeText(activity_prabandhammunadiview.this, "Loading Completed", Toast.LENGTH_SHORT).show();
                    }
                });

                // Built from the same directory and file name that saveHtmlFile wrote to.
                String page = "file:///" + db_path + myFileName;
                pbviewProgress.setProgress(0);

                pbviewProgress.setVisibility(View.VISIBLE);
                pbviewPercent.setVisibility(View.VISIBLE);
                // Tells the WebView to decode the file as UTF-8, the default charset FileWriter
                // uses on Android.
                wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");

                wvyourviewcontent.loadUrl(page);

                // The dialog is dismissed right after loadUrl starts the load; the progress bar
                // then covers the rest of the page load.
                pDialog.dismiss();
            }
        }

        private void LaunchCustomTab(String page) {

        }

    /**
     * Compares header names exactly and scans the whole list without stopping, so it returns the
     * last match, or -1 when there is none.
     */
    public int findItemDhaniyan(String headername) {
        int ret_val = -1;
        for(int i=0;i<ilst_RowHelpdhaniyanItemList.size();i++) {
            //compare word from the listview
            if (ilst_RowHelpdhaniyanItemList.get(i).getHeaderName().compareTo(headername) == 0) {
                ret_val = i;
            }
        }
        return ret_val;
    }

    /**
     * Same search as findItemDhaniyan, over the grouped pasuram list.
     */
    public int findItemPasuram(String headername) {
        int ret_val = -1;
        for(int i=0;i<ilst_RowHelppasuramItemList.size();i++) {
            //compare word from the listview
            if (ilst_RowHelppasuramItemList.get(i).getHeaderName().compareTo(headername) == 0) {
                ret_val = i;
            }
        }
        return ret_val;
    }

    /**
     * Matches the first number of the PasuramNo text, so "7~7" (a pasuram with sub-numbered rows)
     * matches "7". Returns the last match, or -1 if none matches.
     */
    public int findItemOnlyPasuram(String pasuramno) {
        int ret_val = -1;
        for(int i=0;i<ilst_rowHelppasuramOnlyItemList.size();i++) {
            //compare pasuram from the listview
            if (ilst_rowHelppasuramOnlyItemList.get(i).getPasuramNo().split("~")[0].compareTo(pasuramno) == 0) {
                ret_val = i;
            }
        }
        return ret_val;
    }

    /**
     * createDataBase runs first and openDataBase then assigns db. An IOException is rethrown as an
     * Error, so onCreate stops before any query runs.
     */
    public void LoadDatabase()
    {
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }

   }
