/*
 * Checks the splash screen. Once set up, the funtube database already holds an empty favorit
 * table. At least 900 ms after the splash was built, it starts MainScreen and then finishes.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZamaFirstActivityTest {
    @Test
    public void splashCreatesFavouritesThenOpensMainScreenAndFinishes() {
        long start = System.currentTimeMillis();
        ZamaFirstActivity splash = Launch.splash().get();
        SQLiteDatabase db = splash.openOrCreateDatabase("funtube", Context.MODE_PRIVATE, null);
        // Selecting both columns would throw if the table or either column were missing, so this
        // also checks the schema.
        Cursor c = db.rawQuery("select title, link from favorit", null);
        assertEquals(0, c.getCount());
        c.close();
        db.close();

        Intent next = Launch.nextStarted(splash);
        assertTrue(System.currentTimeMillis() - start >= 900);
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        // Finishing may come after the start, so it is awaited rather than asserted at once.
        Launch.waitUntil(splash::isFinishing);
    }
}
