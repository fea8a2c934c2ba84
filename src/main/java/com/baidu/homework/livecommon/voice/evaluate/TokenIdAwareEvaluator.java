package com.baidu.homework.livecommon.voice.evaluate;

import com.xs.BaseSingEngine;

/**
 * 能回传评测 tokenId 的评测引擎
 */
public interface TokenIdAwareEvaluator {

    void setTokenIdCallback(BaseSingEngine.EvalReturnTokenIdCallback callback);
}
