/*
 * Builds one HTML page of prabandham text for the entries passed in the launching intent and shows
 * it in a WebView. onCreate opens the bundled SQLite database, preloads dhaniyan and pasuram
 * groups keyed by header, and tags each requested entry with the index of its group; entries of
 * kind P instead preload each pasuram number in their ranges. An AsyncTask then runs LoadContent
 * off the main thread, which appends HTML fragments for the entries, in list order, to
 * prabandhamview.html and then closes the database. onPostExecute loads that file by file URL and
 * mirrors the load progress into a bar and a percentage label.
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
import java.util.ArrayList;
import java.util.List;

public class activity_prabandhamaudioview extends AppCompatActivity {

    static Context wvcontext;
    /**
     * Each entry is a "~"-separated string. Field 1 starts with a kind letter (T, D, H or P)
     * followed by a name. Field 2 holds title text for T or a comma list of pasuram numbers for P.
     * onCreate appends field 3, either a list index or X.
     */
    ArrayList<String> arrdpList = new ArrayList<>();
    /**
     * Dhaniyan groups, one per header. A D entry stores its index into this list as field 3.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    /**
     * Pasuram groups, one per header. An H entry stores its index into this list as field 3.
     */
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    /**
     * Pasuram groups loaded one number at a time for P entries and searched with
     * findItemOnlyPasuram while rendering.
     */
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;

    Context myContext;
    Integer deviceVersion;

    String wvContent;
    WebView wvyourviewcontent;
    TextView pbviewPercent;
    ProgressBar pbviewProgress;
    private ProgressDialog pDialog;

    File file;
    private String myFileName = "";
    /**
     * Copy of DB_PATH, used by onPostExecute to build the file URL of the page that saveHtmlFile
     * wrote.
     */
    private String db_path = "";
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";
    String TAG = "MyFile";
    String DB_PATH = "";
    /**
     * Holds the first "~" field of the HeaderValue of the last P pasuram rendered, so LoadContent
     * can skip a header block that repeats.
     */
    String strHeaderData = "";

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prabandhamaudioview_main);
        Bundle extras = getIntent().getExtras();
        arrdpList = extras.getStringArrayList("dpViewList");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(getString(R.string.app_title));

        myContext = this.getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String packname = myContext.getPackageName();
        // API 23 and up use the app's external files directory. Older versions use a folder named
        // after the package at the root of external storage. Both paths end in "/", so the file
        // name is appended directly.
        if(deviceVersion > 22) {
            DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath()+"/";
        }else{
            DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+packname+"/";
        }

        myFileName = "prabandhamview";
        myFileName += ".html";
        String strFileName = DB_PATH + myFileName;
        file = new File(strFileName);
        // saveHtmlFile only appends, so without this delete a second opening would add a new page
        // to the end of the old one.
        file.delete();

        file = new File(DB_PATH, myFileName);

        db_path = DB_PATH;

        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        // JavaScript stays off. File access is on because the page is loaded from a file URL.
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        wvyourviewcontent.getSettings().setAllowFileAccess(true);

        // Must run before the queries below, since it sets db.
        LoadDatabase();

        ilst_RowHelpdhaniyanItemList = new ArrayList<>();
        ilst_RowHelppasuramItemList = new ArrayList<>();
        ilst_rowHelppasuramOnlyItemList = new ArrayList<>();

        // Returns one row per header. DhaniyanNo and Dhaniyan_t are each joined with "~", and
        // LoadContent splits both on "~" and pairs the parts by position.
        String sql = "select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) " +
                " GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY d.DhaniyanNo";
        Cursor cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();
        do {
            String HeaderRefID = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String DhaniyanNo = cursor.getString(cursor.getColumnIndexOrThrow("DhaniyanNo"));
            String Dhaniyan_t = cursor.getString(cursor.getColumnIndexOrThrow("Dhaniyan_t"));
            String header_1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));

            ilst_RowHelpdhaniyanItem r = new ilst_RowHelpdhaniyanItem(HeaderRefID, headername, DhaniyanNo, Dhaniyan_t, header_1);
            ilst_RowHelpdhaniyanItemList.add(r);
        } while (cursor.moveToNext());
        cursor.close();

        // Same grouping for pasurams. HeaderValue is joined with "@" instead because each single
        // HeaderValue already contains "~"-separated fields.
        sql = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, " +
                "group_concat(d.HeaderValue,'@') AS HeaderValue," +
                "dh.header_1,dh.header_2,dh.header_3,dh.header_4 " +
                " FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) " +
                " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

        cursor = db.rawQuery(sql, null);

        cursor.moveToFirst();
        do {
            String HeaderRefID = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String PasuramNo = cursor.getString(cursor.getColumnIndexOrThrow("PasuramNo"));
            String Pasuram_t = cursor.getString(cursor.getColumnIndexOrThrow("Pasuram_t"));
            String HeaderValue = cursor.getString(cursor.getColumnIndexOrThrow("HeaderValue"));

            String header_1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));
            String header_2 = cursor.getString(cursor.getColumnIndexOrThrow("header_2"));
            String header_3 = cursor.getString(cursor.getColumnIndexOrThrow("header_3"));
            String header_4 = cursor.getString(cursor.getColumnIndexOrThrow("header_4"));

            ilst_RowHelppasuramItem r = new ilst_RowHelppasuramItem(HeaderRefID, headername, PasuramNo, Pasuram_t, HeaderValue,
                    header_1, header_2, header_3, header_4);
            ilst_RowHelppasuramItemList.add(r);
        } while (cursor.moveToNext());
        cursor.close();

        // Append the matching list position (or X) to each entry as its fourth field
        for(int iR = 0; iR < arrdpList.size(); iR++){
            // spl[2] is read for every kind, so each entry needs at least three fields here. Its
            // first character picks the kind.
            String[] spl = arrdpList.get(iR).split("~");

            String strData = arrdpList.get(iR);
            Integer countValue = 0;
            String rowItem = spl[1].substring(0,1);
            String rowValue = spl[1];

            String HeaderValue = spl[2];

            if(rowItem.equals("D")){
                // The lookup compares against the whole of field 1, including its letter. Example:
                // "1~Dabc~t" whose group sits at index 2 becomes "1~Dabc~t~2".
                countValue = findItemDhaniyan(rowValue);
                strData = strData + "~"+countValue.toString();
                arrdpList.set(iR, strData);
            }else if (rowItem.equals("H")) {
                countValue = findItemPasuram(rowValue);
                strData = strData + "~"+countValue.toString();
                arrdpList.set(iR, strData);
            }else if (rowItem.equals("T")) {
                strData = strData + "~X";
                arrdpList.set(iR, strData);
            }else if (rowItem.equals("P")) {
                strHeaderData = HeaderValue;
                // Example: "3-5,7" gives the numbers 3, 4, 5 and 7, and each is queried on its
                // own.
                String[] pasuramRanges = HeaderValue.split(",");
                for(int iP = 0; iP < pasuramRanges.length; iP++){
                    String strNo = pasuramRanges[iP];
                    Integer startNo = 0;
                    Integer endNo = 0;
                    Integer rowNo = 0;
                    if (strNo.indexOf("-") > 0) {
                        String[] rangeEnds = strNo.split("-");
                        startNo = Integer.parseInt(rangeEnds[0]);
                        endNo = Integer.parseInt(rangeEnds[1]);
                    }else{
                        startNo = Integer.parseInt(strNo);
                        endNo = Integer.parseInt(strNo);
                    }
                    for(int iPo = startNo; iPo <= endNo; iPo++) {
                        // The number is concatenated as an int, so the filter needs no quoting.
                        // Each header that has rows with this number yields one group.
                        String sqlO = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, " +
                                "group_concat(d.HeaderValue,'@') AS HeaderValue," +
                                "dh.header_1,dh.header_2,dh.header_3,dh.header_4 " +
                                " FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) " +
                                " WHERE d.PasuramNo = " + iPo;
                        sqlO += " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";
                        // A number with no matching row gives an empty cursor; it adds nothing,
                        // and LoadContent skips it.
                        Cursor cursorO = db.rawQuery(sqlO, null);

                        cursorO.moveToFirst();
                        if (cursorO.getCount() > 0)
                        do {
                            String HeaderRefID = cursorO.getString(cursorO.getColumnIndexOrThrow("HeaderRefID"));
                            String headername = cursorO.getString(cursorO.getColumnIndexOrThrow("headername"));
                            String PasuramNo = cursorO.getString(cursorO.getColumnIndexOrThrow("PasuramNo"));
                            String Pasuram_t = cursorO.getString(cursorO.getColumnIndexOrThrow("Pasuram_t"));
                            String HeaderValue1 = cursorO.getString(cursorO.getColumnIndexOrThrow("HeaderValue"));

                            String header_1 = cursorO.getString(cursorO.getColumnIndexOrThrow("header_1"));
                            String header_2 = cursorO.getString(cursorO.getColumnIndexOrThrow("header_2"));
                            String header_3 = cursorO.getString(cursorO.getColumnIndexOrThrow("header_3"));
                            String header_4 = cursorO.getString(cursorO.getColumnIndexOrThrow("header_4"));

                            ilst_RowHelppasuramOnlyItem r = new ilst_RowHelppasuramOnlyItem(HeaderRefID, headername, PasuramNo, Pasuram_t, HeaderValue1,
                                    header_1, header_2, header_3, header_4);
                            ilst_rowHelppasuramOnlyItemList.add(r);
                        } while (cursorO.moveToNext());
                        cursorO.close();
                    }
                }
                // P entries get X because LoadContent looks up their groups one number at a time.
                strData = strData + "~X";
                arrdpList.set(iR, strData);
            }
        }
        // Cleared so that the first P pasuram rendered by LoadContent always prints its header
        // block.
        strHeaderData = "";

        LoadWebView objLoadWebView = new LoadWebView();
        // Rendering and file writes run on the AsyncTask's background thread. The page is shown in
        // onPostExecute.
        objLoadWebView.execute(0);

    }

    private String LoadContent()
    {
        // This runs from doInBackground, so the view calls here are handed to the main thread.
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

        // The opening tags are written first. Each entry is then appended as its own fragment, so
        // only one entry's HTML is held in memory at a time.
        Integer rowCount = arrdpList.size();
        wvContent = "<html><body>";
        wvContent = wvContent + "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        saveHtmlFile(wvContent);

        for(Integer iR = 0; iR < rowCount; iR++){
            String[] spl = arrdpList.get(iR).split("~");
            String rowItem = spl[1].substring(0,1);
            String rowValue = spl[1];
            String headerValue = spl[2];
            // This is the field that onCreate appended: an index for D and H, or X.
            String rowNo = spl[3];

            // A T entry writes field 2 as a bold title row, followed by a spacer row.
            if (rowItem.equals("T")){
                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>"+headerValue+"</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                saveHtmlFile(wvContent);
            }else if (rowItem.equals("D")) {
                // Field 3 is parsed back into the index that findItemDhaniyan returned in
                // onCreate.
                Integer posn = Integer.parseInt(rowNo);
                ilst_RowHelpdhaniyanItem rowSelect = ilst_RowHelpdhaniyanItemList.get(posn);

                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>"+rowSelect.getHeader1()+"</span>";

                wvContent = wvContent + "</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";

                // Text part iD is shown next to number part iD.
                String[] dhaniyanT = rowSelect.getDhaniyanT().split("~");
                String[] dhaniyanN = rowSelect.getDhanianNo().split("~");

                for(int iD = 0; iD < dhaniyanT.length; iD++){
                    wvContent = wvContent + "<tr>";
                    wvContent = wvContent + "<td width='105%' colspan='2' style='line-height: 18px;'>"+dhaniyanT[iD]+"</td>";
                    wvContent = wvContent + "<td width='20%'>"+dhaniyanN[iD]+"</td>";
                    wvContent = wvContent + "</tr>";
                    wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                }
                saveHtmlFile(wvContent);
            }else if (rowItem.equals("H")){
                Integer posn = Integer.parseInt(rowNo);
                ilst_RowHelppasuramItem rowSelect = ilst_RowHelppasuramItemList.get(posn);

                wvContent = "";
                wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                // A null header becomes empty and is left out, so only headers that have text get
                // a span and a line break.
                String strHeader1 = (rowSelect.getHeader1() == null ? "" : rowSelect.getHeader1());
                String strHeader2 = (rowSelect.getHeader2() == null ? "" : rowSelect.getHeader2());
                String strHeader3 = (rowSelect.getHeader3() == null ? "" : rowSelect.getHeader3());
                String strHeader4 = (rowSelect.getHeader4() == null ? "" : rowSelect.getHeader4());
                if (strHeader1.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>"+strHeader1+"</span><br/>";
                }
                if (strHeader2.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>"+strHeader2+"</span><br/>";
                }
                if (strHeader3.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>"+strHeader3+"</span><br/>";
                }
                if (strHeader4.compareTo("") != 0) {
                    wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>"+strHeader4+"</span><br/>";
                }
                wvContent = wvContent + "</td></tr>";
                wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";

                String[] Pasuram_t = rowSelect.getPasuramT().split("~");
                String[] pasuramNo = rowSelect.getPasuramNo().split("~");
                // Example: "a~b~c@d~e~f" splits into "a~b~c" and "d~e~f". The third column then
                // shows the last field of each, "c" and then "f".
                String[] pasuramValue = rowSelect.getPasuramValue().split("@");

                for(int iD = 0; iD < Pasuram_t.length; iD++){
                    String[] pVal = pasuramValue[iD].split("~");
                    Integer lastField = pVal.length - 1;
                    wvContent = wvContent + "<tr>";
                    wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>"+pasuramNo[iD]+"</td>";
                    wvContent = wvContent + "<td width='105%' style='line-height: 18px;'>"+Pasuram_t[iD]+"</td>";
                    wvContent = wvContent + "<td width='10%'>"+pVal[lastField]+"</td>";
                    wvContent = wvContent + "</tr>";
                    wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                }
                saveHtmlFile(wvContent);
            }else if (rowItem.equals("P")) {
                // wvContent is reset once before the loop, so every number of this entry builds up
                // into the single fragment written below the loop.
                String[] pasuramRanges = headerValue.split(",");
                wvContent = "";
                for (int iP = 0; iP < pasuramRanges.length; iP++) {
                    String strNo = pasuramRanges[iP];
                    Integer startNo = 0;
                    Integer endNo = 0;
                    Integer rowNoS = 0;
                    if (strNo.indexOf("-") > 0) {
                        String[] rangeEnds = strNo.split("-");
                        startNo = Integer.parseInt(rangeEnds[0]);
                        endNo = Integer.parseInt(rangeEnds[1]);
                    } else {
                        startNo = Integer.parseInt(strNo);
                        endNo = Integer.parseInt(strNo);
                    }
                    for (int iPo = startNo; iPo <= endNo; iPo++) {
                        // String.format gives the plain decimal form, for example 7 becomes "7",
                        // so it matches the first stored PasuramNo of a group. A missing number
                        // returns -1 and is skipped.
                        rowNoS = findItemOnlyPasuram(String.format("%d", iPo));
                        if (rowNoS < 0) continue;
                        ilst_RowHelppasuramOnlyItem rowSelectS = ilst_rowHelppasuramOnlyItemList.get(rowNoS);
                        String[] Pasuram_tS = rowSelectS.getPasuramT().split("~");
                        String[] pasuramNoS = rowSelectS.getPasuramNo().split("~");
                        String[] pasuramValueS = rowSelectS.getPasuramValue().split("@");

                        // Print the header block only when the header differs from the previous pasuram's
                        String currentHeader = "";
                        // Example: if pasurams 3 and 4 both have "A" as the first HeaderValue
                        // field and 5 has "B", then 3 prints the header, 4 skips it, and 5 prints
                        // again. strHeaderData is not cleared between P entries, so a later P
                        // entry that continues the same header also skips it.
                        if(strHeaderData.isEmpty()){
                            strHeaderData = rowSelectS.getPasuramValue().split("~")[0];
                        }else if(strHeaderData.equals(rowSelectS.getPasuramValue().split("~")[0])){
                            strHeaderData = rowSelectS.getPasuramValue().split("~")[0];
                            currentHeader = strHeaderData;
                        }else{
                            strHeaderData = rowSelectS.getPasuramValue().split("~")[0];
                        }

                        if(currentHeader.isEmpty()) {
                            wvContent = wvContent + "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                            String strHeader1S = (rowSelectS.getHeader1() == null ? "" : rowSelectS.getHeader1());
                            String strHeader2S = (rowSelectS.getHeader2() == null ? "" : rowSelectS.getHeader2());
                            String strHeader3S = (rowSelectS.getHeader3() == null ? "" : rowSelectS.getHeader3());
                            String strHeader4S = (rowSelectS.getHeader4() == null ? "" : rowSelectS.getHeader4());
                            if (strHeader1S.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + strHeader1S + "</span><br/>";
                            }
                            if (strHeader2S.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + strHeader2S + "</span><br/>";
                            }
                            if (strHeader3S.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + strHeader3S + "</span><br/>";
                            }
                            if (strHeader4S.compareTo("") != 0) {
                                wvContent = wvContent + "<span style='margin-left:$indent;line-height: 18px;'>" + strHeader4S + "</span><br/>";
                            }
                            wvContent = wvContent + "</td></tr>";
                            wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                        }

                        for (int iD = 0; iD < Pasuram_tS.length; iD++) {
                            String[] pVal = pasuramValueS[iD].split("~");
                            Integer lastField = pVal.length - 1;
                            wvContent = wvContent + "<tr>";
                            wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + pasuramNoS[iD] + "</td>";
                            wvContent = wvContent + "<td width='105%' style='line-height: 18px;'>" + Pasuram_tS[iD] + "</td>";
                            wvContent = wvContent + "<td width='10%'>" + pVal[lastField] + "</td>";
                            wvContent = wvContent + "</tr>";
                            wvContent = wvContent + "<tr><td colspan='3' style='height:5px;'></td></tr>";
                        }
                    }
                }
                saveHtmlFile(wvContent);
            }
        }
        // Closing tags go in a last fragment of their own.
        wvContent = "";
        wvContent = wvContent + "</table>";

        wvContent = wvContent + "</body></html>";
        saveHtmlFile(wvContent);

        // The database is closed only after the last query of this method. Nothing in this class
        // reopens it.
        db.close();
        myDbHelper.close();

        // Returns only the closing fragment. onPostExecute shows the page by loading the file, not
        // this string.
        return wvContent;
    }

    // Appends the given HTML fragment to the output file
    private void saveHtmlFile(String data)
    {
        try {
            // createNewFile does nothing if the file exists, and FileWriter with true appends. An
            // IOException is printed and swallowed, so a failed write drops that fragment and
            // rendering goes on.
            file.createNewFile();
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true), 1024);
            bufferedWriter.write(data);
            bufferedWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A linear scan that keeps overwriting foundIndex, so it returns the index of the last exact
     * match, or -1 if there is none.
     */
    public int findItemDhaniyan(String headername){
        int foundIndex = -1;
        for(int ia = 0; ia < ilst_RowHelpdhaniyanItemList.size(); ia++) {
            ilst_RowHelpdhaniyanItem row = ilst_RowHelpdhaniyanItemList.get(ia);
            if (row.getHeaderName().compareTo(headername) == 0) {
                foundIndex = ia;
            }
        }
        return foundIndex;
    }

    /**
     * Same last-match scan over the pasuram groups, comparing the whole header name.
     */
    public int findItemPasuram(String headername){
        int foundIndex = -1;
        for(int ia = 0; ia < ilst_RowHelppasuramItemList.size(); ia++) {
            ilst_RowHelppasuramItem row = ilst_RowHelppasuramItemList.get(ia);
            if (row.getHeaderName().compareTo(headername) == 0) {
                foundIndex = ia;
            }
        }
        return foundIndex;
    }

    /**
     * Gives the last index whose PasuramNo list starts with this number, or -1. A number with
     * sub-numbered rows is preloaded as one group such as "5~5". The number is preloaded once
     * per P entry, so repeats keep the later copy.
     */
    public int findItemOnlyPasuram(String pasuramno){
        int foundIndex = -1;
        for(int ia = 0; ia < ilst_rowHelppasuramOnlyItemList.size(); ia++) {
            ilst_RowHelppasuramOnlyItem row = ilst_rowHelppasuramOnlyItemList.get(ia);
            // Splitting on "~" or "_" makes "12_1~12_2" compare as "12".
            if (row.getPasuramNo().split("[~_]")[0].compareTo(pasuramno) == 0) {
                foundIndex = ia;
            }
        }
        return foundIndex;
    }

    private void LaunchCustomTab(String data)
    {

    }

    /**
     * onPreExecute shows the dialog on the main thread, doInBackground writes the file, and
     * onPostExecute loads it into the WebView.
     */
    class LoadWebView extends AsyncTask<Integer, Integer, String> {
        boolean failure = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_prabandhamaudioview.this);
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
        protected void onPostExecute(final String response)
        {
            wvyourviewcontent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Progress runs from 0 to 100. At 100 the bar and label are hidden and reset
                    // to zero for the next load.
                    Integer startperc = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(startperc);
                    pbviewPercent.setText(startperc + "%");
                    if (startperc == 100) {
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
                    Toast.makeText(activity_prabandhamaudioview.this, "Loading Completed", Toast.LENGTH_SHORT)
                            .show();
                }
            });

            // Points at the same directory and name that saveHtmlFile writes to.
            String html = "file:///"+db_path+myFileName;

            // pbviewProgress and pbviewPercent were assigned by the runnable LoadContent posted to
            // the main thread, which runs before this callback.
            pbviewProgress.setProgress(0);
            pbviewProgress.setVisibility(View.VISIBLE);

            pbviewPercent.setVisibility(View.VISIBLE);
            // The page declares no charset, so this default decides how its non-ASCII text is
            // decoded.
            wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");
            wvyourviewcontent.loadUrl(html);

            // The dialog closes once loading starts, and the progress bar then tracks the page
            // load.
            pDialog.dismiss();

        }
    }

    /**
     * Sets myDbHelper and db, which onCreate's queries and LoadContent depend on.
     */
    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException becomes an Error, so the activity stops instead of carrying on
            // without a database.
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }
}
