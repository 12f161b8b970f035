/*
 * Runs as a Runnable and logs one line in the form "<name> code=<code> <body>", for example "load
 * code=0 {}".
 */
package report;

import android.util.Log;

/** Sends a report: here it is written to the log under the "SudReport" tag. */
public class ReportEvent implements Runnable {
    private final String body;
    private final String name;
    private final int code;

    public ReportEvent(String body, String name, int code) {
        this.body = body;
        this.name = name;
        this.code = code;
    }

    @Override
    public void run() {
        Log.i("SudReport", name + " code=" + code + " " + body);
    }
}
