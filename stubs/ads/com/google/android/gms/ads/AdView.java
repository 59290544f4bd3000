// Stand-in for Google's ads SDK (com.google.android.gms.ads): no network, no real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** The banner: a grey bar that says where the ad would be. */
public class AdView extends TextView {
  public AdView(Context context) {
    super(context);
    setBackgroundColor(0xFFDDDDDD);
  }
  public void setAdSize(AdSize size) {}
  public void setAdUnitId(String id) {}
  public void loadAd(AdRequest request) { setText("Publicité"); }
  public void pause() {}
  public void resume() {}
  public void destroy() {}
}
