/*
 * Lockout screen shown when the demo's game allowance runs out. On creation it starts the lock and
 * waiting period in objApplication, unless a lock is already active. It then checks once a second,
 * showing the remaining time from getDuree, until getWait turns negative. At that point it clears
 * the lock and finishes. The quit button sends the user to the launcher instead of finishing, and
 * the pay button and image open a store page, while the banner ad follows the activity lifecycle.
 */
package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiteActivity extends Activity{
  objPub _pub;
  LinearLayout _publi,_payer;
  ImageView _gopay,_gopub;
  ImageButton _go;
  Button _quit;
  TextView _avert;
  objApplication _app;
  
   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.lite);
      _avert = (TextView) findViewById(R.id.avert);
      _app = new objApplication(this);
      makeAdv();
      publicite();
      // Only the first entry starts the wait. Reopening the screen while locked keeps the stored
      // timing instead of restarting it.
      if(!_app.getLock()){
         _app.setLock();
         _app.setWait();
      }
      quitter();
      // The first check runs right away, and each later one is scheduled by Horloge.
      Lancer();
   }
   
   private void makeAdv(){
      LinearLayout adv = (LinearLayout)findViewById(R.id.adv);
      _pub = new objPub(this, adv);
   }
   
   @Override
   public void onPause(){
      _pub.pause();
      super.onPause();
   }
   
   @Override
   public void onDestroy(){
      // Destroy the AdView.
      _pub.destroy();
      super.onDestroy();
   }
   
   @Override
   public void onResume(){
      super.onResume();
      _pub.resume();
   }
      
   private void quitter(){
      _quit = (Button) findViewById(R.id.btquit);
      _quit.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finir();
	      }
      });
   }
   
   private void Horloge(){
	  // Created on the UI thread, so each tick runs there. Every tick schedules the next one
	  // through Lancer, and the chain stops only when Lancer takes its finish branch.
	  Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
         public void run() {
            Lancer();
         }
      }, 1000);
   }
   
   private void Lancer(){
      // Only a negative value ends the wait; a value of 0 still shows the countdown and schedules
      // one more tick.
      if(_app.getWait()<0){
         _app.unLock();
         finish();
      }else{
         // The message promises 10 more games once the time shown by getDuree has passed.
         _avert.setText("10 parties supplémentaires\ndans " + _app.getDuree());
         Horloge();
      }
   }
   
   /**
    * Starts the launcher's home screen instead of calling finish, so this activity and its
    * countdown stay in the background.
    */
   private void finir(){
   	  Intent intent = new Intent();
   	  intent.setAction(Intent.ACTION_MAIN);
   	  intent.addCategory(Intent.CATEGORY_HOME);
   	  startActivity(intent);
   }
   
   private void publicite(){
      _payer = (LinearLayout) findViewById(R.id.Pay);
      _payer.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Market();
      	}
      });
      _gopay = (ImageView) findViewById(R.id.gopay);
      _gopay.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            Market();            
      	}
      });
   }
   
   private void Market(){
      // Opens the store listing for a different package id from the one HomeActivity's rate button
      // uses.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seldevo.Cascade"));
      startActivity(intent);
   }

}
