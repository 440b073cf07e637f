package com.beldanex.creador.luccas.irmaos.felipe.neto.netoland;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker
{
    Context context;

    /**
     * MainScreen builds this before its onCreate, so the connectivity service is looked up only
     * when asked.
     */
    public NetworkChecker(Context c)
    {
        context=c;
    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=manager.getActiveNetworkInfo();
        return info!=null&&info.isConnected();
    }
}
