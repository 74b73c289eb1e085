/*
 * Home screen of the app. It sets up the toolbar, navigation drawer and buttons that open other
 * screens, and on start keeps a local SQLite database in step with a server. The flow runs
 * onCreate → LoadDatabase → funFirstRun → funUpdates → checkNewUpdates. funUpdates reads the
 * current database version and the highest stored message number. The background task sends both
 * to the server and runs the returned SQL inside transactions. Finally showMessagePop pages
 * through stored messages in a dialog. The db field and several string fields carry state between
 * these steps, so LoadDatabase must run before anything that queries db.
 */
package com.renrinor.divyaprabandham;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code for the storage permission prompt. onRequestPermissionsResult matches it with a
     * literal case 100, so the two must be changed together.
     */
    int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 100;
    JSONParser jsonParser = new JSONParser();

    /**
     * Both URLs are empty until onCreate fills them from string resources. That happens before
     * funFirstRun can start the background task that reads them.
     */
    private static String UPDATE_URL ="";
    private static String MESSAGE_URL = "";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    private static final String TAG_MSGSUCCESS = "msgsuccess";
    /**
     * success, message and msgSuccess are written by doInBackground and read by onPostExecute.
     * appversion and msgversion are written by funUpdates and sent as request parameters.
     * msgversion "0" means no stored messages.
     */
    private String success="";
    private String message="";
    private String appversion="";
    private String msgSuccess="";
    private String msgversion = "0";
    private ProgressDialog pDialog;
    /**
     * Parsed response of the update request, kept so onPostExecute can pull its updatesql and
     * versionsql arrays.
     */
    JSONObject jsonData;
    JSONArray updateSQL;
    JSONArray versionSQL;

    /**
     * Parsed response of the message request; onPostExecute reads its messagedata array.
     */
    JSONObject jsonMsgData;
    JSONArray messageSQL;

    int VersionCode;
    /**
     * Dialog state shared by all the message dialog listeners: the loaded messages, the one being
     * shown (curMsgIdx), and the chosen language, "E" for English or "T" for Tamil.
     */
    private List<im_RowHelpSplashMsgItem> lstSplashMessages;
    private im_RowHelpSplashMsgItem item;
    int curMsgIdx = 0;
    private String strCaption = "";
    private String strMessage = "";
    private String strMessageRef = "";
    private String strMessageDate = "";
    private String strSelLanguage = "E";
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Opens db first, because funFirstRun and setVersion below both query it.
        LoadDatabase();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        FloatingActionButton fab = findViewById(R.id.btnShareFloatingAction);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareBody = getString(R.string.sharelink);
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "APP NAME (Open it in Google Play Store to Download the Application)");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        setActivityTitle();
        // VersionCode and the two URLs are set before funFirstRun runs. funFirstRun compares
        // against VersionCode, and the task it starts reads the URLs.
        VersionCode = BuildConfig.VERSION_CODE;
        UPDATE_URL = getString(R.string.updateurl);
        MESSAGE_URL = getString(R.string.messagedownloadurl);

        // The permission request is asynchronous and does not block. funFirstRun runs in both
        // branches, so the update check proceeds whatever the user answers.
        if ( ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    MainActivity.this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ,Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            Log.d("PERMISSION", "Permission has been just granted");
            funFirstRun();
        }
        else
        {
            //they are already granted, continue as usual
            Log.d("PERMISSION", "Permission has been denied or request cancelled");
            funFirstRun();
        }

        final Button btnParayanam = findViewById(R.id.btnhome1);

        btnParayanam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), prabandham_menu.class);
                startActivity(myIntent);
            }
        });

        final Button btnDesaPasurangal = findViewById(R.id.btnhome3);

        btnDesaPasurangal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), activity_divyadesapasurangal.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        final Button btnAddtnlSection = findViewById(R.id.btnhome2);

        btnAddtnlSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), activity_index_other.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        final Button btnSpecial = findViewById(R.id.btnhome4);

        btnSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AddnlSpecial_menu.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(myIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        final Button btnFeedbackMail = findViewById(R.id.btnhome6);

        btnFeedbackMail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {getString(R.string.menu_email)});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Divyaprabandham" + " - Feedback/Suggestions");
                emailIntent.setType("text/html");
                // Pins the send intent to one installed package, so the chooser only lists that
                // app.
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
            }
        });

        final ImageView footerImage = findViewById(R.id.imageFooter);

        footerImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example"));
                startActivity(browserIntent);
            }
        });

        // Fills the version label from the dd_version row marked current.
        setVersion();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed here with no further action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_messages) {
            Intent myIntent = new Intent(getApplicationContext(), activity_messagelist.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // Opening Updates from the drawer runs the same check as startup.
        if (id == R.id.nav_updates) {
            funUpdates();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        // Asks for confirmation before leaving. Yes closes every activity in the task and ends the
        // process; No has a null listener and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Confirm")
                .setMessage("Are you sure to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finishAffinity();
                        moveTaskToBack(true);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        finishAndRemoveTask();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();

    }

    private void setActivityTitle()
    {
        String title = getString(R.string.app_title);
        setTitle(title);
    }

    /**
     * Runs only when a network is connected or connecting; otherwise it shows a toast and starts
     * no task. In that case showMessagePop is never reached, because only onPostExecute calls it.
     * On success it sets appversion and msgversion, then launches checkNewUpdates.
     */
    private void funUpdates()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
            String sqlString="";
            // A table exists when sqlite_master holds a row for it. A count of zero means
            // dd_version must be created and seeded with one current row.
            Cursor cur = db.rawQuery("SELECT * FROM sqlite_master WHERE tbl_name='dd_version'", null);
            cur.moveToFirst();
            if(cur.getCount() <= 0)
            {
                sqlString = "CREATE TABLE `dd_version` (\n" +
                        "\t`rowid`\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "\t`oldversionid`\tTEXT,\n" +
                        "\t`newversionid`\tTEXT,\n" +
                        "\t`currentversion`\tTEXT,\n" +
                        "\t`releasedate`\tTEXT\n" +
                        ")";
                db.execSQL(sqlString);
                sqlString = "INSERT INTO dd_version (oldversionid,newversionid,currentversion,releasedate) VALUES ('5.3.0','5.3.0','Y','unKnown')";
                db.execSQL(sqlString);
            }
            cur.close();
            cur = db.rawQuery("select * from dd_version where currentversion = 'Y'", null);
            cur.moveToFirst();
            // The do-while reads a row before testing, so it needs at least one row marked 'Y'. On
            // a new table the seed row provides it. With several such rows, the last one read
            // wins.
            do {
                appversion = cur.getString(cur.getColumnIndexOrThrow("newversionid"));
            }while (cur.moveToNext());
            cur.close();

            cur = db.rawQuery("SELECT * FROM sqlite_master WHERE tbl_name='ddmessages'", null);
            cur.moveToFirst();
            // With no ddmessages table, msgversion stays "0" and an empty table is created. That
            // lets showMessagePop query it later.
            if(cur.getCount() <= 0)
            {
                msgversion = "0";
                sqlString="CREATE TABLE IF NOT EXISTS ddmessages (seqno INTEGER,msgrefno TEXT,messageheader TEXT,messageheaderT TEXT,messagesplash TEXT,messagesplashT TEXT,messageversion INTEGER,messagedate TEXT,messageshow TEXT,PRIMARY KEY(seqno AUTOINCREMENT))";
                db.execSQL(sqlString);
            }
            else
            {
                cur.close();
                // The row with the largest seqno gives the newest stored message. For example,
                // rows numbered 1 to 7 give msgversion "7". An empty table returns no row, which
                // also gives "0".
                cur = db.rawQuery("SELECT * FROM ddmessages WHERE seqno = (SELECT MAX(seqno) FROM ddmessages);",null);
                cur.moveToFirst();
                if(cur.getCount() <= 0) {
                    msgversion = "0";
                }else
                {
                    msgversion = cur.getString(cur.getColumnIndexOrThrow("seqno"));
                }
            }
            cur.close();
            new checkNewUpdates().execute();
         }else{
            Toast.makeText(MainActivity.this, "No internet connection. You are offline. \nPlease connect!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records the installed build in the appVersion table, then always ends up in funUpdates. A
     * new table is seeded with version 0, so on the first run the stored value differs from
     * VersionCode unless that code is 0.
     */
    public void funFirstRun()
    {
        String sqlString="";
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds the date as year-month-day, with month and day padded to two digits; month 3
        // becomes "03".
        String appDate = year + "-" + String.format("%02d",month)+"-"+String.format("%02d",dayOfMonth);

        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE tbl_name='appVersion'", null);
        cursor.moveToFirst();
        if(cursor.getCount() <= 0)
        {
            sqlString = "CREATE TABLE `appVersion` (\n" +
                    "\t`rowid`\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                    "\t`appVersion`\tINTEGER,\n" +
                    "\t`curVersion`\tTEXT,\n" +
                    "\t`appDate`\tTEXT\n" +
                    ")";
            db.execSQL(sqlString);
            sqlString = "INSERT INTO appVersion (appVersion, curVersion, appDate) values (0,'Y','"+appDate+"')";
            db.execSQL(sqlString);
        }
        cursor.close();

        cursor = db.rawQuery("SELECT * FROM appVersion", null);
        cursor.moveToFirst();
        if(cursor.getCount() > 0)
        {
            int appVer = cursor.getInt(cursor.getColumnIndexOrThrow("appVersion"));
            // Both branches run funUpdates. When the build changed, the stored version and date
            // are also rewritten. That UPDATE has no WHERE clause, so it applies to every row in
            // appVersion.
            if(appVer != VersionCode){
                funUpdates();
                sqlString="Update appVersion set appVersion="+VersionCode;
                sqlString += ", appDate='"+appDate+"'";
                db.execSQL(sqlString);
            }
            else{
                funUpdates();
            }
        }
        cursor.close();
    }

    /**
     * Shows only messages whose messageshow is 'Y', newest first by seqno. If there are none, no
     * dialog is built.
     */
    private void showMessagePop()
    {
        Cursor cur = db.rawQuery("SELECT * FROM ddmessages WHERE messageshow = 'Y' ORDER BY seqno DESC", null);
        cur.moveToFirst();
        if(cur.getCount() > 0)
        {
            String seqNo,refNo,header,headerT,splash,splashT,date;
            lstSplashMessages = new ArrayList<>();
            do {
                seqNo = cur.getString(cur.getColumnIndexOrThrow("seqno"));
                refNo = cur.getString(cur.getColumnIndexOrThrow("msgrefno"));
                header = cur.getString(cur.getColumnIndexOrThrow("messageheader"));
                headerT = cur.getString(cur.getColumnIndexOrThrow("messageheaderT"));
                splash = cur.getString(cur.getColumnIndexOrThrow("messagesplash"));
                splashT = cur.getString(cur.getColumnIndexOrThrow("messagesplashT"));
                date = cur.getString(cur.getColumnIndexOrThrow("messagedate"));
                // Each item starts with its do-not-show flag at "N". The date must be at least 10
                // characters, since only its first 10 are kept.
                item = new im_RowHelpSplashMsgItem(seqNo, refNo, header,headerT,splash,splashT, date.substring(0,10),"N");
                lstSplashMessages.add(item);
            }while (cur.moveToNext());

            final Dialog msgdialog = new Dialog(this);
            msgdialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            msgdialog.setContentView(R.layout.activity_messagesplash);
            // The dialog cannot be cancelled by back or outside taps. Only the Close button
            // dismisses it, and only Close writes the do-not-show choices to the database.
            msgdialog.setCancelable(false);
            final TextView tv_msgheader = msgdialog.findViewById(R.id.tv_messageheader);
            final TextView tv_msg = msgdialog.findViewById(R.id.tv_message);
            final TextView tv_msgref = msgdialog.findViewById(R.id.tv_msgref);
            final TextView tv_msgdt = msgdialog.findViewById(R.id.tv_Msg_svmsgdt);
            final CheckBox chkShow = msgdialog.findViewById(R.id.chkdonotshowagain);
            final TextView tv_sellanguage = msgdialog.findViewById(R.id.tv_sellanguage);
            final TextView tv_pages = msgdialog.findViewById(R.id.tv_mspages);
            tv_sellanguage.setText("Language - English");
            final ImageButton img_english = msgdialog.findViewById(R.id.img_english);
            final ImageButton img_tamil = msgdialog.findViewById(R.id.img_tamil);
            final ImageButton img_prev = msgdialog.findViewById(R.id.img_prev);
            final ImageButton img_next = msgdialog.findViewById(R.id.img_next);
            tv_pages.setText(String.format("%s of %s",1,lstSplashMessages.size()));
            // The dialog opens on index 0, so Previous starts disabled. Next is enabled only when
            // there is a second message to move to.
            if(lstSplashMessages.size() > 1)
            {
                img_prev.setEnabled(false);
                img_prev.setImageResource(R.drawable.pn24_grey);
                img_next.setEnabled(true);
                img_next.setImageResource(R.drawable.pn24);
            }
            else {
                img_prev.setEnabled(false);
                img_next.setEnabled(false);
                img_prev.setImageResource(R.drawable.pn24_grey);
                img_next.setImageResource(R.drawable.pn24_grey);
            }
            // The dialog always opens on the first message in English
            curMsgIdx = 0;
            strSelLanguage = "E";
            item = lstSplashMessages.get(curMsgIdx);
            strCaption = item.getImMsgHeader().toString();
            strMessage = item.getImMsgContent().toString();
            strMessageRef = item.getImMsgRef().toString();
            strMessageDate = item.getImMsgDate().toString();
            // The two-argument fromHtml with a mode flag is used above API 24. API 24 itself and
            // older versions take the one-argument form.
            if (Build.VERSION.SDK_INT > 24) {
                tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                tv_msgref.setText(Html.fromHtml(strMessageRef, Html.FROM_HTML_MODE_LEGACY));
                tv_msgdt.setText(Html.fromHtml(strMessageDate, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tv_msgheader.setText(Html.fromHtml(strCaption));
                tv_msg.setText(Html.fromHtml(strMessage));
                tv_msgref.setText(Html.fromHtml(strMessageRef));
                tv_msgdt.setText(Html.fromHtml(strMessageDate));
            }
            img_english.setImageResource(R.drawable.english_2);
            img_tamil.setImageResource(R.drawable.tamil_1);

            Button btnclose = msgdialog.findViewById(R.id.btnClose);
            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sql;
                    // Each message whose box was ticked gets messageshow = 'N', so later queries
                    // skip it. Unticked messages stay 'Y' and appear again next time.
                    for (int i = 0; i < lstSplashMessages.size(); i++){
                        item = lstSplashMessages.get(i);
                        if(item.getImDoNotShow().equals("Y"))
                        {
                            sql = String.format("UPDATE ddmessages SET messageshow = 'N' WHERE seqno = %s",item.getImSlno());
                            db.execSQL(sql);
                        }
                    }
                    msgdialog.dismiss();
                }
            });

            chkShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tick is stored on the message currently shown. Paging away and back
                    // restores it from the item rather than from the checkbox.
                    item = lstSplashMessages.get(curMsgIdx);
                    if(chkShow.isChecked())
                        item.setImDoNotShow("Y");
                    else
                        item.setImDoNotShow("N");
                }

            });

            img_english.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_sellanguage.setText("Language - English");
                    // Switching language only swaps the header and body. The reference and date
                    // have one version, so they are left as they are.
                    strSelLanguage = "E";
                    item = lstSplashMessages.get(curMsgIdx);
                    strCaption = item.getImMsgHeader().toString();
                    strMessage = item.getImMsgContent().toString();
                    if (Build.VERSION.SDK_INT > 24) {
                        tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                        tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tv_msgheader.setText(Html.fromHtml(strCaption));
                        tv_msg.setText(Html.fromHtml(strMessage));
                    }
                    img_english.setImageResource(R.drawable.english_2);
                    img_tamil.setImageResource(R.drawable.tamil_1);
                }
            });

            img_tamil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_sellanguage.setText("மொழி தமிழ்");
                    strSelLanguage = "T";
                    item = lstSplashMessages.get(curMsgIdx);
                    strCaption = item.getImMsgHeaderT().toString();
                    strMessage = item.getImMsgContentT().toString();
                    if (Build.VERSION.SDK_INT > 24) {
                        tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                        tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tv_msgheader.setText(Html.fromHtml(strCaption));
                        tv_msg.setText(Html.fromHtml(strMessage));
                    }
                    img_english.setImageResource(R.drawable.english_1);
                    img_tamil.setImageResource(R.drawable.tamil_2);
                }
            });

            img_prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving back always leaves a later message, so Next is re-enabled. Previous
                    // turns off at index 0. With 3 messages, going back from index 1 reaches index
                    // 0, disables Previous and shows "1 of 3".
                    curMsgIdx--;
                    if (curMsgIdx == 0) {
                        img_prev.setEnabled(false);
                        img_prev.setImageResource(R.drawable.pn24_grey);
                        img_next.setEnabled(true);
                        img_next.setImageResource(R.drawable.pn24);
                    } else {
                        img_next.setEnabled(true);
                        img_next.setImageResource(R.drawable.pn24);
                    }
                    item = lstSplashMessages.get(curMsgIdx);
                    // Uses the language chosen earlier, so paging keeps English or Tamil text as
                    // selected.
                    strCaption = (strSelLanguage.equals("E") ? item.getImMsgHeader() : item.getImMsgHeaderT()).toString();
                    strMessage = (strSelLanguage.equals("E") ? item.getImMsgContent() : item.getImMsgContentT()).toString();
                    strMessageRef = item.getImMsgRef().toString();
                    strMessageDate = item.getImMsgDate().toString();
                    // The checkbox is cleared first, then set from the item's own flag. That stops
                    // one message's tick from showing on another.
                    chkShow.setChecked(false);
                    if(item.getImDoNotShow().equals("Y"))
                        chkShow.setChecked(true);
                    if (Build.VERSION.SDK_INT > 24) {
                        tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                        tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                        tv_msgref.setText(Html.fromHtml(strMessageRef, Html.FROM_HTML_MODE_LEGACY));
                        tv_msgdt.setText(Html.fromHtml(strMessageDate, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tv_msgheader.setText(Html.fromHtml(strCaption));
                        tv_msg.setText(Html.fromHtml(strMessage));
                        tv_msgref.setText(Html.fromHtml(strMessageRef));
                        tv_msgdt.setText(Html.fromHtml(strMessageDate));
                    }
                    tv_pages.setText(String.format("%s of %s",curMsgIdx+1,lstSplashMessages.size()));
                }
            });

            img_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curMsgIdx++;
                    // Moving forward always leaves an earlier message, so Previous is enabled.
                    // Next turns off on the last index. With 3 messages, moving from index 1 to 2
                    // equals size minus one, so Next is disabled and the label reads "3 of 3".
                    if (curMsgIdx == lstSplashMessages.size() - 1) {
                        img_prev.setEnabled(true);
                        img_prev.setImageResource(R.drawable.pn24);
                        img_next.setEnabled(false);
                        img_next.setImageResource(R.drawable.pn24_grey);
                    } else {
                        img_prev.setEnabled(true);
                        img_prev.setImageResource(R.drawable.pn24);
                    }
                    item = lstSplashMessages.get(curMsgIdx);
                    strCaption = (strSelLanguage.equals("E") ? item.getImMsgHeader() : item.getImMsgHeaderT()).toString();
                    strMessage = (strSelLanguage.equals("E") ? item.getImMsgContent() : item.getImMsgContentT()).toString();
                    strMessageRef = item.getImMsgRef().toString();
                    strMessageDate = item.getImMsgDate().toString();
                    chkShow.setChecked(false);
                    if(item.getImDoNotShow().equals("Y"))
                        chkShow.setChecked(true);
                    if (Build.VERSION.SDK_INT > 24) {
                        tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                        tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                        tv_msgref.setText(Html.fromHtml(strMessageRef, Html.FROM_HTML_MODE_LEGACY));
                        tv_msgdt.setText(Html.fromHtml(strMessageDate, Html.FROM_HTML_MODE_LEGACY));

                    } else {
                        tv_msgheader.setText(Html.fromHtml(strCaption));
                        tv_msg.setText(Html.fromHtml(strMessage));
                        tv_msgref.setText(Html.fromHtml(strMessageRef));
                        tv_msgdt.setText(Html.fromHtml(strMessageDate));
                    }
                    tv_pages.setText(String.format("%s of %s",curMsgIdx+1,lstSplashMessages.size()));
                }
            });

            // After show(), the window is resized to 90% of the screen width and 85% of its
            // height, taken from the display metrics.
            msgdialog.show();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(msgdialog.getWindow().getAttributes());
            layoutParams.width = (int) (metrics.widthPixels * 0.9f);
            layoutParams.height = (int) (metrics.heightPixels * 0.85f);
            msgdialog.getWindow().setAttributes(layoutParams);
        }
        cur.close();
    }

    private void setVersion()
    {
        // Reads the rows marked current. If there are several, each pass overwrites the label, so
        // the last row's newversionid is what appears after "Db Ver: ".
        Cursor cur = db.rawQuery("select * from dd_version where currentversion = 'Y'", null);
        cur.moveToFirst();
        do {
            final TextView tv_version = findViewById(R.id.txtversion);
            String versionText = "Db Ver: " + cur.getString(cur.getColumnIndexOrThrow("newversionid"));
            tv_version.setText(versionText);
        }while (cur.moveToNext());
        cur.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and the outcome is just logged. Nothing else in the
        // screen depends on it.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("PERMISSION", "Permission has been just granted");
                } else {
                    Log.d("PERMISSION", "Permission has been denied or request cancelled");
                }
                break;
        }
    }

    /**
     * Background check that uses the outer activity's fields for its inputs and outputs. The
     * cancelable progress dialog shown here is kept in pDialog so onPostExecute can dismiss it.
     */
    class checkNewUpdates extends AsyncTask<String, String, String> {
        boolean failure = false;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Checking updates please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args)
        {
            // Each check starts afresh: a failed request keeps no flag or message of an earlier one.
            success = "";
            message = "Update unsuccessfull. Try after some time";
            msgSuccess = "";
            try {
                // The update request sends the current database version. The message request is
                // made only if the first response parsed without an exception, so a failed first
                // request leaves msgSuccess empty.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("appversion", appversion));
                jsonData = JSONParser.makeHttpRequest(UPDATE_URL, "GET", params);
                // If the key is missing, the JSONException stops here and success stays empty. The
                // default failure text in message is then shown by onPostExecute.
                success = jsonData.getString(TAG_SUCCESS);
                message = jsonData.getString(TAG_MESSAGE);
                params.clear();
                params.add(new BasicNameValuePair("msgversion", msgversion));
                jsonMsgData = JSONParser.makeHttpRequest(MESSAGE_URL, "GET", params);
                msgSuccess = jsonMsgData.getString(TAG_MSGSUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // The result is always null, so the result toast in onPostExecute is skipped.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Only the exact string "success" applies the update. In either case the server's
            // message, or the default failure text, is shown as a toast.
            if (success.equals("success")){

                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                try {
                    updateSQL = jsonData.getJSONArray("updatesql");
                    versionSQL = jsonData.getJSONArray("versionsql");

                    // The update statements run first, then the version statements, then the old
                    // version row is cleared. If any statement throws, setTransactionSuccessful is
                    // skipped and endTransaction rolls the whole batch back.
                    db.beginTransaction();
                    try {
                        for (int i = 0; i < updateSQL.length(); i++) {
                            db.execSQL(updateSQL.getString(i));
                        }
                        for (int i = 0; i < versionSQL.length(); i++) {
                            db.execSQL(versionSQL.getString(i));
                        }
                        // Clears the current flag only on rows whose newversionid equals the
                        // version sent in the request and which are still 'Y'. It is bound as a
                        // parameter rather than joined into the text.
                        String qry = "update dd_version set currentversion = 'N' where newversionid=?";
                        qry += " and currentversion = 'Y'";
                        db.execSQL(qry, new Object[]{appversion});
                        db.setTransactionSuccessful();
                        Toast.makeText(MainActivity.this, "Update successfully completed", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "Update unsuccessfull. Try after some time", Toast.LENGTH_LONG).show();
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                            // The label is refreshed whether the batch was committed or rolled
                            // back.
                            setVersion();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Update unsuccessfull. Try after some time", Toast.LENGTH_LONG).show();
                } catch (NullPointerException e) {
                } catch (IllegalArgumentException e) {
                }

            }else{
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
            }

            // Messages are processed whatever the update outcome, so a failed database update does
            // not block new messages.
            if (msgSuccess.equals("success")){

                try {
                    messageSQL = jsonMsgData.getJSONArray("messagedata");
                    db.beginTransaction();
                    try {
                        // Each entry is a Base64-encoded SQL statement
                        for (int i = 0; i < messageSQL.length(); i++) {
                            // Each entry is decoded from Base64 and turned into text with the
                            // platform default charset, UTF-8 on Android. CRLF pairs become <br>
                            // so line breaks survive when the dialog renders the stored text with
                            // Html.fromHtml.
                            byte[] data = Base64.decode(messageSQL.getString(i),Base64.DEFAULT);
                            String text = new String(data).replace("\r\n","<br>");
                            db.execSQL(text);
                        }
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        // A failing statement skips setTransactionSuccessful, so no message from
                        // this batch is kept.
                        e.printStackTrace();
                    } finally {
                        if (db != null) {
                            db.endTransaction();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                } catch (IllegalArgumentException e) {
                }
            }
            pDialog.dismiss();
            if (result != null) {
                Toast.makeText(MainActivity.this, result, Toast.LENGTH_LONG).show();
            }
            // Runs after both batches are applied, so messages downloaded in this check appear in
            // the dialog at once.
            showMessagePop();
        }
    }

    /**
     * Any IOException from createDataBase becomes an Error, which stops the app. openDataBase
     * returns the handle that every other method uses through db.
     */
    public void LoadDatabase()
    {
        myDbHelper = new DataBaseHelper(MainActivity.this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }
}
