/*
 * Opens the donation screen and at once asks the user to pick a currency. Each choice hands a
 * hosted payment page to the browser through a VIEW intent. The card, amount and contact fields
 * and the donate button are looked up from the layout when the screen starts.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.model.User;
import com.selnolio.yorubabible.utils.KeyboardUtil;
import com.google.android.material.textfield.TextInputEditText;

public class DonationActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * The position of each entry is the which value the dialog passes back: 0 for dollars, 1 for
     * naira.
     */
    final CharSequence[] choice = {"US Dollar", "NG Naira"};
    Button btnDonate;
    User currentUser;
    AppStorage appStorage;
    TextInputEditText edtPAmount, edtPCardNo, edtPCvv, edtPEmail, edtPExpiryMon, edtPExpiryYear, edtPPin, edtPPhoneNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);

        toolbar = findViewById(R.id.donation_toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.donate));
        }

        appStorage = new AppStorage(this);
        // Loads the stored user when the screen is created.
        currentUser = appStorage.getCurrentUser();

        initPaystackViews();
        // The dialog is built in onCreate, so it appears again whenever the activity is recreated,
        // for example after rotation.
        currencyDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initPaystackViews(){
        edtPAmount = findViewById(R.id.paystack_edt_amount);
        edtPCardNo = findViewById(R.id.paystack_edt_card_number);
        edtPCvv = findViewById(R.id.paystack_edt_cvv);
        edtPEmail = findViewById(R.id.paystack_edt_email);
        edtPExpiryMon = findViewById(R.id.paystack_edt_expiry_month);
        edtPExpiryYear = findViewById(R.id.paystack_edt_expiry_year);
        edtPPin = findViewById(R.id.paystack_edt_password);
        edtPPhoneNo = findViewById(R.id.paystack_edt_phone_no);

        btnDonate = findViewById(R.id.paystack_btn_make_payment);
    }

    void currencyDialog(){
        AlertDialog.Builder chooseCurrencyDiaBuilder = new AlertDialog.Builder(this);
        chooseCurrencyDiaBuilder.setTitle("Choose Currency");
        // Back or a tap outside closes the dialog without opening any page, leaving the user on
        // the form.
        chooseCurrencyDiaBuilder.setCancelable(true);
        chooseCurrencyDiaBuilder.setItems(choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == 0){
                    // The keyboard is hidden before leaving so it is not left open over this
                    // screen on return.
                    KeyboardUtil.hideKeyboard(DonationActivity.this);
                    String url = "https://donate.example/partner/";
                    // ACTION_VIEW with an https URI is handled by whatever browser the device has
                    // set for web links.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }else if(which == 1){
                    KeyboardUtil.hideKeyboard(DonationActivity.this);
                    String url = "https://paystack.com/pay/sample_ministry";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            }
        });
        chooseCurrencyDiaBuilder.show();
    }

 }
