// Starts the app in its host, Robolectric, as a phone would: the score server stand-in up, one
// Google account on the device, then the activity that the manifest marks MAIN/LAUNCHER. Prints
// the texts that its screen shows. Not one of the tests: README.md says how to run it.
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test @SuppressWarnings("unchecked")
  public void start() throws Exception {
    ScoreServer server = new ScoreServer();
    Context ctx = RuntimeEnvironment.getApplication();
    shadowOf(AccountManager.get(ctx)).addAccount(new Account("joueur@mail.fr", "com.google"));
    Intent main = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
    Activity act = Robolectric.buildActivity(launcher, main).setup().get();
    System.out.println("== " + launcher.getSimpleName());
    print(act.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog");
      print(dialog.getWindow().getDecorView());
    }
    server.stop();
  }

  static void print(View v) {
    if (!v.isShown()) return;
    if (v instanceof WebView) System.out.println("[page " + ((WebView) v).getUrl() + "]");
    if (v instanceof TextView && ((TextView) v).length() > 0) System.out.println(((TextView) v).getText());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
  }
}
