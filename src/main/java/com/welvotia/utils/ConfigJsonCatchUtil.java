/*
 * getGameMainClass loads config.json from assets into a static JSONObject under the class lock,
 * then returns its gameMainClass value. A read or parse failure is logged and an empty object is
 * kept instead, so the file is never read again and every later call returns "".
 */
package com.welvotia.utils;

import android.content.Context;

import com.welvotia.utils.futils.LoggerUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

// Reads the module's JSON config from assets once and keeps it.
public class ConfigJsonCatchUtil {

    private static JSONObject config;

    public static synchronized String getGameMainClass(Context context) {
        if (config == null) {
            try (InputStream in = context.getAssets().open("config.json")) {
                // The \A delimiter makes next() return the whole stream as one token. An empty
                // file makes next() throw, and that also lands in the catch.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                LoggerUtil.d("config.json can't be read: " + e);
                config = new JSONObject();
            }
        }
        return config.optString("gameMainClass");
    }
}
