/*
 * Keeps a player's score, rank, maximum and count in sync with a remote score page over HTTP,
 * keyed by the first Google account on the device and the game code from resources. majScore reads
 * one semicolon-separated reply into the four fields, while setScore submits a score, reads back
 * the stored one, then saves the larger of the two as objApplication's best game. Both skip the
 * request unless the device is online and has a Google account.
 */
package com.seldevo.AvalancheDemo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class objScore
{
  Context _ctx;
  int _score = 0;
  int _maxim = 0;
  int _count = 0;
  int _clasm = 0; 
  final String _messCnx = "\nPas de connexion internet\n";
  final String _messCpt = "\nPas de compte Google\n";
  String _game;
  final int _delai = 2000; // ms for each wait on the server: these calls run on the UI thread
  
  public objScore(Context ctx)
    {
      _ctx = ctx;
      _game = _ctx.getResources().getString(R.string.code_scr);
    }
  
  
  public boolean isOnline() 
  {
    ConnectivityManager cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo != null && netInfo.isConnected())
      return true;
    return false;
  }
  
  public void majScore()
  {
     // permitAll turns off thread-policy checks, so the blocking network calls below are not
     // rejected when run on the main thread.
     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
     StrictMode.setThreadPolicy(policy);

     if (isOnline() && isCompte())
     {
       try
       {
         URL url = new URL(urlSite("P0002"));
         URLConnection tc = url.openConnection();
         tc.setConnectTimeout(_delai);
         tc.setReadTimeout(_delai);
       
         // recuperation du retour
         try (BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream())))
         {
         String line;
         String[] tabl;
         while ((line = in.readLine()) != null) 
           {
            // The first character of each line is dropped and the rest must be
            // score;rank;max;count, e.g. "x12;3;40;7" sets _score 12, _clasm 3, _maxim 40, _count
            // 7; a later line overwrites an earlier one.
            tabl = line.substring(1, line.length()).split(";");
            _score  = Integer.parseInt(tabl[0]);
            _clasm  = Integer.parseInt(tabl[1]);
            _maxim  = Integer.parseInt(tabl[2]);
            _count  = Integer.parseInt(tabl[3]);
          }
         }
       }
       catch (Exception e)
       {
          // Any failure (timeout, short line, non-numeric field) lands here, leaving whatever
          // fields were already assigned.
          mesConnect();
       } 
     } //if online   
  }

  public int getScore()  {return _score;}
  public int getMaxim()  {return _maxim;}
  public int getCount()  {return _count;}
  public int getClasm()  {return _clasm;}
  
  
  public void setScore(int sc)
  {
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    if (isOnline() && isCompte())
    {
      try
      {
         URL url = new URL(urlSite("P0001") + "&score=" + sc);
         URLConnection tc = url.openConnection();
         tc.setConnectTimeout(_delai);
         tc.setReadTimeout(_delai);
       
         // recuperation du retour
         try (BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream())))
         {
         String line;
         while ((line = in.readLine()) != null) 
           {
            // The reply carries the stored score after one leading character.
            _score = Integer.parseInt(line.substring(1, line.length()));
          }
         }
       }
       catch (Exception e)
       {
     	   mesConnect();
       } 
     } //if online
     else if (!isOnline())
     {
        // Only the offline case shows this toast, since isCompte has already shown its own toast
        // when no account exists.
        mesConnect();
     }
    objApplication app = new objApplication(_ctx);
    // sc counts even if the request failed: with sc 50, _score 30 and best 40, the best becomes
    // 50.
    if (Math.max(sc, _score) > app.getBestGame())
    {
       app.setBestGame(Math.max(sc, _score));
    }
  }
  
  private boolean isCompte()
  {
    if (AccountManager.get(_ctx).getAccountsByType("com.google").length > 0)
      return true;
    Toast.makeText(_ctx , _messCpt ,Toast.LENGTH_LONG).show();
    return false;
  }

  private void mesConnect()
	{
      Toast.makeText(_ctx , _messCnx ,Toast.LENGTH_LONG).show(); 
	} 
	
  private String urlSite(String page)
     {
	 	// Callers check isCompte first, because accounts[0] throws when no Google account exists.
	 	AccountManager am = AccountManager.get(_ctx);
	 	Account[] accounts = am.getAccountsByType("com.google");
        return "http://scores.example/"+ page + ".php?" + 
     		   "email=" + Uri.encode(accounts[0].name) + 
     		   "&game=" + _game;
     }

}
