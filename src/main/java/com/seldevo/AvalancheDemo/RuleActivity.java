package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.os.Bundle;

/** The game's rules, from the regles string. */
public class RuleActivity extends Activity{

   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       setContentView(R.layout.rule);
   }
}
