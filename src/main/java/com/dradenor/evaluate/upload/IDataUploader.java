/*
 * Package-private uploader contract: connect, feed byte chunks, end, and report results through
 * IUploadResultCallBack.
 */
package com.dradenor.evaluate.upload;

interface IDataUploader {

    void connect();

    boolean isConnected();

    void addDataWrapper(byte[] data);

    void end();

    void setResultCallBack(IUploadResultCallBack callBack);
}
