// Stand-in for the MSA alliance's OAID SDK (msa_mdid): the device's ids as the SDK gives them.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
