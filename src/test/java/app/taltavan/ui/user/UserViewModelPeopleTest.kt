package app.taltavan.ui.user

import app.taltavan.awaitMain
import app.taltavan.data.model.User
import app.taltavan.stub.Backend
import app.taltavan.stub.ProfileRoutes
import app.taltavan.ui.home.fragments.DiscoverFragment
import app.taltavan.ui.user.UserViewModel.UserEvent
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a user does to other people: streamer details, follows, notices, hiding, chats, reports, search, hi. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelPeopleTest : UserViewModelTestBase() {
    /**
     * A getter, so each test reads the profiles of the backend started for it.
     */
    private val profiles get() = Backend.state.profiles

    @Test fun streamerDetailsComeWithTheWallet() {
        val e = event { getStreamerDetails(2) } as UserEvent.StreamerDetailsSuccess
        // Streamer 2's details come with the signed-in user's wallet balance of 500, and the
        // unknown id 99 is refused.
        assertEquals("Meera" to 500.0, e.data.name to e.userBalance.balance)
        assertEquals("Streamer not found", failure(event { getStreamerDetails(99) }))
    }

    @Test fun streamerFollowsAUser() {
        assertEquals(UserEvent.FollowSuccess(true), event { followUser(true, 7) })
        assertTrue((1L to 7L) in Backend.state.live.follows)
        event { followUser(false, 7) }
        assertTrue(Backend.state.live.follows.isEmpty())
    }

    @Test fun whatsappNoticeIsPaidFromTheBalance() {
        assertTrue(event { notifyStreamerOnWhatsapp(2) } is UserEvent.StreamerNotifiedOnWhatsAppSuccess)
        // The notice costs 20, taking the balance from 500 to 480; at 5 it is refused, and only
        // the first notice is recorded.
        assertEquals(480.0, Backend.state.users.getValue(1).balance, 0.0)
        Backend.state.users.getValue(1).balance = 5.0
        assertEquals("Insufficient balance", failure(event { notifyStreamerOnWhatsapp(2) }))
        assertEquals(listOf(1L to 2L), profiles.notified)
    }

    @Test fun hideThenUnhide() {
        assertEquals(UserEvent.HideSuccess(2), event { hideStreamer(2) })
        assertTrue((1L to 2L) in profiles.hidden)
        // The flag is cleared first, so the assertion shows that unhiding sets it back to true.
        DiscoverFragment.resume = false
        assertEquals(UserEvent.UnhideSuccess(2), event { unhideStreamer(2) })
        assertTrue(profiles.hidden.isEmpty() && DiscoverFragment.resume)
    }

    @Test fun markAndDeleteMyChatsOnly() {
        // Chat 50 belongs to account 1 and chat 51 does not, so deleting 51 is refused and 51
        // remains.
        val mine = ProfileRoutes.Chat(50, 1, 2).also { profiles.chats += it }
        profiles.chats += ProfileRoutes.Chat(51, 8, 2)
        assertEquals(UserEvent.ChatMarkSuccess(50), event { markChat(true, 50) })
        assertTrue(mine.important)
        event { markChat(false, 50) }
        assertTrue(!mine.important)
        assertEquals("Chat not found", failure(event { deleteChat(51) }))
        assertEquals(UserEvent.ChatDeleteSuccess(50), event { deleteChat(50) })
        assertEquals(listOf(51L), profiles.chats.map { it.id })
    }

    @Test fun reportAStreamer() {
        assertTrue(event { sendReport(2, "Profile", "Fake pictures") } is UserEvent.ReportSuccess)
        assertEquals("Fake pictures", profiles.reports.single().issue)
        // A null category with empty text is refused.
        assertEquals("Tell us the issue", failure(event { sendReport(2, null, "") }))
    }

    @Test fun streamerViewsAUser() {
        Backend.state.users[7] = Backend.User(7, "Ravi", 0.0)
        assertEquals("Ravi", (event { getUserDetailsForStreamer(7) } as UserEvent.UserDetailsSuccess).data.name)
    }

    @Test fun searchByIdFindsUsersAndStreamers() {
        // Id 2 is a streamer, id 1 a plain user, and 404 is unknown.
        assertTrue((event { getSearchedUserInfo(2) } as UserEvent.SearchUserSuccess).user.streamer)
        assertEquals("Asha", (event { getSearchedUserInfo(1) } as UserEvent.SearchUserSuccess).user.name)
        assertEquals("User not found", failure(event { getSearchedUserInfo(404) }))
    }

    @Test fun streamerSaysHiToAUser() {
        // A User parsed from JSON holding only an id and a name is enough for the call.
        val user = Gson().fromJson("{\"id\":7,\"name\":\"Ravi\"}", User::class.java)
        val e = event { sendHiStreamerMessage(user) } as UserEvent.SendHiStreamerSuccess
        assertEquals(7L, e.user.id)
        val chat = profiles.chats.single()
        // The new chat pairs user 7 with streamer 1, and its id is the chatId carried by the
        // event.
        assertEquals(listOf(7L, 1L, e.data.chatId), listOf(chat.userId, chat.streamerId, chat.id))
    }

    @Test fun hiIsRefusedAcrossABlock() {
        profiles.blocks += 2L to 1L
        assertEquals("You can not message this user", failure(event { sendHiMessage(2) }))
        // Pending work runs before the check, so a chat created late would still be caught.
        awaitMain { true }
        assertTrue(profiles.chats.isEmpty())
    }
}
