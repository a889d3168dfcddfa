package com.obraren.sceneadsdk.base.beans.qzxsign;

/** Data of the sign-in dialog, parsed from the jump command (the dialog's module reads it). */
public class QzxSignInDialogBean {
}
