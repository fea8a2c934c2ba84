/*
 * Looks up fully qualified handler class names by action name for one more set of actions. The
 * constructor fills a static map used by every instance, and findAction returns the exact-key
 * match or null.
 */
package com.dradenor.annotation;

import java.util.HashMap;

/**
 * Entries point into two packages, com.syronix.airclass.live.h5.action and
 * com.baidu.homework.activity.web.actions. Each class is referenced only by string.
 */
public final class ZYBActionFinder_IMPLLiveCommon implements WebActionContainer.IActionFinder {
    private static final HashMap<String, String> annoCaches = new HashMap<>();
            /**
             * Entries from the syronix package use the simple class name itself as the key, e.g.
             * "ZybPlayAudio", while the others use a lower-camel name such as "closeWebAudio".
             * Callers must send the key exactly as written.
             */
            public ZYBActionFinder_IMPLLiveCommon() {
            //ZybStopPlayAudio
            annoCaches.put("ZybStopPlayAudio","com.syronix.airclass.live.h5.action.ZybStopPlayAudio");
            //OpenAppRuoterPageAction
            annoCaches.put("openAppRuoterPage","com.baidu.homework.activity.web.actions.OpenAppRuoterPageAction");
            //ZybPlayAudio
            annoCaches.put("ZybPlayAudio","com.syronix.airclass.live.h5.action.ZybPlayAudio");
            //WebCacheFinishPageAction
            annoCaches.put("webCacheFinishPage","com.baidu.homework.activity.web.actions.WebCacheFinishPageAction");
            //ZybPausePlayAudio
            annoCaches.put("ZybPausePlayAudio","com.syronix.airclass.live.h5.action.ZybPausePlayAudio");
            //TKEvaluatingAgain
            annoCaches.put("TKEvaluatingAgain","com.syronix.airclass.live.h5.action.TKEvaluatingAgain");
            //TimeSynchronization
            annoCaches.put("TimeSynchronization","com.syronix.airclass.live.h5.action.TimeSynchronization");
            //TKEvaluatingCancel
            annoCaches.put("TKEvaluatingCancel","com.syronix.airclass.live.h5.action.TKEvaluatingCancel");
            //TKEvaluatingRecordStart
            annoCaches.put("TKEvaluatingRecordStart","com.syronix.airclass.live.h5.action.TKEvaluatingRecordStart");
            //TKEvaluatingRecordEnd
            annoCaches.put("TKEvaluatingRecordEnd","com.syronix.airclass.live.h5.action.TKEvaluatingRecordEnd");
            //LiveCloseWebAudioAction
            annoCaches.put("closeWebAudio","com.baidu.homework.activity.web.actions.LiveCloseWebAudioAction");
        }
        @Override
        public String findAction(String actionname) {
            // Returns null for names not listed here, including names that only the other finder
            // classes register.
            return annoCaches.get(actionname);
        }
    }
