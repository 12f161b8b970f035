package app.taltavan.ui.user

import androidx.lifecycle.ViewModelProvider
import app.taltavan.awaitMain
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.user.UserViewModel.UserEvent
import java.io.File
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** A UserViewModel from the app's Hilt graph on a host screen, signed in as the backend's user 1. */
abstract class UserViewModelTestBase {
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var vm: UserViewModel
    val me get() = Backend.state.accounts.of(1)
    val results = mutableListOf<ResultState.Status>()

    @Before fun setUp() {
        startBackend()
        SharedPref.setString(app, "ACCOUNT_ID", "1")
        vm = ViewModelProvider(hostActivity())[UserViewModel::class.java]
        vm.result.observeForever { results += it.status }
    }

    @After fun stop() = Backend.stop()

    /** Runs [action] on the view model and waits for the event it ends in. */
    fun event(action: UserViewModel.() -> Unit): UserEvent {
        // The reset keeps an earlier step's event from being mistaken for this action's result.
        vm.emptyState()
        vm.action()
        val waits = listOf(UserEvent.Empty, UserEvent.Loading, UserEvent.MediaItemLoading, UserEvent.MediaItemDeletionLoading)
        awaitMain { vm.userEvent.value !in waits }
        return vm.userEvent.value
    }

    /** A local file holding [text], as a picker hands it over. */
    fun file(text: String): String = File.createTempFile("pick", ".jpg").apply { writeText(text) }.path

    /** What the backend stored under the uploaded file's [url]. */
    fun stored(url: Any?) = Backend.state.accounts.files.getValue(url as String).decodeToString()

    /**
     * A cast rather than a check: if the event is not a Failure, the ClassCastException fails the
     * test.
     */
    fun failure(e: UserEvent) = (e as UserEvent.Failure).error
}
