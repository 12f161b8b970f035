/*
 * Runs ImageAndVideoActivity against the local Backend as streamer 1. Before the screen is
 * created, setUp seeds a STREAMER profile for account 1 and two media rows, one owned by 1 and one
 * by 2. Tests call awaitMain until the list count changes after each server round trip. They then
 * read Backend.state to check uploads, which are three-byte files, and deletions. The @After hook
 * clears Dazzle.pickedFile and stops the Backend, so neither carries over into the next test.
 */
package app.taltavan.common.utils.custom.mediaslider

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.StreamerRoutes
import app.taltavan.stub.UserRoutes
import app.taltavan.ui.misc.ImageShowActivity
import app.taltavan.ui.misc.VideoShowActivity
import com.aemerse.dazzle.Dazzle
import com.aemerse.dazzle.DazzleActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The streamer's own media (the account tab's media entry) against the backend stand-in, as streamer 1. */
@RunWith(RobolectricTestRunner::class)
class ImageAndVideoActivityTest {
    private val mine = "https://img.taltavan.invalid/m/50.jpg"
    private lateinit var screen: ImageAndVideoActivity
    private lateinit var list: RecyclerView

    @Before fun setUp() {
        startBackend()
        Backend.state.streamers.profiles[1] = StreamerRoutes.Profile("STREAMER")
        Backend.state.accounts.media += UserRoutes.Media(50, 1, mine, "IMAGE")
        // Media 51 belongs to owner 2, so the list starts with the single item owned by 1.
        Backend.state.accounts.media += UserRoutes.Media(51, 2, "https://img.taltavan.invalid/m/51.jpg", "IMAGE")
        screen = Robolectric.buildActivity(ImageAndVideoActivity::class.java).setup().get()
        list = screen.findViewById(R.id.media_list)
    }

    @After fun stop() {
        Dazzle.pickedFile = null
        Backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tile(position: Int): View {
        // A 900 px square layout creates holders for the first positions. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 900, 900)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Three bytes, so a stored size of 3 shows the file's content reached the server.
     */
    private fun file(name: String) = File(screen.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    @Test fun listsAddsViewsAndDeletesPictures() {
        awaitMain { list.adapter!!.itemCount == 1 }
        screen.findViewById<View>(R.id.media_add_picture).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        // Chooser item 1 leads to a picker request, answered below with new.jpg.
        idle()
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file("new.jpg"))))
        awaitMain { list.adapter!!.itemCount == 2 }
        // The new media is the owner-1 row other than 50, and its stored file must hold the three
        // bytes.
        val added = Backend.state.accounts.media.single { it.ownerId == 1L && it.id != 50L }
        assertEquals(3, Backend.state.accounts.files.getValue(added.url).size)

        tile(0).performClick()
        idle()
        // The tile dialog's View button starts ImageShowActivity with the tile's URL in the pics
        // extra.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnView).performClick()
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(ImageShowActivity::class.java.name, view.component!!.className)
        assertEquals(mine, view.getStringExtra("pics"))

        tile(0).findViewById<View>(R.id.deleteBtnIcon).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { list.adapter!!.itemCount == 1 }
        // Deleting tile 0 (media 50) leaves only the uploaded item for owner 1.
        assertEquals(listOf(added.id), Backend.state.accounts.media.filter { it.ownerId == 1L }.map { it.id })
    }

    @Test fun addsAnIntroVideoShownFirst() {
        awaitMain { list.adapter!!.itemCount == 1 }
        // Set before the request so the DazzleActivity built below has a file to return as its
        // result. stop() clears it afterwards.
        Dazzle.pickedFile = file("intro.mp4")
        screen.findViewById<View>(R.id.media_add_intro).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(DazzleActivity::class.java, request.intent).setup().get()
        // The picker's result code and intent are fed back to the screen as the answer to its
        // request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        awaitMain { list.adapter!!.itemCount == 2 }
        // The intro is stored in the account's videos field, not as a media row, as the last
        // assert confirms.
        val intro = Backend.state.accounts.of(1).fields["videos"] as String
        assertEquals(3, Backend.state.accounts.files.getValue(intro).size)

        // The intro sits at position 0 and offers no delete icon.
        assertEquals(View.GONE, tile(0).findViewById<View>(R.id.deleteBtnIcon).visibility)
        tile(0).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnView).performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoShowActivity::class.java.name, player.component!!.className)
        // For a video, the View button starts VideoShowActivity with the URL under "url" instead
        // of "pics".
        assertEquals(intro, player.getStringExtra("url"))
        assertNull(Backend.state.accounts.media.firstOrNull { it.url == intro })
    }
}
