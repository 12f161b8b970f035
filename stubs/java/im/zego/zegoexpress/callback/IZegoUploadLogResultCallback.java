// Stand-in for the ZEGO Express SDK: result of a log upload (0 = done).
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
