package com.baidu.homework.imsdk;

/**
 * Single-method callback that receives a result of type ResultType.
 */
public interface ResultCallback<ResultType> {

    /**
     * 事务处理结果回调方法
     *
     * @param result 返回处理结果
     */
    void onResult(ResultType result);
}
