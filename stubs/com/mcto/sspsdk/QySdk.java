// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): the SDK's entry.
package com.mcto.sspsdk;

public class QySdk {
    private static final QyClient CLIENT = new QyClient();

    public static QyClient getAdClient() {
        return CLIENT;
    }
}
