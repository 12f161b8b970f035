// Stand-in for the Locus location library. There is no device here: getCurrentLocation() hands the
// caller the result a test set with setResult(), and by default an error saying no location is
// available.
package com.birjuvachhani.locus;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Locus {
    public static final Locus INSTANCE = new Locus();
    private LocusResult result;

    private Locus() {
        reset();
    }

    /** For tests: the result the next requests get. */
    public void setResult(LocusResult result) {
        this.result = result;
    }

    public void reset() {
        result = new LocusResult(null, new IllegalStateException("Location unavailable"));
    }

    /** Applies the caller's settings; with no device here they change nothing. */
    public void configure(Function1<? super Configuration, Unit> block) {
        block.invoke(new Configuration());
    }

    /**
     * Answers before returning; Locus answers later, once the device gives a fix or an error.
     */
    public void getCurrentLocation(Context context, Function1<? super LocusResult, Unit> onResult) {
        onResult.invoke(result);
    }
}
