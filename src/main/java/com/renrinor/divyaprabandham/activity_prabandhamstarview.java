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
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;
    Context myContext;
    File file;

    ArrayList<String> arrdpList = new ArrayList<>();
    String wvContent;
    static Context wvcontext;
    WebView wvyourviewcontent;

    TextView pbviewPercent;
    ProgressBar pbviewProgress;
    Integer deviceVersion;

    private String myFileName = "";
    private String db_path = "";
    private String startTime1 = "";
    private String endTime1 = "";
    private String startTime2 = "";
    private String endTime2 = "";


    String TAG = "MyFile";
    String DB_PATH = "";

    String strHeaderData = "";

    private ProgressDialog pDialog;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.prabandhamstarview_main);
        arrdpList = getIntent().getExtras().getStringArrayList("dpViewList");

        // Setup the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));


        myContext = getApplicationContext();
        deviceVersion = Build.VERSION.SDK_INT;
        String PackageName = myContext.getPackageName();

        if (deviceVersion > 22) {
             DB_PATH = myContext.getExternalFilesDir(null).getAbsolutePath() + "/";
        } else {
             DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PackageName + "/";
        }

        String path = "";

        myFileName = "prabandhamview";


        myFileName = myFileName + ".html";
        path = DB_PATH + myFileName;
        file = new File(path);
        // The HTML file is always appended to, so any old copy is deleted first; otherwise the new
        // page would follow the previous run's content.
        file.delete();

        file = new File(DB_PATH, myFileName);
        db_path = DB_PATH;

        wvyourviewcontent = findViewById(R.id.wv_prabandhamview);
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true);
        wvyourviewcontent.getSettings().setDefaultFontSize(10);
        // File access is required because the page is loaded from the file written in DB_PATH, not
        // from a string.
        wvyourviewcontent.getSettings().setAllowFileAccess(true);


        LoadDatabase();



       ilst_RowHelpdhaniyanItemList = new ArrayList<>();
       ilst_RowHelppasuramItemList = new ArrayList<>();
       ilst_rowHelppasuramOnlyItemList = new ArrayList<>();
       //following is dhanyan
       String query = "";
        // Rows are grouped per header, so one item holds all of that header's dhaniyans joined
        // with '~'. group_concat gives no ordering guarantee; DhaniyanNo and Dhaniyan_t are
        // assumed to line up position by position.
        query = "select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY d.DhaniyanNo";

       Cursor cursor = db.rawQuery(query, null);
        ilst_RowHelpdhaniyanItem ilst_rowdData;
        // The do/while reads a row before checking moveToFirst, so an empty result throws instead
        // of leaving the list empty.
        cursor.moveToFirst();
        do{
            // looping through all cursor and adding to arraylist
            String headerid = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String dhanyanno = cursor.getString(cursor.getColumnIndexOrThrow("DhaniyanNo"));

            String dhanyant = cursor.getString(cursor.getColumnIndexOrThrow("Dhaniyan_t"));
            String header1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));

            ilst_rowdData = new ilst_RowHelpdhaniyanItem(headerid,headername,dhanyanno,dhanyant,header1);
            ilst_RowHelpdhaniyanItemList .add(ilst_rowdData);

        }
        while (cursor.moveToNext());
        cursor.close();

        //following is pasuram
        query = "";
        // HeaderValue is joined with '@' rather than '~' because each value may itself contain
        // '~'-separated parts; LoadContent splits it on '@' first.
        query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

        Cursor cursor1 = db.rawQuery(query, null);
       ilst_RowHelppasuramItem ilst_rowpData;
        cursor1.moveToFirst();
       do{
            // looping through all cursor and adding to arraylist
            String headerid = cursor1.getString(cursor1.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor1.getString(cursor1.getColumnIndexOrThrow("headername"));
            String pasuramno = cursor1.getString(cursor1.getColumnIndexOrThrow("PasuramNo"));
            String pasuramt = cursor1.getString(cursor1.getColumnIndexOrThrow("Pasuram_t"));
            String headervalue = cursor1.getString(cursor1.getColumnIndexOrThrow("HeaderValue"));
            String header1 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_1"));
            String header2 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_2"));
            String header3 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_3"));
            String header4 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_4"));

           ilst_rowpData = new ilst_RowHelppasuramItem(headerid,headername,pasuramno,pasuramt,headervalue,header1,header2,header3,header4);
           ilst_RowHelppasuramItemList .add(ilst_rowpData);

        }
        while (cursor1.moveToNext());
        cursor1.close();

        String s="";
        Integer n = 0;

       // append the resolved list index (or "X") to every entry
       for (int i = 0; i < arrdpList.size(); i++) {
           String[] strparts = arrdpList.get(i).split("~");
           s = arrdpList.get(i).toString();
           n = 0;
           String stype = strparts[1].substring(0, 1);
           String str1 = strparts[1];
           String str2 = strparts[2];
           if(stype.equals("D")){
               n = findItemDhaniyan(str1);
               String s1 = s + "~" +  n.toString();
               arrdpList.set(i,s1);
           }
           if(stype.equals("H")){
               n = findItemPasuram(str1);

               String s1 = s + "~" +  n.toString();
               arrdpList.set(i,s1);
           }
           if(stype.equals("T")){
               n = -1;

               String s1 = s + "~" +  "X";
               arrdpList.set(i,s1);
           }
           if(stype.equals("P")) {
               strHeaderData = str2;
               String[] strparts2 = str2.split(",");
               for (int k = 0; k < strparts2.length; k++) {
                   String item = strparts2[k];
                   Integer ts = 0;
                   Integer tf = 0;
                   // Commas separate items and a dash gives an inclusive range, so "3-5,9" queries
                   // pasurams 3, 4, 5 and 9. A leading "-" fails the indexOf > 0 check and is
                   // parsed as a single negative number.
                   if (item.indexOf("-") > 0) {
                       String[] strparts3 = item.split("-");
                       ts = Integer.parseInt(strparts3[0]);
                       tf = Integer.parseInt(strparts3[1]);
                   } else {
                       ts = Integer.parseInt(item);
                       tf = Integer.parseInt(item);
                   }
                   for (Integer j = ts; j <= tf; j++) {
                       query = "select d.HeaderRefID,dh.headername, group_concat(d.PasuramNo,'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2,dh.header_3,dh.header_4 FROM ddpasuram d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) ";
                       // j is an Integer built from parsed digits, so only a number is
                       // concatenated into the SQL.
                       query += " WHERE d.PasuramNo = " + j + "";
                       query += " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

                       cursor1 = db.rawQuery(query, null);
                       ilst_RowHelppasuramOnlyItem ilst_rowpData1;
                       // A pasuram number with no rows adds nothing, and LoadContent skips it.
                       cursor1.moveToFirst();
                       if (cursor1.getCount() > 0)
                       do {
                           // looping through all cursor and adding to arraylist
                           String headerid = cursor1.getString(cursor1.getColumnIndexOrThrow("HeaderRefID"));
                           String headername = cursor1.getString(cursor1.getColumnIndexOrThrow("headername"));
                           String pasuramno = cursor1.getString(cursor1.getColumnIndexOrThrow("PasuramNo"));
                           String pasuramt = cursor1.getString(cursor1.getColumnIndexOrThrow("Pasuram_t"));
                           String headervalue = cursor1.getString(cursor1.getColumnIndexOrThrow("HeaderValue"));
                           String header1 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_1"));
                           String header2 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_2"));
                           String header3 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_3"));
                           String header4 = cursor1.getString(cursor1.getColumnIndexOrThrow("header_4"));

                           ilst_rowpData1 = new ilst_RowHelppasuramOnlyItem(headerid, headername, pasuramno, pasuramt, headervalue, header1, header2, header3, header4);
                           ilst_rowHelppasuramOnlyItemList.add(ilst_rowpData1);

                       }
                       while (cursor1.moveToNext());
                       cursor1.close();
                   }
               }
               String s1 = s + "~" +  "X";
               arrdpList.set(i,s1);
           }
       }
        strHeaderData = "";

        // Building the page runs in the background, while the WebView is loaded in onPostExecute
        // on the UI thread.
        new LoadWebView().execute(0);
    }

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
            LoadContent();
            return wvContent;
        }

        @Override
        protected void onPostExecute(String page) {
            wvyourviewcontent.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    int percentageProgress = 0;
                    // The progress is read back from the WebView; newProgress holds the same
                    // value.
                    percentageProgress = wvyourviewcontent.getProgress();
                    pbviewProgress.setProgress(percentageProgress);
                    pbviewPercent.setText(percentageProgress + "%");
                    // At 100 the bar is hidden and reset to 0, ready for the next load, which sets
                    // it visible again.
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
                pbviewProgress = findViewById(R.id.pbBar);
                pbviewProgress.setProgress(0);
                pbviewProgress.setMax(100);
                pbviewProgress.setScaleY(3f);
                pbviewPercent = findViewById(R.id.txtPercentage);
                pbviewPercent.setText("0%");
            }
        });

       Integer c = 0;
       c = arrdpList.size();
       wvContent = "";
       wvContent = "<html><body>";
       wvContent += "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";

           // The opening tags are written first, and each later entry appends its rows to the same
           // file, so the page is built in list order.
           saveHtmlFile(wvContent);
           wvContent = "";
           String[] strparts;
           String s = "";
           String stype = "";
           String sheaderno = "";
           String sfromtopasuramorDhaniyan = "";
           Integer pn = 0;
           Integer pi = -1;
           for (Integer i = 0; i < c; i++) {
               strparts = arrdpList.get(i).split("~");

               s = strparts[1];
               stype = s.substring(0, 1);
               sheaderno = strparts[2];
               sfromtopasuramorDhaniyan = strparts[3];
               if (stype.equals("T")) {
                   wvContent = "";
                   wvContent += "<tr><td colspan='3' style='font-weight:bold;font-size:14px;'>" + sheaderno + "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   saveHtmlFile(wvContent);
               } else if (stype.equals("D")) {
                   // The fourth "~" field was appended in onCreate as the list index returned by
                   // findItemDhaniyan. It is -1 when no headername matched, and get(-1) then
                   // throws.
                   pn = Integer.parseInt(sfromtopasuramorDhaniyan);
                   ilst_RowHelpdhaniyanItem r1 = ilst_RowHelpdhaniyanItemList .get(pn);

                   wvContent = "";
                   // The "$indent" in this style attribute is written literally; nothing in this
                   // class substitutes it.
                   wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";
                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + r1.getHeader1() + "</span>";
                   wvContent += "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   //following is to read data
                   String[] data1, data2;
                   data1 = r1.getDhaniyanT().split("~");
                   data2 = r1.getDhanianNo().split("~");
                   for (int h1 = 0; h1 < data1.length; h1++) {
                       wvContent += "<tr>";
                       wvContent += "<td width='105%' colspan='2' style='line-height: 18px;'>" + data1[h1] + "</td>";
                       wvContent += "<td width='20%'>" + data2[h1] + "</td>";
                       wvContent += "</tr>";
                       wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   }
                   saveHtmlFile(wvContent);
               } else if (stype.equals("H")) {
                   // This is the index appended by findItemPasuram in onCreate. It is -1 when no
                   // match was found, which throws here.
                   pn = Integer.parseInt(sfromtopasuramorDhaniyan);
                   ilst_RowHelppasuramItem r1 = ilst_RowHelppasuramItemList .get(pn);

                   String[] data1, data2, data3;
                   Integer h1 = 0;
                   wvContent = "";
                   wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                   String p1,p2,p3,p4 = "";
                   if (r1.getHeader1() == null) {
                       p1 = "";
                   } else {
                       p1 = r1.getHeader1();
                   }
                    if (r1.getHeader2() == null) {
                        p2 = "";
                    } else {
                        p2 = r1.getHeader2();
                    }
                    if (r1.getHeader3() == null) {
                        p3 = "";
                    } else {
                        p3 = r1.getHeader3();
                    }
                    if (r1.getHeader4() == null) {
                        p4 = "";
                    } else {
                        p4 = r1.getHeader4();
                    }
                    if (p1.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p1.concat("</span>" + "<br/>");
                    }
                    if (p2.compareTo("") != 0) {
                        wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p2.concat("</span>" + "<br/>");
                    }
                   if (p3.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p3.concat("</span>" + "<br/>");
                   }
                   if (p4.compareTo("") != 0) {
                       wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p4.concat("</span>"+ "<br/>");
                   }

                   wvContent += "</td></tr>";
                   wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   //following is to read data
                   data1 = r1.getPasuramT().split("~");
                   data2 = r1.getPasuramNo().split("~");
                   data3 = r1.getPasuramValue().split("@");
                   h1 = 0;
                   for (int h11 = 0; h11 < data1.length; h11++) {
                       // data3 is split on '@' while data1 and data2 are split on '~', so this
                       // index assumes both group_concat results list their rows in the same order
                       // and count. A "~" inside a HeaderValue entry is split again here, and only
                       // its last segment is shown.
                       String s11 = data3[h11];
                       String[] h2 = s11.split("~");
                       h1 = h2.length-1;
                       wvContent += "<tr>";
                       wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + data2[h11] + "</td>";
                       wvContent += "<td width='105%' style='line-height: 18px;'>" + data1[h11] + "</td>";
                       wvContent += "<td width='10%'>" + h2[h1] + "</td>";
                       wvContent += "</tr>";
                       wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                   }
                   saveHtmlFile(wvContent);
               } else if (stype.equals("P")) {
                   wvContent = "";

                   //following is to read data

                   String s11 = "";

                   String[] data1, data2, data3;
                   String[] data11, data21, data31;
                   Integer i1;
                   i1 = 0;
                   data1 = sheaderno.split(",");
                   for (int h1 = 0; h1 < data1.length; h1++) {
                       String item = data1[h1];
                       String item1 = "";
                       Integer ts=0;
                       Integer tf=0;
                       if (item.indexOf("-") > 0) {
                           data11 = item.split("-");
                           ts = Integer.parseInt(data11[0]);
                           tf = Integer.parseInt(data11[1]);
                       } else {
                           ts = Integer.parseInt(item);
                           tf = Integer.parseInt(item);
                       }
                       for (Integer j = ts; j <= tf; j++) {


                           item1 = String.format("%d", j);
                           // A returned -1 means the table has no row for this number, which is
                           // skipped. Both loops parse the same "a-b,c" ranges, so every other
                           // number was fetched into ilst_rowHelppasuramOnlyItemList in onCreate.
                           pi = findItemOnlyPasuram(item1);
                           if (pi < 0) continue;
                           ilst_RowHelppasuramOnlyItem r1 = ilst_rowHelppasuramOnlyItemList .get(pi);

                           data21 = r1.getPasuramT().split("~");
                           data2 = r1.getPasuramNo().split("~");
                           data3 = r1.getPasuramValue().split("@");
                           String sHeaderRefID  = "";

                           // the header block is written only when the header differs from the previous pasuram
                           if (strHeaderData.isEmpty()) {
                               // strHeaderData is cleared once all entries have been resolved, so
                               // the first "P" pasuram always gets its header block. After that,
                               // the first "~" field of each HeaderValue is compared with the
                               // previous one, and a match suppresses the header.
                               strHeaderData = r1.getPasuramValue().split("~")[0];
                           } else if (strHeaderData.equals(r1.getPasuramValue().split("~")[0])) {
                               sHeaderRefID = r1.getPasuramValue().split("~")[0];
                               strHeaderData =r1.getPasuramValue().split("~")[0];
                           } else {
                               strHeaderData = r1.getPasuramValue().split("~")[0];
                           }

                           // sHeaderRefID is set only when this pasuram's HeaderValue key equals
                           // the one before it. An empty value therefore means a new header, and
                           // the bold header cell is written.
                           if(sHeaderRefID.isEmpty()) {
                               wvContent += "<tr><td colspan='3' width='65%' style='font-weight:bold;'>";

                               String p1, p2, p3, p4 = "";
                               if (r1.getHeader1() == null) {
                                   p1 = "";
                               } else {
                                   p1 = r1.getHeader1();
                               }
                               if (r1.getHeader2() == null) {
                                   p2 = "";
                               } else {
                                   p2 = r1.getHeader2();
                               }
                               if (r1.getHeader3() == null) {
                                   p3 = "";
                               } else {
                                   p3 = r1.getHeader3();
                               }
                               if (r1.getHeader4() == null) {
                                   p4 = "";
                               } else {
                                   p4 = r1.getHeader4();
                               }
                               if (p1.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p1.concat("</span>" + "<br/>");
                               }
                               if (p2.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p2.concat("</span>" + "<br/>");
                               }
                               if (p3.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p3.concat("</span>" + "<br/>");
                               }
                               if (p4.compareTo("") != 0) {
                                   wvContent += "<span style='margin-left:$indent;line-height: 18px;'>" + p4.concat("</span>" + "<br/>");
                               }

                               wvContent += "</td></tr>";
                               wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                           }


                           for (int h2 = 0; h2 < data21.length; h2++) {
                               s11 = data3[h2];
                               data31 = s11.split("~");
                               i1 = data31.length-1;
                               wvContent += "<tr>";
                               wvContent += "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + data2[h2] + "</td>";
                               wvContent += "<td width='105%' style='line-height: 18px;'>" + data21[h2] + "</td>";
                               wvContent += "<td width='10%'>" + data31[i1] + "</td>";
                               wvContent += "</tr>";
                               wvContent += "<tr><td colspan='3' style='height:5px;'></td></tr>";
                           }

                       }
                   }

                   saveHtmlFile(wvContent);

               }


           }

          wvContent = "";
           wvContent = wvContent + "</table>";
           wvContent = wvContent + "</body></html>";
           saveHtmlFile(wvContent);

           // Both the database and the helper are closed here, after which db cannot be used again
           // by this activity.
           db.close();
           myDbHelper.close();
           return wvContent;
    }

    /**
     * The file is opened in append mode for each call and closed after the write. IO errors are
     * only printed, so a failed write silently leaves a partial page.
     */
    private void  saveHtmlFile(String s) {
        try {

            file.createNewFile();
            Writer fout = new BufferedWriter(new FileWriter(file,true),1024);
            fout.write(s);
            fout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The last match wins, because the loop keeps going after a hit. It returns -1 when no
     * headername is equal.
     */
    public int findItemDhaniyan(String question){
        int n=-1;
        for(int i = 0; i < ilst_RowHelpdhaniyanItemList.size(); i++){
            if(ilst_RowHelpdhaniyanItemList.get(i).getHeaderName().compareTo(question) == 0) {
                n = i;
            }
        }
        return n;
    }
    public int findItemPasuram(String question){
        int n=-1;
        for(int i = 0; i < ilst_RowHelppasuramItemList.size(); i++){
            if(ilst_RowHelppasuramItemList.get(i).getHeaderName().compareTo(question) == 0) {
                n = i;
            }
        }
        return n;
    }
    /**
     * Matching compares the first number of PasuramNo, so a value joined from several rows of one
     * pasuram, such as "7~7", matches "7".
     */
    public int findItemOnlyPasuram(String question){
        int n=-1;
        for(int i = 0; i < ilst_rowHelppasuramOnlyItemList.size(); i++){
            if(ilst_rowHelppasuramOnlyItemList.get(i).getPasuramNo().split("~")[0].compareTo(question) == 0) {
                n = i;
            }
        }
        return n;
    }

    /**
     * Any IOException from createDataBase is turned into an Error, which ends the activity instead
     * of continuing without data.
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
