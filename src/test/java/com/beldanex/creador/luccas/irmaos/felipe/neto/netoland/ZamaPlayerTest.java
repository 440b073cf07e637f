/*
 * Opens the player the way a user does, by clicking a row in MainScreen and building ZamaPlayer
 * from the intent that click started. It then checks what the player shows and what its favourite
 * button stores. The favourites category of MainScreen is used to read the stored rows back, so
 * the test covers the whole path from list row to player to database to list.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ZamaPlayerTest {
    private static ZamaPlayer openRow(MainScreen main, int position) {
        // The position is passed as both position and row id. The started intent is taken right
        // after the click, so it is the one this click produced.
        main.listview.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ZamaPlayer.class, intent).setup().get();
    }

    @Test
    public void playerShowsTitleAndPlaysEmbeddedVideo() {
        MainScreen main = Launch.mainScreen().get();
        // The row is read before the click, so the expected title and id come from the same
        // adapter item the click opens.
        GetVideos row = main.adapter.getItemAtPosition(1);
        ZamaPlayer player = openRow(main, 1);
        assertEquals(row.getTitle(), ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        WebView web = player.findViewById(R.id.player_web);
        // The shadow keeps the last URL the WebView was asked to load.
        assertEquals("https://www.youtube.com/embed/" + row.getVid(), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void addedFavouritesAreListedNewestFirst() {
        MainScreen main = Launch.mainScreen().get();
        GetVideos first = main.adapter.getItemAtPosition(0);
        GetVideos second = main.adapter.getItemAtPosition(2);
        // Two different rows are added, position 0 first and then position 2, so their order in
        // the favourites list can be told apart.
        openRow(main, 0).findViewById(R.id.add_favourite).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        openRow(main, 2).findViewById(R.id.add_favourite).performClick();

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_favorit));
        // The list is newest first, so the row added second comes first.
        assertEquals(Arrays.asList(second.getTitle(), first.getTitle()), Launch.titles(main));
        // The id check shows that each favourites row keeps the link the player stored, not just
        // its title.
        assertEquals(second.getVid(), main.adapter.getItemAtPosition(0).getVid());
        assertEquals("Favourites", main.toolbar.getTitle().toString());
    }
}
