/*
 * Tests reach MainScreen along the launcher's path: the splash is built from a launcher intent,
 * the intent it starts is captured and used to build MainScreen, and its list is awaited before
 * any assertion. Each wait polls a condition while stepping the paused main looper and sleeping,
 * so that background threads can also finish. A wait that never succeeds fails the test.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does and waits for its background work. */
class Launch {
    /**
     * There are up to 500 rounds, each with 10 ms of looper time and 10 ms of real sleep, so a
     * wait gives up only after at least 5 s. The condition is checked after each idle, so work
     * already posted to the main thread is visible to it.
     */
    static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The checked interrupt is wrapped so that waitUntil needs no throws clause.
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Robolectric draws nothing, so the drawer slides only while the window is drawn here. */
    static void slideUntil(Activity activity, BooleanSupplier done) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            // Drawing comes before the check, so each round can move the drawer one step further.
            activity.getWindow().getDecorView().draw(canvas);
            return done.getAsBoolean();
        });
    }

    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null answer has
        // to be kept. The one-element array lets the lambda store it.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static ActivityController<ZamaFirstActivity> splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ZamaFirstActivity.class, launcher).setup();
    }

    /** The splash hands over to MainScreen, which is then shown with its first list loaded. */
    static ActivityController<MainScreen> mainScreen() {
        Intent next = nextStarted(splash().get());
        // MainScreen is built from the very intent the splash started, so it gets whatever extras
        // the splash put in.
        ActivityController<MainScreen> main = Robolectric.buildActivity(MainScreen.class, next).setup();
        waitForList(main.get());
        return main;
    }

    static void waitForList(MainScreen main) {
        // The list counts as loaded once the view in main.layout is gone. The tests rely on
        // MainScreen hiding it after each load.
        waitUntil(() -> main.layout.getVisibility() == View.GONE);
    }

    static List<String> titles(MainScreen main) {
        List<String> titles = new ArrayList<>();
        // Items are read through the list's adapter, so after a filter only the shown rows come
        // back, in display order.
        for (int i = 0; i < main.listview.getAdapter().getCount(); i++) {
            titles.add(((GetVideos) main.listview.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }
}
