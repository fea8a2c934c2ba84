package com.dradenor.evaluate;

public class AbsVoiceRecogCallback implements IVoiceRecogCallback {
    /**
     * 开始录音
     */
    @Override
    public void onStart() {

    }

    /**
     * 结束录音
     */
    @Override
    public void onStop() {

    }

    /**
     * 录音取消
     */
    @Override
    public void onCancel() {

    }

    /**
     * 录音中
     * @param volume 音量
     */
    @Override
    public void onRecording(int volume) {

    }

    /**
     * 录音结束，服务端返回
     *
     * @param jsonFullStr json格式的录音结果
     */
    @Override
    public void onResult(String jsonFullStr) {

    }

    /**
     * 错误回调
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    @Override
    public void onError(int code, String errorMsg) {

    }

    /**
     * 录音结束，并且流式返回
     */
    @Override
    public void onStreamResult(String jsonFullStr) {

    }
}
