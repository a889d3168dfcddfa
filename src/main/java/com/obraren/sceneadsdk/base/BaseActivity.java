package com.obraren.sceneadsdk.base;
// PLACEHOLDER
public class BaseActivity {}
