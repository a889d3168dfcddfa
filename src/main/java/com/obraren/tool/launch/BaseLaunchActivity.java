package com.obraren.tool.launch;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdAuditHelper;

/** Base of the launcher page: checkPrivacy() runs the audit request and hands its verdict to the page. */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    /** Called on the main thread with the audit verdict: true when this install is under review. */
    public abstract void doSomethingAfterAuditRequest(boolean isAuditFail);

    protected void checkPrivacy() {
        AdAuditHelper.INSTANCE.request(this::doSomethingAfterAuditRequest);
    }
}
