package com.seldevo.AvalancheDemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences: the accepted policy, the device's best score and
 * the demo's lock (a count of games, then a wait of one hour).
 */
public class objApplication
{
  Context _ctx;
  SharedPreferences _pref;
  static final long _attente = 3600 * 1000;

  public objApplication(Context ctx)
    {
      _ctx = ctx;
      _pref = ctx.getSharedPreferences("avalanche", Context.MODE_PRIVATE);
    }

  public boolean getPolicy()  {return _pref.getBoolean("policy", false);}
  public void setPolicy()     {_pref.edit().putBoolean("policy", true).commit();}
  public int getBestGame()    {return _pref.getInt("best", 0);}
  public void setBestGame(int sc) {_pref.edit().putInt("best", sc).commit();}
  public boolean getLock()    {return _pref.getBoolean("lock", false);}
  public void setLock()       {_pref.edit().putBoolean("lock", true).commit();}
  public int getGames()       {return _pref.getInt("games", 0);}
  public void addGame()       {_pref.edit().putInt("games", getGames() + 1).commit();}

  public boolean isOnline()
  {
    return new objScore(_ctx).isOnline();
  }

  public void unLock()
  {
    _pref.edit().putBoolean("lock", false).putInt("games", 0).commit();
  }

  public void setWait()
  {
    _pref.edit().putLong("wait", System.currentTimeMillis() + _attente).commit();
  }

  /** What remains of the wait, in seconds: negative once it is over. */
  public long getWait()
  {
    return Math.floorDiv(_pref.getLong("wait", 0) - System.currentTimeMillis(), 1000);
  }

  public String getDuree()
  {
    long s = getWait();
    return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
  }

  /** Brings the device's best up to the player's best on the score server. */
  public void regulBestGame()
  {
    objScore sc = new objScore(_ctx);
    sc.majScore();
    if (sc.getScore() > getBestGame())
       setBestGame(sc.getScore());
  }
}
