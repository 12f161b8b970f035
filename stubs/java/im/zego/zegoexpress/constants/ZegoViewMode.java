// Stand-in for the ZEGO Express SDK: how a video fills its view.
package im.zego.zegoexpress.constants;

public enum ZegoViewMode {
    ASPECT_FIT(0), ASPECT_FILL(1), SCALE_TO_FILL(2);

    private final int value;

    ZegoViewMode(int value) {
        this.value = value;
    }

    public static ZegoViewMode getZegoViewMode(int value) {
        for (ZegoViewMode mode : values()) {
            if (mode.value == value) return mode;
        }
        return ASPECT_FIT;
    }
}
