/*
 * Plays a chosen sequence of recitation audio files while a WebView shows the text of the current
 * track. onCreate reads the selection lists from the intent and loads grouped rows from the SQLite
 * database into three item lists. It tags each selection entry with the index of its matching
 * item, and LoadContent then expands the entries into dpSongList rows of title, text, a number or
 * value, and a type letter; without dpViewList the rows come straight from dpAlwarViewList.
 * Missing mp3 files, and files flagged in ddaudioupdate, are fetched by the dpDownloadFiles task,
 * after which LoadPlayer pairs dpSongList with the available files into songsList. From then on
 * both lists share indexes through currentSongIndex, and the buttons, completion callback, seek
 * bar, call-state listener and audio-focus listener all act on the one MediaPlayer held in mp.
 */
package com.renrinor.divyaprabandham;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own completion and seek-bar listener. LoadPlayer registers this instance on the
 * MediaPlayer and on the progress bar, so onCompletion and the tracking callbacks can only fire
 * after LoadPlayer has run.
 */
public class activity_pbplayer extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    private ImageButton btnPlaylist;

    /**
     * Kept as fields so that onDestroy can hand the same listener objects back when it abandons
     * audio focus and stops call-state listening.
     */
    private AudioManager audioManager;
    private TelephonyManager telephonyManager;
    private PhoneStateListener callStateListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;

    /**
     * wvContent holds the last HTML page built by wvPasuram; LoadContent also clears it while
     * expanding P entries.
     */
    WebView wvyourviewcontent;
    String wvContent;
    /**
     * Both handles are replaced on every LoadDatabase call. onCreate opens the database twice,
     * once for the item queries and once for the audio-update check; when LoadContent runs, it
     * closes the first handle in between.
     */
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;

    /**
     * One list per query in onCreate: grouped dhaniyan rows, grouped pasuram rows per header, and
     * per-number pasuram rows for P selections. LoadContent reaches the first two through the list
     * index that onCreate appends to each arrdpList entry.
     */
    List<ilst_RowHelpdhaniyanItem> ilst_RowHelpdhaniyanItemList;
    List<ilst_RowHelppasuramItem> ilst_RowHelppasuramItemList;
    List<ilst_RowHelppasuramOnlyItem> ilst_rowHelppasuramOnlyItemList;

    /**
     * arrdpList holds the '~'-separated selection entries from the intent, and downloadSongList
     * holds one-element arrays naming a file to fetch. dpSongList holds rows of {title, text,
     * number or value, type letter}. After LoadPlayer, row i of dpSongList describes the same
     * track as entry i of songsList, so both are read with currentSongIndex.
     */
    ArrayList<String> arrdpList = new ArrayList<String>();
    ArrayList<String> dpPlayList = new ArrayList<String>();
    ArrayList<String[]> downloadSongList = new ArrayList<String[]>();
    ArrayList<String[]> dpSongList = new ArrayList<String[]>();
    /**
     * Set to the range text of the last P entry in onCreate. LoadContent then overwrites it with
     * the first '~' field of each matched pasuram group's HeaderValue.
     */
    String strHeaderData = "";

    // Media Player
    private MediaPlayer mp;
    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * Both are created in LoadPlayer, so they stay null until the player is built; the progress
     * task and onStopTrackingTouch read utils.
     */
    private mplayer_SongsManager songManager;
    private mplayer_Utilities utils;
    /**
     * Read only by onCompletion: when true, the finished track starts again instead of the next
     * one.
     */
    private boolean isRepeat = false;
    private SeekBar songProgressBar;
    private TextView songTitle;
    /**
     * Each map carries the keys songTitle and songPath. LoadPlayer narrows the list to the tracks
     * selected in dpSongList, in selection order.
     */
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
    /**
     * Index into both songsList and dpSongList. Next, Previous and onCompletion wrap or clamp it
     * into 0..size-1; the playlist result sets it from the returned songIndex.
     */
    private int currentSongIndex = 0;
    /**
     * Both steps are in milliseconds, the unit that MediaPlayer.seekTo and getCurrentPosition use.
     */
    private int seekForwardTime = 5000; // 5 seconds
    private int seekBackwardTime = 5000; // 5 seconds

    private Button btnRepeat;
    private Button btnPlay;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    private ImageButton btnForward;
    private ImageButton btnBackward;
    private Button btnSpeedUp;
    private Button btnSpeedDn;

    private ProgressDialog pDialog;
    /**
     * Replaced in onCreate, before its first use, by a directory chosen from the API level. Every
     * file path is built as MEDIA_PATH plus a bare file name, so the value keeps its trailing
     * slash.
     */
    private String MEDIA_PATH = new String("/sdcard/dpaudio/");

    // onScreen Back button press handler //
    private OnBackPressedCallback listener = null;


    // Audio Speed Manager //
    // Speed step added (or removed) on each speed button press
    private float mpSpeed[] = {(float) 0.2, (float) 0.3, (float) 0.5};
    /**
     * -1 means the default speed is in force. Otherwise the value is the index in mpSpeed of the
     * last step added, so the applied speed is the default plus every step up to that index.
     */
    private int curSpeedIdx = -1;
    /**
     * mpNewSpeed is the speed applied to the player and shown in tvSpeed. mpDefaultSpeed is the
     * speed read from the player while curSpeedIdx was -1, and stepping all the way back returns
     * to it.
     */
    private float mpNewSpeed;
    private float mpDefaultSpeed;
    private TextView tvSpeed;


    /**
     * The order matters here. The selection lists are expanded before the download check, because
     * the file names to check come from dpSongList, and the player is only built once the
     * downloads finish. Most button handlers therefore check mp for null: no player exists while
     * downloads run or when nothing was selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbplayer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        // Lists passed in through the intent extras //
        Bundle extras = getIntent().getExtras();
        // A null dpViewList sends onCreate down the dpAlwarViewList branch further below; when
        // dpViewList is present, the dpAlwarViewList rows are not read.
        arrdpList = extras.getStringArrayList("dpViewList");
        arrAlwardpList = extras.getStringArrayList("dpAlwarViewList");


        // On Screen Back button //
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true){
            // mUpdateTimeTask is removed before mp is set to null, so a queued progress run cannot
            // call getDuration on a null player while the activity is finishing.
            @Override
            public void handleOnBackPressed() {
                // No player exists when nothing was there to load.
                if (mp != null) {
                mp.stop();
                mHandler.removeCallbacks(mUpdateTimeTask);
                mp.release();
                mp = null;
                }
                finish();
            }
        });

        //////////////////////////////////////////////////////////////////////////////////////////////

        // Monitor phone call activities
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Pauses during an active or ringing call and starts playback when the line goes idle. The
        // idle branch starts any player that is not playing at that moment.
        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (mp != null && mp.isPlaying()) {
                            // Pause the playback
                            mp.pause();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (mp != null && !mp.isPlaying()) {
                            // Resume the playback
                            mp.start();
                        }
                        break;
                }
            }
        };

        // Registering the phone call state listener.
        // requires READ PHONE STATE permission;  android 12 // >> //
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31, call-state listening needs READ_PHONE_STATE. When it is not granted, no
            // listener is registered and calls do not pause playback; below API 31 the listener is
            // registered without a check.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else{
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // Monitor audio focus changes

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Follows the same pause-and-resume pattern as the call listener. Focus changes not
        // listed, such as a loss that allows ducking, leave playback unchanged.
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (mp != null && mp.isPlaying()) {
                            // Pause the playback
                            mp.pause();
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (mp != null && !mp.isPlaying()) {
                            // Resume the playback
                            mp.start();
                        }
                        break;
                }
            }
        };

        // Focus is requested once, when the activity starts and before any player exists, which is
        // why the listener checks mp for null; onDestroy abandons it.
        audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

       //////////////////////////////////////////////////////////////////////////////////////////////

        //////////////////////////////////////////////////////////////////////////////////////////////
        // WEBVIEW SHOWING THE LYRICS CONTENT AS PER PLAYING FILE                         //
        ////////////////////////////////////////////////////////////////////////////////


        wvyourviewcontent = findViewById(R.id.webview_pbplayer);
        // The page is static HTML built by wvPasuram, so script support is off. Built-in zoom lets
        // the reader enlarge the text.
        wvyourviewcontent.getSettings().setJavaScriptEnabled(false);
        wvyourviewcontent.getSettings().setBuiltInZoomControls(true); //Enable Multitouch if supported ...
        wvyourviewcontent.getSettings().setDefaultFontSize(20);
        wvyourviewcontent.getSettings().setDefaultTextEncodingName("utf-8");


        // From API 23 the app's own external files directory is used; older versions use a dpaudio
        // folder under the shared external storage root.
        if(Build.VERSION.SDK_INT > 22) {
            MEDIA_PATH = getExternalFilesDir(null).getAbsolutePath() + "/dpaudio/";
        }
        else {
            MEDIA_PATH = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/dpaudio/");
        }


        // Opens db for the grouped queries below; LoadContent closes it when the selection path
        // runs.
        LoadDatabase();

        ilst_RowHelpdhaniyanItemList = new ArrayList<>();
        ilst_RowHelppasuramItemList = new ArrayList<>();
        ilst_rowHelppasuramOnlyItemList = new ArrayList<ilst_RowHelppasuramOnlyItem>();

        // Getting Your View data content //
        String query = "select d.HeaderRefID,dh.headername, group_concat(d.DhaniyanNo,'~') AS DhaniyanNo, group_concat(d.Dhaniyan_t,'~') AS Dhaniyan_t, dh.header_1 FROM dddhaniyan d inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID)  GROUP BY d.HeaderRefID, dh.headername,dh.header_1 ORDER BY dh.headername";
        // Each row is one header, with its dhaniyan numbers and texts joined by '~' in the same
        // group order, so LoadContent can split both strings and pair the pieces by position. The
        // do-while reads the first row before testing, so the query needs at least one row; on an
        // empty result the getString calls throw.
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        do {
            String HeaderRefID = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
            String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
            String DhaniyanNo = cursor.getString(cursor.getColumnIndexOrThrow("DhaniyanNo"));
            String Dhaniyan_t = cursor.getString(cursor.getColumnIndexOrThrow("Dhaniyan_t"));
            String header_1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));
            ilst_RowHelpdhaniyanItem rowDhaniyanItem = new ilst_RowHelpdhaniyanItem(HeaderRefID, headername, DhaniyanNo, Dhaniyan_t,  header_1);
            ilst_RowHelpdhaniyanItemList.add(rowDhaniyanItem);
        } while (cursor.moveToNext());
        cursor.close();


        // The pasuram number gains its sub-number when that is not 0, so pasuram 5 with sub-number
        // 1 becomes "5_1". HeaderValue pieces are joined with '@' rather than '~' because each
        // piece is itself '~'-separated; LoadContent splits on '@' first and then takes the last
        // '~' field of each piece.
        query = "select d.HeaderRefID,dh.headername, group_concat((d.PasuramNo || CASE d.PasuramSubNo WHEN 0 THEN '' ELSE ('_' || d.PasuramSubNo) END),'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2, dh.header_3,dh.header_4 FROM ddpasuram d  inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) ";
        query = query + " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

        // Uses the same read-before-test loop as above, so an empty pasuram result makes the reads
        // throw.
        cursor = db.rawQuery(query, null);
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

            ilst_RowHelppasuramItem rowPasuramItem = new ilst_RowHelppasuramItem(HeaderRefID, headername, PasuramNo, Pasuram_t, HeaderValue, header_1, header_2, header_3, header_4);
            ilst_RowHelppasuramItemList.add(rowPasuramItem);

            // Pointer to next record
        } while (cursor.moveToNext());
        cursor.close();

        // Each entry is '~'-separated; field 1 starts with the type letter (D, H, T, P) and field
        // 2 holds the pasuram range for P. This pass appends the resolved list index (or X) as
        // field 3, which LoadContent reads as listIndexField.
        if (arrdpList!=null) {
            // Serves only as the loop counter for P ranges and is reset for each P entry.
            Integer pasuramNumber = 0;
            for (int i = 0; i < arrdpList.size(); ++i) {
                // Field 1 must exist and be non-empty to give the type letter, and field 2 must
                // exist, so an entry with fewer than three '~' fields throws here.
                String[] loRowStr = arrdpList.get(i).split("~");
                String strValue = arrdpList.get(i);
                Integer listIndex = 0;
                String Type = loRowStr[1].substring(0, 1);
                String headerRef = loRowStr[1];
                String dataDisplay = loRowStr[2];

                // Dhaniyan Content //
                if (Type.equals("D")) {
                    // findItemDhaniyan compares the whole of field 1, type letter included, with
                    // each item's header name, and returns -1 when nothing matches; LoadContent
                    // would then call get(-1), which throws.
                    listIndex = findItemDhaniyan(headerRef);
                    strValue = strValue + "~" + listIndex.toString();
                    arrdpList.set(i, strValue);
                }

                // Pasuram Content > Header Content //
                else if (Type.equals("H")) {
                    // Runs the same lookup against the grouped pasuram items; -1 is stored when no
                    // header name matches.
                    listIndex = findItemPasuram(headerRef);
                    strValue = strValue + "~" + listIndex.toString();
                    arrdpList.set(i, strValue);
                }

                // Pasuram Content Title //
                else if (Type.equals("T")) {
                    // T entries get the X marker and add no rows, since LoadContent has no branch
                    // for T.
                    strValue = strValue + "~X";
                    arrdpList.set(i, strValue);
                }

                // Single Pasuram View for Audio selection //
                // ======================================= //
                else if (Type.equals("P")) {
                    // dataDisplay is a comma list of numbers or ranges, e.g. "3,5-7" expands to 3, 5,
                    // 6, 7.
                    String strPasuramRanges = dataDisplay;
                    String[] loPasuramRanges = strPasuramRanges.split(",");
                    strHeaderData = dataDisplay;
                    pasuramNumber = 0;

                    for (int k = 0; k < loPasuramRanges.length; ++k) {
                        String strPasuramNo = loPasuramRanges [k];
                        listIndex = 0;
                        Integer inPasuramNo = 0;
                        Integer toPasuramNo = 0;
                        // A dash at position 0 is not taken as a range separator, so "-3" parses
                        // as the single number -3. A reversed range such as "7-5" runs no query,
                        // and any non-numeric piece throws NumberFormatException.
                        if (strPasuramNo.indexOf("-") > 0) {
                            String[] lourPasuramSet = strPasuramNo.split("-");
                            inPasuramNo = Integer.parseInt (lourPasuramSet [0]);
                            toPasuramNo = Integer.parseInt (lourPasuramSet [1]);
                        }
                        else {
                            inPasuramNo = Integer.parseInt (strPasuramNo);
                            toPasuramNo = Integer.parseInt (strPasuramNo);
                        }
                        for (pasuramNumber = inPasuramNo; pasuramNumber <= toPasuramNo; ++pasuramNumber) {
                            // The number is concatenated as an Integer, so only digits and a sign
                            // reach the SQL. A number stored under several headers yields one row
                            // per header, and all of them are appended. A number with no rows
                            // makes the do-while reads throw.
                            query = "select d.HeaderRefID,dh.headername, group_concat((d.PasuramNo || CASE d.PasuramSubNo WHEN 0 THEN '' ELSE ('_' || d.PasuramSubNo) END),'~') AS PasuramNo, group_concat(d.Pasuram_t,'~') AS Pasuram_t, group_concat(d.HeaderValue,'@') AS HeaderValue,dh.header_1,dh.header_2, dh.header_3,dh.header_4 FROM ddpasuram d  inner join ddheaderinfo dh on (dh.HeaderRefID = d.HeaderRefID) ";
                            query = query + " WHERE d.PasuramNo = " + pasuramNumber;
                            query = query + " GROUP BY d.HeaderRefID, dh.headername, dh.header_1, dh.header_2, dh.header_3, dh.header_4 ORDER BY d.PasuramNo";

                            cursor = db.rawQuery(query, null);
                            cursor.moveToFirst();
                            do {
                                String PasuramNo = cursor.getString(cursor.getColumnIndexOrThrow("PasuramNo"));
                                String HeaderRefID = cursor.getString(cursor.getColumnIndexOrThrow("HeaderRefID"));
                                String headername = cursor.getString(cursor.getColumnIndexOrThrow("headername"));
                                String Pasuram_t = cursor.getString(cursor.getColumnIndexOrThrow("Pasuram_t"));
                                String HeaderValue = cursor.getString(cursor.getColumnIndexOrThrow("HeaderValue"));
                                String header_1 = cursor.getString(cursor.getColumnIndexOrThrow("header_1"));
                                String header_2 = cursor.getString(cursor.getColumnIndexOrThrow("header_2"));
                                String header_3 = cursor.getString(cursor.getColumnIndexOrThrow("header_3"));
                                String header_4 = cursor.getString(cursor.getColumnIndexOrThrow("header_4"));
                                ilst_RowHelppasuramOnlyItem rowPasuramItemOnly = new ilst_RowHelppasuramOnlyItem(HeaderRefID, headername, PasuramNo, Pasuram_t, HeaderValue, header_1, header_2, header_3, header_4);
                                ilst_rowHelppasuramOnlyItemList.add(rowPasuramItemOnly);

                                // Pointer to next record
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                    }
                    // P entries get the X marker because LoadContent parses the ranges again and
                    // looks each number up with findItemOnlyPasuram, instead of using a stored
                    // index.
                    strValue = strValue + "~X";
                    arrdpList.set(i, strValue);
                }
            }
        }


        // Without dpViewList, each dpAlwarViewList entry becomes one row directly, with no
        // database lookup.
        if (arrdpList != null) {
            LoadContent();
        }
        else {

            // Each entry needs at least four '~' fields: field 1 is the header reference, field 2
            // the pasuram number used as title and file name, and field 3 the text. The third
            // column is fixed at "1" and the type at "P".
            for (int i = 0; i < arrAlwardpList.size(); i++) {
                String strPasuramRow = arrAlwardpList.get(i);
                String[] loPasuramRow = strPasuramRow.split("~");

                String[] rowSongList = new String[4];
                rowSongList[0] = loPasuramRow[2];
                rowSongList[1] = loPasuramRow[3];
                rowSongList[2] = "1";
                rowSongList[3] = "P";

                dpSongList.add(rowSongList);
                ilst_RowHelppasuramOnlyItem rowPasuramItemOnly = new ilst_RowHelppasuramOnlyItem(loPasuramRow[1], "", loPasuramRow[2], loPasuramRow[3], "", "", "", "", "");
                ilst_rowHelppasuramOnlyItemList.add(rowPasuramItemOnly);
            }
        }

        // ==================================================================================
        // ITEM VALIDATION FOR CORRECT SELECTION FOR DOWNLOAD ONLY REQUIRED       //
        // ScreenAudio File Path check // creating if not exists
        // ==================================================================================
        String dpaudiodownloadurl = getString(R.string.dpaudiodownloadurl);
        // mkdir creates only the final dpaudio folder and its result is not checked.
        File dirresult = new File(MEDIA_PATH);

        if (!dirresult.exists()) {
            dirresult.mkdir(); //directory is created;
        }
        // The file name is the title without underscores, so "5_1" becomes "51.mp3"; LoadPlayer
        // applies the same rule when matching titles to files. Two rows with the same title queue
        // the same name twice.
        for (int i = 0; i < dpSongList.size(); i++) {
            String songTitle = (dpSongList.get(i)[0]).replace("_", "");
            //Output file path
            String outPutfile = MEDIA_PATH + songTitle + ".mp3";
            File tempFile = new File(outPutfile);

            if (!tempFile.exists()) {
                downloadSongList.add(new String[]{songTitle + ".mp3"});
            }
        }

        // Reopened because LoadContent closed the earlier handle, and the update check needs one.
        LoadDatabase();
        // Rows marked 'N' name pasuram files that must be fetched again even when a copy exists.
        // Each is queued once and its old file deleted, and afterwards all such rows are marked
        // 'Y' in one statement.
        String SelectQry = "SELECT * FROM ddaudioupdate WHERE isupdated = 'N'";
        Cursor cursorUpdate = db.rawQuery(SelectQry, null);
        cursorUpdate.moveToFirst();

        // The count check keeps the do-while from reading an empty cursor.
        if (cursorUpdate.getCount() > 0) {
            Toast.makeText(this, "Audio update found", Toast.LENGTH_LONG).show();
            do {
                String pasuramNo = cursorUpdate.getString(cursorUpdate.getColumnIndexOrThrow("pasuramno"));
                boolean alreadyListed = false;
                for (String[] downloadRow : downloadSongList) {
                    if ((pasuramNo + ".mp3").equals(downloadRow[0])) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed)
                {
                    downloadSongList.add(new String[]{pasuramNo + ".mp3"});
                }

                // Because the old copy is deleted, a failed download of it leaves the file
                // missing, and it is queued again on a later start whenever it is part of the
                // selection.
                String outPuXLfile = MEDIA_PATH + pasuramNo + ".mp3";
                File fileDelete = new File(outPuXLfile);
                if (fileDelete.exists()) {
                    fileDelete.delete();
                }

            } while (cursorUpdate.moveToNext());

            String strUpdateFlag = "UPDATE ddaudioupdate SET isupdated = 'Y' WHERE isupdated = 'N'";
            db.execSQL(strUpdateFlag);

            Toast.makeText(this, "Audio update completed", Toast.LENGTH_LONG).show();
        }
        cursorUpdate.close();

        // db stays closed for the rest of the activity; nothing after this point reads it.
        db.close();
        myDbHelper.close();


        // With files to fetch, the player is built in onPostExecute once the task finishes. With
        // no rows, neither path runs and mp stays null; the Play and seek handlers check for that,
        // and Next and Previous stop on the empty songsList.
        if (downloadSongList.size() > 0) {
            new dpDownloadFiles().execute();
        } else if (dpSongList.size() > 0) {
            LoadPlayer();
        }


        btnPlay = findViewById(R.id.btnPlay_pbplayer);
        // Toggles between pause and resume on the same player. Pausing disables both speed
        // buttons, so the speed cannot change while paused, and resuming re-enables them according
        // to curSpeedIdx.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // check for already playing
                if (mp != null && mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        btnSpeedUp.setEnabled(false);
                        btnSpeedDn.setEnabled(false);
                        btnPlay.setText("PLAY");
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_play, 0, 0);
                    }
                } else {
                    // Resume song
                    if (mp != null) {
                        // The partial wake lock keeps the CPU running during playback after the
                        // screen turns off; MediaPlayer holds it only while playing.
                        mp.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                        mp.start();
                        // Changing button image to pause button
                        btnPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_pause, 0, 0);
                        btnPlay.setText("PAUSE");

                        // At the default speed only the up button is re-enabled. With a step
                        // active only the down button is re-enabled, and the up button stays
                        // disabled from the pause.
                        if (curSpeedIdx == -1)
                            btnSpeedUp.setEnabled(true);
                        else if (curSpeedIdx > 2)
                            btnSpeedDn.setEnabled(false);
                        else
                            btnSpeedDn.setEnabled(true);

                    }
                }
            }
        });


        btnRepeat = findViewById(R.id.btnRpt_pbplayer);
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The flag is read only when a track finishes, so switching it affects the next
                // completion rather than the current track.
                if (isRepeat) {
                    isRepeat = false;
                    Toast.makeText(getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
                    btnRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_repeat, 0, 0);
                } else {
                    // make repeat to true
                    isRepeat = true;
                    Toast.makeText(getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
                    btnRepeat.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_repeat_focused, 0, 0);
                }
            }
        });

        btnNext = findViewById(R.id.btnNext_pbplayer);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With no song downloaded there is nothing to move to.
                if (songsList.isEmpty())
                    return;
                // A negative index is raised to 0 before the step, so the next track played is
                // index 1.
                if (currentSongIndex<0)
                    currentSongIndex=0;
                // current song index checking

                currentSongIndex = currentSongIndex + 1;

                // Past the last track the index wraps: with three tracks, index 2 becomes 3, which
                // is not below 3, so track 0 plays and the index is set to 0.
                if (currentSongIndex < (songsList.size())) {
                    // play next song
                    playSong(currentSongIndex);
                    wvPasuram(dpSongList.get(currentSongIndex)[1]);

                } else {
                    // play first song
                    playSong(0);
                    currentSongIndex = 0;
                    wvPasuram(dpSongList.get(currentSongIndex)[1]);
                }
            }
        });

        btnPrevious = findViewById(R.id.btnPrevious_pbplayer);
        btnPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Previous stops at the start instead of wrapping: from index 1 or 0 the new value
                // is not above 0, so track 0 plays and the index is set to 0.
                if (songsList.isEmpty())
                    return;
                // current song index checking
                currentSongIndex = currentSongIndex - 1;

                if (currentSongIndex > 0) {
                    // play previous song
                    playSong(currentSongIndex);
                    wvPasuram(dpSongList.get(currentSongIndex)[1]);
                } else {
                    // play first song
                    playSong(0);
                    wvPasuram(dpSongList.get(0)[1]);
                    currentSongIndex = 0;
                }
            }
        });

        // Stops any playing track and opens the playlist screen with request code 100; the chosen
        // index comes back through onActivityResult.
        btnPlaylist = findViewById(R.id.btnPlaylist_pbplayer);
        btnPlaylist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // check for already playing
                if (mp != null && mp.isPlaying()) {
                    try {
                        mp.stop();

                        // Changing progress bar
                        songProgressBar.setProgress(0);
                        songProgressBar.setMax(100);

                        // Updating progress bar
                        updateProgressBar();
                    } catch (IllegalArgumentException | IllegalStateException | NullPointerException ex) {
                    }
                    btnPlay.setText("PLAY");
                    btnPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_play, 0, 0);
                }


                // Cleared first so that opening the playlist again does not append a second copy
                // of every line.
                dpPlayList.clear();
                Intent i = new Intent(getApplicationContext(), mplayer_PlayListActivity.class);

                for (int j = 0; j < songsList.size(); j++) {
                    // Each line reads "title - text~path", with HTML stripped from the text and
                    // the text cut to 30 characters plus " (...)"; a 40-character text keeps its
                    // first 30.
                    String PasuramText = Html.fromHtml((dpSongList.get(j)[1])).toString();
                    if (PasuramText.length() > 30)
                        PasuramText = PasuramText.substring(0, 30) + " (...)";
                    dpPlayList.add(songsList.get(j).get("songTitle") + " - " + PasuramText + "~" + songsList.get(j).get("songPath"));
                }

                // passing array list
                i.putStringArrayListExtra("playList", dpPlayList);
                // activity is started with request code 100
                startActivityForResult(i, 100);
            }
        });

        btnForward = findViewById(R.id.btnForward_pbplayer);
        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No player exists before LoadPlayer runs or when nothing was selected. A forward
                // seek past the end is clamped: at 58000 ms of a 60000 ms track the target 63000
                // is above the duration, so the seek goes to 60000.
                if (mp == null)
                    return;
                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    // forward song
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mp.seekTo(mp.getDuration());
                }
            }
        });

        btnBackward = findViewById(R.id.btnBackward_pbplayer);
        btnBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A backward seek is clamped at 0: at 3000 ms the target -2000 is negative, so the
                // seek goes to 0.
                if (mp == null)
                    return;
                // get current song position
                int currentPosition = mp.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // backward song
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mp.seekTo(0);
                }
            }
        });

        ////////////////  AUDIO SPEED MANAGER ////////////////////
        tvSpeed = findViewById(R.id.title_pbspeed);
        // Starts disabled and is only enabled by Play once a player is running, since its handler
        // calls mp without a null check.
        btnSpeedUp = findViewById(R.id.btnPlay_pbincrease);
        btnSpeedUp.setEnabled(false);
        btnSpeedUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback speed needs Android 6.0 (API 23) or later //
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Each press adds the next step to the current speed. From a default of 1.0,
                    // index 0 adds 0.2 for about 1.2, index 1 adds 0.3 for 1.5, and index 2 adds
                    // 0.5 for 2.0. A fourth press moves past index 2, resets to -1 and restores
                    // mpDefaultSpeed.
                    PlaybackParams playbackParams = mp.getPlaybackParams();

                    if (curSpeedIdx == -1) {
                        mpDefaultSpeed = playbackParams.getSpeed();
                        curSpeedIdx += 1;
                        btnSpeedDn.setEnabled(true);
                        mpNewSpeed = mpDefaultSpeed + mpSpeed[curSpeedIdx];
                    } else {

                        curSpeedIdx += 1;
                        if (curSpeedIdx > 2) {
                            curSpeedIdx = -1;
                            mpNewSpeed = mpDefaultSpeed;
                            btnSpeedDn.setEnabled(false);
                        } else {
                            mpNewSpeed = mpNewSpeed + mpSpeed[curSpeedIdx];
                            btnSpeedDn.setEnabled(true);
                        }
                    }
                    playbackParams.setSpeed(mpNewSpeed);
                    mp.setPlaybackParams(playbackParams);

                    tvSpeed.setText((String.format("Speed %sx", mpNewSpeed)));
                }
            }
        });

        // Uses the same guard as the up button: it stays disabled until Play enables it.
        btnSpeedDn = findViewById(R.id.btnPlay_pbdecrease);
        btnSpeedDn.setEnabled(false);
        btnSpeedDn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback speed needs Android 6.0 (API 23) or later //
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Each press removes the step at curSpeedIdx. From index 2 (2.0) one press
                    // gives 1.5 at index 1, and the next gives about 1.2 at index 0 with the
                    // button still enabled. A third press returns to mpDefaultSpeed at index -1
                    // and disables the button.
                    PlaybackParams playbackParams = mp.getPlaybackParams();

                    if (curSpeedIdx <= 0) {
                        curSpeedIdx = -1;
                        btnSpeedDn.setEnabled(false);
                        mpNewSpeed = mpDefaultSpeed;
                    } else {

                        mpNewSpeed = mpNewSpeed - mpSpeed[curSpeedIdx];
                        curSpeedIdx -= 1;

                        if (curSpeedIdx < 0) {
                            btnSpeedDn.setEnabled(false);
                        } else {

                            btnSpeedDn.setEnabled(true);
                        }
                    }
                    playbackParams.setSpeed(mpNewSpeed);
                    mp.setPlaybackParams(playbackParams);
                    tvSpeed.setText((String.format("Speed %sx", mpNewSpeed)));
                }
            }
        });
    }

    // Activity Result Handler for PlayList_Activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled when its result code is 100. The returned songIndex indexes both
        // lists, and the label set here is set again by playSong.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            currentSongIndex = data.getExtras().getInt("songIndex");
            // play selected song
            String songTitleValue = songsList.get(currentSongIndex).get("songTitle");
            songTitle.setText((currentSongIndex+1)+ "/" + songsList.size());
            wvPasuram(dpSongList.get(currentSongIndex)[1]);
            playSong(currentSongIndex);
        }
    }

    ArrayList<String> arrAlwardpList = new ArrayList<String>();
    /**
     * Needs the list index that onCreate appends as field 3, so it runs only after that pass. It
     * walks arrdpList in order, so dpSongList keeps the selection order; D and H entries take
     * their rows from the stored index, while P entries read their number ranges again.
     */
    private void LoadContent() {
        Integer len = arrdpList.size();
        Integer index = 0;
        for (int i=0; i< len; ++i) {
            String[] loRowStr = arrdpList.get(i).split("~");
            String Type = loRowStr[1].substring(0,1);
            String headerRef = loRowStr[1];
            String dataDisplay = loRowStr[2];
            String listIndexField = loRowStr[3];

            // Dhaniyan Content //
            if (Type.equals("D")) {
                // The k-th pieces of the split text, number and header name are paired into one
                // row, so the header name must split into at least as many pieces as the text.
                index = Integer.parseInt (listIndexField);
                ilst_RowHelpdhaniyanItem rowHelpdhaniyanItem = ilst_RowHelpdhaniyanItemList.get(index);
                String[] strDhaniyanT = rowHelpdhaniyanItem.getDhaniyanT().split("~");
                String[] strDhanianNo = rowHelpdhaniyanItem.getDhanianNo().split("~");
                String[] strDhaniyanName = rowHelpdhaniyanItem.getHeaderName().split("~");

                for (int k=0; k < strDhaniyanT.length; ++k) {
                    dpSongList.add(new String[]{strDhaniyanName[k], strDhaniyanT[k], strDhanianNo[k], "D"});
               }
            }

            // Pasuram Content > Header Content //
            else if (Type.equals("H")) {
                // Each '@' piece of HeaderValue lines up with one pasuram of the group, and only
                // its last '~' field goes into the third column; for a piece "a~b~c" the row gets
                // "c".
                index = Integer.parseInt (listIndexField);
                ilst_RowHelppasuramItem rowHelppasuramItem = ilst_RowHelppasuramItemList.get(index);
                String[] strPasuramT = rowHelppasuramItem.getPasuramT().split("~");
                String[] strPasuramNo = rowHelppasuramItem.getPasuramNo().split("~");
                String[] strPasuramValue = rowHelppasuramItem.getPasuramValue().split("@");

                for (int k=0; k < strPasuramT.length; ++k) {
                    String[] loRowContent = strPasuramValue[k].split("~");
                    Integer lastField = loRowContent.length - 1;
                    dpSongList.add(new String[]{strPasuramNo[k], strPasuramT[k], loRowContent[lastField], "H"});
                }
            }

            // Single Pasuram View for Audio selection //
            // ======================================= //
            else if (Type.equals("P")) {
                // Ranges are parsed as in onCreate, and each number is looked up among the
                // per-number items that onCreate loaded for them.
                String strPasuramRanges = dataDisplay;
                String[] loPasuramRanges = strPasuramRanges.split(",");
                wvContent = "";


                for (int k = 0; k < loPasuramRanges.length; ++k) {
                    String strPasuramNo = loPasuramRanges[k];
                    Integer inPasuramNo = 0;
                    Integer toPasuramNo = 0;
                    if (strPasuramNo.indexOf("-") > 0) {
                        String[] lourPasuramSet = strPasuramNo.split("-");
                        inPasuramNo = Integer.parseInt(lourPasuramSet[0]);
                        toPasuramNo = Integer.parseInt(lourPasuramSet[1]);
                    } else {
                        inPasuramNo = Integer.parseInt(strPasuramNo);
                        toPasuramNo = Integer.parseInt(strPasuramNo);
                    }

                    for (int j = inPasuramNo; j <= toPasuramNo; ++j) {
                        // Matches the first number of the PasuramNo string, so a group that holds
                        // sub-numbers ("5~5_1") is found for "5".
                        index = findItemOnlyPasuram(String.format("%d", j));
                        // findItemOnlyPasuram keeps the last matching index, so when a number was
                        // loaded more than once, or under several headers, only the last group is
                        // expanded here.
                        ilst_RowHelppasuramOnlyItem rowHelppasuramOnlyItem = ilst_rowHelppasuramOnlyItemList.get(index);
                        String[] strPasuramT = rowHelppasuramOnlyItem.getPasuramT().split("~");
                        String[] strPasuramNo2 = rowHelppasuramOnlyItem.getPasuramNo().split("~");
                        String[] strPasuramValue = rowHelppasuramOnlyItem.getPasuramValue().split("@");

                        // strHeaderData ends up as the first '~' field of this group's
                        // HeaderValue.
                        if (strHeaderData.isEmpty())
                            strHeaderData = rowHelppasuramOnlyItem.getPasuramValue().split("~")[0];
                        else if (strHeaderData.equals(rowHelppasuramOnlyItem.getPasuramValue().split("~")[0]))
                            strHeaderData = rowHelppasuramOnlyItem.getPasuramValue().split("~")[0];
                        else
                            strHeaderData = rowHelppasuramOnlyItem.getPasuramValue().split("~")[0];

                        // Pairs pieces as the H branch does: one row per pasuram in the group,
                        // with the last '~' field of its '@' piece.
                        for (int m = 0; m < strPasuramT.length; ++m) {
                            String[] loRowContent = strPasuramValue[m].split("~");
                            Integer lastField = loRowContent.length - 1;
                            dpSongList.add(new String[]{strPasuramNo2[m], strPasuramT[m], loRowContent[lastField] ,"P"});
                        }
                    }
                }
            }
        }
        // Closes the handle opened early in onCreate; onCreate reopens it for the audio-update
        // check.
        db.close();
        myDbHelper.close();
    }


    /**
     * A linear scan in which a later match overwrites an earlier one, so the last item with that
     * header name wins; -1 means no item matched.
     */
    public int findItemDhaniyan(String value1) {
        int intTempIdx = -1;
        for (int i = 0; i < ilst_RowHelpdhaniyanItemList.size(); i++) {
            if (ilst_RowHelpdhaniyanItemList.get(i).getHeaderName().compareTo(value1) == 0)
                intTempIdx = i;
        }
        return intTempIdx;
    }

    /**
     * Scans the grouped pasuram items the same way findItemDhaniyan scans the dhaniyan items,
     * returning the last match or -1.
     */
    public int findItemPasuram(String value1) {
        int intTempIdx = -1;
        for (int i = 0; i < ilst_RowHelppasuramItemList.size(); i++) {
            if (ilst_RowHelppasuramItemList.get(i).getHeaderName().compareTo(value1) == 0)
                intTempIdx = i;
        }
        return intTempIdx;
    }

    /**
     * Only the first number of an item's joined PasuramNo is compared, after splitting on '~' or
     * '_', so "12_1~12_2" yields "12". The comparison is on strings, so a stored "05" would not
     * match the "5" passed in.
     */
    public int findItemOnlyPasuram(String value1) {
        int intTempIdx = -1;
        for (int i = 0; i < ilst_rowHelppasuramOnlyItemList.size(); i++) {
            if (ilst_rowHelppasuramOnlyItemList.get(i).getPasuramNo().split("[~_]")[0].compareTo(value1) == 0)
                intTempIdx = i;
        }
        return intTempIdx;
    }


    /**
     * Builds a new helper on each call and replaces db. An IOException from createDataBase becomes
     * an Error, which nothing in this activity catches.
     */
    public void LoadDatabase(){
        myDbHelper = new DataBaseHelper(activity_pbplayer.this);
        try {
            myDbHelper.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }

    /**
     * Function to play a song
     *
     * @param songIndex- index of song
     */
    public void playSong(int songIndex) {
        // MediaPlayer must be reset to its idle state before a new data source is set, and prepare
        // must finish before start. Any of the listed exceptions, including one from a null player
        // or views not yet looked up, skips the rest of the updates below.
        try {
            // Play song
            mp.reset();
            mp.setDataSource(songsList.get(songIndex).get("songPath"));
            mp.prepare();
            mp.start();

            // With the default speed in force, the player's own speed is recorded as both default
            // and current speed. With a step active, the new track gets the stepped mpNewSpeed
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Reset the Speed to Default 1x when playing new file
                if (curSpeedIdx == -1)
                    mpDefaultSpeed = mpNewSpeed = mp.getPlaybackParams().getSpeed();
                PlaybackParams playbackParams = mp.getPlaybackParams();
                playbackParams.setSpeed(mpNewSpeed);
                mp.setPlaybackParams(playbackParams);
                tvSpeed.setText((String.format("Speed %sx", mpNewSpeed)));
            }

            // Displaying Song title
            String songTitleValue = songsList.get(songIndex).get("songTitle");

            // Shows the one-based position: index 1 of 5 tracks reads "2/5".
            songTitle.setText((songIndex + 1) + "/" + songsList.size());

            // Changing Button Image to pause image
            btnPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_pause, 0, 0);

            // set Progress bar values
            songProgressBar.setProgress(0);
            songProgressBar.setMax(100);

            // Updating progress bar
            updateProgressBar();
        } catch (IllegalArgumentException | IllegalStateException | IOException | NullPointerException e) {
        }
    }


    /**
     * On Song Playing completed
     * if repeat is ON play same song again
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Check for repeat is ON or OFF
        if (isRepeat) {
            // repeat is on play same song again
            playSong(currentSongIndex);
        } else if (currentSongIndex < (songsList.size() - 1)) {
            // The next track is started before currentSongIndex is advanced. After the last track,
            // playback wraps to track 0.
            playSong(currentSongIndex + 1);
            currentSongIndex = currentSongIndex + 1;
            wvPasuram(dpSongList.get(currentSongIndex)[1]);
        } else {
            // play first song
            playSong(0);
            currentSongIndex = 0;
            wvPasuram(dpSongList.get(0)[1]);
        }
    }


    /*
     * WEBVIEW POPUP DISPLAY DATA               //
     * =============================================== */
    private void wvPasuram(String WebdataDisplay) {

        // The text is inserted as markup without escaping, so any tags stored with it render as
        // HTML. The page is loaded with a null base URL and UTF-8 encoding.
        wvContent = "<html><body>";
        ///////////////////////////////////////////////////
        //HEADER
        wvContent = wvContent + "<table class=\"fonttamil\" align=\"left\" width=\"150%\" style=\"margin-left:15px;font-size:12px;\">";
        wvContent = wvContent + "<tr>";
        wvContent = wvContent + "<td width='125%' style='line-height: 18px;'>";
        wvContent = wvContent + WebdataDisplay;
        wvContent = wvContent + "</td>";
        wvContent = wvContent + "</tr>";
        wvContent = wvContent + "</table>";
        ///////////////////////////////////////////////////
        wvContent = wvContent + "</body></html>";
        wvyourviewcontent.loadDataWithBaseURL(null, wvContent, "text/html", "utf-8", null);
    }

    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // The first run is posted 100 ms later and each run posts the next, which gives a refresh
        // every 100 ms. onStopTrackingTouch removes pending runs before calling this again.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Background Runnable thread
     */
    private Runnable mUpdateTimeTask = new Runnable() {

        // run reposts itself only while this flag is false; kill sets it.
        private boolean killMe = false;

        @Override
        public void run() {
            if (!killMe) {
                long totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();

                // The value from utils is used as is, on a bar whose maximum playSong sets to 100.
                int progress = utils.getProgressPercentage(currentDuration, totalDuration);
                // Updating progress bar
                songProgressBar.setProgress(progress);
                // Running this thread after 100 milliseconds
                mHandler.postDelayed(this, 100);
            }
        }

        public void kill() {
            killMe = true;
        }
    };

    /**
     * When user starts moving the progress handler
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress handler
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pending runs are removed so that only the chain started below keeps updating the bar.
        // The value from utils.progressToTimer for the bar position is used as the seek target in
        // milliseconds.
        mHandler.removeCallbacks(mUpdateTimeTask);

        int totalDuration = mp.getDuration();
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    /**
     * Legacy back press handling
     */
    @Deprecated
    private void OnBackPressed() {
        // Runs the superclass back handling first, then stops and releases any player and removes
        // pending progress runs before finishing.
        super.onBackPressed();
        if (mp!=null) {
            if (mp.isPlaying())
                mp.stop();
            mp.release();
            mp = null;
        }
        mHandler.removeCallbacks(mUpdateTimeTask);
        finish();
    }


    @Override
    protected void onDestroy() {
        // Releases the player, hands back audio focus and sets call-state listening to
        // LISTEN_NONE, so neither listener acts on this activity afterwards; removing
        // mUpdateTimeTask ends the progress chain. The handler runs on the same main thread as
        // onDestroy, so no progress run can interleave with these steps.
        super.onDestroy();
        if (mp!=null) {
            if (mp.isPlaying())
                mp.stop();
            mp.release();
            mp = null;
        }

        audioManager.abandonAudioFocus(afChangeListener);

        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * Keeps only the songs whose file title matches a dpSongList entry, in dpSongList order. An
     * entry whose file is missing is dropped from dpSongList too, so the indexes stay in line.
     */
    private void LoadPlayer() {
        // Creates a fresh player each time it runs. It is called once per start, either from
        // onCreate or from the download task's onPostExecute.
        mp = new MediaPlayer();
        // songManager.getPlayList supplies the candidate maps, with songTitle and songPath keys,
        // that dpSongList is matched against.
        songManager = new mplayer_SongsManager(getApplicationContext());
        utils = new mplayer_Utilities();
        // Listeners
        mp.setOnCompletionListener(this); // song play completion Activity on Completion Listener

        // Getting all songs list
        songsList = songManager.getPlayList();

        // Keep only the selected songs, in selection order
        ArrayList<HashMap<String, String>> hsongsList = new ArrayList<HashMap<String, String>>();
        ArrayList<String[]> hdpSongList = new ArrayList<String[]>();

        for (int i = 0; i < dpSongList.size(); i++) {

            // Titles are matched after removing underscores, the same rule used to name the files.
            // With dpSongList titles "5_1" and "7" and only a "51" entry in songsList, one track
            // and one row remain, both at index 0.
            String Title = dpSongList.get(i)[0].replace("_", "");

            for (int j = 0; j < songsList.size(); j++) {
                if (Title.equals(songsList.get(j).get("songTitle"))) {
                    HashMap<String, String> list = new HashMap<String, String>();
                    list.put("songTitle", songsList.get(j).get("songTitle"));
                    list.put("songPath", songsList.get(j).get("songPath"));
                    hsongsList.add(list);
                    hdpSongList.add(dpSongList.get(i));
                    break;
                }
            }
        }

        // From here both lists hold only the matched tracks in selection order, so an index valid
        // in one is valid in the other.
        songsList.clear();
        songsList = hsongsList;
        dpSongList = hdpSongList;

        // The bar and the title label are looked up only here, so they stay null until the player
        // is built.
        songProgressBar = findViewById(R.id.songProgressBar_pbplayer); // Updating song position
        songProgressBar.setOnSeekBarChangeListener(this); // song progress bar change lister
        songTitle = findViewById(R.id.title_pbplayer); // Displaying song title

        // The first track is prepared without starting: Play starts it and Next moves to index 1.
        currentSongIndex = 0;

        if (songsList.size() > 0) {
            try {
                // The first track is prepared but not started, and a failure here is ignored.
                mp.setDataSource(songsList.get(0).get("songPath"));
                mp.prepare();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            }
            wvPasuram(dpSongList.get(0)[1]);
            String songTitleValue = songsList.get(0).get("songTitle");
            songTitle.setText("1"  + "/" + songsList.size());
        }
    }

    /**
     * Compares for exact equality: 0.5 gives " (Slow)", 1.5 gives " (High)" and 2.0 gives " (Very
     * High)", while 1.0 or any other speed, such as 1.2, gives " (Normal)".
     */
    private String getSpeedType(float speed) {
        double speedValue = speed;
        String typex;
        if (speedValue == 0.5) {
            typex = " (Slow)";
        } else {
            typex = " (Normal)";
            if (speedValue != 1.0) {
                if (speedValue == 1.5) {
                    typex = " (High)";
                } else if (speedValue == 2.0) {
                    typex = " (Very High)";
                }
            }
        }
        return typex;
    }


    /**
     * Background Async Task to download file
     */
    class dpDownloadFiles extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            // The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses it;
            // its 0-100 scale matches the percentages published during the download.
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_pbplayer.this);
            pDialog.setMessage("Downloading files please wait...");
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // File names are appended to this resource string as they are, so it must end with the
            // path separator.
            String dpaudiodownloadurl = getString(R.string.dpaudiodownloadurl);
            try {

                // One loop handles all files. A file that fails is left out: its streams are
                // closed, its partial copy is deleted and the next file is fetched.
                for (int i = 0; i < downloadSongList.size(); i++) {
                    try {

                        // Each file is requested by its bare name under that base.
                        URL url = new URL(dpaudiodownloadurl + downloadSongList.get(i)[0]);

                        // connect opens this connection before the download begins. url.openStream
                        // below opens a separate connection for the data, and a failure in either
                        // lands in the per-file catch.
                        URLConnection conection = url.openConnection();
                        conection.connect();

                        // Logs the file's position in the queue, such as "2/4", together with the
                        // full address.
                        Log.d("DIVYAPRABANDHAMV2", (i+1) + "/" + downloadSongList.size() + " " + dpaudiodownloadurl + downloadSongList.get(i)[0]);

                        int lenghtOfFile = conection.getContentLength();

                        // download the file
                        // closing streams: both are closed when the block ends, on a failure too
                        try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                             // Output stream
                             OutputStream output = new FileOutputStream(MEDIA_PATH + downloadSongList.get(i)[0])) {

                            // Data is copied in 1024-byte chunks, read through an 8192-byte
                            // buffered stream.
                            byte data[] = new byte[1024];

                            // Progress follows the file's position in the queue, not bytes: with
                            // four files, every chunk of the second file publishes (2*100)/4 = 50.
                            // A value is published for every chunk read.
                            while ((count = input.read(data)) != -1) {
                                // publishing the progress....
                                // After this onProgressUpdate will be called
                                publishProgress("" + ((i+1) * 100) / downloadSongList.size());

                                // writing data to file
                                output.write(data, 0, count);
                            }

                            // flushing output
                            output.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Deleting the partial copy keeps a truncated file from passing the exists
                        // check in onCreate, so the file is queued again on a later start.
                        new File(MEDIA_PATH + downloadSongList.get(i)[0]).delete();
                    }
                }

            } catch (Exception e) {
                 // Catches anything thrown outside the per-file handling; the loop ends there, and
                 // onPostExecute still runs after the return.
                 e.printStackTrace();
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // Dismiss the progress dialog and set up the player
            pDialog.dismiss();
            // Builds the player even if some downloads failed; songs without a file are left out
            // of songsList and dpSongList.
            LoadPlayer();
        }
    }
}
