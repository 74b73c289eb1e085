/*
 * Robolectric tests that drive the app's home screen against a local HTTP content server, which is
 * started on port 8580 over stubs/content before every test and stopped after it. Each test
 * launches the app and waits until the start-up update check's progress dialog has closed. It then
 * checks the version label, toasts, dialogs, started intents and the app database, which it reads
 * through query. A test that needs another server state either stops the shared server before
 * launching or restarts it over a temporary folder with altered content. The private step methods
 * at the end wrap launching, waiting, drawer selection, card layout and reading TextViews.
 */
package com.renrinor.divyaprabandham;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    /**
     * Gives each test its own directory, removed after the test; only the rollback test uses it,
     * to hold an altered update script.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set to null by a test that stops the server itself, so that stopServer skips it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test means a test that stops or replaces it still leaves the next test
        // a running one on the same port.
        server = stubserver.ContentServer.start(8580, Path.of("stubs/content"));
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    @Test
    public void startUpAppliesTheServersUpdateAndShowsTheNewVersion() {
        Activity home = launchAndWaitForCheck();

        assertEquals("Db Ver: 5.3.1", label(home));
        // group_concat joins every dd_version row as "version=flag" in one string, so a single
        // assertion checks both the rows and which one is current.
        assertEquals("5.3.0=N 5.3.1=Y", query("SELECT group_concat(newversionid || '=' || currentversion, ' ') FROM dd_version"));
        // The 5.3.1 script adds a view 5 row named "Ilavenil…"; a count of exactly one shows the
        // script ran once.
        assertEquals("1", query("SELECT count(*) FROM ddindexscrollot WHERE viewID = '5' AND viewNameT LIKE 'Ilavenil%'"));
        assertEquals("Update successfully completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatesFromTheDrawerWithNoneShowTheServersMessageAndKeepTheVersion() {
        Activity home = launchAndWaitForCheck();

        // Picking Updates from the drawer runs a second check with its own progress dialog, so the
        // test has to wait again.
        selectDrawerItem(home, R.id.nav_updates);
        waitForCheck();

        assertEquals("No updates", ShadowToast.getTextOfLatestToast());
        assertEquals("Db Ver: 5.3.1", label(home));
        // Exactly one current row shows the second check neither added nor flagged another
        // version.
        assertEquals("1", query("SELECT count(*) FROM dd_version WHERE currentversion = 'Y'"));
    }

    @Test
    public void offlineStartShowsNoInternetAndAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set to a disconnected Wi-Fi connection before launch, so the app's first
        // connectivity check already finds it offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        Activity home = AppTestSupport.launchApp();

        assertEquals("No internet connection. You are offline. \nPlease connect!!", ShadowToast.getTextOfLatestToast());
        // There is no waitForCheck here because no progress dialog ever appears for it to wait on.
        assertNull("no update check", ShadowDialog.getLatestDialog());
        assertEquals("Db Ver: 5.3.0", label(home));
    }

    @Test
    public void failedRequestLeavesEverythingAsItWas() {
        // Stopping the server before launch makes the update request fail; clearing the field
        // keeps stopServer from stopping it again.
        server.stop(0);
        server = null;

        Activity home = launchAndWaitForCheck();

        assertEquals("Db Ver: 5.3.0", label(home));
        assertEquals("0", query("SELECT count(*) FROM ddmessages"));
        // Only one dialog was shown, so after a failed request the message pop-up never follows
        // the progress dialog.
        assertEquals("only the progress dialog, no pop-up", 1, ShadowDialog.getShownDialogs().size());
        Activity list = openMessages(home);
        RecyclerView cards = list.findViewById(R.id.rv_messagelist);
        // With no stored messages the list still holds one card that carries the empty text and
        // hides its view button.
        assertEquals(1, cards.getAdapter().getItemCount());
        View card = card(cards, 0);
        assertEquals("No messages available!", text(card, R.id.tv_cvmsgrefno));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.btn_cvview).getVisibility());
    }

    @Test
    public void aFailingUpdateStatementRollsBackTheWholeUpdate() throws Exception {
        Path content = folder.newFolder("content").toPath();
        Files.createDirectories(content.resolve("updates"));
        // The altered script runs every statement of the real 5.3.1 script and then fails on a
        // table that does not exist.
        Files.writeString(content.resolve("updates/5.3.1.sql"),
                Files.readString(Path.of("stubs/content/updates/5.3.1.sql")) + "\nINSERT INTO no_such_table VALUES (1)\n");
        server.stop(0);
        // Replaces the server on the same port, now serving from the temporary folder.
        server = stubserver.ContentServer.start(8580, content);

        Activity home = launchAndWaitForCheck();

        assertEquals("Update unsuccessfull. Try after some time", ShadowToast.getTextOfLatestToast());
        assertEquals("Db Ver: 5.3.0", label(home));
        // Only the old version, still flagged Y, is left. Together with the next assertion, this
        // shows that the statements before the failing one were undone as well.
        assertEquals("5.3.0=Y", query("SELECT group_concat(newversionid || '=' || currentversion, ' ') FROM dd_version"));
        assertEquals("0", query("SELECT count(*) FROM ddindexscrollot WHERE viewID = '5'"));
    }

    @Test
    public void messagePopUpPagesSwitchesLanguageAndHonoursDoNotShowAgain() {
        launchAndWaitForCheck();
        // The successful update leaves two messages flagged to show, and these are the pages of
        // the pop-up.
        assertEquals("2", query("SELECT count(*) FROM ddmessages WHERE messageshow = 'Y'"));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());

        assertEquals("1 of 2", text(pop, R.id.tv_mspages));
        assertEquals("Listen to every pasuram", text(pop, R.id.tv_messageheader));
        assertEquals("MSG-002", text(pop, R.id.tv_msgref));
        assertEquals("2026-12-15", text(pop, R.id.tv_Msg_svmsgdt));
        // On the first page the previous arrow is disabled; further down, the next arrow is
        // disabled on the last page.
        assertFalse(pop.findViewById(R.id.img_prev).isEnabled());

        // The language choice survives paging: after Tamil is picked, page 2 also appears in Tamil
        // until English is picked again.
        pop.findViewById(R.id.img_tamil).performClick();
        assertEquals("மொழி தமிழ்", text(pop, R.id.tv_sellanguage));
        assertEquals("ஒவ்வொரு பாசுரத்தையும் கேளுங்கள்", text(pop, R.id.tv_messageheader));
        pop.findViewById(R.id.img_next).performClick();
        assertEquals("2 of 2", text(pop, R.id.tv_mspages));
        assertEquals("புதிய வாசிப்பானுக்கு வரவேற்பு", text(pop, R.id.tv_messageheader));
        assertFalse(pop.findViewById(R.id.img_next).isEnabled());
        pop.findViewById(R.id.img_english).performClick();
        assertEquals("Welcome to the new reader", text(pop, R.id.tv_messageheader));
        // The message body keeps its line break.
        assertTrue(text(pop, R.id.tv_message).contains("content server.\nOpen Updates"));
        pop.findViewById(R.id.img_prev).performClick();
        assertEquals("Listen to every pasuram", text(pop, R.id.tv_messageheader));

        ((CheckBox) pop.findViewById(R.id.chkdonotshowagain)).performClick();
        // "Do not show again" is ticked while page 1 (MSG-002) is showing.
        pop.findViewById(R.id.btnClose).performClick();
        assertFalse(pop.isShowing());

        // The relaunch shows one page holding only the other message, so the tick applies just to
        // the message that was on screen.
        launchAndWaitForCheck();
        Dialog again = ShadowDialog.getLatestDialog();
        // The identity check makes sure this is a new pop-up and not the dialog that was closed.
        assertTrue(again != pop && again.isShowing());
        assertEquals("1 of 1", text(again, R.id.tv_mspages));
        assertEquals("Welcome to the new reader", text(again, R.id.tv_messageheader));
    }

    @Test
    public void messageListOpensAMessageInEnglishAndTamil() {
        Activity home = launchAndWaitForCheck();

        RecyclerView cards = openMessages(home).findViewById(R.id.rv_messagelist);
        assertEquals(2, cards.getAdapter().getItemCount());
        View first = card(cards, 0);
        assertEquals("MSG-002", text(first, R.id.tv_cvmsgrefno));
        assertEquals("Listen to every pasuram", text(first, R.id.tv_cvmsgcontent));

        // The card's view button opens the message screen with the message's id as the "messageID"
        // extra.
        Activity message = AppTestSupport.clickAndFollow(first.findViewById(R.id.btn_cvview));
        assertTrue(message instanceof activity_msgsplashview);
        assertEquals("2", message.getIntent().getStringExtra("messageID"));
        assertEquals("Listen to every pasuram", text(message, R.id.tv_Msgsvmessageheader));
        assertEquals("2026-12-15", text(message, R.id.tv_Msg_svmsgdt));
        message.findViewById(R.id.img_Msgsvtamil).performClick();
        assertEquals("ஒவ்வொரு பாசுரத்தையும் கேளுங்கள்", text(message, R.id.tv_Msgsvmessageheader));
        message.findViewById(R.id.img_Msgsvenglish).performClick();
        assertEquals("Listen to every pasuram", text(message, R.id.tv_Msgsvmessageheader));
    }

    @Test
    public void shareFeedbackAndFooterStartTheirIntents() {
        Activity home = launchAndWaitForCheck();

        home.findViewById(R.id.btnShareFloatingAction).performClick();
        // Share goes through a chooser wrapping an ACTION_SEND that carries the sharelink text.
        Intent share = chosen(AppTestSupport.nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.sharelink), share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.btnhome6).performClick();
        // The feedback button also goes through a chooser; its mail is addressed to menu_email
        // alone.
        Intent mail = chosen(AppTestSupport.nextStarted());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {home.getString(R.string.menu_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        home.findViewById(R.id.imageFooter).performClick();
        // The footer starts its VIEW intent directly, without a chooser.
        Intent page = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://publisher.example", page.getDataString());
    }

    @Test
    public void backAsksToExitAndNoKeepsTheHomeScreenRunning() {
        Activity home = launchAndWaitForCheck();

        // Both the down and the up event are sent, because the activity handles Back on the up
        // event that follows a tracked down.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppTestSupport.idle();

        // Back does not finish the activity; it opens a confirmation instead.
        assertFalse(home.isFinishing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertEquals("Are you sure to exit?", shadowOf(confirm).getMessage().toString());
        // The negative button closes the confirmation and leaves the activity neither finishing
        // nor destroyed.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.idle();
        assertFalse(confirm.isShowing());
        assertFalse(home.isFinishing());
        assertFalse(home.isDestroyed());
    }

    // ---- steps ----------------------------------------------------------------------------------

    /** Launches the app and waits until its start-up update check has finished. */
    private static Activity launchAndWaitForCheck() {
        Activity home = AppTestSupport.launchApp();
        waitForCheck();
        return home;
    }

    /** Waits until the newest "Checking updates" dialog is gone (the pop-up follows at once). */
    private static void waitForCheck() {
        AppTestSupport.waitFor("the update check", () -> {
            // The shown dialogs are scanned newest first, and only the newest ProgressDialog
            // decides. For example, on launch the list is [progress]: the condition is false while
            // it shows and true once it is dismissed.
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof ProgressDialog) {
                    return !shown.get(i).isShowing();
                }
            }
            // If no progress dialog has been shown yet, the wait goes on, so it cannot end before
            // the check has started.
            return false;
        });
    }

    private static void selectDrawerItem(Activity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        ((MainActivity) home).onNavigationItemSelected(nav.getMenu().findItem(itemId));
        AppTestSupport.idle();
    }

    private static Activity openMessages(Activity home) {
        selectDrawerItem(home, R.id.nav_messages);
        // The messages item starts the message list through an intent, which the test then builds
        // as an activity.
        Activity list = AppTestSupport.start(AppTestSupport.nextStarted());
        assertTrue(list instanceof activity_messagelist);
        return list;
    }

    private static View card(RecyclerView cards, int position) {
        // A RecyclerView has no view holders until it is measured and laid out. Laying it out at
        // 1080 by 5000 creates holders for the positions that fit, so the lookup below finds them.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 5000);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent a chooser offers. */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries its target intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String label(Activity home) {
        return text(home, R.id.txtversion);
    }

    /**
     * There are three overloads because Activity, Dialog and View each declare their own
     * findViewById.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String query(String sql) {
        // Opens the app's own database file through its helper and closes the helper in finally,
        // even if the query throws.
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.openDataBase();
        try (Cursor cur = db.rawQuery(sql, null)) {
            // The queries used are aggregates, which always return one row, so moving to the first
            // row finds a value.
            cur.moveToFirst();
            return cur.getString(0);
        } finally {
            helper.close();
        }
    }
}
