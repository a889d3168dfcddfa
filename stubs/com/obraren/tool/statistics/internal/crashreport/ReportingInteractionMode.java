// Stand-in for the crash-report library bundled in com.obraren.tool.statistics (no registry serves it): how a crash is told to the user.
package com.obraren.tool.statistics.internal.crashreport;

public enum ReportingInteractionMode {
    NOTIFICATION
}
