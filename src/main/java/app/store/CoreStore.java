/*
 * Saves engine core configs and installed-core records as Gson JSON strings in one private
 * SharedPreferences file, under keys prefixed by engine number or md5. Reading a key that was
 * never written hands Gson a null string, so the getter returns null and callers must check for
 * it. Writes use apply, so a read straight afterwards sees the new value in memory while the disk
 * write finishes later.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.game.GameCoreInfo;
import app.result.ResultDetail;

/** Keeps each engine's core download config and the cores installed, by md5 key. */
public class CoreStore {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public CoreStore(Context context) {
        prefs = context.getSharedPreferences("sud_core_store", Context.MODE_PRIVATE);
    }

    public ResultDetail.Texts getCoreConfig(int engine) {
        return gson.fromJson(prefs.getString("config_" + engine, null), ResultDetail.Texts.class);
    }

    /** Set from the SDK config the server sends. */
    public void setCoreConfig(int engine, ResultDetail.Texts config) {
        prefs.edit().putString("config_" + engine, gson.toJson(config)).apply();
    }

    public GameCoreInfo readCoreInfo(String md5) {
        return gson.fromJson(prefs.getString("core_" + md5, null), GameCoreInfo.class);
    }

    public void saveCoreInfo(GameCoreInfo info) {
        prefs.edit().putString("core_" + info.md5, gson.toJson(info)).apply();
    }
}
