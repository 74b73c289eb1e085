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

public class activity_prabandhamstarview extends AppCompatActivity {
    /**
     * One dhaniyan group per header. The index stored in a "D" entry points into this list, so its
     * order must stay as the query returned it until LoadContent reads it.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    /**
     * One pasuram group per header. "H" entries hold an index into this list, under the same
     * ordering rule as the dhaniyan list.
     */
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    /**
     * Pasuram groups fetched by number for "P" entries. LoadContent finds them again with
     * findItemOnlyPasuram, not by a stored index.
     */
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Context myContext;
    File file;

    /**
     * Entries from the intent extra "dpViewList", each split on '~'. The second field's first
     * letter picks the kind (T, D, H or P), the third field is the text or range to show, and
     * onCreate adds a fourth field that LoadContent reads.
     */
    ArrayList<String> arrdpList = new ArrayList<>();
    /**
     * Reused as a per-chunk buffer. Each entry's HTML is built here, written with saveHtmlFile and
     * then cleared, so it never holds the whole page.
     */
    String wvContent;
    static Context wvcontext;
    WebView wvyourviewcontent;

    TextView pbviewPercent;
    ProgressBar pbviewProgress;
    Integer deviceVersion;

    /**
     * myFileName and db_path together form the URL onPostExecute loads, so they must name the same
     * file that saveHtmlFile writes to.
     */
    private String myFileName = "";
    private String db_path = "";
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";


    String TAG = "MyFile";
    String DB_PATH = "";

    /**
     * In LoadContent this holds the header key of the last pasuram shown for a "P" entry, so a
     * repeated header is not written twice. It is not reset between "P" entries, so the check
     * carries across them.
     */
    String strHeaderData = "";

    /**
     * Shown in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog pDialog;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.prabandhamstarview_main);
        // The launching intent must carry a "dpViewList" string list, since every later step reads
        // its entries.
        arrdpList = getIntent().getExtras().getStringArrayList("dpViewList");

        // Setup the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));


        myContext = getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String PackageName = myContext.getPackageName();

        // On API level 23 and above the app-specific external directory is used, and below that a
        // folder named after the package under shared external storage. Both branches end DB_PATH
        // with "/" so a file name can be appended.
        if (deviceVersion > 22) {
             DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
             DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PackageName + "/";
        }

        myFileName = "prabandhamview";


        myFileName = myFileName + ".html";
        String path = DB_PATH + myFileName;
        file = new File(path);
        // saveHtmlFile only appends, so a page left from an earlier run must be removed here.
        // Otherwise the new page would follow the old one in the same file.
        file.delete();

        // Same path as above because DB_PATH ends with a separator. This is the File every
        // saveHtmlFile call appends to.
        file = new File(DB_PATH, myFileName);
        db_path = DB_PATH;

        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        wvyourviewcontent.getSettings().setAllowFileAccess(true);


        // Must run before the queries below, since it assigns db.
        LoadDatabase();



       ilst_RowHelpdhaniyanItemList = new ArrayList<>();
       ilst_RowHelppasuramItemList = new ArrayList<>();
       ilst_rowHelppasuramOnlyItemList = new ArrayList<>();
       //following is dhanyan
        // Rows are grouped per header, so one item holds all of that header's dhaniyans joined
        // with '~'. group_concat gives no ordering guarantee; DhaniyanNo and Dhaniyan_t are
        // assumed to line up position by position.
        String query = "select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY d.DhaniyanNo";

       // The do-while reads the first row before any check, so this expects the query to return at
       // least one group.
       Cursor cursor = db.rawQuery(query, null);
        ilst_RowHelpdhaniyanItem dhaniyanItem;
        cursor.moveToFirst();
        do{
            // looping through all cursor and adding to arraylist
            String headerid = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String dhanyanno = cursor.getString(cursor.getColumnIndexOrThrow("DhaniyanNo"));

            String dhanyant = cursor.getString(cursor.getColumnIndexOrThrow("Dhaniyan_t"));
            String header1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));

            dhaniyanItem = new ilst_RowHelpdhaniyanItem(headerid,headername,dhanyanno,dhanyant,header1);
            ilst_RowHelpdhaniyanItemList .add(dhaniyanItem);

        }
        while (cursor.moveToNext());
        cursor.close();

        //following is pasuram
        // HeaderValue is joined with '@' rather than '~' because each value may itself contain
        // '~'-separated parts; LoadContent splits it on '@' first.
        query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

        // Same shape as the dhaniyan loop: one item per header, with the pasuram numbers, texts
        // and header values of that header joined into single strings.
        Cursor cursorPasuram = db.rawQuery(query, null);
       ilst_RowHelppasuramItem pasuramItem;
        cursorPasuram.moveToFirst();
       do{
            // looping through all cursor and adding to arraylist
            String headerid = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("headername"));
            String pasuramno = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("PasuramNo"));
            String pasuramt = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("Pasuram_t"));
            String headervalue = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderValue"));
            String header1 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_1"));
            String header2 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_2"));
            String header3 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_3"));
            String header4 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_4"));

           pasuramItem = new ilst_RowHelppasuramItem(headerid,headername,pasuramno,pasuramt,headervalue,header1,header2,header3,header4);
           ilst_RowHelppasuramItemList .add(pasuramItem);

        }
        while (cursorPasuram.moveToNext());
        cursorPasuram.close();

        String entry="";
        Integer listIndex = 0;

       // append the resolved list index (or "X") to every entry
       for (int i = 0; i < arrdpList.size(); i++) {
           String[] entryFields = arrdpList.get(i).split("~");
           entry = arrdpList.get(i);
           listIndex = 0;
           // The kind is the first character of the second field. findItemDhaniyan and
           // findItemPasuram compare the whole second field, letter included, against headername.
           String entryType = entryFields[1].substring(0, 1);
           String headerRef = entryFields[1];
           String dataDisplay = entryFields[2];
           if(entryType.equals("D")){
               listIndex = findItemDhaniyan(headerRef);
               String resolvedEntry = entry + "~" +  listIndex.toString();
               arrdpList.set(i,resolvedEntry);
           }
           if(entryType.equals("H")){
               listIndex = findItemPasuram(headerRef);

               String resolvedEntry = entry + "~" +  listIndex.toString();
               arrdpList.set(i,resolvedEntry);
           }
           if(entryType.equals("T")){
               listIndex = -1;

               String resolvedEntry = entry + "~" +  "X";
               arrdpList.set(i,resolvedEntry);
           }
           // For "P" the third field lists pasuram numbers and ranges, e.g. "3-5,9" gives 3, 4, 5
           // and 9. Each number is queried on its own, and its groups are added to
           // ilst_rowHelppasuramOnlyItemList in that order.
           if(entryType.equals("P")) {
               strHeaderData = dataDisplay;
               String[] pasuramRanges = dataDisplay.split(",");
               for (int k = 0; k < pasuramRanges.length; k++) {
                   String item = pasuramRanges[k];
                   Integer fromNo = 0;
                   Integer toNo = 0;
                   // A dash counts as a range only after the first character. A value without one
                   // becomes a one-number range, and a range whose end is below its start queries
                   // nothing.
                   if (item.indexOf("-") > 0) {
                       String[] rangeEnds = item.split("-");
                       fromNo = Integer.parseInt(rangeEnds[0]);
                       toNo = Integer.parseInt(rangeEnds[1]);
                   } else {
                       fromNo = Integer.parseInt(item);
                       toNo = Integer.parseInt(item);
                   }
                   for (Integer j = fromNo; j <= toNo; j++) {
                       query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) ";
                       // j is an Integer, so only its digits reach the SQL text.
                       query += " WHERE d.PasuramNo = " + j + "";
                       query += " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

                       cursorPasuram = db.rawQuery(query, null);
                       ilst_RowHelppasuramOnlyItem pasuramOnlyItem;
                       // A pasuram number with no rows adds nothing, and LoadContent skips it.
                       cursorPasuram.moveToFirst();
                       // One number can give several groups when its rows belong to several
                       // headers, and each group becomes its own item.
                       if (cursorPasuram.getCount() > 0)
                       do {
                           // looping through all cursor and adding to arraylist
                           String headerid = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderRefID"));
                           String headername = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("headername"));
                           String pasuramno = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("PasuramNo"));
                           String pasuramt = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("Pasuram_t"));
                           String headervalue = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("HeaderValue"));
                           String header1 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_1"));
                           String header2 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_2"));
                           String header3 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_3"));
                           String header4 = cursorPasuram.getString(cursorPasuram.getColumnIndexOrThrow("header_4"));

                           pasuramOnlyItem = new ilst_RowHelppasuramOnlyItem(headerid, headername, pasuramno, pasuramt, headervalue, header1, header2, header3, header4);
                           ilst_rowHelppasuramOnlyItemList.add(pasuramOnlyItem);

                       }
                       while (cursorPasuram.moveToNext());
                       cursorPasuram.close();
                   }
               }
               // "P" entries get "X" because LoadContent looks up their items by pasuram number,
               // not by index.
               String resolvedEntry = entry + "~" +  "X";
               arrdpList.set(i,resolvedEntry);
           }
       }
        // Cleared so the header comparison in LoadContent starts with no previous header, which
        // means the first pasuram shown always gets its header.
        strHeaderData = "";

        // doInBackground does not read the argument 0.
        new LoadWebView().execute(0);
    }

    /**
     * Runs LoadContent off the UI thread, between showing a progress dialog and loading the
     * finished file into the WebView.
     */
    class LoadWebView extends AsyncTask<Integer, Integer, String> {
        boolean failure = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_prabandhamstarview.this);
            pDialog.setMessage("Loading please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        @Override
        protected String doInBackground(Integer... args) {
            // LoadContent writes the page to disk and returns only the closing tags. onPostExecute
            // therefore loads the file by URL instead of using this string.
            LoadContent();
            return wvContent;
        }

        @Override
        protected void onPostExecute(String page) {
            wvyourviewcontent.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Reads the WebView's own progress rather than newProgress. At 100 the bar and
                    // label are hidden and reset to 0, so they start clean if shown again.
                    int percentageProgress = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(percentageProgress);
                    pbviewPercent.setText(percentageProgress + "%");
                    if (percentageProgress == 100) {
                        pbviewProgress.setVisibility(View.GONE);
                        pbviewPercent.setVisibility(View.GONE);
                        pbviewProgress.setProgress(0);
                        pbviewPercent.setText("0%");
                    }
                }
            });
            wvyourviewcontent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Toast.makeText(activity_prabandhamstarview.this, "Loading Completed", Toast.LENGTH_SHORT).show();
                }
            });
            String url = "file:///" + db_path + myFileName;
            pbviewProgress.setProgress(0);
            // Made visible here and hidden again by onProgressChanged at 100%.
            pbviewProgress.setVisibility(View.VISIBLE);
            pbviewPercent.setVisibility(View.VISIBLE);
            wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");
            wvyourviewcontent.loadUrl(url);
            pDialog.dismiss();
        }
    }

    private String LoadContent() {
        // This runs from doInBackground, so the views here are handed to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onPostExecute uses pbviewProgress and pbviewPercent, and this runnable is the
                // only place that assigns them.
                pbviewProgress = findViewById(R.id.pbBar);
                pbviewProgress.setProgress(0);
                pbviewProgress.setMax(100);
                pbviewProgress.setScaleY(3f);
                pbviewPercent = findViewById(R.id.txtPercentage);
                pbviewPercent.setText("0%");
            }
        });

       Integer entryCount = arrdpList.size();
       // The opening tags are written as their own chunk first and the closing tags last, so every
       // entry's rows land inside one table.
       wvContent = "<html><body>";
       wvContent += "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";

           saveHtmlFile(wvContent);
           wvContent = "";
           String[] entryFields;
           String headerRef = "";
           String entryType = "";
           String dataDisplay = "";
           String listIndexField = "";
           Integer listIndex = 0;
           Integer pasuramIndex = -1;
           // Entries are rendered strictly in list order. Each branch rebuilds wvContent from
           // empty and writes it once.
           for (Integer i = 0; i < entryCount; i++) {
               entryFields = arrdpList.get(i).split("~");

               headerRef = entryFields[1];
               entryType = headerRef.substring(0, 1);
               dataDisplay = entryFields[2];
               // This is the field onCreate appended. It is "X" for "T" and "P", which are never
               // parsed as numbers.
               listIndexField = entryFields[3];
               if (entryType.equals("T")) {
                   wvContent = "";
                   wvContent += "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>" + dataDisplay + "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   saveHtmlFile(wvContent);
               } else if (entryType.equals("D")) {
                   // The index comes from findItemDhaniyan in onCreate and is used directly as a
                   // list position.
                   listIndex = Integer.parseInt(listIndexField);
                   ilst_RowHelpdhaniyanItem dhaniyanItem = ilst_RowHelpdhaniyanItemList .get(listIndex);

                   wvContent = "";
                   wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + dhaniyanItem.getHeader1() + "</span>";
                   wvContent += "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   //following is to read data
                   String[] dhaniyanTexts, dhaniyanNumbers;
                   // The text and number at the same position form one row, so the number array
                   // must be at least as long as the text array.
                   dhaniyanTexts = dhaniyanItem.getDhaniyanT().split("~");
                   dhaniyanNumbers = dhaniyanItem.getDhanianNo().split("~");
                   for (int row = 0; row < dhaniyanTexts.length; row++) {
                       wvContent += "<tr>";
                       wvContent += "<td width='105%' colspan='2' style='line-height: 18px;'>" + dhaniyanTexts[row] + "</td>";
                       wvContent += "<td width='20%'>" + dhaniyanNumbers[row] + "</td>";
                       wvContent += "</tr>";
                       wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   }
                   saveHtmlFile(wvContent);
               } else if (entryType.equals("H")) {
                   listIndex = Integer.parseInt(listIndexField);
                   ilst_RowHelppasuramItem pasuramItem = ilst_RowHelppasuramItemList .get(listIndex);

                   String[] pasuramTexts, pasuramNumbers, pasuramValues;
                   Integer lastPart = 0;
                   wvContent = "";
                   wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                   // A null header becomes "", and only non-empty headers are written, each
                   // followed by a line break.
                   String header1,header2,header3,header4 = "";
                   if (pasuramItem.getHeader1() == null) {
                       header1 = "";
                   } else {
                       header1 = pasuramItem.getHeader1();
                   }
                    if (pasuramItem.getHeader2() == null) {
                        header2 = "";
                    } else {
                        header2 = pasuramItem.getHeader2();
                    }
                    if (pasuramItem.getHeader3() == null) {
                        header3 = "";
                    } else {
                        header3 = pasuramItem.getHeader3();
                    }
                    if (pasuramItem.getHeader4() == null) {
                        header4 = "";
                    } else {
                        header4 = pasuramItem.getHeader4();
                    }
                    if (header1.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header1.concat("</span>" + "<br/>");
                    }
                    if (header2.compareTo("") != 0) {
                        wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header2.concat("</span>" + "<br/>");
                    }
                   if (header3.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header3.concat("</span>" + "<br/>");
                   }
                   if (header4.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header4.concat("</span>"+ "<br/>");
                   }

                   wvContent += "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   //following is to read data
                   pasuramTexts = pasuramItem.getPasuramT().split("~");
                   pasuramNumbers = pasuramItem.getPasuramNo().split("~");
                   pasuramValues = pasuramItem.getPasuramValue().split("@");
                   for (int row = 0; row < pasuramTexts.length; row++) {
                       // pasuramValues is split on '@' while pasuramTexts and pasuramNumbers are split on '~', so this
                       // index assumes both group_concat results list their rows in the same order
                       // and count. A "~" inside a HeaderValue entry is split again here, and only
                       // its last segment is shown.
                       String pasuramValue = pasuramValues[row];
                       String[] valueParts = pasuramValue.split("~");
                       // For example, a value "A~B~12" splits into A, B and 12, and the cell shows
                       // "12". A value with no '~' is shown whole.
                       lastPart = valueParts.length-1;
                       wvContent += "<tr>";
                       wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + pasuramNumbers[row] + "</td>";
                       wvContent += "<td width='105%' style='line-height: 18px;'>" + pasuramTexts[row] + "</td>";
                       wvContent += "<td width='10%'>" + valueParts[lastPart] + "</td>";
                       wvContent += "</tr>";
                       wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   }
                   saveHtmlFile(wvContent);
               } else if (entryType.equals("P")) {
                   wvContent = "";

                   //following is to read data

                   String pasuramValue = "";

                   String[] pasuramRanges, pasuramNumbers, pasuramValues;
                   String[] rangeEnds, pasuramTexts, valueParts;
                   Integer lastPart = 0;
                   // Same range parsing as in onCreate, which is why each number found here
                   // matches one that was fetched there.
                   pasuramRanges = dataDisplay.split(",");
                   for (int k = 0; k < pasuramRanges.length; k++) {
                       String item = pasuramRanges[k];
                       String pasuramNoText = "";
                       Integer fromNo=0;
                       Integer toNo=0;
                       if (item.indexOf("-") > 0) {
                           rangeEnds = item.split("-");
                           fromNo = Integer.parseInt(rangeEnds[0]);
                           toNo = Integer.parseInt(rangeEnds[1]);
                       } else {
                           fromNo = Integer.parseInt(item);
                           toNo = Integer.parseInt(item);
                       }
                       for (Integer j = fromNo; j <= toNo; j++) {


                           // The number is formatted without padding, so it matches only PasuramNo
                           // text stored in the same plain form.
                           pasuramNoText = String.format("%d", j);
                           // A returned -1 means the table has no row for this number, which is
                           // skipped. Both loops parse the same "a-b,c" ranges, so every other
                           // number was fetched into ilst_rowHelppasuramOnlyItemList in onCreate.
                           pasuramIndex = findItemOnlyPasuram(pasuramNoText);
                           if (pasuramIndex < 0) continue;
                           ilst_RowHelppasuramOnlyItem pasuramOnlyItem = ilst_rowHelppasuramOnlyItemList .get(pasuramIndex);

                           pasuramTexts = pasuramOnlyItem.getPasuramT().split("~");
                           pasuramNumbers = pasuramOnlyItem.getPasuramNo().split("~");
                           pasuramValues = pasuramOnlyItem.getPasuramValue().split("@");
                           String compareHeaderData  = "";

                           // the header block is written only when the header differs from the previous pasuram
                           if (strHeaderData.isEmpty()) {
                               // The key is the first '~' segment of the whole joined HeaderValue,
                               // e.g. "A" from "A~x@A~y". If pasurams 3 and 4 have key "A" and 5
                               // has key "B", a header is written before 3 and before 5 only.
                               strHeaderData = pasuramOnlyItem.getPasuramValue().split("~")[0];
                           } else if (strHeaderData.equals(pasuramOnlyItem.getPasuramValue().split("~")[0])) {
                               compareHeaderData = pasuramOnlyItem.getPasuramValue().split("~")[0];
                               strHeaderData =pasuramOnlyItem.getPasuramValue().split("~")[0];
                           } else {
                               strHeaderData = pasuramOnlyItem.getPasuramValue().split("~")[0];
                           }

                           // compareHeaderData is set only when this pasuram's HeaderValue key equals
                           // the one before it. An empty value therefore means a new header, and
                           // the bold header cell is written.
                           if(compareHeaderData.isEmpty()) {
                               wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                               String header1, header2, header3, header4 = "";
                               if (pasuramOnlyItem.getHeader1() == null) {
                                   header1 = "";
                               } else {
                                   header1 = pasuramOnlyItem.getHeader1();
                               }
                               if (pasuramOnlyItem.getHeader2() == null) {
                                   header2 = "";
                               } else {
                                   header2 = pasuramOnlyItem.getHeader2();
                               }
                               if (pasuramOnlyItem.getHeader3() == null) {
                                   header3 = "";
                               } else {
                                   header3 = pasuramOnlyItem.getHeader3();
                               }
                               if (pasuramOnlyItem.getHeader4() == null) {
                                   header4 = "";
                               } else {
                                   header4 = pasuramOnlyItem.getHeader4();
                               }
                               if (header1.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header1.concat("</span>" + "<br/>");
                               }
                               if (header2.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header2.concat("</span>" + "<br/>");
                               }
                               if (header3.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header3.concat("</span>" + "<br/>");
                               }
                               if (header4.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + header4.concat("</span>" + "<br/>");
                               }

                               wvContent += "</td></tr>";
                               wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                           }


                           // Rows are built as in the "H" branch: number, text, then the last '~'
                           // part of the matching '@'-separated value.
                           for (int row = 0; row < pasuramTexts.length; row++) {
                               pasuramValue = pasuramValues[row];
                               valueParts = pasuramValue.split("~");
                               lastPart = valueParts.length-1;
                               wvContent += "<tr>";
                               wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + pasuramNumbers[row] + "</td>";
                               wvContent += "<td width='105%' style='line-height: 18px;'>" + pasuramTexts[row] + "</td>";
                               wvContent += "<td width='10%'>" + valueParts[lastPart] + "</td>";
                               wvContent += "</tr>";
                               wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                           }

                       }
                   }

                   // All numbers of one "P" entry accumulate in wvContent and are written as a
                   // single chunk.
                   saveHtmlFile(wvContent);

               }


           }

          // The closing tags go out as the last chunk, after every entry's rows.
          wvContent = "";
           wvContent = wvContent + "</table>";
           wvContent = wvContent + "</body></html>";
           saveHtmlFile(wvContent);

           // Closes the database after its last use. Nothing later in the activity reads db, and
           // running LoadContent again would need LoadDatabase first.
           db.close();
           myDbHelper.close();
           return wvContent;
    }

    /**
     * Each call opens the file in append mode, writes the content and closes it, so chunks pile up
     * in call order; createNewFile does nothing if the file exists. An error is printed and that
     * chunk is dropped while the rest of the page still gets written.
     */
    private void  saveHtmlFile(String content) {
        try {

            file.createNewFile();
            Writer fout = new BufferedWriter(new FileWriter(file,true),1024);
            fout.write(content);
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans the whole list and keeps the last index whose headername equals the argument, or
     * returns -1 if none does. With duplicate header names the later group wins.
     */
    public int findItemDhaniyan(String headerName){
        int n=-1;
        for(int i = 0; i < ilst_RowHelpdhaniyanItemList.size(); i++){
            if(ilst_RowHelpdhaniyanItemList.get(i).getHeaderName().compareTo(headerName) == 0) {
                n = i;
            }
        }
        return n;
    }
    /**
     * Same search as findItemDhaniyan over the pasuram groups: the last match wins, and -1 means
     * none.
     */
    public int findItemPasuram(String headerName){
        int n=-1;
        for(int i = 0; i < ilst_RowHelppasuramItemList.size(); i++){
            if(ilst_RowHelppasuramItemList.get(i).getHeaderName().compareTo(headerName) == 0) {
                n = i;
            }
        }
        return n;
    }
    /**
     * Matching compares the first number of PasuramNo, so a value joined from several rows of one
     * pasuram, such as "7~7", matches "7".
     */
    public int findItemOnlyPasuram(String pasuramNo){
        // Keeps the last match. When one number produced several groups, or appears in two "P"
        // entries, the item added last is used; -1 means none was fetched.
        int n=-1;
        for(int i = 0; i < ilst_rowHelppasuramOnlyItemList.size(); i++){
            if(ilst_rowHelppasuramOnlyItemList.get(i).getPasuramNo().split("~")[0].compareTo(pasuramNo) == 0) {
                n = i;
            }
        }
        return n;
    }

    /**
     * Has DataBaseHelper create the database, then opens it into db. An IOException is rethrown as
     * an Error, so onCreate does not go on to the queries.
     */
    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }

    private void LaunchCustomTab(String url) {
    }
}
