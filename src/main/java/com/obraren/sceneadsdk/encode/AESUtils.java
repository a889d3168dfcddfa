package com.obraren.sceneadsdk.encode;
// PLACEHOLDER
public class AESUtils {}
