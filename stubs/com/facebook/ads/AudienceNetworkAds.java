// Stand-in for Facebook's Audience Network SDK set-up: there is no ad service to start here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
