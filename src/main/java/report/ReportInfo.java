/*
 * Collects free values through put and adds the fixed fields only when toString builds the JSON.
 */
package report;

import org.json.JSONException;
import org.json.JSONObject;

import task.TaskCallback;

/** One report event: its name, outcome, game and extra values. */
public class ReportInfo {
    public final String name;
    public int code;
    public String message;
    public String mgId;
    public TaskCallback callback;
    private final JSONObject values = new JSONObject();

    public ReportInfo(String name) {
        this.name = name;
    }

    public void put(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            // JSONObject rejects some values, such as NaN numbers, and that error is rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    /** The report as JSON. */
    @Override
    public String toString() {
        try {
            // The fixed fields are set on a copy after the free values, so they win over a put of
            // the same key; a null message or mgId is left out, and callback never appears.
            return new JSONObject(values.toString()).put("name", name).put("code", code)
                    .put("message", message).put("mgId", mgId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
