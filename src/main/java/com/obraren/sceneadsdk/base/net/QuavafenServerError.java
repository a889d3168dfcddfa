package com.obraren.sceneadsdk.base.net;
// PLACEHOLDER
public class QuavafenServerError {}
