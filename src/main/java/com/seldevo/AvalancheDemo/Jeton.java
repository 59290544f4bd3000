/*
 * A board cell that holds a score multiplier and can host one Letter tile. The constructor
 * inflates the cell, shows an "x2" or "x3" label for those factors and picks a background by
 * factor. setLetter swaps the label for the tile and gives the tile this cell's background, and
 * undoLetter restores the label. getValue multiplies the tile's points by the factor and returns 0
 * for an empty cell.
 */
package com.seldevo.AvalancheDemo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Jeton extends LinearLayout
{
   Context _ctx;
   LinearLayout _ln;
   TextView _tv;
   /**
    * Factor 1 gives a plain cell, while 2 and 3 get a label and their own background. Any other
    * value falls back to the l00 background with no label but still multiplies in getValue.
    */
   int _fact = 0;
   Drawable _backg;
   Letter _letter=null;
   
   public Jeton(Context context, int f)
   {
      super(context);
      _ctx = context;
      _fact=f;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View v = inflater.inflate(R.layout.jeton, this, true);
      _ln = (LinearLayout) v.findViewById(R.id.fnd);
      _tv = (TextView) v.findViewById(R.id.tfact);
      facteur();
      settings();
   }
   
   private void settings(){
  	   switch (_fact) {
  	   	  case 1:
  	   	     _backg=getResources().getDrawable(R.drawable.l00);
  	   	   break;
  	   	  case 2:
  	   	     _backg=getResources().getDrawable(R.drawable.l02);
  	   	   break;
  	   	  case 3:
  	   	     _backg=getResources().getDrawable(R.drawable.l03);
  	   	   break;
  	   	  default:
  	   	     _backg=getResources().getDrawable(R.drawable.l00);
  	   	   break;
  	   }
      _ln.setBackgroundDrawable(_backg);
   }
   
   private void facteur(){
  	   if((_fact==2) || (_fact==3)){
  	   	   // The label is added back only when the container is empty, which is the case after
  	   	   // undoLetter cleared it, so it is never added twice.
  	   	   if(_ln.getChildCount()==0){_ln.addView(_tv);}
  	       _tv.setText("x"+_fact); 
  	   }
   }
   
   public int getFacteur(){
      return _fact;
   }
   
   public void setLetter(Letter l){
      _letter = l;
      // The tile takes this cell's background, so the multiplier colour stays visible under a
      // placed letter.
      _letter.setFactor(_backg);
      _ln.removeAllViews(); 
  	  _ln.addView(_letter);
   }
   
   public void undoLetter(){
  	  _ln.removeAllViews();
  	  facteur();
  	  _letter=null;
   }
   
   public String getLetter(){
      // Only valid while a letter is placed, because _letter is null in an empty cell.
      return _letter.getLetter();
   }
   
   public int getValue(){
      if(_letter==null){
         return 0;
	  }else{
         // Example: K is worth 9, so on an x3 cell it gives 27, and on an x1 cell it gives 9.
         return (_letter.getValue() * _fact);
	  }
   }
   
   public int getCode(){
     // Like getLetter, this needs a placed letter.
     return _letter.getCode();
   }
}
