/*
 * Lists every row of ddmessages, highest SeqNo first, in a RecyclerView, or one placeholder row
 * when the table is empty. onCreate calls LoadDatabase before querying, because that call assigns
 * db. Each row's English splash text is stripped of HTML markup and its date is cut to 10
 * characters. The finished list is handed to List_ilstcvMsgViewAdapter.
 */
package com.renrinor.divyaprabandham;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class activity_messagelist extends AppCompatActivity {

    Context context;
    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    List<im_RowHelpMsgItem> lst_RowHelpMsgItem;
    RecyclerView rv_MsgList;
    List_ilstcvMsgViewAdapter lst_MsgViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelist);

        context = this;

        LoadDatabase();

        lst_RowHelpMsgItem = new ArrayList<im_RowHelpMsgItem>();

        // DESC puts the highest SeqNo first in the list.
        String strSQL = "SELECT * FROM ddmessages ORDER BY SeqNo DESC";
        Cursor cur = db.rawQuery(strSQL, null);
        cur.moveToFirst();

        if (cur.getCount() > 0) {
            do {

                String strSeqNo = cur.getString(cur.getColumnIndexOrThrow("seqno"));
                String strMsgRef = cur.getString(cur.getColumnIndexOrThrow("msgrefno"));
                String strMsgHeader = cur.getString(cur.getColumnIndexOrThrow("messageheader"));
                String strMsgHeaderT = cur.getString(cur.getColumnIndexOrThrow("messageheaderT"));
                String strMsgSplash = cur.getString(cur.getColumnIndexOrThrow("messagesplash"));
                String strMsgSplashT = cur.getString(cur.getColumnIndexOrThrow("messagesplashT"));
                String strMsgSplashDt = cur.getString(cur.getColumnIndexOrThrow("messagedate"));

                String SplashSummary = "";

                // FROM_HTML_MODE_LEGACY needs the two-argument overload; API levels 24 and below
                // take the one-argument form here.
                if (Build.VERSION.SDK_INT > 24) {
                    // toString drops the spans, so only the plain text of the HTML reaches the
                    // item.
                    SplashSummary = Html.fromHtml(strMsgSplash, Html.FROM_HTML_MODE_LEGACY).toString();
                }
                else {
                    SplashSummary = Html.fromHtml(strMsgSplash).toString();
                }

                // Only the English splash is stripped, and the Tamil splash is passed as stored.
                // substring(0,10) keeps a "YYYY-MM-DD hh:mm" value as "YYYY-MM-DD" and throws for
                // a stored date shorter than 10 characters.
                im_RowHelpMsgItem IRHItem = new im_RowHelpMsgItem(strSeqNo, strMsgRef, strMsgHeader, strMsgHeaderT, SplashSummary, strMsgSplashT, strMsgSplashDt.substring(0,10));
                lst_RowHelpMsgItem.add(IRHItem);

            } while (cur.moveToNext());

        }
        else {
            String strWelcomeMsg = "Welcome to our " + getString(R.string.app_name_tamil);
            String strMsgHeader = "No messages available!";
            String strMsgSplash = strMsgHeader;
            String strMsgSplashDt = "";
            String strSeqNo = "";

            // In the placeholder, the message-reference slot holds the "No messages" text and the
            // header slot holds the welcome line; the date is left empty, so it skips the
            // substring step.
            im_RowHelpMsgItem IRHItem = new im_RowHelpMsgItem(strSeqNo, strMsgHeader, strWelcomeMsg, "", strMsgSplash, "", strMsgSplashDt);
            lst_RowHelpMsgItem.add(IRHItem);
        }
        cur.close();

        rv_MsgList = findViewById(R.id.rv_messagelist);

        LinearLayoutManager mLinearLayoutManager  = new LinearLayoutManager(getApplicationContext());
        rv_MsgList.setLayoutManager(mLinearLayoutManager);

        lst_MsgViewAdapter = new List_ilstcvMsgViewAdapter(context, lst_RowHelpMsgItem);
        rv_MsgList.setAdapter(lst_MsgViewAdapter); //add the adapter to recycleview
        // Called after setAdapter so the RecyclerView draws the list built above.
        lst_MsgViewAdapter.notifyDataSetChanged();

    }


    /**
     * createDataBase runs before openDataBase; an IOException becomes an unchecked Error instead
     * of leaving db null.
     */
    public void LoadDatabase() {

        myDbHelper = new DataBaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        // open the database
        db = myDbHelper.openDataBase();

    }

}
