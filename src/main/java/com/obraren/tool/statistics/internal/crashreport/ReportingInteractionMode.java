package com.obraren.tool.statistics.internal.crashreport;
// PLACEHOLDER
public class ReportingInteractionMode {}
