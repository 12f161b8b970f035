/*
 * A value type: data class equality compares both the id and the name.
 */
package app.module.common.model

data class RtcUser(val userID: String, val userName: String)
