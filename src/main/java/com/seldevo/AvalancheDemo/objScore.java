package com.seldevo.AvalancheDemo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
  String _game;
  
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
   {
     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
     StrictMode.setThreadPolicy(policy);

     if (isOnline())
     {
       try
       {
         String url_fin ;
         url_fin = urlSite("P0002");
         URL url = new URL(url_fin);
         URLConnection tc = url.openConnection();
       
         // recuperation du retour
         final BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream()));
         String line;
         String[] tabl;
         while ((line = in.readLine()) != null) 
           {
            tabl = line.substring(1, line.length()).split(";");
            _score  = Integer.parseInt(tabl[0]);
            _clasm  = Integer.parseInt(tabl[1]);
            _maxim  = Integer.parseInt(tabl[2]);
            _count  = Integer.parseInt(tabl[3]);
          }
         in.close();
       }
       catch (Exception e)
       {
          mesConnect();
       } 
     } //if online   
    }
  }

  public int getScore()  {return _score;}
  public int getMaxim()  {return _maxim;}
  public int getCount()  {return _count;}
  public int getClasm()  {return _clasm;}
  
  
  public void setScore(int sc)
  {
   {
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);

    if (isOnline())
    {
      try
      {
         String url_fin = "";
         url_fin = urlSite("P0001") + "&score=" + sc;
         URL url = new URL(url_fin);
         URLConnection tc = url.openConnection();
       
         // recuperation du retour
         final BufferedReader in = new BufferedReader(new InputStreamReader(tc.getInputStream()));
         String line;
         while ((line = in.readLine()) != null) 
           {
            _score = Integer.parseInt(line.substring(1, line.length()));
          }
         in.close();
       }
       catch (Exception e)
       {
     	   mesConnect();
       } 
     } //if online
     else
     {
        mesConnect();
     }
    objApplication objBD = new objApplication(_ctx);
    if (_score > objBD.getBestGame())
    {
       objBD.setBestGame(_score);
    }
   }
  }
  
  private void mesConnect()
	{
      Toast.makeText(_ctx , _messCnx ,Toast.LENGTH_LONG).show(); 
	} 
	
  private String urlSite(String page)
     {
	 	AccountManager am = AccountManager.get(_ctx);
	 	Account[] accounts = am.getAccountsByType("com.google");
        return "http://scores.example/"+ page + ".php?" + 
     		   "email=" + accounts[0].name + 
     		   "&game=" + _game;
     }

}
