package com.dradenor.evaluate.upload;

/**
 * 上传结果回调接口
 * <p>
 */
public interface IUploadResultCallBack {

    /**
     * 上传正确返回后回调
     *
     * @param data
     */
    void onReceiveData(UploadResultData data);

    /**
     * 上传异常回调
     *
     * @param errorCode
     * @param errorMsg
     */
    void onError(int errorCode, String errorMsg);

}
