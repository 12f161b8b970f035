package app.taltavan.ui.user

import app.taltavan.App
import app.taltavan.awaitMain
import app.taltavan.data.model.LanguageUpdateModel
import app.taltavan.stub.Backend
import app.taltavan.stub.UserRoutes
import app.taltavan.ui.user.UserViewModel.UserEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in account's own data: metadata, lists, languages and interests, levels, referrals, earnings, beans. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelAccountTest : UserViewModelTestBase() {
    /**
     * A getter, so the record comes from the backend that setUp starts.
     */
    private val user get() = Backend.state.users.getValue(1)

    @Test fun avatarsAreKeptForTheApp() {
        assertEquals(3, (event { getAvatars() } as UserEvent.AvatarSuccess).data.size)
        // App.avatars may fill after the event, so the test waits for it separately.
        awaitMain { App.avatars.size == 3 }
    }

    @Test fun accountMetadataForTheScreenAndItsFragments() {
        val e = event { getUserDetails(complete = true) } as UserEvent.UserSuccess
        // The complete flag passed in comes back on the event; user 1 starts with a balance of
        // 500.
        assertEquals(listOf("Asha", 500.0, true), listOf(e.data.user.name, e.data.balance.balance, e.complete))
        assertTrue(event { getUserDetailsForFragment() } is UserEvent.UserSuccessFragment)
    }

    @Test fun earningsForTheChosenDays() {
        // Only the earning from streamer 3 lies between fromDate and toDate; streamer 2's falls a
        // day before fromDate, so one id comes back.
        Backend.state.accounts.earnings += listOf(UserRoutes.Earning("2026-01-01", 2, 40), UserRoutes.Earning("2026-01-05", 3, 60))
        vm.fromDate = "2026-01-02"
        vm.toDate = "2026-01-31"
        assertEquals(listOf(3L), (event { getStreamerEarning() } as UserEvent.StreamerEarningSuccess).list.map { it.streamerId })
    }

    @Test fun explainerVideosByRoleOnlyWhenAsked() {
        assertTrue(event { getVideoList(true, "AGENT") } is UserEvent.VideoListSuccess)
        val served = Backend.requestCount
        // With false, no request may be sent, so the count must match the one taken before the
        // call.
        vm.getVideoList(false, "AGENT")
        awaitMain { true }
        assertEquals(served, Backend.requestCount)
    }

    @Test fun withdrawAndTransferBeansWithinTheLimits() {
        // Starting at 500 beans, a withdrawal of 300 leaves 200, a second 300 is refused, 50 is
        // under the 100 minimum, and a transfer of 200 brings the balance to 0.
        user.beans = 500
        assertTrue(event { withdrawAmount(300) } is UserEvent.StreamerSuccess)
        assertEquals("Not enough beans", failure(event { withdrawAmount(300) }))
        assertEquals("The minimum is 100 beans", failure(event { transferBeansToAgency(50) }))
        assertTrue(event { transferBeansToAgency(200) } is UserEvent.StreamerSuccess)
        // Withdrawals and transfers are both (account, beans) pairs, so joining the two lists
        // gives the two accepted moves in order.
        assertEquals(listOf(1L to 300, 1L to 200), Backend.state.accounts.withdrawals + Backend.state.accounts.transfers)
        assertEquals(0, user.beans)
    }

    @Test fun privacySwitches() {
        // The city switch stores a boolean, while the age switch stores the string true.
        assertEquals(UserEvent.ShowCitySuccess(false), event { showAndHideMyCity(false) })
        assertEquals(false, me.fields["displayCity"])
        assertEquals(UserEvent.HideAgeSuccess(true), event { showAndHideAge(true) })
        assertEquals("true", me.fields["hideAge"])
    }

    @Test fun listsForTheProfileScreens() {
        assertEquals("Music", (event { getInterestList() } as UserEvent.InterestListSuccess).data[0].interest)
        assertEquals("Hindi", (event { getLanguageList() } as UserEvent.LanguageListSuccess).data[0].language)
        assertEquals("IN", (event { getCountryList() } as UserEvent.CountryListSuccess).data[0].code2Digit)
        // Language 3 has two test questions, and the unknown language 9 is refused.
        assertEquals(2, (event { getStreamerLanguageTestQuestions(3) } as UserEvent.LanguageTestMcqListSuccess).data.size)
        assertEquals("Language not found", failure(event { getStreamerLanguageTestQuestions(9) }))
        val tags = (event { getProfileInterest() } as UserEvent.ProfileInterestSuccess).data
        assertEquals("Hobbies", tags[0].categoryName)
    }

    @Test fun addAndRemoveInterestsAndLanguages() {
        vm.addInterest(1); vm.addInterest(3); vm.addLanguage(2)
        awaitMain { me.interests.size == 2 && me.languages.size == 1 }
        vm.removeInterest(1); vm.removeLanguage(2)
        awaitMain { me.interests == sortedSetOf(3) && me.languages.isEmpty() }
        // Language 7 is unknown, while answering language 1's test with these two options counts
        // as passing.
        assertEquals("No such item", failure(event { addLanguage(7) }))
        assertTrue(event { addLanguageV2(LanguageUpdateModel(1, mapOf(1L to "Option 1", 2L to "Option 2"))) } is UserEvent.StreamerPassedLanguageTest)
    }

    @Test fun levelTablesOfAUserType() {
        val levels = (event { getLevelDetails("AGENT") } as UserEvent.UserLevelDetailsSuccess).level
        // Every level returned belongs to the requested user type.
        assertEquals(listOf("AGENT"), levels.map { it.userType }.distinct())
    }

    @Test fun tagAndUntagTheProfile() {
        assertTrue(event { setTag(2, true) } is UserEvent.TagSuccess)
        assertEquals(sortedSetOf(2), me.tags)
        // Only the effect on the tags matters here, so the event is not checked.
        event { setTag(2, false) }
        assertTrue(me.tags.isEmpty())
    }

    @Test fun referralListsByRole() {
        // Three referrals by account 1 with different roles, plus one by account 4 that none of
        // the lists may include.
        Backend.state.accounts.referrals += listOf(UserRoutes.Referral(1, 7, "USER"), UserRoutes.Referral(1, 8, "STREAMER"),
            UserRoutes.Referral(1, 9, "AGENT"), UserRoutes.Referral(4, 10, "USER"))
        // Called with AGENT, the list holds the USER referral 7; the streamer and agent referrals
        // come from their own calls.
        assertEquals(listOf(7L), (event { getReferralList("AGENT") } as UserEvent.ReferralSuccess).list.map { it.id })
        assertEquals(listOf(8L), (event { getStreamerReferralListOfStreamers() } as UserEvent.ReferredStreamersSuccess).list.map { it.id })
        assertEquals(listOf(9L), (event { getStreamerReferralListOfAgents() } as UserEvent.ReferredAgentsSuccess).list.map { it.id })
    }

    @Test fun contractAndPayoutSource() {
        assertEquals("https://docs.taltavan.invalid/contract/1.pdf", (event { getContract() } as UserEvent.ContractSuccess).data!!.contractUrl)
        assertEquals("No payout source yet", failure(event { getActivePayouts() }))
        event { uploadForKycDetails(emptyList(), emptyList(), null, "Asha", "123", "SBIN0000001") }
        assertTrue(event { getActivePayouts() } is UserEvent.ActivePayoutListSuccess)
    }
}
