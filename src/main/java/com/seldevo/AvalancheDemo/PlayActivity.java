package com.seldevo.AvalancheDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * The game: ten turns on a row of seven Jetons, each turn with a rack of seven random Letters. A
 * word found in dataBase scores the sum of the Jetons' values. While the demo is locked, LiteActivity
 * opens instead.
 */
public class PlayActivity extends Activity implements View.OnClickListener{
  // Common letters stand here more often than rare ones, so they are drawn more often.
  static final String _tirage = "AAAAAAAAABBCCDDDEEEEEEEEEEEEEEFFGGHHIIIIIIIIJKLLLLLMMMNNNNNNOOOOOOPPQRRRRRRSSSSSSTTTTTTUUUUUUVVWXYZ";
  static final int[] _facteurs = {1, 2, 1, 3, 1, 2, 1};
  static final int _tours = 10;
  Jeton[] _jetons = new Jeton[_facteurs.length];
  LinearLayout _plateau, _chevalet;
  TextView _score;
  objApplication _app;
  dataBase _db;
  Random _rnd = new Random();
  int _points = 0;
  int _tour = 1;

   @Override
   public void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       _app = new objApplication(this);
       // The demo's limit: while locked, the waiting screen shows instead of a game.
       if(_app.getLock()){
          startActivity(new Intent(this, LiteActivity.class));
          finish();
          return;
       }
       setContentView(R.layout.play);
       _db = new dataBase(this, null);
       _plateau = (LinearLayout) findViewById(R.id.plateau);
       _chevalet = (LinearLayout) findViewById(R.id.chevalet);
       _score = (TextView) findViewById(R.id.tscore);
       for(int i = 0; i < _jetons.length; i++){
          _jetons[i] = new Jeton(this, _facteurs[i]);
          _jetons[i].setOnClickListener(this);
          _plateau.addView(_jetons[i]);
       }
       Button btn = (Button) findViewById(R.id.btvalid);
       btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
             valider();
          }
       });
       tirer();
   }

   @Override
   public void onDestroy(){
      if(_db != null) _db.close();
      super.onDestroy();
   }

   /** Empties the board and draws a new rack of seven letters. */
   private void tirer(){
      for(Jeton j : _jetons){
         if(j._letter != null) j.undoLetter();
      }
      _chevalet.removeAllViews();
      for(int i = 0; i < 7; i++){
         addLetter(_tirage.charAt(_rnd.nextInt(_tirage.length())) - 'A' + 1);
      }
      _score.setText(getString(R.string.tour, _tour, _points));
   }

   void addLetter(int code){
      Letter l = new Letter(this, code, false);
      l.setOnClickListener(this);
      _chevalet.addView(l);
   }

   /** A rack letter goes to the first free Jeton; a filled Jeton sends its letter back. */
   @Override
   public void onClick(View v){
      if(v instanceof Letter){
         for(Jeton j : _jetons){
            if(j._letter == null){
               _chevalet.removeView(v);
               v.setClickable(false);
               j.setLetter((Letter) v);
               break;
            }
         }
      }else{
         Jeton j = (Jeton) v;
         if(j._letter != null){
            int code = j.getCode();
            j.undoLetter();
            addLetter(code);
         }
      }
   }

   private void valider(){
      String mot = "";
      int valeur = 0;
      for(Jeton j : _jetons){
         if(j._letter != null){
            mot += j.getLetter();
            valeur += j.getValue();
         }
      }
      if(mot.length() > 0 && _db.isWord(mot)){
         _points += valeur;
      }else{
         Toast.makeText(this, R.string.inconnu, Toast.LENGTH_SHORT).show();
      }
      if(_tour == _tours){
         finPartie();
      }else{
         _tour++;
      }
      tirer();
   }

   /** Sends the score, counts the game, then shows the interstitial, whose end closes the game. */
   private void finPartie(){
      new objScore(this).setScore(_points);
      _app.addGame();
      ClsAdMob ad = new ClsAdMob(this);
      ad.addadsListener(new adsListener() {
         @Override
         public void HandleEnd() {
            if(_app.getGames() >= 10){
               startActivity(new Intent(PlayActivity.this, LiteActivity.class));
            }
            finish();
         }
      });
   }
}
