package com.renrinor.divyaprabandham;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's SQLite database. On first use the database is created from the bundled script
 * assets/divyaprabandham.sql; an existing database is never replaced, because it keeps the app's
 * own state and the updates that came from the server.
 */
public class DataBaseHelper {
    private static final String DB_NAME = "divyaprabandham.db";
    private static final String DB_SCRIPT = "divyaprabandham.sql";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        this.myContext = context;
    }

    /**
     * Creates the database from the bundled script when it does not exist yet.
     */
    public void createDataBase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The databases folder may not exist on a fresh install, and the database file cannot be
        // created without it.
        dbFile.getParentFile().mkdirs();
        String script = readScript();
        SQLiteDatabase newDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        newDb.beginTransaction();
        try {
            // Each statement of the script ends with ';' at the end of a line
            for (String statement : script.split(";\n")) {
                // Text after the last ";\n" and blank lines between statements are only
                // whitespace, so they are skipped.
                if (!statement.trim().isEmpty()) {
                    newDb.execSQL(statement);
                }
            }
            newDb.setTransactionSuccessful();
        } catch (SQLException e) {
            // A failed script leaves no database file behind. Otherwise the exists() check would
            // return early on the next start and the half-built database would be kept.
            newDb.endTransaction();
            newDb.close();
            SQLiteDatabase.deleteDatabase(dbFile);
            throw new IOException("Bundled database script failed", e);
        }
        // The transaction was marked successful, so ending it commits every statement of the
        // script at once.
        newDb.endTransaction();
        newDb.close();
    }

    private String readScript() throws IOException {
        InputStream in = myContext.getAssets().open(DB_SCRIPT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        // read() returns -1 at the end of the asset, which stops the loop.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        in.close();
        // CRLF line ends become "\n", so the ";\n" split also works for a script saved with
        // Windows line ends.
        return out.toString("UTF-8").replace("\r\n", "\n");
    }

    public SQLiteDatabase openDataBase() {
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        return myDataBase;
    }

    public void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
    }
}
