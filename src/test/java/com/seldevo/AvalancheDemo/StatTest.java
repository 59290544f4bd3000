/*
 * Tests the statistics and rules screens against the local score server. joueur makes one account
 * the device's only Google account and, for a positive score, sends that score. stat opens the
 * statistics screen and returns its text. The tests cover ranks, emails that need encoding, a
 * stopped server and a server that never answers.
 */
package com.seldevo.AvalancheDemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import scores.ScoreServer;

/** The stats and rules screens, and the score server's round trip. */
@RunWith(RobolectricTestRunner.class)
public class StatTest {
  ScoreServer _server;
  Application _ctx = RuntimeEnvironment.getApplication();
  ShadowAccountManager _accounts = shadowOf(AccountManager.get(_ctx));

  @Before public void setUp() throws Exception { _server = new ScoreServer(); }

  @After public void tearDown() { _server.stop(); }

  void joueur(String email, int score) {
    _accounts.removeAllAccounts();
    _accounts.addAccount(new Account(email, "com.google"));
    // A score of 0 only switches the account and sends nothing.
    if (score > 0) new objScore(_ctx).setScore(score);
  }

  static String stat() {
    return ((TextView) Robolectric.setupActivity(StatActivity.class).findViewById(R.id.tstat)).getText().toString();
  }

  @Test public void statsShowTheDeviceBestAndThePlayersRankAmongAll() {
    joueur("lea@mail.fr", 30);
    joueur("tom@mail.fr", 50);
    joueur("lea@mail.fr", 0);
    // The server gives the first account 30 and rank 1 + one higher score = 2, with best 50 over
    // two players. The device best is 50, the highest score sent from this device.
    assertEquals("Meilleur score sur cet appareil : 50\n\nVotre score : 30\nClassement : 2\n"
        + "Meilleur score : 50\nJoueurs : 2", stat());
    joueur("lea&co@mail.fr", 20);
    joueur("lea&tom@mail.fr", 0);
    // The server splits its query on & before decoding, so each email must arrive encoded. The
    // second account sent no score, so it must read 0, not the 20 sent by the first.
    assertTrue(stat().contains("Votre score : 0\n"));
  }

  @Test public void statsOpenAndTheDeviceKeepsItsBestWithTheServerDown() {
    joueur("lea@mail.fr", 0);
    _server.stop();
    new objScore(_ctx).setScore(30);
    assertTrue(stat().contains("appareil : 30\n"));
    // With the server stopped, the screen still opens from the device best and shows zero players.
    assertTrue(stat().contains("Joueurs : 0"));
    assertEquals("\nPas de connexion internet\n", ShadowToast.getTextOfLatestToast());
    _accounts.removeAllAccounts();
    new objScore(_ctx).setScore(35);
    assertEquals("\nPas de compte Google\n", ShadowToast.getTextOfLatestToast());
    assertTrue(stat().contains("appareil : 35\n"));
  }

  @Test public void statsOpenInTimeWithAServerThatDoesNotAnswer() throws Exception {
    joueur("lea@mail.fr", 0);
    ServerSocket muet = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    // The socket is bound but never accepts, so requests connect and then wait. A thread closes
    // the socket after 8 s.
    System.setProperty("http.proxyPort", "" + muet.getLocalPort());
    new Thread(() -> { try { Thread.sleep(8000); muet.close(); } catch (Exception e) { } }).start();
    long debut = System.currentTimeMillis();
    assertTrue(stat().contains("Joueurs : 0"));
    // The screen must open in under 5 s, before the silent socket is closed.
    assertTrue(System.currentTimeMillis() - debut < 5000);
  }

  @Test public void rulesShowTheGamesRules() {
    ViewGroup content = Robolectric.setupActivity(RuleActivity.class).findViewById(android.R.id.content);
    TextView rules = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    assertTrue(rules.getText().toString().startsWith("Une partie se joue en 10 tours."));
  }
}
