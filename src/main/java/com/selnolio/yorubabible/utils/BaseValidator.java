package com.selnolio.yorubabible.utils;

import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks the text of a TextInputLayout and shows the empty or error message on it.
 */
public abstract class BaseValidator {
    protected TextInputLayout mTextInputLayout;
    protected String mErrorMessage;
    protected String mEmptyMessage;

    public BaseValidator(TextInputLayout til) {
        mTextInputLayout = til;
    }

    protected abstract boolean isValid(CharSequence text);

    /**
     * Empty text shows mEmptyMessage, invalid text mErrorMessage; valid text clears the error.
     */
    public boolean validate() {
        CharSequence text = mTextInputLayout.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            mTextInputLayout.setError(mEmptyMessage);
            return false;
        }
        if (!isValid(text)) {
            mTextInputLayout.setError(mErrorMessage);
            return false;
        }
        mTextInputLayout.setError(null);
        return true;
    }
}
