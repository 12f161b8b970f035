/*
 * Installs one engine's core, selected by its engine code. createDownloadSource builds the record
 * before download, and copyRuntime moves the unpacked files from the cache folder to the files
 * folder. onCoreUnzipped then saves the record in the CoreStore. isDownloadValid accepts only a
 * record with this engine code, so a subclass with another code shares the flow without taking
 * another engine's downloads.
 */
package app.engine;

import android.content.Context;

import java.io.File;

import app.core.CoreManager;
import app.game.GameCoreInfo;
import app.result.ResultDetail;
import app.result.ResultModel;
import app.store.CoreStore;

/**
 * Engine 1's core: downloaded into the cache folder, unpacked there, then moved into
 * files/sud/core/native and recorded in the CoreStore under its md5 key.
 */
public class NativeEngine extends CoreManager {
    private final int engine;

    public NativeEngine(Context context, CoreStore coreStore) {
        this(context, coreStore, 1, "native");
    }

    /**
     * cachePath and corePath are inherited fields. For example, folder web gives
     * cacheDir/sud/core/web and filesDir/sud/core/web.
     */
    NativeEngine(Context context, CoreStore coreStore, int engine, String folder) {
        super(coreStore);
        this.engine = engine;
        this.cachePath = new File(context.getCacheDir(), "sud/core/" + folder).getPath();
        this.corePath = new File(context.getFilesDir(), "sud/core/" + folder).getPath();
    }

    @Override
    public ResultDetail.Texts getCoreConfig() {
        return coreStore.getCoreConfig(engine);
    }

    @Override
    public GameCoreInfo readCoreInfo(String coreMd5) {
        return coreStore.readCoreInfo(coreMd5);
    }

    /** The record saved once the download is installed. */
    @Override
    public Object createDownloadSource(String coreMd5, String fileName) {
        GameCoreInfo info = new GameCoreInfo();
        info.engine = engine;
        info.md5 = coreMd5;
        // The path is the engine's shared corePath, not a folder per md5, so every install of this
        // engine lands in the same folder.
        info.path = corePath;
        return info;
    }

    @Override
    public boolean isDownloadValid(Object source) {
        // Rejects null and records of other engines; for example, a record with engine 5 gives
        // false for engine 1.
        return source instanceof GameCoreInfo && ((GameCoreInfo) source).engine == engine;
    }

    /** Moves the unpacked files (all but the downloaded archive) from cachePath into corePath. */
    @Override
    public ResultModel copyRuntime() {
        ResultModel result = new ResultModel();
        new File(corePath).mkdirs();
        // listFiles returns null when cachePath is missing or not a folder. Then nothing is moved
        // and the default ResultModel is returned.
        File[] files = new File(cachePath).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Zip files are left in the cache. The first file that fails to move stops the loop
            // with code -1, so earlier files stay moved and later ones stay in the cache.
            if (!file.getName().endsWith(".zip") && !file.renameTo(new File(corePath, file.getName()))) {
                result.code = -1;
                result.msg = "cannot move " + file.getName() + " to " + corePath;
                break;
            }
        }
        return result;
    }

    @Override
    public void onCoreUnzipped(long taskId, Object source, CoreInstallResult result) {
        // The cast expects the record that createDownloadSource made, whose type isDownloadValid
        // checks.
        coreStore.saveCoreInfo((GameCoreInfo) source);
    }
}
