/*
 * A plain result holder whose toString prints both fields, and prints a null msg as the word null.
 */
package app.result;

/** Outcome of one install step: code 0 is success, msg tells what failed. */
public class ResultModel {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "ResultModel{code=" + code + ", msg=" + msg + "}";
    }
}
