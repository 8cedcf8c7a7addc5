/*
 * Decides whether a response text is usable data.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.Toast;

import com.zenbefen.android.util.CustomToast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ValidateHelper {

    /**
     * True for a JSON object or array that is not an error answer ({"ErrorCode": ..., "ErrorText":
     * ...}). With showError, an error answer's text is shown in a toast.
     */
    public static boolean isHogeValidData(Context context, String data, boolean showError) {
        Object value;
        try {
            // nextValue reads only the first value, so text after it is ignored. A null or
            // malformed text returns false.
            value = new JSONTokener(data).nextValue();
        } catch (Exception e) {
            return false;
        }
        if (value instanceof JSONObject && ((JSONObject) value).has("ErrorCode")) {
            if (showError) {
                CustomToast.showToast(context, ((JSONObject) value).optString("ErrorText"), Toast.LENGTH_SHORT);
            }
            return false;
        }
        // Plain strings, numbers, booleans and JSON null all give false, for example "42" or
        // "true".
        return value instanceof JSONObject || value instanceof JSONArray;
    }
}
