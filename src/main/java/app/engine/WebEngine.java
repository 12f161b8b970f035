/*
 * Only the engine code and the folder differ from the parent class, so the two cores keep separate
 * folders and separate records.
 */
package app.engine;

import android.content.Context;

import app.store.CoreStore;

/** Engine 5's core: fetched and installed as engine 1's, into files/sud/core/web. */
public class WebEngine extends NativeEngine {
    public WebEngine(Context context, CoreStore coreStore) {
        super(context, coreStore, 5, "web");
    }
}
