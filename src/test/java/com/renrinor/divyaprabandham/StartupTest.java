/*
 * Checks app start-up under Robolectric: launching lands on MainActivity showing the bundled
 * database version, and a second createDataBase call on an existing database leaves changes made
 * to it in place.
 */
package com.renrinor.divyaprabandham;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherShowsHomeScreenWithBundledDatabaseVersion() {
        Activity home = AppTestSupport.launchApp();

        assertTrue(home instanceof MainActivity);
        assertEquals("Db Ver: 5.3.0", ((TextView) home.findViewById(R.id.txtversion)).getText().toString());
    }

    @Test
    public void existingDatabaseIsKeptWhenCreatedAgain() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        SQLiteDatabase db = helper.openDataBase();
        // Marks every ddaudioupdate row as updated, so a non-zero count of 'N' rows later would
        // mean the database file was replaced.
        db.execSQL("UPDATE ddaudioupdate SET isupdated = 'Y'");
        helper.close();

        DataBaseHelper again = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Runs on a database that already exists from the first helper.
        again.createDataBase();
        Cursor cur = again.openDataBase().rawQuery("SELECT count(*) FROM ddaudioupdate WHERE isupdated = 'N'", null);
        cur.moveToFirst();
        // Zero 'N' rows means the update made before close survived the second createDataBase.
        assertEquals(0, cur.getInt(0));
        again.close();
    }
}
