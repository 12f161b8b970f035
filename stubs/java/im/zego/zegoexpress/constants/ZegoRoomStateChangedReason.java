// Stand-in for the ZEGO Express SDK: why the room connection changed.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    RECONNECTING, RECONNECTED
}
