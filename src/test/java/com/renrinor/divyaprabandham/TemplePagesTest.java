/*
 * Drives the temple screens end to end under Robolectric, against a local HTTP content server
 * started on port 8580 before each test and stopped after it. Each test reaches its screen from
 * the home screen through templeMenu, often via templeIntent, which opens the all-temples list and
 * taps a row's view button. It then inspects started intents, list rows, WebView pages and files
 * the app writes under the external files folder. Offline cases switch the network off through the
 * ConnectivityManager shadow. waitFor and idle let background work and the main looper finish
 * before anything is asserted.
 */
package com.renrinor.divyaprabandham;

import static com.renrinor.divyaprabandham.AppTestSupport.clickAndFollow;
import static com.renrinor.divyaprabandham.AppTestSupport.clickInRow;
import static com.renrinor.divyaprabandham.AppTestSupport.row;
import static com.renrinor.divyaprabandham.AppTestSupport.idle;
import static com.renrinor.divyaprabandham.AppTestSupport.launchApp;
import static com.renrinor.divyaprabandham.AppTestSupport.nextStarted;
import static com.renrinor.divyaprabandham.AppTestSupport.page;
import static com.renrinor.divyaprabandham.AppTestSupport.start;
import static com.renrinor.divyaprabandham.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TemplePagesTest {

    /**
     * Serves files under stubs/content over HTTP for the length of one test.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = stubserver.ContentServer.start(8580, Path.of("stubs/content"));
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the listener at once, so the fixed port is free for the next test's
        // start.
        server.stop(0);
    }

    @Test
    public void allTemplesListsEachTempleWithItsPasuramCount() {
        // Positions count the caption row as 0, so row 2 is the second temple, whose view button
        // sends DivyaDesamId 2.
        ListView list = clickAndFollow(templeMenu().findViewById(R.id.btndp_all)).findViewById(R.id.lv_dpall);

        // Each entry is a temple's serial number and pasuram count, as joined by rows().
        assertEquals("1:5, 2:2, 3:3", rows(list, R.id.tv_dpslno, R.id.tv_dp_count));
        assertEquals("Kovil Beta கோயில் இரண்டு\nPresent name 2 இன்றைய பெயர்", text(row(list, 2), R.id.tv_divyadesam_name));
        clickInRow(list, 2, R.id.btn_dpviewlist);
        Intent temple = nextStarted();
        assertEquals(activity_ddalwardivyadesaminfo.class.getName(), temple.getComponent().getClassName());
        assertEquals("2", temple.getStringExtra("DivyaDesamId"));
    }

    @Test
    public void regionAndStateRowsOpenTheTemplesOfThatRegionOrState() {
        Activity menu = templeMenu();
        ListView regions = clickAndFollow(menu.findViewById(R.id.btndp_region)).findViewById(R.id.lv_dpregionstate);
        assertTrue(text(row(regions, 2), R.id.tv_dpregionstate).startsWith("Malainadu Region"));
        // Each entry is temple count over pasuram count: the first region holds temples 1 and 2,
        // so 2 temples and 5+2=7 pasurams; Malainadu holds temple 3 alone, so 1/3.
        assertEquals("2/7, 1/3", rows(regions, R.id.tv_dpdivyadesapasurangalcount));
        clickInRow(regions, 1, R.id.btn_dpviewdivyadesamlist);
        // A click only records the intent under Robolectric, so the next screen has to be started
        // from it explicitly.
        ListView region1 = start(nextStarted()).findViewById(R.id.lv_dpall);
        assertEquals("1:5, 2:2", rows(region1, R.id.tv_dpslno, R.id.tv_dp_count));

        ListView states = clickAndFollow(menu.findViewById(R.id.btndp_state)).findViewById(R.id.lv_dpregionstate);
        assertTrue(text(row(states, 1), R.id.tv_dpregionstate).startsWith("Sample State One"));
        // The first state holds temples 1 and 3, so 2 temples and 5+3=8 pasurams; the second holds
        // temple 2 alone with 2.
        assertEquals("2/8, 1/2", rows(states, R.id.tv_dpdivyadesapasurangalcount));
        clickInRow(states, 1, R.id.btn_dpviewdivyadesamlist);
        ListView state1 = start(nextStarted()).findViewById(R.id.lv_dpall);
        assertEquals("1:5, 3:3", rows(state1, R.id.tv_dpslno, R.id.tv_dp_count));
    }

    @Test
    public void templePageShowsItsDetailsImageAlwarsAndMap() {
        Activity temple = start(templeIntent(1));

        assertEquals("Kovil Alpha கோயில் ஒன்று", text(temple, R.id.tv_dpview_ddname));
        // Matched by prefix in FIELDS order; the last value is the coordinates that reappear in
        // the geo: intent below.
        assertFields(temple, "Present name 1", "Moolavar 1", "Standing", "East", "Utsavar 1", "Thayar 1", "Theertham 1",
                "Vimanam 1", "Sample Town One", "Cholanadu Region", "Sample State One", "Namavali placeholder 1", "10.8620,78.6900");
        assertEquals("Alwar Placeholder One ஆழ்வார் ஒன்று:3, Alwar Placeholder Two ஆழ்வார் இரண்டு:2",
                rows(temple.findViewById(R.id.lst_dp_alwars), R.id.tv_dpalzhwarname, R.id.tv_dpalzhwarpasuramcount));
        ImageView image = temple.findViewById(R.id.iv_divyadesam);
        // The image arrives in the background, so the test polls for a drawable before checking
        // the file it was saved to, named by the temple id.
        waitFor("the temple image", () -> image.getDrawable() != null);
        assertTrue(new File(externalDir(), "divyadesamimg/1.PNG").isFile());

        temple.findViewById(R.id.imgbtn_showmap).performClick();
        Intent maps = nextStarted();
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
        // The geo URI carries the coordinates twice: once as the map position and once in the q=
        // label with the temple name.
        assertEquals("geo:10.8620,78.6900?q=10.8620,78.6900(Kovil Alpha கோயில் ஒன்று)", maps.getDataString());
    }

    @Test
    public void choosingAnotherTempleByItsNameReloadsThePage() {
        Activity temple = start(templeIntent(1));

        temple.findViewById(R.id.tv_dpview_ddname).performClick();
        idle();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser lists all three temples; item 2 is the third, Kovil Gamma.
        assertEquals(3, choose.getListView().getCount());
        shadowOf(choose).clickOnItem(2);
        idle();

        assertFalse(choose.isShowing());
        assertEquals("Kovil Gamma கோயில் மூன்று", text(temple, R.id.tv_dpview_ddname));
        assertTrue(text(temple, R.id.tv_dpview_region).startsWith("Malainadu Region"));
        assertEquals("Alwar Placeholder Two ஆழ்வார் இரண்டு:3",
                rows(temple.findViewById(R.id.lst_dp_alwars), R.id.tv_dpalzhwarname, R.id.tv_dpalzhwarpasuramcount));
        // Waiting for 3.PNG shows the reload fetched the image of the newly chosen temple by its
        // id.
        waitFor("the new temple's image", () -> new File(externalDir(), "divyadesamimg/3.PNG").isFile());
        temple.findViewById(R.id.imgbtn_showmap).performClick();
        assertEquals("geo:9.4980,76.3380?q=9.4980,76.3380(Kovil Gamma கோயில் மூன்று)", nextStarted().getDataString());
    }

    @Test
    public void offlineTheTempleImageComesFromDiskOrIsHidden() throws Exception {
        // Both intents are taken while still online, so the walk through the home screen and lists
        // runs as in the other tests.
        Intent first = templeIntent(1);
        Intent second = templeIntent(2);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        // Temple 1 has no image on disk and none can be fetched, so its image view is hidden.
        ImageView missing = start(first).findViewById(R.id.iv_divyadesam);
        assertEquals(View.GONE, missing.getVisibility());

        File saved = new File(externalDir(), "divyadesamimg/2.PNG");
        // A copy of the served file placed where the app keeps temple images lets temple 2 show
        // its picture without a network.
        Files.copy(Path.of("stubs/content/divyadesamimg/2.PNG"), saved.toPath());
        ImageView shown = start(second).findViewById(R.id.iv_divyadesam);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void aTempleImageCutOffOnDiskIsFetchedAgain() throws Exception {
        Intent second = templeIntent(2);
        File saved = new File(externalDir(), "divyadesamimg/2.PNG");
        // An empty file stands for a download cut off part way.
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // With invalid data disallowed, decoding the empty file yields no bitmap as on a device,
        // so the app has to download the image again.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        ImageView image = start(second).findViewById(R.id.iv_divyadesam);
        waitFor("the temple image", () -> image.getDrawable() != null);
        // After the refetch the file on disk holds exactly the served bytes.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/content/divyadesamimg/2.PNG")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void alwarRowAndAllPasuramsShowTheTemplesPasurams() {
        Activity temple = start(templeIntent(1));

        String oneAlwar = alwarPage(temple);
        // Temple 1's first alwar has 3 pasurams, shown as mozhi001 to mozhi003; mozhi007 belongs
        // to the other alwar.
        assertTrue(oneAlwar.contains("Alwar Placeholder One ஆழ்வார் ஒன்று (3 பாசுரங்கள்)"));
        assertTrue(oneAlwar.contains("mozhi001") && oneAlwar.contains("mozhi002") && oneAlwar.contains("mozhi003"));
        assertFalse(oneAlwar.contains("mozhi007"));

        temple.findViewById(R.id.btn_dp_allpasuram).performClick();
        idle();
        Activity all = start(nextStarted());
        assertEquals("திவ்யதேசம் - Kovil Alpha கோயில் ஒன்று", text(all, R.id.tv_alzhwardivyadesam));
        String both = loadedPage(all);
        assertTrue(both.contains("Alwar Placeholder Two ஆழ்வார் இரண்டு (2 பாசுரங்கள்)"));
        // On the all-pasurams page the first alwar's pasurams come before the second alwar's.
        assertTrue(both.indexOf("mozhi003") < both.indexOf("mozhi007") && both.contains("mozhi008"));
    }

    @Test
    public void audioButtonPlaysTheAlwarsPasuramsAfterDownloadingThem() {
        Activity temple = start(templeIntent(1));
        clickInRow(temple.findViewById(R.id.lst_dp_alwars), 0, R.id.btn_dpviewalzhwarpasuram);
        Activity pasurams = start(nextStarted());
        // Robolectric's MediaPlayer needs media info registered for a data source before it can be
        // prepared; each file is given 3000 ms length and no preparation delay, at the download
        // paths checked below.
        for (int n = 1; n <= 3; n++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(externalDir(), "dpaudio/" + n + ".mp3").getPath()),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }

        Activity player = clickAndFollow(pasurams.findViewById(R.id.im_btnAlwarAudio));

        // A title of 1/3 means the player opened on the first of the three pasurams.
        waitFor("the player", () -> text(player, R.id.title_pbplayer).equals("1/3"));
        for (int n = 1; n <= 3; n++) {
            assertTrue(new File(externalDir(), "dpaudio/" + n + ".mp3").isFile());
        }
        assertTrue(page(player.findViewById(R.id.webview_pbplayer)).contains("mozhi001"));
    }

    @Test
    public void namavaliDownloadsTheImagesListsTheTemplesAndJumpsToOne() {
        Activity namavali = clickAndFollow(templeMenu().findViewById(R.id.btndivyadesanamavali));
        RecyclerView list = namavali.findViewById(R.id.lv_divyadesanamavali);

        // The adapter appears only once the image step is over, so the folder count and rows are
        // checked after it.
        waitFor("the namavali list", () -> list.getAdapter() != null);
        // 108 image files are expected in the folder even though the list holds only three
        // temples.
        assertEquals(108, new File(externalDir(), "namavaliimg").list().length);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1 - Kovil Alpha கோயில் ஒன்று", text(first, R.id.tv_divyadesamheader));
        assertTrue(text(first, R.id.tv_namavalifooter).startsWith("Namavali placeholder 1"));
        assertNotNull(((ImageView) first.findViewById(R.id.iv_perumalimg)).getDrawable());

        namavali.findViewById(R.id.tv_gotodivyadesam).performClick();
        idle();
        // Item 2 of the chooser is the third temple.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("Kovil Gamma கோயில் மூன்று", text(namavali, R.id.tv_gotodivyadesam));
        // The jump scrolls the list so the chosen temple is the first visible item, at position 2.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void namavaliOfflineWithoutItsImagesStillTakesAChoiceOfTemple() {
        Activity menu = templeMenu();
        // The network goes off after the menu is reached but before the namavali screen opens, so
        // its images cannot be downloaded, yet the chooser must still work.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity namavali = clickAndFollow(menu.findViewById(R.id.btndivyadesanamavali));

        namavali.findViewById(R.id.tv_gotodivyadesam).performClick();
        idle();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choose).clickOnItem(2);
        idle();
        assertFalse(choose.isShowing());
        assertEquals("Kovil Gamma கோயில் மூன்று", text(namavali, R.id.tv_gotodivyadesam));
    }

    @Test
    public void tappingAListsCaptionRowDoesNothing() {
        Activity menu = templeMenu();
        ListView all = clickAndFollow(menu.findViewById(R.id.btndp_all)).findViewById(R.id.lv_dpall);
        // Clearing earlier intents makes the null check below mean the caption tap started
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(all, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(all, 1);
        // Position 1 is the first temple, below the caption row.
        assertEquals("1", nextStarted().getStringExtra("DivyaDesamId"));

        ListView regions = clickAndFollow(menu.findViewById(R.id.btndp_region)).findViewById(R.id.lv_dpregionstate);
        tap(regions, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(regions, 2);
        // Position 2 of the region list is the second region, so its id extra is 2.
        assertEquals("2", nextStarted().getStringExtra("RegionStateId"));
    }

    // ---- steps ----

    /** Home → btnhome3, once the start-up update check is over. */
    private static Activity templeMenu() {
        Activity home = launchApp();
        // Polls until no ProgressDialog is showing, so the menu button is not pressed while the
        // check still holds the screen.
        waitFor("the update check", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
        return clickAndFollow(home.findViewById(R.id.btnhome3));
    }

    /** The intent with which the all-temples list opens the temple in the given row. */
    private static Intent templeIntent(int row) {
        // Row n is the n-th temple, since position 0 is the caption row.
        ListView list = clickAndFollow(templeMenu().findViewById(R.id.btndp_all)).findViewById(R.id.lv_dpall);
        clickInRow(list, row, R.id.btn_dpviewlist);
        return nextStarted();
    }

    /** Opens the pasurams of the temple page's first alwar row and returns the page shown. */
    private static String alwarPage(Activity temple) {
        clickInRow(temple.findViewById(R.id.lst_dp_alwars), 0, R.id.btn_dpviewalzhwarpasuram);
        return loadedPage(start(nextStarted()));
    }

    private static String loadedPage(Activity pasurams) {
        WebView view = pasurams.findViewById(R.id.wv_alzhwarpasuramview);
        // page gives null until the WebView has content, hence the poll before reading it.
        waitFor("the pasuram page", () -> page(view) != null);
        return page(view);
    }

    private static File externalDir() {
        // A null type gives the app's root external files folder, under which images and audio are
        // saved.
        return RuntimeEnvironment.getApplication().getExternalFilesDir(null);
    }

    /**
     * The order must match the expected values passed to assertFields one to one.
     */
    private static final int[] FIELDS = {R.id.tv_dpview_presentname, R.id.tv_dpview_moolavar, R.id.tv_dpview_kolam,
        R.id.tv_dpview_facing, R.id.tv_dpview_utsavar, R.id.tv_dpview_thayar, R.id.tv_dpview_theertham,
        R.id.tv_dpview_vimanam, R.id.tv_dpview_city, R.id.tv_dpview_region, R.id.tv_dpview_state,
        R.id.tv_dpview_namavali, R.id.tv_dpview_map};

    /**
     * Each shown text must start with its expected value; the failure message shows both.
     */
    private static void assertFields(Activity temple, String... starts) {
        for (int i = 0; i < FIELDS.length; i++) {
            String shown = text(temple, FIELDS[i]);
            assertTrue(shown + " should start with " + starts[i], shown.startsWith(starts[i]));
        }
    }

    /** The given texts of each row below the caption row, as "a:b, a:b". */
    private static String rows(ListView list, int... ids) {
        StringBuilder all = new StringBuilder();
        // Starting at the header count skips the caption row.
        for (int position = list.getHeaderViewsCount(); position < list.getCount(); position++) {
            View row = row(list, position);
            for (int i = 0; i < ids.length; i++) {
                // The first id of a row opens a new entry, preceded by ", " unless it is the very
                // first; later ids join with ":". For ids (slno, count) over two temples this
                // gives "1:5, 2:2".
                all.append(i == 0 ? (all.length() == 0 ? "" : ", ") : ":").append(text(row, ids[i]));
            }
        }
        return all.toString();
    }

    private static String text(Activity screen, int id) {
        // Looking up from the decor view finds any view in the activity's window.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    /** Taps a list row with the finger, so the list's own rules decide whether it is clickable. */
    private static void tap(ListView list, int position) {
        View row = row(list, position);
        // The touch lands at the row's vertical middle, 10 pixels from the list's left edge, in
        // list coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 10, y, 0));
        // Idling the main looper for a second lets the pending click callbacks run before the test
        // checks for a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
