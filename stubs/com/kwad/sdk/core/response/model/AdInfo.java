// Stands in for the Kuaishou ad SDK (com.kwad): the info of an ad.
package com.kwad.sdk.core.response.model;

public class AdInfo {
}
