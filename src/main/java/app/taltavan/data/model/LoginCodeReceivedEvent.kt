package app.taltavan.data.model

/** A fast-login code pushed by the backend for the login request [requestId]. */
data class LoginCodeReceivedEvent(val gcmCode: String, val requestId: String)
