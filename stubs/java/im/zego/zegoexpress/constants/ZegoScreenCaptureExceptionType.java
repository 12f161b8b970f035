// Stand-in for the ZEGO Express SDK: why screen capture failed (the app reads only name and ordinal; the stand-in raises none).
package im.zego.zegoexpress.constants;

public enum ZegoScreenCaptureExceptionType {
}
