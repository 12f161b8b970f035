// Stand-in for the ZEGO Express SDK: stream added to or deleted from a room.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
