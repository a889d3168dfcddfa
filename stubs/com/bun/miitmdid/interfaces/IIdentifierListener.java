// Stand-in for the MSA alliance's OAID SDK (msa_mdid): the listener that receives the device's ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
