package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The banner ad: an AdView put in the given layout, which loads an ad and follows the screen's
 * lifecycle through pause, resume and destroy.
 */
public class objPub
{
  AdView _adView;

  public objPub(Activity act, LinearLayout adv)
    {
      _adView = new AdView(act);
      _adView.setAdSize(AdSize.BANNER);
      _adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      adv.addView(_adView);
      _adView.loadAd(new AdRequest.Builder().build());
    }

  public void pause()   {_adView.pause();}
  public void resume()  {_adView.resume();}
  public void destroy() {_adView.destroy();}
}
