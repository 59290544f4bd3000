/*
 * Shows the privacy policy once and sends the user on to HomeActivity. onCreate reads a stored
 * acceptance flag through objApplication. If the flag is set it goes straight to the home screen.
 * Otherwise it requests runtime permissions and shows a modal dialog with a bundled HTML page.
 * Accepting stores the flag and opens the home screen, refusing finishes the activity, and a
 * missing GET_ACCOUNTS grant after the permission prompt also finishes it.
 */
package com.seldevo.AvalancheDemo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

public class ActPolicy extends AppCompatActivity {
   /**
    * Created in onCreate and read again by onRestart and the accept handler, so it must exist
    * before either runs.
    */
   private objApplication _app;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_policy);
      _app = new objApplication(this);
      // HomeActivity is started on top of this activity, not in place of it, so this one stays in
      // the back stack until onRestart finishes it.
      if(_app.getPolicy()){
         launchHome();
      }else{
         Policy();
      }
   }
   
   @Override
   protected void onRestart(){
      super.onRestart();
      // Once the policy is accepted, coming back to this activity (for example by leaving
      // HomeActivity) closes it instead of showing it again.
      if(_app.getPolicy()){
         finish();
      }
   }
   
   private void Policy(){
      // The permission prompt is started before the dialog is built, and its outcome arrives later
      // in onRequestPermissionsResult.
      getPermissions();
      final Dialog ch = new Dialog(this);
      ch.requestWindowFeature(Window.FEATURE_NO_TITLE);
      ch.setContentView(R.layout.box_policy);
      // With cancel disabled the back key cannot dismiss the dialog, so only the two buttons can
      // close it.
      ch.setCancelable(false);
      String link = "file:///android_asset/policy.html"; 
      WebView web = (WebView) ch.findViewById(R.id.policy);
      web.loadUrl(link);
      Button btn;
      btn = (Button) ch.findViewById(R.id.oui);
      btn.setOnClickListener(new View.OnClickListener(){
     	@Override
     	public void onClick(View v){
           // The flag is stored before navigating so that the onRestart check and the next launch
           // both see the acceptance.
           _app.setPolicy();
           ch.cancel();
           launchHome();
     	}
      });
      btn = (Button) ch.findViewById(R.id.non);
      btn.setOnClickListener(new View.OnClickListener(){
     	@Override
     	public void onClick(View v){
           // Refusal stores nothing, so the dialog appears again on the next launch.
           finish();
     	}
      });
      ch.show();
   }

   private void launchHome(){
      Intent go = new Intent(this, HomeActivity.class);
      startActivity(go);
   }
   
   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // The outcome depends on GET_ACCOUNTS alone, whatever requestCode and grantResults hold for
      // the other four permissions.
      int result = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
      if (result != PackageManager.PERMISSION_GRANTED)
         finish();
   }

   public void getPermissions() {
      // Below API 23 permissions are granted at install time, so nothing is requested.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         int result = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);
         // GET_ACCOUNTS decides for the whole group: if it is already granted, none of the other
         // four permissions is requested.
         if (result != PackageManager.PERMISSION_GRANTED){
            String permissions[] = new String[]{
                  Manifest.permission.ACCESS_FINE_LOCATION,
                  Manifest.permission.CAMERA,
                  Manifest.permission.READ_EXTERNAL_STORAGE,
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  Manifest.permission.GET_ACCOUNTS
            };
            // The request code 133 is not compared in the result callback.
            ActivityCompat.requestPermissions(this, permissions, 133);
         }
      }
   }

}
