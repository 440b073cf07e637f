/*
 * Stores a few app flags and a rating countdown in the private "SETTINGS" preferences through
 * static accessors. Each accessor uses the static pref, which only the constructor sets, so an
 * instance must be created before any of them is called. Each setter commits synchronously before
 * it returns.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStorage
{
    private static Context context;
    private static SharedPreferences pref;
    private static SharedPreferences.Editor edit;
    private static int lock;
    /**
     * Each new instance replaces the shared context and pref, so every static method afterwards
     * uses the latest caller's context.
     */
    public DataStorage(Context c)
    {
        context=c;
        pref = context.getSharedPreferences("SETTINGS", context.MODE_PRIVATE);
    }


    public static int getRateCountdown() {
        // The default of 1 applies when no value was ever stored, so a single decrement brings it
        // to 0.
        return pref.getInt("FILE", 1);
    }
    public static void setRateCountdown(int count)
    {
        edit=pref.edit();
        edit.putInt("FILE",count);
        edit.commit();
    }

    public static void Rated(Boolean rate)
    {
        edit=pref.edit();
        edit.putBoolean("Rate",rate);
        edit.commit();
    }
    public static boolean isRateus() {
        return pref.getBoolean("Rate", false);
    }
    public static  void wantRate(boolean want)
    {
        edit=pref.edit();
        edit.putBoolean("iswant",want);
        edit.commit();
    }
    public static boolean iswantRateus()
    {
        return pref.getBoolean("iswant",false);
    }


    public static void ShowingAds(boolean opened)
    {
        edit=pref.edit();
        edit.putBoolean("showads",opened);
        edit.commit();
    }
    public static boolean IsShowingAds() {
        return pref.getBoolean("showads", false);
    }

    public static void download(boolean opened)
    {
        edit=pref.edit();
        edit.putBoolean("download",opened);
        edit.commit();
    }
    public static boolean isdownload() {
        return pref.getBoolean("download", false);
    }
}
