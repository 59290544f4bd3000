package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Statistics: the device's best score, then the player's score, rank, the best score of all and
 * the number of players, as the score server gives them.
 */
public class StatActivity extends Activity{

   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.stat);
       objScore sc = new objScore(this);
       sc.majScore();
       TextView tv = (TextView) findViewById(R.id.tstat);
       tv.setText(getString(R.string.stat, new objApplication(this).getBestGame(),
             sc.getScore(), sc.getClasm(), sc.getMaxim(), sc.getCount()));
   }
}
