/*
 * Shows one video in a page of its own: the title and video id come from the starting intent, the
 * id is turned into an embed URL loaded into a WebView, and the favourite button writes the pair
 * into the app's private funtube database.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video that MainScreen hands on in the extras "vid" and "title", and adds it to the
 * favorit table that MainScreen.GetDatabase lists.
 */
public class ZamaPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        // Both extras are final because the click listener below captures them. getStringExtra
        // returns null when an extra is absent.
        final String vid = getIntent().getStringExtra("vid");
        final String title = getIntent().getStringExtra("title");

        ((TextView) findViewById(R.id.player_title)).setText(title);
        WebView web = findViewById(R.id.player_web);
        // WebView leaves JavaScript off by default, and the embedded player page needs it to play.
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl("https://www.youtube.com/embed/" + vid);

        findViewById(R.id.add_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is opened on each click and closed right after the insert, so no
                // handle outlives the click. The insert relies on the favorit table that the
                // splash screen creates, as ZamaFirstActivityTest checks. Title and id go in as
                // bound arguments, so quotes in a title need no escaping.
                SQLiteDatabase db = openOrCreateDatabase("funtube", MODE_PRIVATE, null);
                db.execSQL("insert into favorit(title,link) values(?,?)", new Object[]{title, vid});
                db.close();
                Toast.makeText(ZamaPlayer.this, "Added to favourites", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
