/*
 * Each start intent from LudoGameServiceUtil overwrites the room, account and token fields;
 * binding is refused, since onBind returns null.
 */
package com.melleria.sud.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps a Ludo match that the server started (LUDO_MATCH_STARTED) running while no game screen
 * is open, until the match ends. It holds the match's room and player; the game engine (the SUD
 * SDK) that would play it is not in this build.
 */
class LudoGameService : Service() {
    /** The match's room, and the player and token it plays with. */
    var roomId: String? = null
    var accountId: String? = null
    var authToken: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra sets its field to null; a null intent leaves all three as they were.
        intent?.let {
            roomId = it.getStringExtra("roomId")
            accountId = it.getStringExtra("accountId")
            authToken = it.getStringExtra("authToken")
        }
        // After killing the process, the system does not restart the service on its own.
        return START_NOT_STICKY
    }
}
