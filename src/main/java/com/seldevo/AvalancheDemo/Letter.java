/*
 * A letter tile view: an integer code from 1 to 26 selects the letter A to Z and its point value,
 * and the inflated layout shows both. The tile starts with the plain l00 background, which
 * Jeton.setLetter replaces with the cell's own background when the tile is placed. Codes outside 1
 * to 26 give a tile with no letter and 0 points.
 */
package com.seldevo.AvalancheDemo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Letter extends LinearLayout
{
   Context _ctx;
   LinearLayout _ln;
   int _fact;
   int _value=0;
   String _letter;
   /**
    * The code given to the constructor, returned unchanged by getCode.
    */
   int _ncode = 0;
   
   /**
    * The fact parameter is not used. The background comes from settings and is later replaced by
    * setFactor, which Jeton.setLetter calls.
    */
   public Letter(Context context, int ncode, boolean fact)
   {
      super(context);
      _ctx = context;
      _ncode=ncode;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View v = inflater.inflate(R.layout.letter, this, true);
      _ln = (LinearLayout) v.findViewById(R.id.fnd);
      // Must run before the two TextViews are filled, since it sets _letter and _value, which they
      // display.
      settings(ncode);
      TextView tv = (TextView) v.findViewById(R.id.tletter);
      tv.setText(_letter);
      tv = (TextView) v.findViewById(R.id.tvalue);
      // The concatenation turns the int into text, because TextView.setText(int) would treat the
      // number as a string resource id.
      tv.setText("" + _value);
   }
   
   private void settings(int code){
   	  // Code n gives the nth letter of the alphabet. Common letters score 1 to 4, J and Q score 7,
   	  // and K, W, X, Y and Z score 9; for example, code 11 gives "K" worth 9.
   	  switch (code) {
   	  	  case 1:
   	        _value=1;
   	   	   _letter="A";
   	   	  break;
   	  	  case 2:
   	        _value=3;
   	   	   _letter="B";
   	   	  break;
   	  	  case 3:
   	        _value=2;
   	   	   _letter="C";
   	   	  break;
   	  	  case 4:
   	        _value=2;
   	   	   _letter="D";
   	   	  break;
   	  	  case 5:
   	        _value=1;
   	   	   _letter="E";
   	   	  break;
   	  	  case 6:
   	        _value=4;
   	   	   _letter="F";
   	   	  break;
   	  	  case 7:
   	        _value=2;
   	   	   _letter="G";
   	   	  break;
   	  	  case 8:
   	        _value=4;
   	   	   _letter="H";
   	   	  break;
   	  	  case 9:
   	        _value=1;
   	   	   _letter="I";
   	   	  break;
   	  	  case 10:
   	        _value=7;
   	   	   _letter="J";
   	   	  break;
   	  	  case 11:
   	        _value=9;
   	   	   _letter="K";
   	   	  break;
   	  	  case 12:
   	        _value=1;
   	   	   _letter="L";
   	   	  break;
   	  	  case 13:
   	        _value=2;
   	   	   _letter="M";
   	   	  break;
   	  	  case 14:
   	        _value=1;
   	   	   _letter="N";
   	   	  break;
   	  	  case 15:
   	        _value=1;
   	   	   _letter="O";
   	   	  break;
   	  	  case 16:
   	        _value=3;
   	   	   _letter="P";
   	   	  break;
   	  	  case 17:
   	        _value=7;
   	   	   _letter="Q";
   	   	  break;
   	  	  case 18:
   	        _value=1;
   	   	   _letter="R";
   	   	  break;
   	  	  case 19:
   	        _value=1;
   	   	   _letter="S";
   	   	  break;
   	  	  case 20:
   	        _value=1;
   	   	   _letter="T";
   	   	  break;
   	  	  case 21:
   	        _value=1;
   	   	   _letter="U";
   	   	  break;
   	  	  case 22:
   	        _value=4;
   	   	   _letter="V";
   	   	  break;
   	  	  case 23:
   	        _value=9;
   	   	   _letter="W";
   	   	  break;
   	  	  case 24:
   	        _value=9;
   	   	   _letter="X";
   	   	  break;
   	  	  case 25:
   	        _value=9;
   	   	   _letter="Y";
   	   	  break;
   	  	  case 26:
   	        _value=9;
   	   	   _letter="Z";
   	   	  break;
   	    // For an unknown code _letter stays null and _value stays 0, so the tile shows an empty
   	    // letter and "0".
   	    default:
   	   	  break;
   	  }
        // Applied for every code, including unknown ones, so each new tile starts plain until
        // setFactor changes it.
        _ln.setBackgroundDrawable(getResources().getDrawable(R.drawable.l00));
   }
   
   public String getLetter(){
      return _letter;
   }
   
   public int getCode(){
      return _ncode;
   }
   
   public int getValue(){
     return _value;
   }
   
   public void setFactor(Drawable f){
  	   // Called by Jeton.setLetter with the hosting cell's drawable.
  	   _ln.setBackgroundDrawable(f);
   }
}
