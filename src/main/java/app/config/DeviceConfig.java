/*
 * Device configuration read from JSON; validation defers entirely to the base class check.
 */
package app.config;

import org.json.JSONObject;

import app.json.JsonConfigBase;

public final class DeviceConfig extends JsonConfigBase {

    @Override
    public final void parse(JSONObject json) {
        json.optString("type");
        json.optBoolean("altitude");
    }

    @Override
    public final void validate() {
        super.validate();
    }
}
