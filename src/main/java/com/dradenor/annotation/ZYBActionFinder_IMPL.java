/*
 * Maps action names to fully qualified class names of web action handlers. The constructor fills a
 * static map with fixed name-to-class pairs, and findAction does an exact-key lookup in it,
 * returning the stored string or null when the name is absent. Because the map is static, every
 * instance shares it, and each construction puts the same pairs over themselves again. Nothing
 * here loads, creates or checks the named classes; turning the string into a handler is left to
 * whoever calls findAction.
 */
package com.dradenor.annotation;

import java.util.HashMap;

public final class ZYBActionFinder_IMPL implements WebActionContainer.IActionFinder {
    /**
     * Static, so it is filled by the first constructor call and shared by all instances of this
     * class; it is separate from the maps of the other finder classes, since each of them declares
     * its own.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();
            /**
             * Registers each action name as a key. Keys are case-sensitive and must match the
             * incoming name exactly, e.g. "liveFePay" and "liveFePayRecharge" are distinct entries
             * and neither matches "LiveFePay". Running this constructor again overwrites each key
             * with the identical value, so the map size does not grow.
             */
            public ZYBActionFinder_IMPL() {
            //LiveOpenAppAction
            annoCaches.put("liveOpenApp","com.baidu.homework.activity.web.actions.LiveOpenAppAction");
            //LiveSavePhoneToContactAction
            annoCaches.put("liveSavePhoneToContact","com.baidu.homework.activity.web.actions.LiveSavePhoneToContactAction");
            //LiveBaseTestSubmitAnswer
            annoCaches.put("submitAnswer","com.baidu.homework.activity.web.actions.LiveBaseTestSubmitAnswer");
            //LiveCommonFePayAction
            annoCaches.put("liveCommonFePayPay","com.baidu.homework.activity.web.actions.LiveCommonFePayAction");
            //CommonShowDialogAction
            annoCaches.put("showDialog","com.baidu.homework.activity.web.actions.CommonShowDialogAction");
            //LiveGoInterviewAction
            annoCaches.put("goInterviewPage","com.baidu.homework.activity.web.actions.LiveGoInterviewAction");
            //LiveBaseCourseDetailTypeAction
            annoCaches.put("LiveBaseCourseDatailType","com.baidu.homework.activity.web.actions.LiveBaseCourseDetailTypeAction");
            //BlockImageWebAction
            annoCaches.put("blockimage","com.baidu.homework.activity.web.actions.BlockImageWebAction");
            //ModifyPageTitleAction
            annoCaches.put("modifyTitleText","com.baidu.homework.activity.web.actions.ModifyPageTitleAction");
            //LiveFePayRecharge
            annoCaches.put("liveFePayRecharge","com.baidu.homework.activity.web.actions.LiveFePayRecharge");
            //LiveGoCourseViewAction
            annoCaches.put("liveGoCourseView","com.baidu.homework.activity.web.actions.LiveGoCourseViewAction");
            //ImagePreviewAction
            annoCaches.put("imgPreview","com.baidu.homework.activity.web.actions.ImagePreviewAction");
            //LiveFePaySuccess
            annoCaches.put("liveFePaySuccess","com.baidu.homework.activity.web.actions.LiveFePaySuccess");
            //LiveUpdateUserTypeAction
            annoCaches.put("liveUpdateUserType","com.baidu.homework.activity.web.actions.LiveUpdateUserTypeAction");
            //LiveShowRealNameAction
            annoCaches.put("liveShowRealNameAlert","com.baidu.homework.activity.web.actions.LiveShowRealNameAction");
            //LiveStatSendDataAction
            annoCaches.put("liveStatSendData","com.baidu.homework.activity.web.actions.LiveStatSendDataAction");
            //CommonHideTitleBarAction
            annoCaches.put("commonHideTitleBar","com.baidu.homework.activity.web.actions.CommonHideTitleBarAction");
            //LiveHideLoadAction
            annoCaches.put("liveHideLoad","com.baidu.homework.activity.web.actions.LiveHideLoadAction");
            //LiveFePayAction
            annoCaches.put("liveFePay","com.baidu.homework.activity.web.actions.LiveFePayAction");
            //CommonUpdateBarTitleAction
            annoCaches.put("commonUpdateBarTitle","com.baidu.homework.activity.web.actions.CommonUpdateBarTitleAction");
            //LiveOpenWxAppletAction
            annoCaches.put("liveOpenWxApplet","com.baidu.homework.activity.web.actions.LiveOpenWxAppletAction");
            //CommentReplyAction
            annoCaches.put("commentReply","com.baidu.homework.activity.web.actions.CommentReplyAction");
            //LiveBaseTestGetCourseIdWebAction
            annoCaches.put("getCourseId","com.baidu.homework.activity.web.actions.LiveBaseTestGetCourseIdWebAction");
            //FlippedPreloadWebAction
            annoCaches.put("preloadCacheList","com.baidu.homework.activity.web.actions.FlippedPreloadWebAction");
            //LiveBaseTestAnswerCardClickWebAction
            annoCaches.put("answerCardClick","com.baidu.homework.activity.web.actions.LiveBaseTestAnswerCardClickWebAction");
            //OpenWindowStatisticWebAction
            annoCaches.put("openYikeWindow","com.baidu.homework.activity.web.actions.OpenWindowStatisticWebAction");
            //AddQqGroupAction
            annoCaches.put("addQqGroupAction","com.baidu.homework.activity.web.actions.AddQqGroupAction");
            //TeacherMessageDetailAction
            annoCaches.put("teacherMessageDetail","com.baidu.homework.activity.web.actions.TeacherMessageDetailAction");
            //LiveGoUrlPageAction
            annoCaches.put("liveGoUrlPage","com.baidu.homework.activity.web.actions.LiveGoUrlPageAction");
        }
        @Override
        public String findAction(String actionname) {
            // Returns null for an unknown name, and also for a null argument, since HashMap
            // accepts a null key and none is stored here; callers must treat null as no handler
            // found.
            return annoCaches.get(actionname);
        }
    }
