/*
 * Marks the text of a TextInputLayout as a valid email address using the platform's built-in email
 * pattern, and fills in the two message fields that BaseValidator declares for the invalid and the
 * empty case.
 */
package com.selnolio.yorubabible.utils;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

public class EmailValidator extends BaseValidator {

    public EmailValidator(TextInputLayout til){
        super(til);
        mErrorMessage = "Please enter a valid email address";
        mEmptyMessage = "Email address required";
    }
    @Override
    protected boolean isValid(CharSequence text) {
        // matches() needs the whole text to fit the pattern, so an address with any leading or
        // trailing text is rejected.
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
