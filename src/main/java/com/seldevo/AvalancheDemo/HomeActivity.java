/*
 * Home screen with a banner ad, a play button and a rate button. onCreate hides the waiting text,
 * builds the banner and calls regulBestGame on objApplication. Pressing play hides both buttons
 * and shows the waiting text, then a timer thread opens and closes the database and starts
 * MenuActivity. onResume puts the buttons back, so returning from the menu shows the normal home
 * screen, and the pause, resume and destroy callbacks are forwarded to the banner.
 */
package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends Activity{
  /**
   * Created in makeAdv during onCreate, and the lifecycle callbacks below use it without null
   * checks.
   */
  objPub _pub;
  Button _btnNote,_btnPlay;
  TextView _avert;
  
   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.home);

      _avert = (TextView) findViewById(R.id.avert);
      // Stays hidden until launchPlay shows it while the menu is being opened.
      _avert.setVisibility(View.GONE);
      makeAdv();
      objApplication app = new objApplication(this);
      app.regulBestGame();
      btnPlay();
      btnNote();
   }
   
   private void makeAdv(){
      LinearLayout adv = (LinearLayout)findViewById(R.id.adv);
      _pub = new objPub(this, adv);
   }
   
   @Override
   protected void onStart(){
      super.onStart();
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
      // Reverses what launchPlay did, because this activity is only stopped, not finished, while
      // MenuActivity is on top.
      _btnNote.setVisibility(View.VISIBLE);
      _btnPlay.setVisibility(View.VISIBLE);
      _avert.setVisibility(View.GONE);
   }
   
   
   
   /**
    * Constructs a dataBase and closes it at once, then hides the waiting text.
    */
   public void testBase(){
   		dataBase db = new dataBase(this,null);
   		db.close();
   		_avert.setVisibility(View.GONE);
   }
   
   private void btnNote(){
       _btnNote = (Button) findViewById(R.id.note);
       _btnNote.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                // The market: URI asks a store app to open the listing for this package id.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.seldevo.AvalancheDemo"));
                startActivity(intent);
          	}
       });
   }
   
   private void btnPlay(){
       _btnPlay = (Button) findViewById(R.id.debut);
       _btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
               launchPlay();
			}
       });
   }
   
   private void launchPlay(){
      // Hiding both buttons first keeps a second tap from starting another launch while the timer
      // is pending.
      _btnPlay.setVisibility(View.GONE);
      _btnNote.setVisibility(View.GONE);
      _avert.setVisibility(View.VISIBLE);
      Timer timer = new Timer();
      // The 10 ms delay lets the visibility changes draw first, and the task runs on the Timer's
      // own thread, not the UI thread.
      timer.schedule(Lancer(), 10);
   }
   
   public TimerTask Lancer(){
      return new TimerTask()
      {
    	   @Override
    	   public void run()
    	   {
    		   Lancement();
    	   }
      };
   }
   
   /**
    * Runs on the Timer thread: it constructs and closes a dataBase, then starts MenuActivity from
    * that thread.
    */
   private void Lancement(){
   		dataBase db = new dataBase(this,null);
   		db.close();
        Intent go = new Intent(this, MenuActivity.class);
        startActivity(go);
   }
   
   /**
    * Public with a single View parameter, the signature an android:onClick attribute in a layout
    * needs, and it opens the policy page in a browser.
    */
   public void policy(View v){
      Uri uri = Uri.parse("https://policy-site.example/policy");
      startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }
  
}
