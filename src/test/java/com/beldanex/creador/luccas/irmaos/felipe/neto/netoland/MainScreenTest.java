/*
 * Drives MainScreen as a user would and checks the results from outside. It covers the first list
 * and toolbar title, drawer categories replacing the list, the last of several overlapping loads
 * winning, search filtering, and a row click that opens the player or only toasts when offline. It
 * also covers the share and rate links carrying the package id, the rate prompt countdown and the
 * back-button exit dialog. Each test begins with a freshly launched MainScreen whose first list
 * has loaded.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static final String PACKAGE = "com.beldanex.creador.luccas.irmaos.felipe.neto.netoland";
    private static final List<String> LEGO = Arrays.asList("Lego City Fire Station Build",
            "Lego Friends Treehouses Tour", "Lego Ninjago Dragon Race");

    /**
     * Load order is not asserted, so titles are compared sorted. The list is sorted in place and
     * returned. LEGO is already in sorted order.
     */
    private static List<String> sorted(List<String> titles) {
        Collections.sort(titles);
        return titles;
    }

    private static void choose(MainScreen main, int id) {
        // The navigation callback is called directly with the real menu item, which skips the
        // drawer's own click handling.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(id));
    }

    /**
     * This clicks a button of the most recent dialog and then runs pending main-thread work, so
     * whatever the click posts has happened before the next assertion.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startListsLegoVideos() {
        MainScreen main = Launch.mainScreen().get();
        assertEquals(LEGO, sorted(Launch.titles(main)));
        assertEquals("Brazilian Videos", main.toolbar.getTitle().toString());
        assertEquals(View.GONE, main.layout.getVisibility());
    }

    @Test
    public void categoryReplacesListSetsTitleAndClosesDrawer() {
        MainScreen main = Launch.mainScreen().get();
        // The drawer field is set from the layout here, so the test does not depend on whether
        // MainScreen has filled it yet. The drawer is opened without animation, so it is fully
        // open at once.
        main.drawer = main.findViewById(R.id.drawer_layout);
        main.drawer.openDrawer(GravityCompat.START, false);
        choose(main, R.id.appetizer);
        // Choosing a category is expected to close the drawer. The closing animation only advances
        // while the window is drawn.
        Launch.slideUntil(main, () -> !main.drawer.isDrawerOpen(GravityCompat.START));
        Launch.waitForList(main);
        assertEquals(Arrays.asList("Big Toy Haul Unboxing", "Mall Hauls Best Finds"), sorted(Launch.titles(main)));
        assertEquals("Hauls", main.toolbar.getTitle().toString());
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void categoryChosenWhileALoadRunsShowsOnlyTheLastChoice() {
        MainScreen main = Launch.mainScreen().get();
        // Background tasks are held in a list instead of running, so both category loads are
        // pending at once. They are then run in the order they were started, and only the last
        // choice, lunch, may reach the list.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        choose(main, R.id.appetizer);
        choose(main, R.id.lunch);
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Backyard Egg Hunts Surprises", "Giant Easter Egg Hunt"), sorted(Launch.titles(main)));

        // This is the same race with favourites chosen last. No favourites were added in this
        // test, so the list must end with no rows rather than the appetizer results.
        background.clear();
        choose(main, R.id.appetizer);
        choose(main, R.id.nav_favorit);
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.listview.getAdapter().getCount());
    }

    @Test
    public void searchFiltersIgnoresEmptyQueryAndCollapseRestores() {
        MainScreen main = Launch.mainScreen().get();
        MenuItem search = main.toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        // The uppercase query checks that matching ignores case. The adapter lowercases both the
        // title and the query. Filtering publishes its result on the main thread later, hence the
        // wait.
        view.setQuery("NINJAGO", false);
        Launch.waitUntil(() -> main.listview.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Lego Ninjago Dragon Race"), Launch.titles(main));
        view.setQuery("lego", false);
        Launch.waitUntil(() -> main.listview.getAdapter().getCount() == 3);
        view.setQuery("ninjago", false);
        Launch.waitUntil(() -> main.listview.getAdapter().getCount() == 1);
        // An empty query must leave the last result, one row, in place. The 300 ms wait gives any
        // filter it might start time to publish before the count is checked.
        view.setQuery("", false);
        long later = System.currentTimeMillis() + 300;
        Launch.waitUntil(() -> System.currentTimeMillis() > later);
        assertEquals(1, main.listview.getAdapter().getCount());
        // Collapsing the search view must bring back all three titles.
        search.collapseActionView();
        assertEquals(LEGO, sorted(Launch.titles(main)));
    }

    @Test
    public void rowClickOpensPlayerWithThatRowsVideo() {
        MainScreen main = Launch.mainScreen().get();
        // Filtering through the adapter narrows the list to one row, so position 0 is the
        // treehouse video whatever order the load gave.
        main.adapter.getFilter().filter("treehouse");
        Launch.waitUntil(() -> main.listview.getAdapter().getCount() == 1);
        main.listview.performItemClick(null, 0, 0);
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(ZamaPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("LegoVideo02", player.getStringExtra("vid"));
        assertEquals("Lego Friends Treehouses Tour", player.getStringExtra("title"));
    }

    @Test
    public void rowClickOfflineToastsAndOpensNothing() {
        MainScreen main = Launch.mainScreen().get();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, isNetworkAvailable returns false, so the click must only
        // toast and start nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.listview.performItemClick(null, 0, 0);
        assertEquals("Check your internet connection & try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareAndRateUsOpenLinksWithPackage() {
        MainScreen main = Launch.mainScreen().get();
        choose(main, R.id.nav_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The share link is checked only by its ending. The rate-us link must use the market
        // scheme in full.
        assertTrue(share.getDataString().endsWith("details?id=" + PACKAGE));
        choose(main, R.id.nav_rateus);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptAfterCountdownAndRateAppMarksRated() {
        ActivityController<MainScreen> controller = Launch.mainScreen();
        // No dialog may appear in four pause-resume rounds after setup, and the fifth brings the
        // rate prompt.
        for (int i = 0; i < 4; i++) controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        // The positive button marks the app as rated and opens the market page.
        click(AlertDialog.BUTTON_POSITIVE);
        MainScreen main = controller.get();
        assertTrue(DataStorage.isRateus());
        assertEquals("market://details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        // Once the app is rated, even a zero countdown must not bring the prompt back.
        DataStorage.setRateCountdown(0);
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptLaterPostponesAndNeverMarksRated() {
        ActivityController<MainScreen> controller = Launch.mainScreen();
        // A countdown of 1 is expected to prompt on the next resume.
        DataStorage.setRateCountdown(1);
        controller.pause().resume();
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button resets the countdown to 50 and leaves the app unrated.
        assertEquals(50, DataStorage.getRateCountdown());
        assertFalse(DataStorage.isRateus());

        DataStorage.setRateCountdown(1);
        controller.pause().resume();
        // The neutral button marks the app as rated but opens nothing.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(DataStorage.isRateus());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void backOpensDrawerAndAsksToExit() {
        MainScreen main = Launch.mainScreen().get();
        // Back opens the drawer and the exit dialog together. Neutral dismisses the dialog and the
        // drawer must slide closed. Negative opens the market page and keeps the activity.
        // Positive finishes it.
        main.onBackPressed();
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Do you want to exit?", message.getText().toString());
        click(AlertDialog.BUTTON_NEUTRAL);
        Launch.slideUntil(main, () -> !main.drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=" + PACKAGE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
