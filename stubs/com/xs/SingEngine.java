/*
 * Stand-in for the SingSound SDK's concrete engine (com.xs.SingEngine, not in the tree and not
 * served by any registry): BaseSingEngine plus the handling of the native engine's JSON messages.
 * A message with an error id ends the evaluation with that error; a final message (eof 1) is the
 * result; any other message is a real-time result.
 */
package com.xs;

import android.content.Context;

import org.json.JSONObject;

public class SingEngine extends BaseSingEngine {

    public SingEngine(Context context) {
        super(context);
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    /** The file of the latest recording, with its extension; null before the first start. */
    public String getLastRecordPath() {
        return mLastRecordPath;
    }

    @Override
    protected void ssoundCallBack(String json) {
        JSONObject result;
        try {
            result = new JSONObject(json);
        } catch (Exception e) {
            buildEndResult(70001, "result is not json: " + json);
            return;
        }
        if (result.optInt("errId") != 0) {
            buildEndResult(json);
        } else if (result.optInt("eof") == 1) {
            notifyResult(result);
        } else {
            notifyRealTimeEval(result);
        }
    }
}
