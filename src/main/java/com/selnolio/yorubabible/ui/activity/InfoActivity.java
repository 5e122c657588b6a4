/*
 * Collects first name, last name and email, checks the email, and hands a User to the table
 * repository with this activity as the callback. submit applies its guards in order: it hides the
 * keyboard, validates the email and checks the network, and only then shows the loading view.
 * onUpsert ends every attempt: it clears the loading view, then either opens the main screen or
 * shows the error.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.data.UiUpdate;
import com.selnolio.yorubabible.executor.BackgroundThreadExecutor;
import com.selnolio.yorubabible.executor.MainThreadExecutor;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.model.User;
import com.selnolio.yorubabible.repository.base.IRepositoryCallback;
import com.selnolio.yorubabible.repository.impl.TableStorageUserRepository;
import com.selnolio.yorubabible.utils.EmailValidator;

/**
 * Registration: the reader's names and email are stored in the user table, then the main screen
 * opens.
 */
public class InfoActivity extends BaseActivity implements IRepositoryCallback<User> {
    private static final String TAG = "InfoActivity";

    private TextInputEditText edtFirstName, edtLastName, edtEmail;
    private TextInputLayout emailLayout;
    private ViewGroup contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        contentView = findViewById(R.id.info_container);
        edtFirstName = findViewById(R.id.edt_first_name);
        edtLastName = findViewById(R.id.edt_last_name);
        edtEmail = findViewById(R.id.edt_email);
        emailLayout = findViewById(R.id.email_layout);
        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(view -> submit());
    }

    private void submit() {
        hideKeyboard();
        // An invalid email stops here, before any network check or loading view.
        if (!new EmailValidator(emailLayout).validate()) {
            return;
        }
        if (!isNetworkConnected()) {
            networkError(contentView);
            return;
        }
        User user = new User();
        // The text is trimmed, so spaces the reader typed around it are not stored.
        user.setFirstName(edtFirstName.getText().toString().trim());
        user.setLastName(edtLastName.getText().toString().trim());
        user.setEmail(edtEmail.getText().toString().trim());

        showLoading();
        // A new repository is built for each submit and receives this activity as its callback, a
        // single-thread background executor, a main-thread executor and AppStorage.
        new TableStorageUserRepository(this, new BackgroundThreadExecutor(), new MainThreadExecutor(),
                new AppStorage(this)).Upsert(user);
    }

    @Override
    public void onUpsert(UiUpdate<User> response) {
        hideLoading();
        if (response.isSuccess()) {
            startActivity(new Intent(this, MainActivity.class));
            // finish removes this screen, so Back from the main screen does not return to
            // registration.
            finish();
        } else {
            // A null error message falls back to the registration_failed string.
            String error = response.getErrorString() != null ? response.getErrorString() : getString(R.string.registration_failed);
            showToast(error, 1, contentView, Toast.LENGTH_LONG);
        }
    }
}
