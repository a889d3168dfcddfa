package com.obraren.sceneadsdk.base.services.base;
// PLACEHOLDER
public class BaseModuleService {}
