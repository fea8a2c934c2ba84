/*
 * Resolves action names for another set of live-room web actions to fully qualified handler class
 * names. The constructor fills a static map shared by all instances, and findAction returns the
 * class name stored under an exact key, or null when none matches. Constructing it again rewrites
 * the same pairs with the same values, so the mapping does not change after the first instance.
 * The class names are only strings here; no class is loaded or verified.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLHXLive implements WebActionContainer.IActionFinder {
    /**
     * Static and private to this class, so it is shared by all its instances but kept apart from
     * the maps that the other finder classes hold.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();
            /**
             * Keys are exact strings, whitespace included: "onGetHandWriting " with a trailing
             * space and "onGetHandWriting" without it are two different keys, mapped to
             * LiveHxGetPPTDataWebAction and LiveOnGetHandWritingAction respectively, so which
             * handler a caller reaches depends on whether its name carries that space. Case
             * matters too, as with "OnH5PrevPageHX" next to "onJsTotalPageHX". If a key were put
             * twice, only the last value would be kept.
             */
            public ZYBActionFinder_IMPLHXLive() {
            //LiveHxQuestionCLoseAction
            annoCaches.put("onQuestionClose","com.baidu.homework.activity.web.actions.LiveHxQuestionCLoseAction");
            //LiveOnH5PrevPageHXAction
            annoCaches.put("OnH5PrevPageHX","com.baidu.homework.activity.web.actions.LiveOnH5PrevPageHXAction");
            //LiveHxRoomStopEffectAction
            annoCaches.put("hxRoomStopEffect","com.baidu.homework.activity.web.actions.LiveHxRoomStopEffectAction");
            //HxLiveAudioMutedAction
            annoCaches.put("onAudioMuted","com.baidu.homework.activity.web.actions.HxLiveAudioMutedAction");
            //LiveHxRoomPlayEffectAction
            annoCaches.put("hxRoomPlayEffect","com.baidu.homework.activity.web.actions.LiveHxRoomPlayEffectAction");
            //LiveHxSyncWindowAction
            annoCaches.put("onSynchMessage","com.baidu.homework.activity.web.actions.LiveHxSyncWindowAction");
            //LiveHxRoomResumeEffectAction
            annoCaches.put("hxRoomResumeEffect","com.baidu.homework.activity.web.actions.LiveHxRoomResumeEffectAction");
            //LiveOnSaveHandWritingAction
            annoCaches.put("onSaveHandWriting","com.baidu.homework.activity.web.actions.LiveOnSaveHandWritingAction");
            //LiveHxStopRecordAction
            annoCaches.put("onRecordStop","com.baidu.homework.activity.web.actions.LiveHxStopRecordAction");
            //LiveHxStartRecordAction
            annoCaches.put("onRecordStart","com.baidu.homework.activity.web.actions.LiveHxStartRecordAction");
            //LiveHxClearPPTDataWebAction
            annoCaches.put("onClearHandWriting","com.baidu.homework.activity.web.actions.LiveHxClearPPTDataWebAction");
            //LiveHxRoomStopAllEffectsAction
            annoCaches.put("hxRoomStopAllEffects","com.baidu.homework.activity.web.actions.LiveHxRoomStopAllEffectsAction");
            //LiveHxMemDataWebAction
            annoCaches.put("memData","com.baidu.homework.activity.web.actions.LiveHxMemDataWebAction");
            //LiveHxStageOnAction
            annoCaches.put("onSetStagePos","com.baidu.homework.activity.web.actions.LiveHxStageOnAction");
            //LiveHxStageOffAction
            annoCaches.put("onStageOff","com.baidu.homework.activity.web.actions.LiveHxStageOffAction");
            //LiveHxRoomPauseAllEffectsAction
            annoCaches.put("hxRoomPauseAllEffects","com.baidu.homework.activity.web.actions.LiveHxRoomPauseAllEffectsAction");
            //LiveHxOnJsTotalPageAction
            annoCaches.put("onJsTotalPageHX","com.baidu.homework.activity.web.actions.LiveHxOnJsTotalPageAction");
            //LiveOnH5NextPageHXAction
            annoCaches.put("OnH5NextPageHX","com.baidu.homework.activity.web.actions.LiveOnH5NextPageHXAction");
            //LiveHxOnLoadFinishAction
            annoCaches.put("onLoadFinish","com.baidu.homework.activity.web.actions.LiveHxOnLoadFinishAction");
            //LiveHxGetPPTDataWebAction
            annoCaches.put("onGetHandWriting ","com.baidu.homework.activity.web.actions.LiveHxGetPPTDataWebAction");
            //LiveHxWebCallNativeAction
            annoCaches.put("webCallNative","com.baidu.homework.activity.web.actions.LiveHxWebCallNativeAction");
            //LiveHxRoomResumeAllEffectsAction
            annoCaches.put("hxRoomResumeAllEffects","com.baidu.homework.activity.web.actions.LiveHxRoomResumeAllEffectsAction");
            //LiveHxBeanAnimationAction
            annoCaches.put("onBeanAnimation","com.baidu.homework.activity.web.actions.LiveHxBeanAnimationAction");
            //LiveOnGetHandWritingAction
            annoCaches.put("onGetHandWriting","com.baidu.homework.activity.web.actions.LiveOnGetHandWritingAction");
            //LiveHxRoomWebClick
            annoCaches.put("hxRoomWebClick","com.baidu.homework.activity.web.actions.LiveHxRoomWebClick");
            //LiveHxHideTeacherWndAction
            annoCaches.put("onHideTeacherWnd","com.baidu.homework.activity.web.actions.LiveHxHideTeacherWndAction");
            //LiveHxOnInitQuestionPageAction
            annoCaches.put("onInitQuestionPage","com.baidu.homework.activity.web.actions.LiveHxOnInitQuestionPageAction");
            //LiveHxOpenLiveWindowAction
            annoCaches.put("hxOpenLiveWindow","com.baidu.homework.activity.web.actions.LiveHxOpenLiveWindowAction");
            //LiveHxRoomPauseEffectAction
            annoCaches.put("hxRoomPauseEffect","com.baidu.homework.activity.web.actions.LiveHxRoomPauseEffectAction");
        }
        @Override
        public String findAction(String actionname) {
            // Plain map lookup: a missing or null name yields null rather than an exception. For
            // example, findAction("onRecordStart") gives the LiveHxStartRecordAction class name,
            // while findAction("onrecordstart") gives null.
            return annoCaches.get(actionname);
        }
    }
