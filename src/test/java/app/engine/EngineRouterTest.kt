/*
 * Robolectric tests for EngineRouter. A MockWebServer serves the core zip, and its URL and version
 * go into CoreStore. load then downloads and unpacks the zip, checkCore reports whether it is
 * installed, and install feeds the result into a LoadingStage bound to a GameLoadingFsm. The tests
 * cover a full install, archives without folder entries, HTTP and unzip failures including a path
 * that escapes the target folder, and an engine number the router refuses.
 */
package app.engine

import android.os.Looper
import app.game.GameLoadRequest
import app.game.loading.GameLoadingFsm
import app.game.loading.LoadingStage
import app.game.loading.LoadingStageInstallCallback
import app.game.loading.LoadingStep
import app.loader.EngineLoader
import app.result.ResultDetail
import app.store.CoreStore
import app.task.TaskCallback
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class EngineRouterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val store = CoreStore(context)
    private val router = EngineRouter(context, store)
    private val fsm = GameLoadingFsm()
    /**
     * The stage reports through the FSM's callback, so install results show up in fsm.step,
     * fsm.stepFinished and the loading texts.
     */
    private val stage = LoadingStage(context, fsm.stageCallback)

    @After
    fun tearDown() = server.shutdown()

    private class Load : EngineLoader.LoadCallback {
        var started = false
        var corePath: String? = null
        var error: String? = null
        var thread: Thread? = null
        override fun onStart() { started = true }
        override fun onProgress(current: Long, total: Long) {}
        // The thread is kept so the test can show that success arrives on the main thread.
        override fun onSuccess(corePath: String, taskCallback: TaskCallback?) { this.corePath = corePath; thread = Thread.currentThread() }
        override fun onError(code: Int, message: String, taskCallback: TaskCallback?) { error = "$code $message" }
    }

    private class Check : EngineLoader.CoreCheckCallback {
        var result: String? = null
        override fun onError(message: String) { result = "error $message" }
        override fun onResult(installed: Boolean, extra: Any?, corePath: String?) { result = "$installed $corePath" }
    }

    /**
     * The test expects checkCore to answer before it returns, so result is read straight after the
     * call.
     */
    private fun check(engine: Int) = Check().also { router.checkCore(engine, it) }.result

    private fun serveCore(engine: Int, vararg entries: Pair<String, String>) {
        val bytes = ByteArrayOutputStream()
        // the entries in the order given: zip tools write each folder's entry before its files, or none
        ZipOutputStream(bytes).use { zip -> entries.forEach { zip.putNextEntry(ZipEntry(it.first)); zip.write(it.second.toByteArray()) } }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes.toByteArray())))
        // body and prefix are filled in because checkCore refuses a config that has only a URL.
        store.setCoreConfig(engine, ResultDetail.Texts().apply { note = server.url("/core.zip").toString(); body = "md5-$engine"; prefix = "1.0" })
    }

    private fun load(engine: Int): Load {
        val load = Load()
        // Loading finishes asynchronously, so the loop idles the main looper to deliver posted
        // callbacks and gives up after 500 rounds of 10 ms, about 5 seconds.
        router.load(engine, GameLoadRequest(), "arm64-v8a", "1.0", load)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (load.corePath != null || load.error != null) break
            Thread.sleep(10)
        }
        return load
    }

    @Test
    fun downloadsUnzipsAndInstallsTheCore() {
        serveCore(1, "core/" to "", "core/engine.js" to "engine", "lib/" to "", "lib/libcore.so" to "so")
        // Before any download the core is not installed, yet checkCore already names the path it
        // would use.
        assertEquals("false ${router.primaryEngine.corePath}", check(1))

        val load = load(1)
        assertTrue(load.started)
        assertSame(Looper.getMainLooper().thread, load.thread)
        val corePath = load.corePath!!
        assertEquals("so", File(corePath, "lib/libcore.so").readText())
        assertEquals("engine", File(corePath, "core/engine.js").readText())
        // The cache folder is left empty once the core is unpacked.
        assertEquals(0, File(router.primaryEngine.cachePath).list()!!.size)

        // Installing records the path on the stage and finishes the LoadCore step; only then does
        // checkCore report true.
        router.install(1, corePath, LoadingStageInstallCallback(stage))
        assertEquals(corePath, stage.loadInfo.etCorePath)
        assertEquals(LoadingStep.LoadCore, fsm.step)
        assertTrue(fsm.stepFinished)
        assertEquals("true $corePath", check(1))
    }

    @Test
    fun anArchiveWithoutFolderEntriesIsUnpackedToo() {
        serveCore(1, "core/engine.js" to "engine", "lib/libcore.so" to "so")
        val corePath = load(1).corePath!!
        assertEquals("so", File(corePath, "lib/libcore.so").readText())
        assertEquals("engine", File(corePath, "core/engine.js").readText())
    }

    @Test
    fun failedDownloadAndZipSlipAreReported() {
        server.enqueue(MockResponse().setResponseCode(404))
        store.setCoreConfig(5, ResultDetail.Texts().apply { note = server.url("/gone.zip").toString(); body = "md5-5"; prefix = "1.0" })
        // A 404 reaches onError as code -1 with the IOException text.
        assertTrue(load(5).error!!.startsWith("-1 java.io.IOException: HTTP 404"))

        // "../evil.txt" would land in the cache folder's parent, so the test checks that no such
        // file appears there and that the core stays uninstalled.
        serveCore(1, "../evil.txt" to "x")
        assertTrue(load(1).error!!.startsWith("-10102 unzip fail:java.io.IOException: zip entry outside target dir"))
        assertFalse(File(File(router.primaryEngine.cachePath).parentFile, "evil.txt").exists())
        assertEquals("false ${router.primaryEngine.corePath}", check(1))

        // A config with only a URL makes checkCore fail with the message that the version key is
        // empty.
        store.setCoreConfig(1, ResultDetail.Texts().apply { note = "http://localhost/core.zip" })
        assertEquals("error sdkCoreCfg url_arm64_v8a version key cannot be empty", check(1))
    }

    @Test
    fun unsupportedEngineIsRefused() {
        val load = Load()
        // Engine 3 is refused at once: load returns task ID 0 and reports -1, and checkCore
        // reports the same message as an error.
        assertEquals(0L, router.load(3, GameLoadRequest(), "x86", "1.0", load))
        assertEquals("-1 不支持engine=3", load.error)
        assertEquals("error 不支持engine=3", check(3))

        // Installing for engine 3 sets the FSM's failure texts and leaves no core path on the
        // stage.
        router.install(3, "/core", LoadingStageInstallCallback(stage))
        assertEquals("Game engine install failed", fsm.loadingText)
        assertEquals("不支持engine=3", fsm.errorMessage)
        assertNull(stage.loadInfo.etCorePath)
    }
}
