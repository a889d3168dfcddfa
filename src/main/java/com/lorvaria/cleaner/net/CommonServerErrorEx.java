package com.lorvaria.cleaner.net;

/** Server error that also carries the HTTP-level status of the answer. */
public class CommonServerErrorEx extends CommonServerError {
    private int status;

    public CommonServerErrorEx(String response) {
        super(response);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
