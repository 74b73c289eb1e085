/*
 * Shows one ddmessages row, picked by matching the "messageID" extra against seqno, and renders
 * its header, body, reference and date from HTML. onCreate calls LoadDatabase before the query and
 * closes the screen when no row matches. The English and Tamil image buttons swap the header and
 * body between the plain columns and their "T" counterparts. They also swap the two images to mark
 * the chosen language. The reference and date stay fixed.
 */
package com.renrinor.divyaprabandham;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class activity_msgsplashview extends AppCompatActivity {

    /**
     * Hold the text currently shown; the language listeners reassign strCaption and strMessage
     * before rendering them.
     */
    private String strCaption = "";
    private String strMessage = "";
    private String strMessageRef = "";
    private String strMessageDate = "";

    /**
     * Stays null when the intent has no extras; String.valueOf then binds the text "null" as the
     * seqno parameter.
     */
    String strMessageID;

    /**
     * Filled once from the query row; the language listeners read these to switch text without
     * querying again.
     */
    String sMsgRef;
    String sMsgHeader;
    String sMsgHeaderT;
    String sMsgContent;
    String sMsgContentT;
    String sMsgDate;

    DataBaseHelper myDbHelper;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgsplashview);

        // Must run before the query because it assigns db.
        LoadDatabase();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            strMessageID = extras.getString("messageID");
        }

        String strSQL = "SELECT * FROM ddmessages WHERE seqno = ?";
        Cursor cur = db.rawQuery(strSQL, new String[]{String.valueOf(strMessageID)});
        cur.moveToFirst();

        // Only the first row is read if several share a seqno.
        if (cur.getCount() > 0) {
            sMsgRef = cur.getString(cur.getColumnIndexOrThrow("msgrefno"));
            sMsgHeader = cur.getString(cur.getColumnIndexOrThrow("messageheader"));
            sMsgHeaderT = cur.getString(cur.getColumnIndexOrThrow("messageheaderT"));
            sMsgContent = cur.getString(cur.getColumnIndexOrThrow("messagesplash"));
            sMsgContentT = cur.getString(cur.getColumnIndexOrThrow("messagesplashT"));
            sMsgDate = cur.getString(cur.getColumnIndexOrThrow("messagedate"));
        }
        else {
            // No message has this id, so there is nothing to show.
            cur.close();
            finish();
            // Returning here keeps the view setup below from running with the message fields still
            // null.
            return;
        }
        cur.close();

        final TextView tv_msgheader = findViewById(R.id.tv_Msgsvmessageheader);
        final TextView tv_msg = findViewById(R.id.tv_Msgsvmessage);
        final TextView tv_msgref = findViewById(R.id.tv_Msgsvmsgref);
        final TextView tv_msgdate = findViewById(R.id.tv_Msg_svmsgdt);
        final TextView tv_sellanguage = findViewById(R.id.tv_Msgsvsellanguage);

        // English is shown first, matching the image pair set below.
        tv_sellanguage.setText("Selected Language - Eng");
        final ImageButton img_english = findViewById(R.id.img_Msgsvenglish);
        final ImageButton img_tamil = findViewById(R.id.img_Msgsvtamil);

        strCaption = sMsgHeader;
        strMessage = sMsgContent;
        strMessageRef = sMsgRef;
        // Keeps the first 10 characters of the stored date; a shorter value throws.
        strMessageDate = sMsgDate.substring(0,10);


        // FROM_HTML_MODE_LEGACY needs the two-argument overload; API levels 24 and below use the
        // one-argument form.
        if (Build.VERSION.SDK_INT > 24) {
            tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
            tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
            tv_msgref.setText(Html.fromHtml(strMessageRef, Html.FROM_HTML_MODE_LEGACY));
            tv_msgdate.setText(Html.fromHtml(strMessageDate, Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            tv_msgheader.setText(Html.fromHtml(strCaption));
            tv_msg.setText(Html.fromHtml(strMessage));
            tv_msgref.setText(Html.fromHtml(strMessageRef));
            tv_msgdate.setText(Html.fromHtml(strMessageDate));
        }

        // english_2 with tamil_1 marks English as chosen; the Tamil listener swaps this to
        // english_1 with tamil_2.
        img_english.setImageResource(R.drawable.english_2);
        img_tamil.setImageResource(R.drawable.tamil_1);

        final Button btn_Back = findViewById(R.id.btn_MsgsvClose);
        btn_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Re-renders only the header and body from the English columns; the reference and date set
        // at start stay as they are.
        img_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_sellanguage.setText("Selected Language - Eng");
                strCaption = sMsgHeader;
                strMessage = sMsgContent;

                if (Build.VERSION.SDK_INT > 24) {
                    tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                    tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                }
                else {
                    tv_msgheader.setText(Html.fromHtml(strCaption));
                    tv_msg.setText(Html.fromHtml(strMessage));
                }

                img_english.setImageResource(R.drawable.english_2);
                img_tamil.setImageResource(R.drawable.tamil_1);
            }
        });


        // Uses the "T" columns for the header and body and flips the image pair to mark Tamil.
        img_tamil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_sellanguage.setText("Selected Language - Tam");
                strCaption = sMsgHeaderT;
                strMessage = sMsgContentT;

                if (Build.VERSION.SDK_INT > 24) {
                    tv_msgheader.setText(Html.fromHtml(strCaption, Html.FROM_HTML_MODE_LEGACY));
                    tv_msg.setText(Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY));
                }
                else {
                    tv_msgheader.setText(Html.fromHtml(strCaption));
                    tv_msg.setText(Html.fromHtml(strMessage));
                }

                img_english.setImageResource(R.drawable.english_1);
                img_tamil.setImageResource(R.drawable.tamil_2);
            }
        });

    }

    /**
     * createDataBase runs before openDataBase; an IOException is rethrown as an unchecked Error,
     * ending the activity before any query.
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
