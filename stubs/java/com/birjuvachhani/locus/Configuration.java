// Stand-in for the Locus location library's Configuration: the settings that Locus's configure
// block fills; request {} edits the LocationRequest it holds.
package com.birjuvachhani.locus;

import com.google.android.gms.location.LocationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Configuration {
    private final LocationRequest locationRequest = LocationRequest.create();

    public void request(Function1<? super LocationRequest, Unit> block) {
        block.invoke(locationRequest);
    }
}
