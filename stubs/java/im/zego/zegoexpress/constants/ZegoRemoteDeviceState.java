// Stand-in for the ZEGO Express SDK: state of a remote camera or microphone.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, DISABLE
}
