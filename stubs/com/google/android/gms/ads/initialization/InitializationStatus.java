// Stand-in for Google's mobile ads SDK type of this name: what the set-up reports when it is done.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
