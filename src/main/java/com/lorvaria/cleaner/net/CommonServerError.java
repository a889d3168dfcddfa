package com.lorvaria.cleaner.net;
// PLACEHOLDER
public class CommonServerError {}
