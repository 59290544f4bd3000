/*
 * Main menu: a banner ad plus buttons that onCreate wires one by one. The buttons open the
 * statistics and rules screens, play a video URL, start a game in PlayActivity, search the store
 * and quit. Each handler only builds an intent and starts it, except quit, which finishes the
 * activity. Pause, resume and destroy are forwarded to the banner, so makeAdv has to run first in
 * onCreate.
 */
package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MenuActivity extends Activity{
  objPub _pub;
  Button _btnQuit, _btnRule, _btnStat, _btnVideo, _btnPlay, _btnSuite, _btnMark;
  dataBase _db;
  
   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.main);
       // Must run before any lifecycle callback, since onPause, onResume and onDestroy use _pub
       // without a null check.
       makeAdv();
       btnStat();
       btnVideo();
       btnRule();
       btnPlay();
       btnMarket();
       btnQuit();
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
   

   private void btnMarket(){
       _btnMark = (Button) findViewById(R.id.btmark);
       _btnMark.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
			Market();
		}
       });
   }   
   
   private void Market(){
      // A store search by developer name, not a single app listing.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=sample-dev"));
      startActivity(intent);
   }
   
   private void btnQuit(){
       _btnQuit = (Button) findViewById(R.id.btquit);
       _btnQuit.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
        	// Finishing returns to the activity below it, which is HomeActivity when opened from
        	// its play button. Its onResume then shows the buttons again.
        	finish();
		}
       });
   }
   
   private void btnRule(){
       _btnRule = (Button) findViewById(R.id.btrule);
       _btnRule.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
           LaunchRule();
        }
       });
   }
   private void LaunchRule(){
      Intent go = new Intent(this, RuleActivity.class);
      startActivity(go);
   }
   
   private void btnStat(){
       _btnStat = (Button) findViewById(R.id.btstat);
       _btnStat.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
           LaunchStat();
        }
       });
   }
   private void LaunchStat(){
      Intent go = new Intent(this, StatActivity.class);
      startActivity(go);
   }
   
   private void btnVideo(){
       _btnVideo = (Button) findViewById(R.id.btvideo);
       _btnVideo.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
        	LaunchVideo();
           }
       });
   }
   private void LaunchVideo(){
       Uri urlVideo;
       String szUrl = "https://www.youtube.com/watch?v=7bv7sQF9-F8";
       urlVideo = Uri.parse( szUrl );
       // ACTION_VIEW on an https URL opens whichever browser or video app handles the link.
       startActivity(new Intent(Intent.ACTION_VIEW, urlVideo));
   }
   private void btnPlay(){
       _btnPlay = (Button) findViewById(R.id.btplay);
       _btnPlay.setOnClickListener(new View.OnClickListener() {
		@Override
        public void onClick(View v) {
    	   // The menu only ever passes false, so PlayActivity always receives an empty mode here.
    	   LaunchPlay(false);
		}
       });
   }
   
   /**
    * The parameter is a boxed Boolean, so passing null would throw a NullPointerException when the
    * conditional unboxes it.
    */
   private void LaunchPlay(Boolean Mode){
  	  String mode;
  	  // true maps to "X" and false to the empty string.
  	  mode=(Mode)?"X":"";
      Intent go = new Intent(this, PlayActivity.class);
  	  // The mode travels as a String extra under the key "Mode".
  	  go.putExtra("Mode", mode);
      startActivity(go);
   }

}
