package com.lorvaria.cleaner.net;

import com.android.volley.VolleyError;

/** Error answer of the app's server: the raw response, its error code and message. */
public class CommonServerError extends VolleyError {
    private int errorCode;
    private String message;

    public CommonServerError(String response) {
        super(response);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
