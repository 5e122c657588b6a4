/*
 * Shows the splash layout, builds AppStorage on a background task, then picks the next screen on
 * the UI thread. If storage says the app was used before, loadNextActivity opens MainActivity, or
 * InfoActivity when no current user is stored. On first use, delayMainActivity opens MainActivity
 * after SPLASH_TIME_OUT and the used flag is set.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds for the first-use path: 3000 ms is 3 seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;
    AppStorage appStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        // appStorage stays null until doInBackground assigns it, so nothing may read it before
        // onPostExecute.
        new InitPref().execute();
    }

    /**
     * Runs only on the returning path; finish takes the splash off the back stack so Back does not
     * return to it.
     */
    private void loadNextActivity() {
        Class cls = MainActivity.class;
        if (appStorage.getCurrentUser() == null)
            cls = InfoActivity.class;
        Intent intent = new Intent(SplashActivity.this, cls);
        startActivity(intent);
        finish();
    }

    private void delayMainActivity() {

        // The Handler is made on the main thread, so run executes on the UI thread once the delay
        // ends. This path skips the current-user check.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                /* Create an Intent that will start Main Activity. */
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private class InitPref extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // Built off the main thread. onPostExecute runs on the UI thread after this returns,
            // so the field is set when it is read there.
            appStorage = new AppStorage(SplashActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (appStorage == null || appStorage.getAppUsed()) {
                loadNextActivity();
            } else {
                delayMainActivity();
                // The flag is written right after scheduling, so the next launch takes
                // loadNextActivity instead of the delay.
                appStorage.setAppUsed(true);
            }
        }
    }
}
