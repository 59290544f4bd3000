/*
 * Tests the policy, home and menu screens. Before each test, a local score server points the JVM's
 * HTTP proxy at itself and the device gets one Google account. The helper next() reports which
 * screen or address an activity opened last. The policy tests check the dialog, the accounts
 * permission and whether an answer is remembered. The home test follows a score from the server to
 * the device best, then the start button and the return from the menu. The menu test clicks each
 * button.
 */
package com.seldevo.AvalancheDemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import scores.ScoreServer;

/** The policy, home and menu screens. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  ScoreServer _server;

  @Before public void setUp() throws Exception {
    _server = new ScoreServer();
    // One Google account, so screens that look up the player have one to use.
    shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("lea@mail.fr", "com.google"));
  }

  @After public void tearDown() { _server.stop(); }

  /**
   * An activity must have been started first, or i is null. App screens come back as their short
   * class name, such as .HomeActivity. Views of a page come back as the intent's data URI as a
   * string.
   */
  static String next(Activity a) {
    Intent i = shadowOf(a).getNextStartedActivity();
    return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getData() + "";
  }

  @Test public void policyAcceptedOpensHomeNowAndOnNextLaunch() {
    ActPolicy act = Robolectric.setupActivity(ActPolicy.class);
    Dialog box = ShadowDialog.getLatestDialog();
    WebView web = box.findViewById(R.id.policy);
    assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
    assertTrue(Arrays.asList(shadowOf(act).getLastRequestedPermission().requestedPermissions)
        .contains(Manifest.permission.GET_ACCOUNTS));
    box.findViewById(R.id.oui).performClick();
    assertEquals(".HomeActivity", next(act));
    // On a second launch the shown-dialog count stays at 1, so an accepted policy skips the dialog
    // and goes straight home.
    act = Robolectric.setupActivity(ActPolicy.class);
    assertEquals(1, ShadowDialog.getShownDialogs().size());
    assertEquals(".HomeActivity", next(act));
  }

  @Test public void policyRefusedClosesAndAsksAgain() {
    ActPolicy act = Robolectric.setupActivity(ActPolicy.class);
    ShadowDialog.getLatestDialog().findViewById(R.id.non).performClick();
    assertTrue(act.isFinishing());
    assertNotEquals(".HomeActivity", next(act));
    Robolectric.setupActivity(ActPolicy.class);
    // The count reaches 2 because a refusal is not remembered, so the dialog shows again.
    assertEquals(2, ShadowDialog.getShownDialogs().size());
  }

  @Test public void refusedAccountsPermissionCloses() {
    ActPolicy act = Robolectric.setupActivity(ActPolicy.class);
    String[] asked = {Manifest.permission.GET_ACCOUNTS};
    act.onRequestPermissionsResult(133, asked, new int[]{PackageManager.PERMISSION_DENIED});
    assertTrue(act.isFinishing());
    act = Robolectric.setupActivity(ActPolicy.class);
    // The grant is recorded on the application before the callback reports it, and this time the
    // activity stays open.
    shadowOf(act.getApplication()).grantPermissions(asked);
    act.onRequestPermissionsResult(133, asked, new int[]{PackageManager.PERMISSION_GRANTED});
    assertFalse(act.isFinishing());
  }

  @Test public void homePlaysOpensDictionaryThenMenu() throws Exception {
    // The server now holds 40 for this account while the device best is 0, so starting home must
    // raise the device best to 40.
    new objScore(RuntimeEnvironment.getApplication()).setScore(40);
    objApplication app = new objApplication(RuntimeEnvironment.getApplication());
    app.setBestGame(0);
    ActivityController<HomeActivity> ctl = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = ctl.get();
    assertEquals(40, app.getBestGame());
    assertTrue(((LinearLayout) home.findViewById(R.id.adv)).getChildAt(0) instanceof AdView);
    home.findViewById(R.id.debut).performClick();
    assertEquals(View.GONE, home.findViewById(R.id.debut).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.note).getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.avert).getVisibility());
    Intent menu = null;
    // The menu is not started inside the click. The loop polls up to 500 times with 10 ms sleeps,
    // about five seconds, before giving up with menu still null.
    for (int i = 0; i < 500 && menu == null; i++, Thread.sleep(10)) menu = shadowOf(home).getNextStartedActivity();
    assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
    // By then the dictionary is built, and a fresh dataBase finds MAISON in it.
    assertTrue(new dataBase(home, null).isWord("MAISON"));
    // Pausing and resuming home brings back the start and rating buttons and hides the warning.
    ctl.pause().resume();
    assertEquals(View.VISIBLE, home.findViewById(R.id.debut).getVisibility());
    assertEquals(View.VISIBLE, home.findViewById(R.id.note).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.avert).getVisibility());
    home.findViewById(R.id.note).performClick();
    assertEquals("market://details?id=com.seldevo.AvalancheDemo", next(home));
    ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
    // The last child of the layout's root is the policy link.
    root.getChildAt(root.getChildCount() - 1).performClick();
    assertEquals("https://policy-site.example/policy", next(home));
  }

  @Test public void menuButtonsOpenTheirScreens() {
    MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
    menu.findViewById(R.id.btstat).performClick();
    assertEquals(".StatActivity", next(menu));
    menu.findViewById(R.id.btrule).performClick();
    assertEquals(".RuleActivity", next(menu));
    menu.findViewById(R.id.btvideo).performClick();
    assertEquals("https://www.youtube.com/watch?v=7bv7sQF9-F8", next(menu));
    menu.findViewById(R.id.btmark).performClick();
    assertEquals("market://search?q=sample-dev", next(menu));
    menu.findViewById(R.id.btplay).performClick();
    Intent play = shadowOf(menu).getNextStartedActivity();
    assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("", play.getStringExtra("Mode"));
    menu.findViewById(R.id.btquit).performClick();
    assertTrue(menu.isFinishing());
  }
}
