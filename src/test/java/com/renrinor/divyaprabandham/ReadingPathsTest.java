/*
 * Robolectric tests that follow each reading path from the home screen to an index-master list of
 * a view, tick rows there, press view and search the HTML that the viewer's WebView loads. Each
 * step presses a control and builds the activity started in response, using the AppTestSupport
 * helpers. The row constants index the master list, whose row order is fixed, and assertHas and
 * assertLacks check the page for present and absent pasuram markers. The file also covers the
 * search screen, the ALL row and the rule that unticking one row leaves the tick on a later row.
 */
package com.renrinor.divyaprabandham;

import static com.renrinor.divyaprabandham.AppTestSupport.clickAndFollow;
import static com.renrinor.divyaprabandham.AppTestSupport.clickInRow;
import static com.renrinor.divyaprabandham.AppTestSupport.tapRow;
import static com.renrinor.divyaprabandham.AppTestSupport.idle;
import static com.renrinor.divyaprabandham.AppTestSupport.launchApp;
import static com.renrinor.divyaprabandham.AppTestSupport.nextStarted;
import static com.renrinor.divyaprabandham.AppTestSupport.page;
import static com.renrinor.divyaprabandham.AppTestSupport.start;
import static com.renrinor.divyaprabandham.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reading paths from the home screen: each index screen opens its view, the ticked rows go to
 * the viewer, and the page the viewer loads holds those pasurams and no others.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingPathsTest {

    // Rows of an index-master list: 0 "ALL", then the view's title, D, H and P rows.
    private static final int TITLE = 1;
    private static final int H_ROW = 3;
    /**
     * P_ROW + 2 reaches row 6, the range row used by the missing-number test.
     */
    private static final int P_ROW = 4;

    @Test
    public void readTextShowsTheTickedHeaderGroupOfTheSecondView() {
        // Pressing read on the index's second row opens view 2.
        Activity master = openSecondView(readingMenuItem(R.id.btnprabandhamtext), R.id.lv_iLstIndex);

        String page = tickAndView(master, H_ROW);

        assertHas(page, "mozhi007", "mozhi008", "mozhi009", "Prabandham Two group H03");
        // mozhi010 is absent, so the H03 group ends at pasuram 9; the dhaniyan and the first
        // pasuram of the view are not pulled in.
        assertLacks(page, "mozhi010", "mozhi012", "dhaniyan02", "mozhi001");
    }

    @Test
    public void munnadiShowsTheFirstWordsOfTheOpeningAndPickedLines() {
        Activity master = openSecondView(readingMenuItem(R.id.btnprabandhammunnadi), R.id.lv_iLstIndex);

        String page = tickAndView(master, H_ROW);

        // 7 has 4 lines (cue from line 3), 8 has 2 lines (line 2), 9 has 8 lines (line 5).
        assertHas(page, "vari0071<br />vari0073", "vari0081<br />vari0082", "vari0091<br />vari0095");
        // The full pasuram markers and the skipped lines are absent, so each pasuram prints only
        // its opening line and its cue line.
        assertLacks(page, "mozhi007", "mozhi008", "mozhi009", "vari0072", "vari0094", "vari0101");
    }

    @Test
    public void starBasedTitleBringsItsWholeViewOnly() {
        Activity master = openSecondView(readingMenuItem(R.id.btnprabandhamstarbased), R.id.lv_iLstIndex);

        // Ticking the title row brings the view's dhaniyan and all of its pasurams, but nothing
        // from the neighbouring view.
        String page = tickAndView(master, TITLE);

        assertHas(page, "Title of Star View Six", "dhaniyan06", "mozhi031", "mozhi033", "mozhi034", "mozhi036");
        assertLacks(page, "mozhi025", "mozhi030", "dhaniyan05");
    }

    @Test
    public void alwarBasedRangeRowShowsEachPasuramOfTheRange() {
        Activity master = openSecondView(readingMenuItem(R.id.btnprabandhamalwarbased), R.id.lv_iLstIndexAlwarBased);

        // In the alwar-based view, the P row is a range, so every number in it appears and the
        // numbers just outside it do not.
        String page = tickAndView(master, P_ROW);

        assertHas(page, "mozhi046", "mozhi047", "mozhi048");
        assertLacks(page, "mozhi043", "mozhi045", "dhaniyan08", "mozhi042");
    }

    @Test
    public void otherSectionTicksRowsOfItsViewAndReadsThem() {
        // btnhome2 leads straight to an index screen, without going through the reading menu.
        Activity index = clickAndFollow(launchApp().findViewById(R.id.btnhome2));
        Activity picker = openSecondView(index, R.id.lv_iLstIndex);

        String page = tickAndView(picker, H_ROW);

        assertHas(page, "mozhi019", "mozhi020", "mozhi021");
        assertLacks(page, "mozhi022", "dhaniyan04", "mozhi013");
    }

    @Test
    public void searchListsThePasuramsHoldingTheWordAndAsksForAWordWhenEmpty() {
        Activity menu = clickAndFollow(launchApp().findViewById(R.id.btnhome4));
        Activity search = clickAndFollow(menu.findViewById(R.id.btnaddnlmenu1));
        EditText keyword = search.findViewById(R.id.et_searchkeyword);
        TextView status = search.findViewById(R.id.tvsearchstatus);
        WebView results = search.findViewById(R.id.wvSearch);

        // A keyword of only spaces counts as empty: the status asks for a word and the WebView
        // gets no page.
        keyword.setText("  ");
        search.findViewById(R.id.btnsearch).performClick();
        assertEquals("Please enter a word to search", status.getText().toString());
        assertNull(page(results));

        keyword.setText("zarvindham");
        search.findViewById(R.id.btnsearch).performClick();
        // The results arrive after the click, so the looper is idled before the status and the
        // page are read.
        idle();
        assertTrue(status.getText().toString().startsWith("2 pasurams found"));
        assertHas(page(results), "mozhi002", "mozhi011");
        assertLacks(page(results), "mozhi001", "mozhi003", "mozhi012");
    }

    @Test
    public void allRowTicksAndClearsEveryRowAndARangeReadsEachNumber() {
        // Starts the index master directly for ViewId "1", skipping the menus.
        Intent fromIndex = new Intent(RuntimeEnvironment.getApplication(), activity_indexmaster.class)
                .putExtra("ViewId", "1");
        Activity master = start(fromIndex);
        ListView list = master.findViewById(R.id.im_lvListPasuram);

        // Tapping ALL twice ticks every row and then clears them all, so pressing view starts
        // nothing.
        tapRow(list, 0);
        tapRow(list, 0);
        master.findViewById(R.id.im_btnviewpasuram).performClick();
        idle();
        assertNull("nothing is ticked, so nothing opens", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tapRow(list, 0);
        master.findViewById(R.id.im_btnviewpasuram).performClick();
        idle();
        Intent toViewer = nextStarted();
        // One ALL tap ticks the title, D, H and P rows. Each entry joins three fields with "~",
        // and the P row carries its range "4-6".
        assertEquals(Arrays.asList("1~T~Title of Reading View One தலைப்பு", "2~D01~Dhaniyan header D01 தனியன் 1",
                "2~H01~Prabandham One group H01 திருமொழி", "2~P01~4-6"), toViewer.getStringArrayListExtra("dpViewList"));
        String page = loadedPage(start(toViewer));
        // The range 4-6 expands to mozhi004, mozhi005 and mozhi006; mozhi007 lies outside both the
        // group and the range.
        assertHas(page, "dhaniyan01", "mozhi001", "mozhi003", "mozhi004", "mozhi005", "mozhi006");
        assertLacks(page, "mozhi007");
    }

    /** Home → reading menu → one of its index screens. */
    private static Activity readingMenuItem(int menuButton) {
        Activity menu = clickAndFollow(launchApp().findViewById(R.id.btnhome1));
        return clickAndFollow(menu.findViewById(menuButton));
    }

    /** Presses the read button of the index's second row and opens the screen it asks for. */
    private static Activity openSecondView(Activity index, int listId) {
        // Row 1 is the second row of the index; its read button starts the index master for that
        // view.
        clickInRow(index.findViewById(listId), 1, R.id.btniLstRead);
        return start(nextStarted());
    }

    /** Ticks one row of the index-master list, presses view and returns the page the viewer loads. */
    private static String tickAndView(Activity master, int position) {
        tapRow(master.findViewById(R.id.im_lvListPasuram), position);
        return loadedPage(clickAndFollow(master.findViewById(R.id.im_btnviewpasuram)));
    }

    private static String loadedPage(Activity viewer) {
        WebView webView = viewer.findViewById(R.id.wv_prabandhamview);
        // The viewer fills the WebView after it starts, so the test polls until the whole
        // document, ending in </html>, is there.
        waitFor("the viewer's page", () -> page(webView) != null && page(webView).contains("</html>"));
        return page(webView);
    }

    private static void assertHas(String page, String... words) {
        for (String word : words) {
            // Each word is checked on its own, so a failure names the exact marker that is
            // missing.
            assertTrue("page lacks " + word, page.contains(word));
        }
    }

    private static void assertLacks(String page, String... words) {
        for (String word : words) {
            // As in assertHas, each word is checked on its own, so a failure names the marker that
            // should not be there.
            assertFalse("page holds " + word, page.contains(word));
        }
    }

    @Test
    public void readTextRangeWithANumberTheTableLacksShowsTheOthers() {
        Activity master = openSecondView(readingMenuItem(R.id.btnprabandhamtext), R.id.lv_iLstIndex);

        // Row 6 of view 2 is the range 48-49; the table holds pasurams 1-48.
        String page = tickAndView(master, P_ROW + 2);

        // mozhi048 still appears even though 49 has no row, and mozhi047, which is outside the
        // range, stays out.
        assertHas(page, "mozhi048");
        assertLacks(page, "mozhi047", "mozhi012");
    }

    @Test
    public void untickingARowKeepsTheTickOfARowUnderALaterOne() {
        // The same check runs on each of the five paths to an index-master list.
        keepsTheLaterTick(openSecondView(readingMenuItem(R.id.btnprabandhamtext), R.id.lv_iLstIndex));
        keepsTheLaterTick(openSecondView(readingMenuItem(R.id.btnprabandhammunnadi), R.id.lv_iLstIndex));
        keepsTheLaterTick(openSecondView(readingMenuItem(R.id.btnprabandhamstarbased), R.id.lv_iLstIndex));
        keepsTheLaterTick(openSecondView(readingMenuItem(R.id.btnprabandhamalwarbased), R.id.lv_iLstIndexAlwarBased));
        keepsTheLaterTick(openSecondView(clickAndFollow(launchApp().findViewById(R.id.btnhome2)), R.id.lv_iLstIndex));
    }

    /** Ticks the row under the range row, then ticks and unticks the D row by its box and by its row. */
    private static void keepsTheLaterTick(Activity master) {
        ListView list = master.findViewById(R.id.im_lvListPasuram);
        // Row 5 lies just under the range row (P_ROW is 4); row 2 is the D row.
        int dRow = 2, rowUnderRange = 5;
        clickInRow(list, rowUnderRange, R.id.chkimSelect);
        // The D row is ticked and unticked twice: first by its checkbox, then by tapping the row.
        clickInRow(list, dRow, R.id.chkimSelect);
        clickInRow(list, dRow, R.id.chkimSelect);
        tapRow(list, dRow);
        tapRow(list, dRow);
        master.findViewById(R.id.im_btnviewpasuram).performClick();
        idle();
        // Only row 5's entry remains, so clearing the D row never cleared the later tick.
        assertEquals(Arrays.asList("3~T~Closing part"), nextStarted().getStringArrayListExtra("dpViewList"));
    }
}
