package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app as the launcher does, lets the splash hand over to
 * MainScreen and prints what MainScreen shows. Not a test; surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainScreen main = Launch.mainScreen().get();
        System.out.println("Toolbar: " + main.toolbar.getTitle());
        ListView list = main.listview;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            System.out.println((i + 1) + ". " + row.getText());
        }
    }
}
