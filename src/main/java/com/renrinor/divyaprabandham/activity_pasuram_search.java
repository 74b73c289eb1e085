/*
 * Runs a LIKE search over the pasuram text when the button is pressed, joins each hit to its
 * header row, and writes the hits as an HTML table into the WebView, with a count in the status
 * line. onCreate creates the database if needed and opens it once, and every search uses that open
 * handle in db.
 */
package com.renrinor.divyaprabandham;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

/**
 * Pasuram search screen: shows the pasurams whose text holds the keyword that the user typed, each
 * with its number and the heading of its group, and how many were found.
 */
public class activity_pasuram_search extends AppCompatActivity {
    SQLiteDatabase db;
    DataBaseHelper myDbHelper;
    private EditText etKeyword;
    private TextView tvStatus;
    private WebView wvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.app_title));

        // The database must be open before any click, since searchPasuram uses db directly.
        LoadDatabase();

        etKeyword = findViewById(R.id.et_searchkeyword);
        tvStatus = findViewById(R.id.tvsearchstatus);
        wvSearch = findViewById(R.id.wvSearch);
        Button btnSearch = findViewById(R.id.btnsearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPasuram(etKeyword.getText().toString().trim());
            }
        });
    }

    private void searchPasuram(String keyword) {
        // The click handler trims the input first, so an all-space entry also stops here; without
        // this check the pattern would be "%%" and match every pasuram.
        if (keyword.isEmpty()) {
            tvStatus.setText("Please enter a word to search");
            return;
        }
        String query = "SELECT d.PasuramNo, d.Pasuram_t, dh.header_1 FROM ddpasuram d"
                + " INNER JOIN ddheaderinfo dh ON (dh.HeaderRefID = d.HeaderRefID)"
                + " WHERE d.Pasuram_t LIKE ? ORDER BY d.PasuramNo, d.PasuramSubNo";
        // The keyword is bound as a parameter and wrapped in %, so "abc" becomes "%abc%" and
        // matches anywhere in the text; a % or _ that the user types still acts as a wildcard.
        Cursor cur = db.rawQuery(query, new String[]{"%" + keyword + "%"});
        String wvContent = "<html><body>";
        wvContent = wvContent + "<table class=\"fonttamil\" align=\"left\" width=\"125%\" style=\"margin-left:15px;font-size:12px;\">";
        String lastHeader = null;
        while (cur.moveToNext()) {
            // The group heading is written once for consecutive pasurams of the same group
            String header = cur.getString(cur.getColumnIndexOrThrow("header_1"));
            // lastHeader starts as null, so the first row always prints its header; a header that
            // returns after another group is printed again.
            if (!header.equals(lastHeader)) {
                wvContent = wvContent + "<tr><td colspan='2' style='font-weight:bold;'>" + header + "</td></tr>";
                lastHeader = header;
            }
            wvContent = wvContent + "<tr>";
            wvContent = wvContent + "<td width='15%' style='vertical-align:top;padding-right:10px;'>" + cur.getString(cur.getColumnIndexOrThrow("PasuramNo")) + "</td>";
            wvContent = wvContent + "<td width='105%' style='line-height: 18px;'>" + cur.getString(cur.getColumnIndexOrThrow("Pasuram_t")) + "</td>";
            wvContent = wvContent + "</tr>";
            wvContent = wvContent + "<tr><td colspan='2' style='height:5px;'></td></tr>";
        }
        wvContent = wvContent + "</table></body></html>";
        // getCount gives the query's total row count, whatever the cursor's position after the
        // loop.
        int count = cur.getCount();
        cur.close();
        tvStatus.setText(count == 0 ? "No pasurams found for \"" + keyword + "\"" : count + " pasurams found for \"" + keyword + "\"");
        wvSearch.loadDataWithBaseURL(null, wvContent, "text/html", "utf-8", null);
    }

    /**
     * Creates the database from the bundled script when it is absent, then opens it read-write; a
     * creation failure is rethrown as an unchecked Error, so onCreate never continues with db
     * unset.
     */
    public void LoadDatabase() {
        myDbHelper = new DataBaseHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        db = myDbHelper.openDataBase();
    }
}
