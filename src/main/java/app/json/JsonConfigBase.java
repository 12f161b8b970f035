/*
 * Subclasses fill their fields in parse; validate does nothing unless overridden.
 */
package app.json;

import org.json.JSONObject;

/** Options of a bridge call, read from its JSON arguments. */
public abstract class JsonConfigBase {
    public abstract void parse(JSONObject json);

    public void validate() {
    }
}
