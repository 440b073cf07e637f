/*
 * Loads interstitials for one ad unit. PrepareAd replaces the static ad with a newly requested
 * one, and getAd returns the latest one, loaded or not. getAd returns null before the first
 * PrepareAd. Because ad is static, every instance shares it.
 */
package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ZamaAd
{
    Context context;
    static InterstitialAd ad;

    public ZamaAd(Context c)
    {
        context=c;
    }

    public void PrepareAd()
    {
        ad = new InterstitialAd(context);
        ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // Request a new interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

    }
    public InterstitialAd getAd()
    {
        return ad;
    }
}
