/*
 * Tests the app's audio paths end to end under Robolectric: from the audio index through the tick
 * list to the downloading player, the audio list's read button, and the plain mp3 player with its
 * playlist. A stub content server on port 8580 serves the files the app downloads, and
 * ShadowMediaPlayer handles playback for every path registered before use. Helpers open screens
 * the way the app does, hand the playlist's pick back as the result the player expects, and check
 * which file the latest MediaPlayer holds and that it is playing.
 */
package com.renrinor.divyaprabandham;

import static com.renrinor.divyaprabandham.AppTestSupport.clickAndFollow;
import static com.renrinor.divyaprabandham.AppTestSupport.page;
import static com.renrinor.divyaprabandham.AppTestSupport.start;
import static com.renrinor.divyaprabandham.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Issue 8: listening to the chosen pasurams, reading them from the audio list, the mp3 player. */
@RunWith(RobolectricTestRunner.class)
public class AudioPathsTest {

    /**
     * Length in milliseconds given to every registered file; finishTrack advances the main looper
     * by this much so that a track completes.
     */
    private static final int TRACK_MS = 1000;
    /** Rows of view 1 in activity_indexmaster_audio: 0 ALL, 1 title, 2 D01, 3 H01 (pasurams 1-3), 4 P '4-6' (5 has a row 5_1). */
    private static final int TITLE_ROW = 1;
    private static final int H01_ROW = 3;
    private static final int P01_ROW = 4;

    private HttpServer server;
    private MediaPlayer mp;

    @Before
    public void setUp() throws Exception {
        server = stubserver.ContentServer.start(8580, Path.of("stubs/content"));
        // The listener runs on each MediaPlayer creation, so mp ends up as the latest player, the
        // one the screen under test made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mp = player);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listenDownloadsTheChosenPasuramsThenPlayAndNextFollowThem() {
        Activity home = AppTestSupport.launchApp();
        // The home screen runs its update check in the background; the version label showing the
        // stub's version means the check is done.
        waitFor("the update check", () -> text(home, R.id.txtversion).equals("Db Ver: 5.3.1"));
        Activity menu = clickAndFollow(home.findViewById(R.id.btnhome1));
        Activity index = clickAndFollow(menu.findViewById(R.id.btnprabandhamaudio));
        ListView views = index.findViewById(R.id.lv_iLstIndex);
        AppTestSupport.clickInRow(views, 0, R.id.btniLstRead);
        // Reading row 0 hides row 1's read button before the next screen is followed.
        assertEquals(View.INVISIBLE, views.getChildAt(1).findViewById(R.id.btniLstRead).getVisibility());
        Activity master = start(AppTestSupport.nextStarted());
        // Registers every file that view 1's title row will request, so the player can prepare
        // each of them.
        registerAudio("D01", "1", "2", "3", "4", "5", "6");

        AppTestSupport.tapRow(master.findViewById(R.id.im_lvListPasuram), TITLE_ROW);
        Activity player = clickAndFollow(master.findViewById(R.id.im_btnAudio));
        // The title shows position/count, so 1/8 means eight tracks were queued.
        waitFor("the player", () -> text(player, R.id.title_pbplayer).equals("1/8"));

        String[] files = audioDir().list();
        Arrays.sort(files);
        // Sorted as strings; 51 is the second row of pasuram 5, and D01 is the file of the D01
        // row.
        assertArrayEquals(new String[] {"1.mp3", "2.mp3", "3.mp3", "4.mp3", "5.mp3", "51.mp3", "6.mp3", "D01.mp3"}, files);
        assertTrue(verse(player).contains("dhaniyan01"));

        click(player, R.id.btnPlay_pbplayer);
        // The D01 file comes first in play order, before pasuram 1.
        assertPlaying("D01");
        click(player, R.id.btnNext_pbplayer);
        assertPlaying("1");
        assertTrue(verse(player).contains("mozhi001"));
    }

    @Test
    public void onlyMissingFilesAndAudioUpdatesAreFetchedAndTheUpdateIsMarkedDone() throws Exception {
        audioDir().mkdirs();
        // Files already on disk holding "old" show which files get fetched again.
        Files.writeString(audio("1").toPath(), "old");
        Files.writeString(audio("2").toPath(), "old");

        openPlayer(H01_ROW, "1", "2", "3");

        // File 1 is kept as it was, while file 2 must match the server copy and its ddaudioupdate
        // row must read Y afterwards.
        assertEquals("old", Files.readString(audio("1").toPath()));
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/content/audio/2.mp3")), Files.readAllBytes(audio("2").toPath()));
        assertTrue(audio("3").exists());
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        Cursor row = helper.openDataBase().rawQuery("SELECT isupdated FROM ddaudioupdate WHERE pasuramno = '2'", null);
        row.moveToFirst();
        assertEquals("Y", row.getString(0));
        helper.close();
    }

    @Test
    public void aFileTheServerLacksIsLeftOutAndTheFilesAfterItStillDownloadAndPlay() throws Exception {
        Path content = Files.createTempDirectory("content");
        Files.createDirectory(content.resolve("audio"));
        for (String name : new String[] {"1", "3"}) {
            Files.copy(Path.of("stubs/content/audio/" + name + ".mp3"), content.resolve("audio/" + name + ".mp3"));
        }
        server.stop(0);
        // Restarts the stub on the same port with only 1.mp3 and 3.mp3, so the server lacks 2.mp3.
        server = stubserver.ContentServer.start(8580, content);

        // Only 1 and 3 are registered and the player must show 1/2, so the missing file is left
        // out of the queue.
        Activity player = openPlayer(H01_ROW, "1", "3");

        click(player, R.id.btnNext_pbplayer);
        assertPlaying("3");
        assertTrue(verse(player).contains("mozhi003"));
    }

    @Test
    public void aRangeHoldingASubNumberedPasuramPlaysBothItsRows() {
        // Row P covers pasurams 4-6, and pasuram 5's second row adds 51, so four tracks play in
        // the order 4, 5, 51, 6.
        Activity player = openPlayer(P01_ROW, "4", "5", "51", "6");

        click(player, R.id.btnNext_pbplayer);
        click(player, R.id.btnNext_pbplayer);
        assertPlaying("51");
        assertTrue(verse(player).contains("mozhi0051"));
    }

    @Test
    public void withTheServerDownNoSongLoadsAndNextAndPreviousLeaveThePlayerOpen() {
        server.stop(0);
        Activity master = start(audioList());
        AppTestSupport.tapRow(master.findViewById(R.id.im_lvListPasuram), H01_ROW);
        Activity player = clickAndFollow(master.findViewById(R.id.im_btnAudio));
        // With no server every download fails; the progress dialog closing marks the end of the
        // downloads.
        waitFor("the downloads to end", () -> !ShadowDialog.getLatestDialog().isShowing());

        click(player, R.id.btnNext_pbplayer);
        click(player, R.id.btnPrevious_pbplayer);
        // An empty title shows that no track was loaded, and the clicks above must neither close
        // nor crash the player.
        assertEquals("", text(player, R.id.title_pbplayer));
        assertFalse(audio("1").exists());
    }

    @Test
    public void previousStopsAtTheFirstNextWrapsAndAFinishedTrackRepeatsOrAdvances() {
        Activity player = openPlayer(H01_ROW, "1", "2", "3");

        // At the first track Previous does not wrap; it stays on 1.
        click(player, R.id.btnPrevious_pbplayer);
        assertPlaying("1");
        click(player, R.id.btnNext_pbplayer);
        click(player, R.id.btnNext_pbplayer);
        assertPlaying("3");
        // From the last of three tracks, Next wraps back to the first.
        click(player, R.id.btnNext_pbplayer);
        assertPlaying("1");
        assertTrue(verse(player).contains("mozhi001"));

        // With repeat on, the finished track plays again; pressing repeat a second time turns it
        // off, and the next finish moves on to track 2.
        click(player, R.id.btnRpt_pbplayer);
        finishTrack();
        assertPlaying("1");
        click(player, R.id.btnRpt_pbplayer);
        finishTrack();
        assertPlaying("2");
        assertTrue(verse(player).contains("mozhi002"));
    }

    @Test
    public void playlistRowPickedComesBackAsResult100AndPlays() {
        Activity player = openPlayer(H01_ROW, "1", "2", "3");
        click(player, R.id.btnPlay_pbplayer);

        click(player, R.id.btnPlaylist_pbplayer);
        // Opening the playlist must pause playback.
        assertFalse(mp.isPlaying());
        Activity playlist = pickInPlaylist(player, 2);
        ListView rows = playlist.findViewById(android.R.id.list);
        assertEquals(3, rows.getCount());
        assertTrue(rows.getItemAtPosition(0).toString().contains("1 - vari0011 mozhi001"));

        assertPlaying("3");
        // Index 2 of three rows is the third pasuram, shown as 3/3.
        assertEquals("3/3", text(player, R.id.title_pbplayer));
        assertTrue(verse(player).contains("mozhi003"));
    }

    @Test
    public void readButtonOfTheAudioListShowsTheTickedPasurams() {
        Activity master = start(audioList());
        AppTestSupport.tapRow(master.findViewById(R.id.im_lvListPasuram), H01_ROW);

        Activity view = clickAndFollow(master.findViewById(R.id.im_btnviewpasuram));
        assertTrue(view instanceof activity_prabandhamaudioview);
        WebView web = view.findViewById(R.id.wv_prabandhamview);
        waitFor("the page", () -> page(web) != null && page(web).contains("</html>"));
        String html = page(web);
        assertTrue(html.contains("mozhi001") && html.contains("mozhi002") && html.contains("mozhi003"));
        // Only the ticked H01 group is shown; pasuram 4 and the title row's text stay out.
        assertFalse(html.contains("mozhi004") || html.contains("dhaniyan01"));
    }

    @Test
    public void mp3PlayerPlaysTheFilesInNumberOrderAndItsPlaylistPicksOne() throws Exception {
        audioDir().mkdirs();
        // Written out of order, and as text 10 sorts before 2, so the expected order 1, 2, 10
        // shows the list is sorted by number.
        for (String name : new String[] {"10", "2", "1"}) {
            Files.writeString(audio(name).toPath(), "mp3");
        }
        registerAudio("1", "2", "10");
        Activity player = start(new Intent(RuntimeEnvironment.getApplication(), mplayer_activity.class));
        assertEquals("1", text(player, R.id.songTitle));

        click(player, R.id.btnPlay);
        assertPlaying("1");
        click(player, R.id.btnNext);
        assertPlaying("2");

        click(player, R.id.btnPlaylist);
        Activity playlist = pickInPlaylist(player, 2);
        // The mp3 player opens its playlist without a playList extra.
        assertFalse(playlist.getIntent().hasExtra("playList"));
        assertPlaying("10");
        assertEquals("10", text(player, R.id.songTitle));
        click(player, R.id.btnNext);
        // Next from index 2 of three wraps to index 0, which is file 1.
        assertPlaying("1");
    }

    /** Opens the player as activity_index_audio and activity_indexmaster_audio do, for one ticked row. */
    private Activity openPlayer(int row, String... files) {
        // Paths must be registered before the player sets them as data sources.
        registerAudio(files);
        Activity master = start(audioList());
        AppTestSupport.tapRow(master.findViewById(R.id.im_lvListPasuram), row);
        Activity player = clickAndFollow(master.findViewById(R.id.im_btnAudio));
        waitFor("the player", () -> text(player, R.id.title_pbplayer).equals("1/" + files.length));
        return player;
    }

    /** The intent activity_index_audio's audio button sends for view 1. */
    private static Intent audioList() {
        return new Intent(RuntimeEnvironment.getApplication(), activity_indexmaster_audio.class)
                .putExtra("SeqId", "1").putExtra("ViewId", "1");
    }

    /** Opens the playlist the player asked for, picks a row and hands the result back to the player. */
    private static Activity pickInPlaylist(Activity player, int position) {
        ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
        // The player must ask for the playlist with request code 100.
        assertEquals(100, request.requestCode);
        Activity playlist = start(request.intent);
        AppTestSupport.tapRow(playlist.findViewById(android.R.id.list), position);
        assertEquals(100, shadowOf(playlist).getResultCode());
        Intent result = shadowOf(playlist).getResultIntent();
        assertEquals(position, result.getIntExtra("songIndex", -1));
        // The result goes back with result code 100, the value that the player's onActivityResult
        // tests.
        shadowOf(player).receiveResult(request.intent, 100, result);
        AppTestSupport.idle();
        return playlist;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    private static void finishTrack() {
        // Advancing the main looper by the track length lets ShadowMediaPlayer reach the end and
        // call the completion listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS));
    }

    private void assertPlaying(String name) {
        // Compares the latest player's data source with the file's path, then requires that player
        // to be playing.
        assertEquals(DataSource.toDataSource(audio(name).getPath()), shadowOf(mp).getDataSource());
        assertTrue(mp.isPlaying());
    }

    private static void registerAudio(String... names) {
        for (String name : names) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(name).getPath()), new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        }
    }

    private static File audioDir() {
        // The app keeps its audio in dpaudio under the external files directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dpaudio");
    }

    private static File audio(String name) {
        return new File(audioDir(), name + ".mp3");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String verse(Activity player) {
        return page(player.findViewById(R.id.webview_pbplayer));
    }
}
