package com.obraren.sceneadsdk.adcore.web.appOffer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a String that holds an app offer's state (installed, downloaded, downloading...). */
@Retention(RetentionPolicy.SOURCE)
public @interface AppOfferType {
}
