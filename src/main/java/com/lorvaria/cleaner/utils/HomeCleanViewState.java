package com.lorvaria.cleaner.utils;

/** Whether a home clean entry shows "needs cleaning" (CLEAN) or its normal text. */
public enum HomeCleanViewState {
    NORMAL, CLEAN
}
