package com.obraren.sceneadsdk.adcore.web;

/** Style 1 of the SDK's web screen; its plainest form is the common web screen. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
