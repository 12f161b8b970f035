// Stand-in for the SUD SDK's repackaged commons-compress IOUtils: only closeQuietly.
package org.apache.commons.sudcompress.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
