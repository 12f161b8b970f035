/*
 * Declares the callbacks a room-event listener must supply, with each argument already in the
 * app's enums and models. The class is abstract and has no default bodies, so every subclass must
 * implement all eight callbacks, even ones it ignores. Camera state arrives as a
 * RemoteDeviceState, while mic state stays a plain String.
 */
package app.module.common.rtcmanager.handlers

import app.module.common.model.rtc.UserJoin
import app.module.common.utils.RemoteDeviceState
import app.module.common.utils.RtcLivestreamPlayerState
import app.module.common.utils.RtcRoomStateChangedReason

/**
 * Receives an RTC manager's room events, already turned into the app's own types.
 */
abstract class RtcEventHandler {
    abstract fun onUserJoined(userId: String, sdkName: String)

    abstract fun onUserLeft(userId: String)

    abstract fun onConnectionStateChanged(reason: RtcRoomStateChangedReason)

    abstract fun onLiveStreamPlayerStateUpdate(streamId: String?, state: RtcLivestreamPlayerState)

    abstract fun onError(errorCode: Int, errorMessage: String)

    abstract fun onRemoteCameraStateUpdated(streamID: String, state: RemoteDeviceState)

    abstract fun onRemoteMicStateUpdated(userId: String, state: String)

    abstract fun onRemoteUserJoin(userJoin: UserJoin)
}
