/*
 * Tests GamePackageLoader end to end against a MockWebServer. game() zips one entry in memory,
 * queues it as the server's next response, and returns a GameInfo pointing at that URL. The
 * GameInfo's hash is the zip's MD5 unless a hash is passed in. loadAndWait starts a load and pumps
 * the Robolectric main looper until the GameLoadingFsm, which receives the loader's stage
 * callbacks, shows a finished step or an error. Each game() call queues exactly one response, so
 * each load needs its own game() call. One FSM serves every load in a test.
 */
package app.game.loading

import android.os.Looper
import component.DownloadComponent
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tech.sud.mgp.core.GameInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class GamePackageLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val fsm = GameLoadingFsm()
    private val loader = GamePackageLoader(context, DownloadComponent(context), fsm.stageCallback)

    @After
    fun tearDown() = server.shutdown()

    private fun game(entry: String, hash: String? = null): GameInfo {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry(entry)); it.write("game".toByteArray()) }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes.toByteArray())))
        // BigInteger(1, …) reads the digest as unsigned and %032x pads to 32 hex digits. A digest
        // starting with byte 0x0a therefore keeps its leading "0a" instead of losing the zero.
        val md5 = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes.toByteArray())))
        return GameInfo().apply { mgId = 42; engine = 1; eUrl = server.url("/game.zip").toString(); this.hash = hash ?: md5 }
    }

    private fun loadAndWait(info: GameInfo) {
        loader.load(info, 0, "en")
        // Polls for up to about 5 s (500 rounds of 10 ms). The download finishes off the main
        // thread, so each round idles the looper to deliver what it posted back. On timeout it
        // returns quietly and leaves the failure to the asserts.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fsm.stepFinished || fsm.errorMessage != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun downloadsAndInstallsTheGamePackage() {
        val info = game("index.js")
        loadAndWait(info)
        assertTrue(fsm.errorMessage, fsm.stepFinished)
        assertEquals(LoadingStep.LoadPackage, fsm.step)
        assertEquals("Game downloaded", fsm.loadingText)
        assertEquals(File(info.gamePath).length(), fsm.total)
        assertEquals("game", File(File(info.gamePath).parentFile, "index.js").readText())
    }

    @Test
    fun refusedPackagesFailTheStep() {
        loadAndWait(game("index.js", hash = "0".repeat(32)))
        assertEquals("Game download failed", fsm.loadingText)
        assertTrue(fsm.errorMessage!!.startsWith("package hash mismatch"))

        loadAndWait(game("../../evil.js"))
        assertFalse(fsm.stepFinished)
        assertTrue(fsm.errorMessage!!.contains("zip entry outside target dir"))
        assertFalse(File(context.filesDir, "sud/evil.js").exists())

        loadAndWait(GameInfo().apply { engine = 5; eUrl = "http://localhost/game.zip" })
        assertEquals("null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()", fsm.errorMessage)
    }
}
