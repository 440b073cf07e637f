package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * MainScreen's second interstitial source, asked when ZamaAd's ad is not loaded. Its ad is its
 * own, apart from ZamaAd's.
 */
public class admanager2
{
    Context context;
    static InterstitialAd ad;

    public admanager2(Context c)
    {
        context=c;
    }

    public void PrepareAd()
    {
        ad = new InterstitialAd(context);
        ad.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        ad.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd()
    {
        return ad;
    }
}
