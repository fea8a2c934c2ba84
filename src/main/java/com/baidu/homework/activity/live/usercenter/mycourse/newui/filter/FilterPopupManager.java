/*
 * Builds and runs three drop-down filter popups (status, subject and type) that share one layout
 * and one callback. Each popup's grid adapter is given one of this class's own lists, so
 * updateData refills those lists in place, resizes each grid's columns and refreshes it. Before a
 * popup opens, the manager checks whether another one is still showing; if so, it waits 200 ms,
 * the length of FilterPopupWindow's dismiss animation. Closing a popup, or tapping its background,
 * reports the tab number (1 status, 2 subject, 3 type) through FilterCallback.onTabClicked.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baidu.homework.common.net.model.v1.common.MyCourseList;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$TypeListItem;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$StatusListItem;
import com.baidu.homework.common.net.model.v1.common.MyCourseList$TagList$SubjectListItem;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.homework.lib_lessondetail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FilterPopupManager {

  /**
   * Created once in the constructor and reused; the show and dismiss calls never rebuild them.
   */
  FilterPopupWindow statusPopup;
  FilterPopupWindow subjectPopup;
  FilterPopupWindow typePopup;
  StatusTagAdapter statusAdapter;
  SubjectTagAdapter subjectAdapter;
  TypeFilterAdapter typeAdapter;

  /**
   * Main-thread handler that opens popups after a delay.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * These exact list objects back the adapters, so they are changed in place and never reassigned.
   */
  private List<MyCourseList$TagList$StatusListItem> statusItems = new ArrayList<>();
  private List<MyCourseList$TagList$SubjectListItem> subjectItems = new ArrayList<>();
  private List<MyCourseList$TagList$TypeListItem> typeItems = new ArrayList<>();

  /**
   * Held weakly; each setup and each column change in updateData reads it, and gets null once the
   * activity has been collected.
   */
  private WeakReference<Activity> activityRef;


  /**
   * The setups run while the lists are still empty, so each grid starts with 3 columns until
   * updateData supplies items.
   */
  public FilterPopupManager(Activity activity, int layoutId, FilterCallback callback) {
    activityRef = new WeakReference<>(activity);
    setupStatusPopup(layoutId, callback, statusItems);
    setupSubjectPopup(layoutId, callback, subjectItems);
    setupTypePopup(layoutId, callback, typeItems);
  }

  /**
   * Each category in turn is cleared, refilled, given a new column count and redrawn.
   * notifyDataSetChanged is needed because the adapter still holds the same list object, now with
   * new contents.
   */
  public void updateData(List<MyCourseList$TagList$StatusListItem> statusItems,
                         List<MyCourseList$TagList$SubjectListItem> subjectItems,
                         List<MyCourseList$TagList$TypeListItem> typeItems) {
    this.statusItems.clear();
    this.statusItems.addAll(statusItems);
    setColumnCount(statusAdapter.getRecyclerView(), columnCount(statusItems.size()));
    statusAdapter.notifyDataSetChanged();

    this.subjectItems.clear();
    this.subjectItems.addAll(subjectItems);
    setColumnCount(subjectAdapter.getRecyclerView(), columnCount(subjectItems.size()));
    subjectAdapter.notifyDataSetChanged();

    this.typeItems.clear();
    this.typeItems.addAll(typeItems);
    setColumnCount(typeAdapter.getRecyclerView(), columnCount(typeItems.size()));
    typeAdapter.notifyDataSetChanged();
  }


  private void setupStatusPopup(int layoutId, final FilterCallback callback, List<MyCourseList$TagList$StatusListItem> statusItems) {
    // Inflated with a null parent, so the root's layout params are not applied; the popup's
    // MATCH_PARENT by WRAP_CONTENT size governs it.
    View popupView = LayoutInflater.from(activityRef.get()).inflate(layoutId, null);
    // The grid is looked up here for the adapter and again in setupRecyclerView; both lookups find
    // the same view in this popupView.
    statusAdapter = new StatusTagAdapter(statusItems, callback, activityRef.get(), (RecyclerView) popupView.findViewById(R.id.recyview_mycourse_subject));
    setupRecyclerView(popupView, callback, 1, columnCount(statusItems.size())).setAdapter(statusAdapter);
    statusPopup = createPopup(popupView);
    // Runs once the window has actually closed, after FilterPopupWindow's dismiss animation ends,
    // and reports tab 1.
    statusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        callback.onTabClicked(1);
      }
    });
  }

  private void setupSubjectPopup(int layoutId, final FilterCallback callback, List<MyCourseList$TagList$SubjectListItem> subjectItems) {
    View popupView = LayoutInflater.from(activityRef.get()).inflate(layoutId, null);
    subjectAdapter = new SubjectTagAdapter(subjectItems, callback, activityRef.get(), (RecyclerView)popupView.findViewById(R.id.recyview_mycourse_subject));
    setupRecyclerView(popupView, callback, 2, columnCount(subjectItems.size())).setAdapter(subjectAdapter);
    subjectPopup = createPopup(popupView);
    subjectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        callback.onTabClicked(2);
      }
    });
  }

  private void setupTypePopup(int layoutId, final FilterCallback callback, List<MyCourseList$TagList$TypeListItem> typeItems) {
    View popupView = LayoutInflater.from(activityRef.get()).inflate(layoutId, null);
    typeAdapter = new TypeFilterAdapter(typeItems, callback, activityRef.get(), (RecyclerView)popupView.findViewById(R.id.recyview_mycourse_subject));
    setupRecyclerView(popupView, callback, 3, columnCount(typeItems.size())).setAdapter(typeAdapter);
    typePopup = createPopup(popupView);
    typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        callback.onTabClicked(3);
      }
    });
  }

  /**
   * More than three items gives four columns, otherwise three: 3 items → 3, 4 items → 4, 0 items →
   * 3.
   */
  private int columnCount(int itemCount) {
    return itemCount > 3 ? 4 : 3;
  }

  private void setColumnCount(RecyclerView recyclerView, int columnCount) {
    // A new GridLayoutManager replaces the old one instead of changing its span count.
    recyclerView.setLayoutManager(new GridLayoutManager(activityRef.get(), columnCount));
  }

  private RecyclerView setupRecyclerView(View popupView, final FilterCallback callback, final int index, int columnCount) {
    RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyview_mycourse_subject);
    recyclerView.setLayoutManager(new GridLayoutManager(activityRef.get(), columnCount));
    // Taps on the dimmed background only report onTabClicked(index); this listener does not
    // dismiss the popup itself.
    popupView.findViewById(R.id.view_background).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callback.onTabClicked(index);
      }
    });
    return recyclerView;
  }

  private FilterPopupWindow createPopup(View contentView) {
    // Full width and as tall as its content. Animation style 0 turns off the window animation, so
    // only FilterPopupWindow's animators run. The popup is not focusable, and it is
    // outside-touchable with a background drawable set, so a touch outside closes it.
    FilterPopupWindow popup = new FilterPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setFocusable(false);
    popup.setAnimationStyle(0);
    popup.setOutsideTouchable(true);
    return popup;
  }

  // When another popup is open, wait for its dismiss animation before showing this one.
  public void showStatusPopup(final int status, final View anchor) {
    // isShowing stays true while a popup plays its 200 ms dismiss animation, so any other popup
    // that is open or closing delays this one by 200 ms. With none showing, it opens on the next
    // pass of the main loop.
    int delayTime = 0;
    if (typePopup.isShowing() || subjectPopup.isShowing()) {
      delayTime = 200;
    }
    LiveLogger.log("delayTime :" + delayTime);
    if (statusPopup != null) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The item count is read when the runnable runs, so data set by updateData in the
          // meantime decides the slide distance.
          statusPopup.showAnimated(anchor, statusAdapter.getItemCount());
          // The id is set after showing and the grid is refreshed, so the cell for the caller's
          // status id is the highlighted one.
          statusAdapter.setSelectedId(status);
          statusAdapter.notifyDataSetChanged();
        }
      }, delayTime);
    }
  }

  public void showSubjectPopup(final int subject, final View anchor) {
    int delayTime = 0;
    if (typePopup.isShowing() || statusPopup.isShowing()) {
      delayTime = 200;
    }
    LiveLogger.log("delayTime :" + delayTime);
    if (subjectPopup != null) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          subjectPopup.showAnimated(anchor, subjectAdapter.getItemCount());
          subjectAdapter.setSelectedId(subject);
          subjectAdapter.notifyDataSetChanged();
        }
      }, delayTime);
    }
  }

  public void showTypePopup(final int type, final View anchor) {
    int delayTime = 0;
    if (statusPopup.isShowing() || subjectPopup.isShowing()) {
      delayTime = 200;
    }
    LiveLogger.log("delayTime :" + delayTime);
    // Unlike the other two show methods, this one posts nothing when its own popup is already
    // showing.
    if (!typePopup.isShowing()) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          typePopup.showAnimated(anchor, typeAdapter.getItemCount());
          typeAdapter.setSelectedId(type);
          typeAdapter.notifyDataSetChanged();
        }
      }, delayTime);
    }
  }

  /**
   * Each dismiss does nothing for a popup that is not showing, so this can be called with any mix
   * of open popups; each one it closes fires its own onTabClicked.
   */
  public void dismissAll() {
    dismissStatusPopup();
    dismissSubjectPopup();
    dismissTypePopup();
  }

  public void dismissStatusPopup() {
    if (statusPopup != null && statusPopup.isShowing()) {
      statusPopup.dismiss();
    }
  }

  public void dismissSubjectPopup() {
    if (subjectPopup != null && subjectPopup.isShowing()) {
      subjectPopup.dismiss();
    }
  }

  public void dismissTypePopup() {
    if (typePopup != null && typePopup.isShowing()) {
      typePopup.dismiss();
    }
  }

}
