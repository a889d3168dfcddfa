package com.obraren.sceneadsdk.base.services;
// PLACEHOLDER
public class IModuleInsideGuideService {}
