/*
 * It has a single method, so a lambda can implement it; data is an org.json object.
 */
package bridge;

import org.json.JSONObject;

/** Answers a mini-game's bridge call with a status ("success", "fail") and its data. */
public interface ResultCallback {
    void sendResult(String status, JSONObject data);
}
