package com.baidu.homework.activity.live.lesson.videocache;


import com.baidu.homework.common.net.model.v1.Videomap$Input;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.router.service.TeachingUIService;

class VideoMapSuccessCallback extends NetResponseListener{

	final PlayVideoLoader owner;

	final Videomap$Input input;
	final long startTime;

	VideoMapSuccessCallback(final PlayVideoLoader owner, final Videomap$Input input, final long startTime) {
		this.owner = owner;
		this.input = input;
		this.startTime = startTime;
	}

	@Override
	public void onResponse(Object o) {
		// Assumes the response is a Videomap; any other type throws ClassCastException.
		handleResponse((Videomap) o);
	}

	public void handleResponse(Videomap videomap) {
			LiveStatLogger.logNetResponse(input.toString(), null, startTime);
			TeachingUIService uiService = com.baidu.homework.router.service.TeachingUIServiceImpl.get(); // ARouter has no route tables here
			// Playback starts before the waiting dialog is dismissed.
			uiService.startVideoPlayback(owner.activity, owner.playInfo, true, true, videomap, owner.source, owner.playType, startTime);
			owner.dismissWaitingDialog();
	}
}
