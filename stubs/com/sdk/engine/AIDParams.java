// Stand-in for the risk-control engine SDK (com.sdk.engine): the parameters the engine is started with.
package com.sdk.engine;

public class AIDParams {
    private IDParams idParams;

    public void setIDParams(IDParams idParams) {
        this.idParams = idParams;
    }
}
