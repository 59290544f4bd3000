/*
 * Holds the word list in an SQLite table and answers whether a word is in it. The first open runs
 * onCreate, which creates the table and inserts each trimmed line of the mots.txt asset. isWord
 * then looks for one exact row.
 */
package com.seldevo.AvalancheDemo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The game's dictionary. Opening it the first time creates its table and fills it from the word
 * list in assets/mots.txt.
 */
public class dataBase extends SQLiteOpenHelper
{
  Context _ctx;

  public dataBase(Context ctx, SQLiteDatabase.CursorFactory factory)
    {
      super(ctx, "avalanche.db", factory, 1);
      // _ctx must be set before the next line, because on a first open that line runs onCreate,
      // which reads the asset through _ctx.
      _ctx = ctx;
      getReadableDatabase();
    }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("CREATE TABLE mots (mot TEXT PRIMARY KEY)");
    // OR IGNORE skips a word that repeats in the list instead of failing on the primary key.
    SQLiteStatement ins = db.compileStatement("INSERT OR IGNORE INTO mots (mot) VALUES (?)");
    try
    {
      BufferedReader in = new BufferedReader(new InputStreamReader(_ctx.getAssets().open("mots.txt")));
      String line;
      while ((line = in.readLine()) != null)
        {
         ins.bindString(1, line.trim());
         ins.executeInsert();
        }
      in.close();
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  /** Whether the word is in the dictionary. */
  public boolean isWord(String mot)
  {
    // Under SQLite's default collation the match is exact and case-sensitive.
    Cursor c = getReadableDatabase().rawQuery("SELECT mot FROM mots WHERE mot = ?", new String[]{mot});
    boolean found = c.moveToFirst();
    c.close();
    return found;
  }
}
