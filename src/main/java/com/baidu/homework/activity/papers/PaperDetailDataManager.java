/*
 * Holds the data for one paper's detail screen: the profile that defines the question layout,
 * shared materials, the user's earlier answers, and question bodies that arrive five at a time by
 * page. setProfile flattens the profile into questionItems, a list of section headers, single
 * questions and grouped questions that each point at global question indices. requestQuestion
 * either returns a cached body at once or records the callback and calls loadPage.
 * PageLoadSuccessListener and PageLoadErrorListener then fill tListItems, fire that page's
 * callbacks and clear its loading flag. Answers live in a PaperAnswer array indexed by question
 * index, kept in step with answerMap and serialised by toJsonString.
 */
package com.baidu.homework.activity.papers;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.activity.papers.model.ItemTag;
import com.baidu.homework.activity.papers.model.PaperQuery;
import com.baidu.homework.activity.papers.model.TypedItem;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.diagnostics.CommonLogger;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.model.v1.EvaluationExam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Input;
import com.baidu.homework.common.net.model.v1.EvaluationExam$MaterialsItem;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Profile;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Profile$TTypeItem;
import com.baidu.homework.common.net.model.v1.EvaluationExam$Profile$TTypeItem$InfoItem;
import com.baidu.homework.common.net.model.v1.EvaluationExam$TListItem;
import com.baidu.homework.common.net.model.v1.EvaluationExam$UserAnswerListItem;

public class PaperDetailDataManager {

    CommonLogger logger = CommonLogger.getLogger("PaperDetailDataManager");
    private Context context;
    public boolean initialized = false;

    private String paperId;
    /**
     * Question bodies keyed by absolute question index, filled page by page.
     */
    SparseArray<EvaluationExam$TListItem> tListItems;
    /**
     * Holds at most one callback per question index; a null entry means the request was cancelled.
     */
    SparseArray<PageLoadCallback> pendingCallbacks;
    /**
     * Per page, 1 while a request is in flight, and 0 or absent otherwise.
     */
    SparseArray<Integer> pageLoading;
    private EvaluationExam$Profile profile;
    private List<EvaluationExam$MaterialsItem> materials;
    private List<EvaluationExam$UserAnswerListItem> userAnswers;
    private HashMap<String, EvaluationExam$UserAnswerListItem> answerMap;

    private List<TypedItem> questionItems;

    /**
     * Indexed by each answer's index field, with null slots for indices that have no answer. Stays
     * null until setUserAnswers receives a list.
     */
    protected PaperAnswer[] answers = null;

    public PaperDetailDataManager(Context context, String paperId) {
        this.context = context;
        this.paperId = paperId;
        tListItems = new SparseArray<EvaluationExam$TListItem>();
        pendingCallbacks = new SparseArray<PageLoadCallback>();
        pageLoading = new SparseArray<Integer>();
        questionItems = new ArrayList<TypedItem>();
    }

    private void loadPage(int page) {
        // Starts a request only when no load for this page is in flight, so several positions on
        // the same page share one network call.
        if (pageLoading.get(page, 0) == 0) {
            logger.log("loadPage group = " + page);
            pageLoading.put(page, 1);

            // For page 2 this passes 10 and 5, matching positions 10 to 14, which requestQuestion
            // maps to that page.
            EvaluationExam$Input input = EvaluationExam$Input.buildInput(
                    paperId, page * 5, 5, 1);

            NetRequestHelper.request(context, input, new PageLoadSuccessListener(this, page), new PageLoadErrorListener(this, page));
        }
    }

    public void setMaterials(List<EvaluationExam$MaterialsItem> materials) {
        this.materials = materials;
    }

    public void setProfile(EvaluationExam$Profile profile) {
        this.profile = profile;
        // Rebuilds the question list on every call, so it always reflects the latest profile.
        buildQuestionList();
    }

    /**
     * Maps a question index to (list position, slot within group) by a linear scan of
     * questionItems. A single question matches on its source id, and a group matches on any of its
     * section ids, with the slot being that id's offset. Example: for [tag, q0, group{1,2,3}],
     * index 2 gives (2, 1). An unmatched index falls back to (0, 0).
     */
    public Pair<Integer, Integer> findQuestionPosition(int scrollPos) {
        if (questionItems != null) {
            int size = questionItems.size();
            for (int i = 0; i < size; i++) {
                TypedItem item = questionItems.get(i);
                // status 2: single question, status 3: group of questions
                if (item.getStatus() == 2 && item.getSourceId() == scrollPos) {
                    return new Pair<Integer, Integer>(i, 0);
                }
                if (item.getStatus() == 3) {
                    // Status 3 items must be PaperQuery instances; any other type with that status
                    // throws ClassCastException here.
                    PaperQuery query = (PaperQuery) item;
                    int[] ids = query.getSectionIds();
                    if (ids != null) {
                        int len = ids.length;
                        for (int j = 0; j < len; j++) {
                            if (ids[j] == scrollPos) {
                                return new Pair<Integer, Integer>(i, j);
                            }
                        }
                    }
                }
            }
        }
        return new Pair<Integer, Integer>(0, 0);
    }

    /**
     * Walks the profile's types in order, adding a header per type and then one entry per
     * question. dataPos counts question indices across all types, so ids are consecutive and
     * global. Example: types with counts 2 and 1 and no info give [tag, q0, q1, tag, q2].
     */
    private void buildQuestionList() {
        questionItems.clear();
        if (profile != null && profile.tType != null) {
            int size = profile.tType.size();
            int dataPos = 0;
            for (int i = 0; i < size; i++) {
                EvaluationExam$Profile$TTypeItem item = profile.tType.get(i);
                questionItems.add(new ItemTag(item.name, item.count, item.desc));
                if (item.count > 0) {
                    // Without info, every counted question becomes its own single entry.
                    if (item.info == null || item.info.isEmpty()) {
                        for (int j = 0; j < item.count; j++, dataPos++) {
                            questionItems.add(new TypedItem().setSourceId(dataPos));
                        }
                    } else {
                        // questions grouped under a shared material
                        if (BaseApplication.isQaOrDebug() && item.info.size() != item.count ) {
                            // info must have at least count entries; in QA or debug builds any
                            // size mismatch fails fast here.
                            throw new RuntimeException("material size is not match with the desc count");
                        }
                        for (int j = 0; j < item.count; j++) {
                            EvaluationExam$Profile$TTypeItem$InfoItem info = item.info.get(j);
                            // A null info entry is treated as a single question.
                            int subTnum = info != null ? info.subTnum : 0;
                            // A group needs at least one sub-question and a non-negative material
                            // index. It takes subTnum consecutive indices: dataPos 4 with subTnum
                            // 3 yields ids {4,5,6} and leaves dataPos at 7. The material index is
                            // stored through setCount.
                            if (subTnum >= 1 && info.materialIdx >= 0) {
                                PaperQuery query = new PaperQuery();
                                int[] ids = new int[subTnum];
                                for (int k = 0; k < subTnum; k++, dataPos++) {
                                    ids[k] = dataPos;
                                }
                                questionItems.add(query.setSectionIds(ids).setCount(info.materialIdx));
                            } else {
                                questionItems.add(new TypedItem().setSourceId(dataPos));
                                dataPos++;
                            }
                        }
                    }
                }
            }
        }
    }

    public EvaluationExam$Profile getProfile() {
        return profile;
    }

    /**
     * Returns null until the page holding pos has loaded.
     */
    public EvaluationExam$TListItem getTListItem(int pos) {
        return tListItems.get(pos);
    }

    public List<EvaluationExam$UserAnswerListItem> getUserAnswers() {
        return userAnswers;
    }

    /**
     * Rebuilds answerMap and the answers array from the list. The array length equals the list
     * size, and each answer lands at its own index field, so an index at or past the size is kept
     * only in answerMap. A null list leaves the previous map and array in place.
     */
    public void setUserAnswers(List<EvaluationExam$UserAnswerListItem> userAnswers) {
        this.userAnswers = userAnswers;
        if (userAnswers != null) {
            answerMap = new HashMap<String, EvaluationExam$UserAnswerListItem>();
            int size = userAnswers.size();
            answers = new PaperAnswer[size];
            for (int i = 0; i < size; i++) {
                EvaluationExam$UserAnswerListItem item = userAnswers.get(i);
                answerMap.put(item.tid, item);
                if (item.index < size) {
                    answers[item.index] = new PaperAnswer(item.tid, item.myChoice, "", item.judge + "", item.during, false, 0, "");
                }
            }
        }
    }

    public int getQuestionCount() {
        return questionItems.size();
    }

    public TypedItem getQuestion(int pos) {
        return questionItems.get(pos);
    }

    public EvaluationExam$MaterialsItem getMaterial(int materialIdx) {
        // Returns null when materials are unset or the index is past the end.
        if (materials != null && materialIdx < materials.size()) {
            return materials.get(materialIdx);
        }
        return null;
    }

    /**
     * Divides the index by five to find its page, so pos 12 is page 2. Stamps the callback with
     * page and position, then either answers at once from the cache or registers the callback and
     * triggers loadPage. With a null callback the page is still fetched and null is stored for
     * pos.
     */
    public void requestQuestion(int pos, PageLoadCallback callback) {
        int page = pos / 5;
        if (callback != null) {
            callback.page = page;
            callback.dataPos = pos;
        }
        EvaluationExam$TListItem item = tListItems.get(pos);
        if (item == null) {
            // A newer request for the same index replaces the earlier callback.
            pendingCallbacks.put(pos, callback);
            loadPage(page);
        } else if (callback != null) {
            callback.onDataLoaded(this);
        }
    }

    /**
     * Nulls the slot rather than removing it; both listeners skip null entries.
     */
    public void removeCallback(int pos) {
        pendingCallbacks.put(pos, null);
    }

    /**
     * True once any stored answer has a non-empty choice.
     */
    public boolean hasAnswer() {
        if (answers == null || answers.length == 0) {
            return false;
        }
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] != null && !TextUtils.isEmpty(answers[i].choice)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a replacement answer for question quesIdx without storing it. The choice is A with
     * judge 1 when correct, otherwise B with 0. The duration is whole seconds since startTime on
     * the elapsedRealtime clock, so 3,500 ms gives 3. Score and remark carry over from the
     * previous answer. Returns null when no answers exist or the index is out of range.
     */
    PaperAnswer createAnswer(String id, boolean correct, long startTime, int quesIdx) {
        if (answers != null && quesIdx < answers.length) {
            int during = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000.0f);
            PaperAnswer prev = answers[quesIdx];
            return new PaperAnswer(id, correct ? "A" : "B", "", correct ? "1" : "0", during, false, prev != null ? prev.score : 0, prev != null ? prev.remark : "");
        }
        return null;
    }

    public void updateAnswer(PaperAnswer answer) {
        if (answers != null && answer != null) {
            // answerMap is assigned together with answers, so it is non-null whenever answers is;
            // the matching raw item's choice is kept in step.
            EvaluationExam$UserAnswerListItem item = answerMap.get(answer.id);
            if (item != null) {
                item.myChoice = answer.choice;
            }
            // Every slot with the same id is replaced, and each keeps its old note.
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null && answers[i].id.equals(answer.id)) {
                    String note = answers[i].note;
                    answers[i] = answer;
                    answers[i].note = note;
                }
            }
        }
    }

    /**
     * Updates score and remark in place on every answer with this id; an empty id is ignored.
     */
    public void updateAnswerExtra(String id, int score, String remark) {
        if (answers != null && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < answers.length; i++) {
                if (answers[i] != null && answers[i].id.equals(id)) {
                    answers[i].score = score;
                    answers[i].remark = remark;
                }
            }
        }
    }

    public PaperAnswer findAnswer(String id) {
        if (answers != null) {
            for (int i = 0; i < answers.length; i++) {
                PaperAnswer answer = answers[i];
                if (answer != null && answer.id.equals(id)) {
                    return answer;
                }
            }
        }
        return null;
    }

    // serializes answers as {"tid":{"c":choice,"j":judge,"du":during},...}
    protected String toJsonString() {
        // Returns null rather than an empty object when there are no answers.
        if (answers == null || answers.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (int i = 0; i < answers.length; i++) {
            if (answers[i] == null) {
                continue;
            }
            // A comma goes before every entry except the first. This works because only the
            // opening brace is in the builder before the first entry is written.
            if (builder.length() > 1) {
                builder.append(",");
            }
            // All three values, duration included, are written as JSON strings.
            builder.append("\"").append(answers[i].id).append("\"")
                    .append(":").append("{").append("\"")
                    .append("c").append("\"").append(":").append("\"")
                    .append(answers[i].choice).append("\"").append(",").append("\"")
                    .append("j").append("\"").append(":").append("\"")
                    .append(answers[i].judge).append("\"").append(",").append("\"")
                    .append("du").append("\"").append(":").append("\"")
                    .append(answers[i].during + "").append("\"").append("}");
        }
        builder.append("}");
        return builder.toString();
    }
}
