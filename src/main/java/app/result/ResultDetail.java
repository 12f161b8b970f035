/*
 * Wraps the download-config fields in a nested holder of public, unchecked fields; CoreStore
 * converts it to and from JSON by these field names.
 */
package app.result;

public class ResultDetail {
    /**
     * The engine core's download config: note is the arm64-v8a URL (and the default), body the
     * core's md5 key; note, body and prefix must all be set. Then the URLs of the other ABIs.
     */
    public static class Texts {
        public String note;
        public String body;
        public String prefix;
        public String armeabiV7aUrl;
        public String x86Url;
        public String x86_64Url;
    }
}
