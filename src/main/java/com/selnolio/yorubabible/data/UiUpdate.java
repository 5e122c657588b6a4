package com.selnolio.yorubabible.data;

/**
 * Outcome of a repository call as the screens see it: success, the data on success and the error
 * message on failure.
 */
public class UiUpdate<T> {
    private boolean success;
    private T data;
    private String errorString;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }
}
