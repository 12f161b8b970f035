/*
 * Models the home list's account load as one of four states: idle, loading, failed with a message
 * that may be null, or loaded with the wallet balance.
 */
package app.taltavan.ui.home

import app.taltavan.data.model.Balance

/** The payment app's account state on the home list: its wallet balance once loaded. */
sealed class UserProfileStates {
    object Idle : UserProfileStates()
    object Loading : UserProfileStates()
    class Error(val message: String?) : UserProfileStates()
    class Success(val user: Balance) : UserProfileStates()
}
