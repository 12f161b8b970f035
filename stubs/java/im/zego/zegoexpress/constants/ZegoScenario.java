// Stand-in for the ZEGO Express SDK: what the engine is set up for.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    STANDARD_VIDEO_CALL, BROADCAST
}
