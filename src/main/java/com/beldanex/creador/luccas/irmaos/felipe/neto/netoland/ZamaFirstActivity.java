/*
 * Shows a splash screen that first creates the favorit table if needed, then waits on worker
 * threads before opening MainScreen and closing itself. The wait is split in two: about 290 ms
 * before an empty task runs, and about 700 ms after that task completes.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class ZamaFirstActivity extends AppCompatActivity {


    SQLiteDatabase db_connect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstscreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The table is created before MainScreen can open, so its favourites query finds it.
        MakeDataBase();
        StartSplashTimer();

    }

    public void StartSplashTimer()
    {
        Thread timer=new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // i runs from 1 to 29, giving 29 sleeps of 10 ms, about 290 ms.
                    for(int i=1;i<30;i++)
                    {
                        sleep(10);
                    }
                    new DetailVideoAPI().execute();

                }catch(InterruptedException e){e.printStackTrace();}
            }
        };
        timer.start();

    }

    public void MakeDataBase()
    {
        db_connect=openOrCreateDatabase("funtube", MODE_PRIVATE, null);
        // MainScreen reads back the title and link columns. "if not exists" keeps rows from
        // earlier runs.
        db_connect.execSQL("create table if not exists favorit(title varchar,link varchar)");
        db_connect.close();
    }

    class DetailVideoAPI extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {


            // Does no work. The task exists only to run onPostExecute, which starts the second
            // wait.
            return null;
        }

        @Override
        protected void onPreExecute() {


            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {



            Thread timer = new Thread() {
                @Override
                public void run() {
                    try {
                        // i runs from 30 to 99, giving 70 sleeps of 10 ms, about 700 ms.
                        for (int i = 30; i < 100; i++) {
                            sleep(10);
                        }
                        Intent i = new Intent(ZamaFirstActivity.this, MainScreen.class);
                        startActivity(i);
                        // finish() removes the splash, so leaving MainScreen does not return to
                        // it.
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
            super.onPostExecute(result);
        }

    }
}
