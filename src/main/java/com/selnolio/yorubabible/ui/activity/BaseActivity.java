/*
 * Gives app activities shared helpers: hiding the keyboard, a single progress dialog they show and
 * hide, a network check, and styled toasts built from a custom layout. showLoading and hideLoading
 * share one dialog field, so an activity shows at most one loading dialog at a time through these
 * methods.
 */
package com.selnolio.yorubabible.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.utils.CommonUtils;
import com.selnolio.yorubabible.utils.KeyboardUtil;
import com.selnolio.yorubabible.utils.NetworkUtils;

public class BaseActivity extends AppCompatActivity {
    BroadcastReceiver freebieBroadcastReceiver;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logUserAnalytics();
    }

    private void logUserAnalytics() {
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    public void hideKeyboard(){
        KeyboardUtil.hideKeyboard(this);
    }

    public void hideLoading() {
        // Dismisses only a dialog that is still on screen; calling this with no dialog, or twice,
        // does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

    public void networkError(final ViewGroup contentView) {
        // Type 1 selects the red background in showToast.
        showToast("Internet service unavailable", 1, contentView, Toast
                .LENGTH_LONG);
    }

    public void showLoading() {
        // Closes any dialog still showing before the field is overwritten, so the old one is not
        // left on screen with nothing referring to it.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(this);
    }

    // type: 3 normal, 1 red, 2 exit, anything else warning
    public void showToast(String message, int type, ViewGroup container, int duration) {
        // Any failure while inflating or showing the toast is printed and swallowed, so the caller
        // never sees an exception and simply gets no toast.
        try {
            View v = getLayoutInflater().inflate(R.layout.toast_view, container, false);

            Toast t = new Toast(this);
            // Example: type 3 gives the normal background, 1 red, 2 exit; 0, 4 or any other value
            // falls through to the warning background.
            if (type == 3) {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_bg_normal));
            } else if (type == 1) {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_bg_red));
            } else if (type == 2) {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_bg_exit));
            } else {
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.toast_bg_warning));
            }
            TextView tv = v.findViewById(R.id.toast_text);
            tv.setText(message);
            t.setView(v);
            t.setDuration(duration);
            t.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
