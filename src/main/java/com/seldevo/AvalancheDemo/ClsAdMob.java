/*
 * Shows a spinner dialog while an interstitial ad loads, then reports the end of the ad to a
 * listener. The constructor checks connectivity first. When online it starts the ad request and
 * the dialog asks the user to wait. When offline no ad is created and the dialog asks for an
 * internet connection. A loaded ad is shown at once, and when the ad closes or fails to load the
 * dialog is dismissed and the listener's HandleEnd is called.
 */
package com.seldevo.AvalancheDemo;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ClsAdMob{
   private InterstitialAd _interstitial;
   private Context _ctx;
   private ProgressDialog _pgd;
   /**
    * Must be set through addadsListener before the ad finishes loading or fails, because both
    * callbacks call it without a null check.
    */
   public adsListener _listener;
   
   public ClsAdMob(Context c){
      _ctx = c;
      objApplication app = new objApplication(_ctx);
      String Avert = "Patientez merci...";
      if(app.isOnline()){
         makeInterstitiel();
	  }else{
	     Avert = "Vous devez avoir une connexion internet valide...";
	  }
	  
      _pgd = new ProgressDialog(_ctx);
      _pgd.setMessage(Avert);
      _pgd.setIndeterminate(false);
      _pgd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      _pgd.setCanceledOnTouchOutside(false);
      // Cancelable, so the back key closes the dialog, while a touch outside it does not.
      _pgd.setCancelable(true);
      _pgd.show();
   }
   
   private void makeInterstitiel(){
      _interstitial = new InterstitialAd(_ctx);
      _interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      AdRequest adRequest = new AdRequest.Builder().build();
      _interstitial.loadAd(adRequest);
      //Ecouter
      _interstitial.setAdListener(new AdListener() {
         @Override
         public void onAdLoaded() {
            displayInterstitial();
         }
         @Override
         public void onAdClosed() {
            _pgd.dismiss();
            _listener.HandleEnd();
         }
         @Override
         public void onAdFailedToLoad(int errorCode) {
            _pgd.dismiss();
            _listener.HandleEnd();
         }
      });
   }
   
   public void displayInterstitial() {
      // Guards against showing an ad that has not finished loading, since show needs a loaded ad.
      if (_interstitial.isLoaded()) {
        _interstitial.show();
      }
   }
   
   public void addadsListener(adsListener listener){
   	_listener = listener;
   }
}
