package app.module.common.model.rtc

import app.module.common.model.RtcStream
import app.module.common.utils.RtcUpdateType
import org.json.JSONObject

/**
 * ZEGO's report that streams were added to or deleted from a room.
 */
class ZegoRemoteUserJoin(
    val roomID: String,
    val updateType: RtcUpdateType,
    val streamList: ArrayList<RtcStream>,
    val extendedData: JSONObject
) : UserJoin()
