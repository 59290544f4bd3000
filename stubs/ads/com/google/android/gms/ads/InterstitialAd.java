// Stand-in for Google's ads SDK (com.google.android.gms.ads): no network, no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads at once, then reports onAdLoaded, and onAdClosed after show, later on the main looper. */
public class InterstitialAd {
  private final Handler _main = new Handler(Looper.getMainLooper());
  private AdListener _listener = new AdListener() {};
  private boolean _loaded;

  public InterstitialAd(Context context) {}
  public void setAdUnitId(String id) {}
  public void setAdListener(AdListener listener) { _listener = listener; }
  public boolean isLoaded() { return _loaded; }

  public void loadAd(AdRequest request) {
    _main.post(() -> { _loaded = true; _listener.onAdLoaded(); });
  }

  public void show() {
    _loaded = false;
    _main.post(() -> _listener.onAdClosed());
  }
}
