/*
 * Shows one lesson's marks as a pull-to-refresh list with a header naming the lesson and a delete
 * button for edit mode. onCreate takes the lesson id from its arguments and the course id from the
 * host MyLessonSignActivity. onCreateView inflates the view once, then creates a
 * SignListVideoPresenter that loads marks into signList, the list the adapter shows. Results come
 * back through onSignDataLoaded, which refreshes the list, the empty text and the header.
 * Selections reach updateDeleteButton, and a confirmed delete goes to the presenter and returns
 * the activity to normal mode.
 */
package com.baidu.homework.activity.live.usercenter.mysign.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.live.usercenter.mysign.adapter.MySignAdapter;
import com.baidu.homework.activity.live.usercenter.mysign.presenter.SignListVideoPresenter;
import com.baidu.homework.activity.live.usercenter.mysign.util.SelectedSignSet;
import com.baidu.homework.common.net.model.v1.Lessonvideosign;
import com.baidu.homework.common.net.model.v1.Lessonvideosign$SignlistItem;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.OnLoadMoreListener;
import com.baidu.homework.common.ui.list.RecyclerPullView;
import com.homework.lib_lessondetail.R;

import java.util.ArrayList;
import java.util.List;

public class MyLessonSignFragment extends BaseFragment implements SignResultListener {

    public int lessonId;
    public int courseId;
    private View rootView;
    private RecyclerPullView pullView;
    private View headView;
    private View emptyView;
    private TextView emptyContentText;
    private TextView headTextView;
    private Button deleteButton;
    private MySignAdapter listAdapter;

    SignListVideoPresenter presenter;
    private DialogHelper confirmDialog = new DialogHelper();

    /**
     * Holds the items selected through updateDeleteButton; the delete button passes
     * selection.selectedItems to the confirm dialog.
     */
    SelectedSignSet selection = new SelectedSignSet();

    List<Lessonvideosign$SignlistItem> signList = new ArrayList<>();

    /**
     * Together with rootView, this decides whether onCreateView inflates a new view or reuses the
     * current one.
     */
    private boolean inflated = false;
    private boolean showRightText = true;
    /**
     * Set from setUserVisibleHint, so here it means "this page is the visible one", not delete
     * mode.
     */
    private boolean editing = false;

    public static MyLessonSignFragment newInstance(int lessonId) {
        MyLessonSignFragment fragment = new MyLessonSignFragment();
        Bundle args = new Bundle();
        args.putInt("lessonId", lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // read before onCreateView, whose presenter loads the lesson's marks with them
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            lessonId = args.getInt("lessonId");
            // 从父activity获取courseId
            MyLessonSignActivity activity = (MyLessonSignActivity) getActivity();
            // The cast requires the host to be MyLessonSignActivity; any other host makes it fail.
            courseId = activity.courseId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view, and with it a new presenter and load, is made only on the first call or
        // after detaching. Otherwise the kept view is taken out of its old parent first, since a
        // view can be attached to only one parent.
        if (rootView == null || isDetached() || !inflated) {
            inflated = true;
            rootView = inflater.inflate(R.layout.live_base_mylesson_sign_fragment, container, false);
            initViews(rootView);
            initPresenter();

        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initPresenter() {
        presenter = new SignListVideoPresenter(this, this, courseId);
        // signList is the same list the adapter was built with in initViews.
        presenter.loadSignList(
                courseId,
                lessonId,
                signList);
    }

    private void initViews(View v) {
        // The header is inflated with rootView as its layout parent, which is why onCreateView
        // assigns rootView before it calls initViews.
        headView = createHeadView();
        deleteButton = (Button) v.findViewById(R.id.live_base_mylesson_delete_btn);
        pullView = (RecyclerPullView) v.findViewById(R.id.live_base_mylesson_pullview);
        listAdapter = new MySignAdapter(this, signList);

        pullView.startLoading(100);
        pullView.setEmptyView(createEmptyView());
        pullView.getRecyclerView().setAdapter(listAdapter);
        pullView.getRecyclerView().addHeaderView(headView);
        pullView.getRecyclerView().setVerticalScrollBarEnabled(true);

        // 更新状态
        pullView.updateDataStatus(false, false, false);
        pullView.setRefreshListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isRefresh) {
                //refresh data
                presenter.loadSignList(courseId, lessonId, signList);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteConfirm(selection.selectedItems);
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the pager's visibility hint, so only the page the user sees pushes its right-text
        // state to the activity after a load.
        editing = isVisibleToUser;
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteConfirm(final List<Lessonvideosign$SignlistItem> selectedItems) {
        confirmDialog.showMessageDialogNoTitle(getActivity(),
                getString(R.string.common_cancel),
                getString(R.string.live_base_delete),
                new DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {

                    }

                    // Sends the items selected when the dialog opened to the presenter, then tells
                    // the activity to leave edit mode.
                    @Override
                    public void OnRightButtonClick() {
                        //执行删除操作
                        presenter.processSignList(
                                lessonId,
                                selectedItems);
                        MyLessonSignActivity activity = (MyLessonSignActivity) getActivity();
                        activity.setEditMode(false);
                    }
                }, getString(R.string.live_base_message_confirm_delete));
    }

    private View createHeadView() {
        headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.live_base_mylesson_sign_list_head,
                        (ViewGroup) rootView, false);
        headTextView = (TextView) headView.findViewById(R.id.live_base_mylesson_sign_list_head_tv);
        return headView;
    }

    private View createEmptyView() {

        // The empty view is inflated only once; its text is reset to the default message on each
        // call.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.live_base_view_error_page,
                    null);
        }

        emptyContentText = (TextView) emptyView.findViewById(R.id.empty_content);
        emptyContentText.setText(getResources().getString(R.string.live_base_list_empty_my_sign));

        return emptyView;
    }

    @Override
    public void onSignDataLoaded(boolean isRefresh, Lessonvideosign data) {
        if (null != listAdapter && null != pullView) {
            listAdapter.notifyDataSetChanged();
            // Marks the list as empty when the adapter has no items; the edit text is offered only
            // when marks exist.
            pullView.updateDataStatus(listAdapter.getItemCount() == 0 ? true : false,
                    isRefresh, false);
            setShowRightText(listAdapter.getItemCount() == 0 ? false : true);
            if (editing == true) {
                updateActivityRight();
            }
            if (data != null) {
                // With no replay video, the empty message says the replay is not ready yet, so
                // marks cannot be viewed.
                if (TextUtils.isEmpty(data.downloadVideo)) {
                    emptyContentText.setText("回放未生成，暂时无法查看标记哦");
                }
                // The header title is set only on a first load, not on a refresh.
                if (!isRefresh) {
                    headTextView.setText(data.lessonName);
                }
            }
        }

    }

    public void setDeleteVisible(boolean editMode) {
        if (null != listAdapter) {
            listAdapter.setEditMode(editMode);
        }
        // GONE frees the button's space when not in edit mode.
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    public void updateDeleteButton(List<Lessonvideosign$SignlistItem> selectedItems) {
        selection.selectedItems = selectedItems;
        // With nothing selected, the button is disabled and drawn in the border color; any
        // selection enables it in green.
        boolean disabled = selection.selectedItems.isEmpty();
        deleteButton.setEnabled(!disabled);
        if (disabled) {
            deleteButton.setBackgroundColor(getResources().getColor(R.color.common_border_color));
        } else {
            deleteButton.setBackgroundColor(getResources().getColor(R.color.color_4CD760));
        }
    }

    public void setShowRightText(boolean showText) {
        showRightText = showText;
    }

    /**
     * Does nothing when no activity is attached, for example after the fragment has left the
     * screen.
     */
    public void updateActivityRight() {
        MyLessonSignActivity activity = (MyLessonSignActivity) getActivity();
        if (activity != null) {
            activity.setRightTextVisible(showRightText);
        }
    }

    public SignListVideoPresenter getPresenter() {
        return presenter;
    }
}
