/*
 * Runs the main video list screen. Drawer items pick a JSON asset of playlist entries, and a
 * VideosFromPlaylist task parses it off the main thread. When it ends, only the newest task
 * appends its entries to videos, shuffles them and rebinds the list through GetVideosList. The
 * favourites item fills videos from the local favorit table instead. Tapping a row while online
 * shows an interstitial from one of two ad managers if one is loaded, then opens ZamaPlayer with
 * the video id and title. A rating dialog appears when the DataStorage countdown, lowered on each
 * resume, reaches zero.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainScreen extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {


    Toolbar main_toolbar, toolbar, catone,catfour,catsix, catthree, cattwo,catfive, favourite;
    NavigationView navigationView = null;
    public ProgressBar nextBar;
    ListView listview;
    LinearLayout layout;
    String url, packageName, nextPageToken;
    JSONObject jp_obj;
    JSONArray jar_array;
    /**
     * title and vid are parallel lists that each task run rebuilds, and they are handed to the
     * adapter together with videos.
     */
    List<String> title, vid,next_title,next_vid;
    DrawerLayout drawer;
    ZamaVideoAdapter adapter;
    GetVideos video;
    /**
     * Its methods are static. Creating it in onCreate is what opens the preferences they all read.
     */
    DataStorage prefClass;
    int menu_id;
    private ZamaPlaylistsParsing parserVideo;
    ArrayList<GetVideos> toclear = new ArrayList<>();
    /**
     * Backing list of the shown rows. Task results and favourites are appended to it, so each
     * caller clears it first.
     */
    ArrayList<GetVideos> videos = new ArrayList<>();

    /**
     * Hold the interstitials that were current when a row was tapped, so listeners can be attached
     * to exactly those objects.
     */
    InterstitialAd ad,ad2;
    ZamaAd adManager;
    admanager2 adm2;
    NetworkChecker checkingconnection_obj = new NetworkChecker(this);
    /**
     * Names the asset the next task reads. doInBackground reads this field when it runs, so it
     * must be set before execute().
     */
    String myfile;
    // The task whose list is shown when it ends; an older task's list is dropped.
    VideosFromPlaylist loading;

    private static  final  String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";


    AdView adViewBanner;

    String apiKey;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The first list shown comes from this asset, through LoadDefaultList below.
        myfile="lego.json";

        AudienceNetworkAds.initialize(this);




        MobileAds.initialize(this,ADMOB_APP_ID);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Must come before the static rating calls below, which need the preferences this
        // constructor opens.
        prefClass = new DataStorage(this);
        // While the app is unrated, every onCreate restarts the countdown at 6. onResume then
        // drops it to 5 straight away, so the dialog first shows on the sixth resume of this
        // activity instance.
        if(!prefClass.isRateus())
        {
            prefClass.setRateCountdown(6);
        }
        packageName = getPackageName();


        adManager = new ZamaAd(MainScreen.this);
        adm2 = new admanager2(this);
        // Both interstitials start loading now, so one may be ready by the first row tap.
        adm2.PrepareAd();
        adManager.PrepareAd();

       adViewBanner=findViewById(R.id.adViewBanner);
        AdRequest adRequest= new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);

        // layout and listview must be looked up before LoadDefaultList starts the task.
        // onPreExecute shows layout, and onPostExecute binds listview.
        layout = findViewById(R.id.linlaHeaderProgress);
        listview = findViewById(R.id.listview);
        LoadDefaultList();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count keeps falling after rating and can go below zero. Once the app is rated, the
        // isRateus check alone keeps the dialog away.
        prefClass.setRateCountdown(prefClass.getRateCountdown() -1);


        if(prefClass.getRateCountdown() <=0&&prefClass.isRateus()==false)
        {
            ShowRateDialog();

        }

    }
    /**
     * The dialog cannot be cancelled, so the user must pick a button. Rate App and Never set the
     * rated flag, which stops the prompt for good, and Later pushes the countdown to 50.
     */
    public void ShowRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);

        builder.setMessage("If you enjoy using this App, Please Take a Moment to Rate App. We will be very thankful for your kind of support")
                .setCancelable(false)
                .setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        prefClass.Rated(true);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);

                        dialog.cancel();

                    }

                })

                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        // This allows 50 more resumes before the next prompt. The next onCreate
                        // resets the count to 6 while the app is still unrated.
                        prefClass.setRateCountdown(50);


                    }
                });



        builder.setNeutralButton("Never", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                prefClass.Rated(true);
                dialog.cancel();
            }
        });


        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Appends every row of the given table in the "funtube" database to videos as title and link
     * pairs, without clearing the list first. Rows are walked from the cursor's last row to its
     * first, so they land in reverse query order. An empty table makes moveToLast false and adds
     * nothing.
     */
    public void GetDatabase(String tablename)
    {
        String link;
        SQLiteDatabase db=openOrCreateDatabase("funtube", MODE_PRIVATE, null);
        Cursor c=db.rawQuery("select * from "+tablename, null);
        if(c.moveToLast())
        {
            do
            {
                link=c.getString(c.getColumnIndex("link"));
                video =new GetVideos(c.getString(c.getColumnIndex("title")) , link);
                videos.add(video);

            }while(c.moveToPrevious());

        }
        c.close();
        db.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();

        // Collapsing the search rebuilds the adapter from the full lists, which drops any filter
        // still applied.
        MenuItemCompat.setOnActionExpandListener(menuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        GetVideosList();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Empty text is not passed on, so clearing the query keeps the last filter until
                // the search collapses.
                if (!s.isEmpty()) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new adapter over vid, title and videos on every call, so those lists must already
     * hold the rows to show.
     */
    public void GetVideosList()
    {
        adapter=new ZamaVideoAdapter(this, vid, title,videos,false);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // When offline, the tap only shows a toast and the player does not open.
                if(checkingconnection_obj.isNetworkAvailable()) {

                    // Each call returns whatever interstitial that manager prepared last, loaded
                    // or not.
                    ad = adManager.getAd();
                    ad2 = adm2.getAd();
                    GetVideos t = adapter.getItemAtPosition(position);
                    final Intent local = new Intent(MainScreen.this, ZamaPlayer.class);
                    local.putExtra("vid", t.getVid());
                    local.putExtra("title", t.getTitle());

                    // The first manager's ad takes priority when it is loaded, then the second's.
                    // The shown ad's manager starts a new request right away, so a later tap has
                    // one to use. If neither ad is loaded, the player opens at once.
                    if (ad.isLoaded()) {
                        ad.show();
                        adManager.PrepareAd();

                    } else if (ad2.isLoaded()) {
                        ad2.show();
                        adm2.PrepareAd();
                    } else {

                        startActivity(local);
                    }

                    // The listeners go on the objects held in ad and ad2, which are the ones
                    // checked above, so closing a shown ad opens the player.
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(local);

                        }

                    });
                    ad2.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(local);

                        }

                    });
                }
                else
                {
                    Toast.makeText(MainScreen.this, "Check your internet connection & try again", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }



    /**
     * Every playlist item clears videos, points myfile at its asset, starts a new task and sets
     * the toolbar title. The toolbar fields assigned here all refer to the same toolbar. The if
     * and else chains are uneven, but item ids are distinct, so only the matching branch runs.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        menu_id = id;

        if (id == R.id.nav_main) {

            main_toolbar = toolbar;
            // The main item sets a fixed title instead of the item's own title.
            main_toolbar.setTitle("Brazilian Videos");

            videos.clear();
            myfile="lego.json";
            // myfile is set before execute because the new task reads it when it runs.
            new VideosFromPlaylist().execute();

        }

        if (id == R.id.appetizer) {

            videos.clear();

            myfile="Hauls.json";
            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        } if (id == R.id.lunch) {

            myfile="hunts.json";

             videos.clear();

            new VideosFromPlaylist().execute();

            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.breakfast) {
            myfile="random.json";

             videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.dinner) {

            myfile="playmobil.json";
                videos.clear();

                new VideosFromPlaylist().execute();

            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }

        else if (id == R.id.junior) {

            myfile="american.json";

            catfive = toolbar;

            catfive.setTitle(item.getTitle().toString());
             videos.clear();

            new VideosFromPlaylist().execute();

        }
        if (id == R.id.recipe) {
            myfile="halloween.json";

             videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.a) {
            myfile="barbie.json";

            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.b) {
            myfile="dolls.json";


            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.c) {
            myfile="littlest.json";

            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.d) {
            myfile="shopkins.json";

            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.e) {
            myfile="yourself.json";

            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.f) {
            myfile="lol.json";
            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.g) {
            myfile="christmas.json";
            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.h) {
            myfile="roblox.json";
            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }
        if (id == R.id.i) {
            myfile="blind.json";

            videos.clear();

            new VideosFromPlaylist().execute();
            catone = toolbar;
            catone.setTitle(item.getTitle().toString());

        }


          else    if (id == R.id.nav_favorit) {

            favourite = toolbar;
            favourite.setTitle(item.getTitle().toString());

            // Favourites come from the local database, not a JSON asset, so the list is rebuilt
            // directly without the task, and a task still running shows nothing.
            loading = null;
            videos.clear();
            GetDatabase("favorit");
            GetVideosList();
        } else    if (id == R.id.nav_share) {
            Intent intent;

            // Opens a browser share page that carries this app's store link.
            intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id="+packageName));
            startActivity(intent);
        } else  if (id == R.id.nav_rateus) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
        }

        // The drawer closes after any item, including share and rate.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts a task on the current myfile without clearing videos. videos is still empty when
     * onCreate calls this.
     */
    public void LoadDefaultList()
    {


        new VideosFromPlaylist().execute();

    }


    /**
     * Starts a new load on both ad managers.
     */
    public void RequestAd() {
        adManager.PrepareAd();
        adm2.PrepareAd();
    }

    @Override
    public void onBackPressed()
    {
        // Back never leaves the screen directly. It opens the drawer when it is closed and leaves
        // exiting to the dialog's Exit button. The drawer opens at once, so the dialog shows on
        // the same press.
        drawer = findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START, false);
        }
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.icon);

            builder.setMessage("Do you want to exit?")
                    .setCancelable(false)

                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            finish();

                        }
                    })
                    .setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
                        // Unlike the rating dialog, this store button does not set the rated flag,
                        // so the countdown prompt can still appear.
                        public void onClick(DialogInterface dialog, int id) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("market://details?id=" + packageName));
                            startActivity(i);


                            dialog.cancel();


                        }
                    });


            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Cancel also closes the drawer that Back opened, which returns the user to
                    // the list.
                    if (drawer.isDrawerOpen(GravityCompat.START))
                        drawer.closeDrawer(GravityCompat.START);
                }
            });


            AlertDialog alert = builder.create();
            alert.show();


        }

    }

    /**
     * Reads the whole asset named by myfile as UTF-8 text. The buffer is sized from available()
     * and filled with one read. On IOException it prints the trace and returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open(myfile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Parses the current asset in doInBackground and hands the result to the main thread in
     * onPostExecute. Only the task recorded last in loading shows its rows.
     */
    class VideosFromPlaylist extends AsyncTask<String, String, String> {
        // Filled off the main thread, and moved into videos on it.
        ArrayList<GetVideos> found = new ArrayList<>();


         @Override
         protected String doInBackground(String... arg0) {

                try
                {
                    // jp_obj is an activity field, so when parsing throws it still holds the
                    // object from an earlier run.
                    jp_obj = new JSONObject(loadJSONFromAsset());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


                try {


                    if (jp_obj != null) {
                        // The asset must hold an "items" array whose entries carry snippet.title
                        // and snippet.resourceId.videoId.
                        jar_array = new JSONArray(jp_obj.getString("items"));
                    }
                    if(jp_obj!=null)
                    {
                        // The first title is read only as a check. With an empty array,
                        // getJSONObject(0) throws, the catch below runs, and found stays empty, so
                        // no rows are added.
                        String firstTitle = jar_array.getJSONObject(0).getJSONObject("snippet").getString("title");
                        if (firstTitle != null)
                        {
                            int count=0;
                            // title and vid are replaced on every run, but videos is only appended
                            // to, in onPostExecute. Callers clear videos before starting the task.
                            title = new ArrayList<String>(jar_array.length());
                            vid = new ArrayList<String>(jar_array.length());
                            // A JSONException partway through keeps the entries already in found,
                            // so the list is cut off at the bad entry.
                            while (count < jar_array.length()) {
                                JSONObject origin = jar_array.getJSONObject(count);
                                // The pattern matches the literal three characters [, ' and ], so
                                // "ab[']c" becomes "abc".
                                String jname =origin.getJSONObject("snippet").getString("title").replaceAll("\\['\\]","");
                                title.add(jname);

                                String vname  = origin.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
                                vid.add(vname);
                                video = new GetVideos(jname, vname);
                                // Rows go into found rather than videos, because videos is touched
                                // only on the main thread.
                                found.add(video);

                                count++;

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            return null;
        }

        @Override
        protected void onPreExecute()
        {

            layout.setVisibility(View.VISIBLE);
            // onPreExecute runs on the main thread inside execute(), so loading names the newest
            // task as soon as it starts.
            loading = this;

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {

            // Example: item A starts task 1, and item B starts task 2 before task 1 ends. loading
            // is now task 2, so task 1's rows are dropped even if it finishes last.
            if (videos != null && loading == this) {
                videos.addAll(found);
                    // The order is reshuffled on every load, so the same asset shows in a
                    // different order each time.
                    Collections.shuffle(videos);
                GetVideosList();
            }
            // The spinner is hidden whether or not this task's rows were added.
            layout.setVisibility(View.GONE);
            super.onPostExecute(result);

        }

    }

}
