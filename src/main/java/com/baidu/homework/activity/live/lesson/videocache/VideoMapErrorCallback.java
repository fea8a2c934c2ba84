package com.baidu.homework.activity.live.lesson.videocache;


import com.baidu.homework.common.net.model.v1.Videomap$Input;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.model.v1.Videomap;
import com.baidu.homework.livecommon.logreport.LiveStatLogger;
import com.baidu.homework.router.service.TeachingUIService;

class VideoMapErrorCallback extends NetErrorListener {

	final PlayVideoLoader owner;

	final Videomap$Input input;
	final long startTime;

	VideoMapErrorCallback(final PlayVideoLoader owner, final Videomap$Input input, final long startTime) {
		this.owner = owner;
		this.input = input;
		this.startTime = startTime;
	}

	@Override
	public void onErrorResponse(NetError netError) {
		LiveStatLogger.logNetResponse(input.toString(), netError, startTime);
		TeachingUIService uiService = com.baidu.homework.router.service.TeachingUIServiceImpl.get(); // ARouter has no route tables here
		// Errors still start playback, but with a null video map instead of aborting.
		uiService.startVideoPlayback(owner.activity, owner.playInfo, true, true, null, owner.source, owner.playType, startTime);
		owner.dismissWaitingDialog();
	}
}
