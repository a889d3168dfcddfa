package com.obraren.sceneadsdk.base.services.function.insideguide;
// PLACEHOLDER
public class InsideGuideDownloadListener {}
