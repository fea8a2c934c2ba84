/*
 * Turns one Lessondetail into the rows of two lists, study rows and review rows. Each add method
 * checks the fields it needs and, when they qualify, builds a ChapterItem with a type code, title,
 * action text, description and enabled flag, then appends it. The call order in the two build
 * methods is therefore the row order. jumpToEvaluate handles opening the teacher evaluation, and
 * no state is kept between calls.
 */
package com.baidu.homework.activity.live.lesson.detail.chapter;

import android.text.TextUtils;

import com.baidu.homework.activity.live.lesson.videocache.VideoPlayHelper;
import com.baidu.homework.activity.live.teacher.EvaluateTeacherActivity;
import com.baidu.homework.common.net.model.v1.Lessondetail;
import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.helper.LiveFileHelper;
import com.baidu.homework.livecommon.util.playback.PlaybackItem;
import com.baidu.homework.livecommon.util.playback.PlaybackScheduleManager;
import com.syronix.dialogs.MDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChapterItemBuilder {

    /**
     * The row order is handout, notes, word study, preview, review and lesson report. Next comes
     * either the survey or the exam report, chosen by surverSwitch (1 gives the survey), then
     * video cache and teacher evaluation. Each row appears only if its own check passes.
     */
    public List<ChapterItem> buildStudyItems(Lessondetail info) {
        ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
        addAttachmentItem(info, items);//电子讲义
        addLecturePdfItem(info, items);//课堂笔记
        addWordItem(info, items);//背单词
        addPreClassItem(info, items);//课前预习
        addAfterClassItem(info, items);//课后复习
        addLessonReportItem(info, items);//课堂报告
        if (info.surverSwitch == 1) {
            addExamSurveyItem(info, items);
        } else {
            addExamReportItem(info, items);
        }
        addVideoCacheItem(info, items);
        addTeacherEvaluationItem(info, items);
        return items;
    }

    /**
     * The placeholder step adds nothing, so the review rows are homework, test paper and live,
     * each only when its check passes.
     */
    public List<ChapterItem> buildReviewItems(Lessondetail info) {
        ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
        addPlaceholderItem(info, items);//占位
        addHomeworkItem(info, items);//巩固练习
        addTestPaperItem(info, items);
        addLiveItem(info, items);//观看直播
        return items;
    }

    private void addWordItem(Lessondetail info, List<ChapterItem> items) {
        // Only isWord == 1 adds the word row; any other value leaves the list unchanged.
        if (info.isWord == 1) {
            ChapterItem item = new ChapterItem();
            item.setType(8);
            item.setTitle("背单词");
            items.add(item);
        }
    }


    private void addLiveItem(Lessondetail info, List<ChapterItem> items) {
        // Only lessons that have not started or are live now get this row; the status is compared
        // constant first, so a null status just skips the row.
        if ("未开始".equals(info.status)
                || "直播中".equals(info.status)) {
            ChapterItem item = new ChapterItem();
            // lessonStartTime is compared in seconds, which is why the current milliseconds are
            // divided by 1000.
            long duration = info.lessonStartTime - TimeUtils.currentTimeMillis() / 1000;
            String countDownText;
            // A start time already reached gives an enabled row that says class is on.
            if (duration <= 0) {
                item.setEnabled(true);
                countDownText = "正在上课";
            } else {
                countDownText = LiveFileHelper.formatRemainingTime(duration, info.lessonStartTime);
                // The row is enabled within 30 minutes of the start: 1200 s left enables it, and
                // 3600 s left keeps it off.
                item.setEnabled(duration <= 1800L);
                // When the formatted time contains the day character, the longer lead-in about the
                // course start is used.
                if (countDownText.contains("天")) {
                    countDownText = "距离课程开始还有" + countDownText;
                } else {
                    countDownText = "距离上课还有" + countDownText;
                }
            }
            item.setType(7);
            item.setTitle("观看直播");
            item.setActionText("进入教室");
            item.setDesc(countDownText);
            items.add(item);
        }
    }

    private void addHomeworkItem(Lessondetail info, List<ChapterItem> items) {
        // Status 10 hides the row; status 2 also shows homeworkRateDesc, and any other status
        // leaves the description empty.
        if (info.newHomeworkStatus != 10) {
            ChapterItem item = new ChapterItem();
            item.setType(6);
            item.setTitle("巩固练习");
            item.setActionText(info.homeworkContent);
            switch (info.newHomeworkStatus) {
                case 2:
                    item.setDesc(info.homeworkRateDesc);
                    break;
            }
            items.add(item);
        }
    }

    private void addTestPaperItem(Lessondetail info, List<ChapterItem> items) {
        // testPaper must be non-null here; the row appears only when its paper text is non-empty.
        if (!TextUtils.isEmpty(info.testPaper.strTestPaper)) {
            ChapterItem item = new ChapterItem();
            item.setType(12);
            item.setTitle(info.testPaper.strTestName + "");
            item.setActionText(info.testPaper.strTestPaper + "");
            // isAsh 0 disables the row; any other value enables it.
            if (info.testPaper.isAsh == 0) {
                item.setEnabled(false);
            } else {
                item.setEnabled(true);
            }
            items.add(item);
        }
    }

    private void addPlaceholderItem(Lessondetail info, List<ChapterItem> items) {
    }


    public void jumpToEvaluate(LiveBaseActivity activity, Lessondetail info, boolean match, int courseType, int requestCode) {
        // When canReview is 0, only the feedback message is shown in a dialog. Otherwise the
        // evaluation page opens with the request code when match is true, and nothing happens when
        // match is false.
        if (info.canReview == 0) {
            new MDialogBuilder(activity).message(info.fbResponse).positiveText("我知道了").show();
        } else if (match) {
            activity.startActivityForResult(EvaluateTeacherActivity.createIntent(activity, info.courseId, info.lessonId, courseType), requestCode);
            StatManager.sendEventTag("LIVE_COMMENT_PAGE_CLICKED", "sfrom", "sfrom_lesson_page");
        }
    }

    private void addPreClassItem(Lessondetail info, List<ChapterItem> items) {
        // preClass must be non-null here; an isShow of 1 adds the preview row.
        if (info.preClass.isShow == 1) {
            ChapterItem item = new ChapterItem();
            item.setType(9);
            item.setTitle("课前预习");
            items.add(item);
        }
    }

    private void addAfterClassItem(Lessondetail info, List<ChapterItem> items) {
        if (info.afterClass.isShow == 1) {
            ChapterItem item = new ChapterItem();
            item.setType(10);
            item.setTitle("课后复习");
            items.add(item);
        }
    }

    private void addAttachmentItem(Lessondetail info, List<ChapterItem> items) {
        if (!TextUtils.isEmpty(info.lessonAttached)) {
            ChapterItem item = new ChapterItem();
            item.setType(1);
            item.setTitle("电子讲义");
            items.add(item);
        }

    }

    private void addLecturePdfItem(Lessondetail info, List<ChapterItem> items) {
        if (!TextUtils.isEmpty(info.finishLecturePdf)) {
            ChapterItem item = new ChapterItem();
            item.setType(12);
            item.setTitle("课堂笔记");
            items.add(item);
        }
    }

    private void addLessonReportItem(Lessondetail info, List<ChapterItem> items) {
        if (!TextUtils.isEmpty(info.lessonReport)) {
            ChapterItem item = new ChapterItem();
            item.setType(11);
            item.setTitle("课堂报告");
            items.add(item);
        }
    }

    private void addExamReportItem(Lessondetail info, List<ChapterItem> items) {

        ChapterItem item = new ChapterItem();
        // The row is skipped when status is a substring of this text, which covers both the
        // not-started and live values.
        if ("未开始|直播中".contains(info.status)) {
            return;
        } else {
            // Exam status 0 adds no row, 1 and 2 add a disabled row with a reason text, and 3 adds
            // an enabled row with empty text. Any other value adds an enabled row with no action
            // text set.
            switch (info.examInfo.status) {
                case 0:
                    //nothing
                    return;
                case 1:
                    item.setActionText("测试结束后生成");
                    item.setEnabled(false);
                    break;
                case 2:
                    item.setActionText("未参加测试");
                    item.setEnabled(false);
                    break;
                case 3:
                    item.setActionText("");
                    item.setEnabled(true);
                    break;
            }
            item.setType(2);
            item.setTitle("测验报告");
            items.add(item);
        }

    }


    private void addExamSurveyItem(Lessondetail info, List<ChapterItem> items) {
        // The paper text is used as the row title.
        if (!StringUtils.isEmpty(info.examSurver.strTestPaper)) {
            ChapterItem item = new ChapterItem();
            item.setType(2);
            item.setTitle(info.examSurver.strTestPaper);
            item.setEnabled(info.examSurver.isAsh == 1);
            // When playback is shown and playbackStr is non-empty, the row reads unanswered and is
            // disabled; otherwise it follows isAsh.
            if (info.examSurver.isShowPlayBack == 1 && !TextUtils.isEmpty(info.examSurver.playbackStr)) {
                item.setActionText("未作答");
                item.setEnabled(false);
            } else {
                item.setEnabled(info.examSurver.isAsh == 1);
            }
            items.add(item);
        }
    }

    private void addVideoCacheItem(Lessondetail info, List<ChapterItem> items) {
        if (!TextUtils.isEmpty(info.lessonVideo)) {
            ChapterItem item = new ChapterItem();
            item.setType(3);
            item.setTitle("回放缓存");
            String cacheStatus = "未缓存";
            // With no download address, the row reads as being generated and is disabled.
            if (TextUtils.isEmpty(info.downloadVideo)) {
                cacheStatus = "正在生成中";
                item.setEnabled(false);
            } else {
                // The playback item is looked up by the lesson id as a string; without one, the
                // default not-cached text is kept until the expiry check.
                PlaybackItem i = PlaybackScheduleManager.getInstance().findPlaybackItem(info.lessonId + "");
                if (i != null) {
                    // The cache is cleared before the status is read from the item.
                    VideoPlayHelper.clearCache(i);
                    cacheStatus = getCacheStatus(i);
                }
                // Expiry is checked last, so it overrides any status set above and disables the
                // row.
                if (VideoPlayHelper.isVideoExpired(info)) {
                    cacheStatus = "回放已过期";
                    item.setEnabled(false);
                }
            }
            item.setActionText(cacheStatus);
            items.add(item);
        }
    }

    private String getCacheStatus(PlaybackItem i) {
        return "";
    }

    /**
     * The row is built every time but added only for lessons whose status is class ended; status
     * must be non-null here, because equals is called on it.
     */
    private void addTeacherEvaluationItem(Lessondetail info, List<ChapterItem> items) {
        ChapterItem item = new ChapterItem();
        item.setTitle("评价老师");
        if (info.status.equals("已下课")) {
            // An existing review takes precedence over canReview. A canReview of 1 enables the row
            // with no action text, and any other value shows that evaluation is closed.
            if (info.hasReview > 0) {
                item.setActionText("已评价");
                item.setEnabled(false);
            } else if (info.canReview == 1) {
                item.setEnabled(true);
            } else {
                item.setActionText("评价已关闭");
                item.setEnabled(false);
            }
            item.setType(4);
            items.add(item);
        }
    }
}
