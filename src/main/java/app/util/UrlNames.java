/*
 * Maps a URL to a fixed-length file name.
 */
package app.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UrlNames {
    /** A file name for the URL's download: the MD5 of the URL in hex, safe whatever the URL holds. */
    public static String toFileName(String url) {
        try {
            // The URL's UTF-8 bytes are hashed, so the same URL always yields the same name.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits;
            // a digest that starts with 0x00 still gives a 32-character name.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is not expected; it is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
