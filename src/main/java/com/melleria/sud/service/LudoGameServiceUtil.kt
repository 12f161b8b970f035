/*
 * Both calls name LudoGameService by class, so starting delivers the extras to onStartCommand, and
 * stopping ends the service whichever room it holds.
 */
package com.melleria.sud.service

import android.content.Context
import android.content.Intent

/** Starts, moves and stops the background service of a Ludo match the server has started. */
object LudoGameServiceUtil {
    /** Runs the service for the match in [roomId], as [accountId] with [authToken]; a running one moves to that room. */
    fun createOrUpdateLudoService(context: Context, roomId: String, accountId: String?, authToken: String?) {
        // Null account or token values are still put, and they set the service's fields to null.
        context.startService(
            Intent(context, LudoGameService::class.java)
                .putExtra("roomId", roomId)
                .putExtra("accountId", accountId)
                .putExtra("authToken", authToken)
        )
    }

    fun stopLudoService(context: Context) {
        context.stopService(Intent(context, LudoGameService::class.java))
    }
}
