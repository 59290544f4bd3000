/*
 * Tests the game screen, its end and the demo's limit. Before each test, a local score server
 * starts and the device gets one Google account. Helpers open the game as the menu does, lay a
 * chosen word on the board, move the stored end of the wait and read the turn line. _app uses the
 * same preferences file as the screens, so counts set here are the ones the game reads.
 */
package com.seldevo.AvalancheDemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import scores.ScoreServer;

/** The game, its end and the demo's limit. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
  ScoreServer _server;
  objApplication _app;

  @Before public void setUp() throws Exception {
    _server = new ScoreServer();
    shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("lea@mail.fr", "com.google"));
    _app = new objApplication(RuntimeEnvironment.getApplication());
  }

  @After public void tearDown() { _server.stop(); }

  /** Opens the game as the menu's Play button does. */
  static PlayActivity play() {
    MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
    menu.findViewById(R.id.btplay).performClick();
    return Robolectric.buildActivity(PlayActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
  }

  /** Puts a rack of the given word and moves its letters to the board, from the left. */
  static void poser(PlayActivity game, String mot) {
    // The drawn rack is cleared first. Each letter's code is its rank in the alphabet, from A as 1
    // to Z as 26.
    game._chevalet.removeAllViews();
    // Clicking the rack's first child each time fills the Jetons from the left in word order.
    for (char c : mot.toCharArray()) game.addLetter(c - 'A' + 1);
    while (game._chevalet.getChildCount() > 0) game._chevalet.getChildAt(0).performClick();
  }

  /** Moves the end of the demo's wait to the given number of seconds from now, then lets a second pass. */
  static void finDans(int secondes) {
    // This is the file and key where objApplication keeps the wait. The 1000L makes the product a
    // long.
    RuntimeEnvironment.getApplication().getSharedPreferences("avalanche", 0).edit()
        .putLong("wait", System.currentTimeMillis() + secondes * 1000L).commit();
    // Runs one second of the main looper's queued work, so any countdown redraw due in that time
    // happens before the caller reads the text.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
  }

  static String score(PlayActivity game) {
    return ((TextView) game.findViewById(R.id.tscore)).getText().toString();
  }

  @Test public void lettersMoveAndAWordScoresTheirValuesTimesTheFactors() {
    PlayActivity game = play();
    assertEquals(7, game._chevalet.getChildCount());
    poser(game, "KAYAKS");
    // KAYAKS sits on Jetons 0 to 5. Clicking Jeton 5 sends S back to the empty rack as its only
    // child, with code 19. Validating then scores KAYAK.
    game._jetons[5].performClick();
    assertNull(game._jetons[5]._letter);
    assertEquals(19, ((Letter) game._chevalet.getChildAt(0)).getCode());
    game.findViewById(R.id.btvalid).performClick();
    // K 9x1 + A 1x2 + Y 9x1 + A 1x3 + K 9x1
    assertEquals("Tour 2/10, score : 32", score(game));
    assertNull(game._jetons[0]._letter);
    assertEquals(7, game._chevalet.getChildCount());
  }

  @Test public void anUnknownWordScoresNothingAndSaysSo() {
    PlayActivity game = play();
    poser(game, "ZXQ");
    game.findViewById(R.id.btvalid).performClick();
    assertEquals("Tour 2/10, score : 0", score(game));
    assertEquals("Mot inconnu : 0 point", ShadowToast.getTextOfLatestToast());
    assertNull(game._jetons[0]._letter);
  }

  @Test public void theTenthTurnSendsTheScoreShowsTheAdAndEndsTheGame() {
    PlayActivity game = play();
    poser(game, "SKI");
    // Only the first validation holds SKI. tirer empties the board, so the other nine validations
    // score nothing and the total stays 20.
    for (int i = 0; i < 10; i++) game.findViewById(R.id.btvalid).performClick();
    // The tenth validation ends the game, but the ad callbacks that close the screen are posted to
    // the main looper. The screen closes only once the looper is idled.
    assertFalse(game.isFinishing());
    ShadowLooper.idleMainLooper();
    assertTrue(game.isFinishing());
    // One game counted is under ten, so no waiting screen opens.
    assertNull(shadowOf(game).getNextStartedActivity());
    assertEquals(1, _app.getGames());
    assertEquals(20, _app.getBestGame());
    objScore server = new objScore(game);
    server.majScore();
    assertEquals(20, server.getScore());
  }

  @Test public void afterTheTenthGameTheDemoWaitsOneHour() {
    for (int i = 0; i < 9; i++) _app.addGame();
    PlayActivity game = play();
    for (int i = 0; i < 10; i++) game.findViewById(R.id.btvalid).performClick();
    ShadowLooper.idleMainLooper();
    Intent wait = shadowOf(game).getNextStartedActivity();
    assertEquals(LiteActivity.class.getName(), wait.getComponent().getClassName());
    LiteActivity lite = Robolectric.buildActivity(LiteActivity.class, wait).setup().get();
    TextView avert = lite.findViewById(R.id.avert);
    // The wait was just set to one hour: 3599 s left shows as 0:59:59. The last digit is left free
    // for time already spent.
    assertTrue(avert.getText().toString().matches("10 parties supplémentaires\ndans 0:59:5\\d"));
    finDans(90);
    assertTrue(avert.getText().toString().matches("(?s).*dans 0:01:2\\d"));
    lite.findViewById(R.id.gopay).performClick();
    assertEquals("market://details?id=com.seldevo.Cascade", shadowOf(lite).getNextStartedActivity().getDataString());
    lite.findViewById(R.id.btquit).performClick();
    assertTrue(shadowOf(lite).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    // Quitting goes to the device's home screen without closing the waiting screen, so that screen
    // can still end the wait below.
    assertFalse(lite.isFinishing());

    game = play();
    assertTrue(game.isFinishing());
    assertEquals(LiteActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    finDans(-1);
    // With the wait over, the waiting screen closes and the lock and game count are reset,
    // matching what unLock writes.
    assertTrue(lite.isFinishing());
    assertFalse(_app.getLock());
    assertEquals(0, _app.getGames());
    assertFalse(play().isFinishing());
  }
}
