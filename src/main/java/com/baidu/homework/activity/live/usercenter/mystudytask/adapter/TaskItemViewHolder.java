/*
 * Holds the views of one task row, fills them from a task item, and runs the action for that
 * task's type when the tip label is tapped. An adapter creates it with an Activity and calls
 * bindViews once with the row view. It then calls bind for each item shown, which stores the item
 * as the tip's tag and as a keyed tag on the row so that onClick can read it back. A type 1 task
 * opens the guide course screen and reports it as done, a type 2 task opens a replay, and a type 3
 * task only shows text.
 */
package com.baidu.homework.activity.live.usercenter.mystudytask.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GuideCourseDone;
import com.baidu.homework.common.net.model.v1.Remaintasklist;
import com.baidu.homework.common.replay.LiveReplayLauncher;
import com.baidu.homework.livecommon.widget.TextViewWithFont;
import com.baidu.homework.router.Function;
import com.baidu.homework.router.FunctionRouter;
import com.homework.lib_lessondetail.R;

public class TaskItemViewHolder
    implements View.OnClickListener, BaseMarker
{

    /**
     * The Activity is used to start the guide course screen and as the context for the completion
     * request and the replay launch.
     */
    private Activity activity;
    private View itemView;
    private TextView typeView;
    private TextViewWithFont titleView;
    private TextView contentView;
    private TextView tipView;

    public TaskItemViewHolder(Activity activity)
    {
        this.activity = activity;
    }

    public void bindViews(View view)
    {
        this.itemView = view;
        this.typeView = ((TextView)view.findViewById(R.id.live_base_mystudy_task_item_type));
        this.titleView = ((TextViewWithFont)view.findViewById(R.id.live_base_mystudy_task_item_title));
        this.contentView = ((TextView)view.findViewById(R.id.live_base_mystudy_task_item_content));
        this.tipView = ((TextView)view.findViewById(R.id.live_base_mystudy_task_item_tip));
        // Only the tip label is registered for clicks; the row view is never given this listener
        // here.
        this.tipView.setOnClickListener(this);
    }

    public void bind(int position, Remaintasklist.TaskListItem item)
    {
        // Tagging the tip lets onClick recover the item without keeping the row position.
        this.tipView.setTag(item);
        this.itemView.setTag(R.id.my_sign_item_id, item);
        // Visibility is set on both branches because rows are reused. A row that hid the label for
        // one item must show it again for the next.
        if(TextUtils.isEmpty(item.subjectName)){
            typeView.setVisibility(View.GONE);
        }else{
            typeView.setVisibility(View.VISIBLE);
        }
        // The tip is reset to visible before the switch. Otherwise a reused row whose earlier item
        // was a type 1 task with no play URL would keep its tip hidden.
        tipView.setVisibility(View.VISIBLE);
        switch (item.taskType){
            case 1:{
                typeView.setText(item.subjectName);
                // totalTime is divided by 60 with integer division, so 150 becomes 2.
                contentView.setText(String.format("", item.totalTime/60));
                titleView.setText(item.taskName);
                // The tip is shown only when a play URL exists, since the type 1 click passes
                // playUrl to the guide screen.
                if (!TextUtils.isEmpty(item.playUrl)){
                    tipView.setText("");
                }else {
                    tipView.setVisibility(View.GONE);
                }
                break;
            }
            case 2:{
                typeView.setText(item.subjectName);
                // The progress value is added only when positive; a rate of 40 is passed as the
                // string "40%".
                if (item.progressRate>0) {
                    contentView.setText(String.format("", item.totalTime/60, item.progressRate+"%"));
                }else{
                    contentView.setText(String.format("", item.totalTime/60));
                }
                titleView.setText(item.taskName);
                tipView.setText("");
                break;
            }
            case 3:{
                typeView.setText(item.subjectName);
                titleView.setText(item.taskName);
                contentView.setText(String.format("", item.expiryTime));
                tipView.setText("");
                break;
            }
            // Other task types leave the text views with the values the reused row held before.
            default:
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.live_base_mystudy_task_item_tip) {
            // The cast relies on bind having tagged this tip with a TaskListItem.
            Remaintasklist.TaskListItem taskListItem = (Remaintasklist.TaskListItem) view.getTag();
            switch (taskListItem.taskType) {
                case 1:{
                    // Starting the screen is wrapped so that a failure is only printed, and the
                    // completion request below still runs.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("LIVE_PLAY_GUIDE_URL", taskListItem.playUrl);
                        bundle.putString("LIVE_PLAY_GUIDE_TITLE", taskListItem.taskName);
                        activity.startActivity(FunctionRouter.createIntent(Function.PLAY_GUIDE_COURSE, bundle));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The completion request passes 1 and null listeners, so its result and any
                    // error are ignored. It is sent whether or not the launch succeeded.
                    NetRequestHelper.request(activity, GuideCourseDone.Input.buildInput(1), (NetResponseListener) null, (NetErrorListener) null);
                    break;
                }
                case 2:{
                    LiveReplayLauncher.getInstance().openReplay(activity, taskListItem.lessonId, taskListItem.courseId, taskListItem.jmpUrlForPlayback,"from_task_playback");
                    break;
                }
            }
            // Returning here stops tip clicks from reaching the row-tag lookup below.
            return;
        }
        // Only views other than the tip reach this point. The switch has only a default case, so
        // every task type returns with no action.
        Remaintasklist.TaskListItem taskListItem = (Remaintasklist.TaskListItem) view.getTag(R.id.my_sign_item_id);
        switch (taskListItem.taskType) {
            default:
                return;
        }
    }
}
