/*
 * Turns engine output into SingEngineResultModel. The cloud-test path maps the request's core type
 * string to a type from 1 to 4 and takes scores from the bean. For sentence and pred types it also
 * reads sub-scores from the JSON. The EvaluateResult path takes the type from the caller and casts
 * scores to int. Null input gives null.
 */
package com.baidu.homework.livecommon.voice;

import com.baidu.homework.common.net.model.v1.CloudTestBean;
import com.dradenor.evaluate.EvaluateResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechResultParser {

	public static SingEngineResultModel fromCloudTest(CloudTestBean ct, JSONObject result) {
		if (ct == null || result == null) {
			return null;
		}
		SingEngineResultModel sr = new SingEngineResultModel();
		// An unknown core type leaves type 0 and skips the sub-scores; a null core type makes the
		// string switch throw NullPointerException.
		switch (ct.getParams().getRequest().getCoreType()) {
			case "en.word.score":
				sr.setType(1);
				break;
			case "en.sent.score":
				sr.setType(2);
				fillFromJson(sr, result);
				break;
			case "en.pred.score":
				sr.setType(3);
				fillFromJson(sr, result);
				break;
			case "en.pqan.score":
				sr.setType(4);
				break;
		}
		sr.src = result.toString();
		// Overall, pron, wave time, systime and tipId come from the bean, not from the JSON.
		sr.setOverall(ct.getResult().getOverall());
		sr.setServerUrl(ct.getAudioUrl());
		sr.setPron(ct.getResult().getPron());
		sr.setWaveTime(ct.getResult().getWavetime());
		sr.setSystime(ct.getResult().getSystime());
		sr.setTipId(ct.getResult().getInfo().getTipId());
		return sr;
	}

	public static SingEngineResultModel fromEvaluateResult(EvaluateResult result, int type) {
		if (result == null) {
			return null;
		}
		SingEngineResultModel sr = new SingEngineResultModel();
		sr.setType(type);
		switch (type) {
			case 1:
				break;
			case 2:
			case 3:
				// The (int) cast drops any fraction, e.g. 87.9 becomes 87.
				sr.setIntegrity((int) result.integrity_score);
				sr.setAccuracy((int) result.accurate_score);
				sr.setFluency((int) result.fluency_score);
				break;
			case 4:
				break;
		}
		sr.setOverall((int) result.score);
		sr.setServerUrl(result.audio_url);
		// Pron is set to the same overall score.
		sr.setPron((int) result.score);
		sr.setWaveTime(result.length_ms);
		return sr;
	}

	public static void fillFromJson(SingEngineResultModel sr, JSONObject result) {
		try {
			// getJSONObject throws when "result" is missing, which leaves every sub-score at 0;
			// optInt gives 0 for a missing key.
			JSONObject re = result.getJSONObject("result");
			sr.setIntegrity(re.optInt("integrity"));
			sr.setAccuracy(re.optInt("accuracy"));
			// Fluency is a nested object whose "overall" value is used; without it fluency stays
			// 0.
			JSONObject joFluency = re.optJSONObject("fluency");
			if(joFluency != null) {
				sr.setFluency(joFluency.optInt("overall"));
			}
		} catch (JSONException e) {
			// The model is returned partly filled.
			e.printStackTrace();
		}
	}

}
