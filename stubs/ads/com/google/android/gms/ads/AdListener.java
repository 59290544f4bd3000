// Stand-in for Google's ads SDK (com.google.android.gms.ads): no network, no real ad.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {}
  public void onAdClosed() {}
  public void onAdFailedToLoad(int errorCode) {}
}
