// Stand-in for Google's ads SDK (com.google.android.gms.ads): no network, no real ad.
package com.google.android.gms.ads;

public class AdSize {
  public static final AdSize BANNER = new AdSize();
}
