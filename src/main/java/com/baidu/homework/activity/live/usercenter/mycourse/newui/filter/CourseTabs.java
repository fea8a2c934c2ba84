/*
 * Drives the three filter tabs (status, subject and type) of a course list. Each tab is drawn in
 * the main layout and, when a sticky view is given, again in that sticky bar. Clicks on either
 * copy go through onClick into selectTab. selectTab toggles the tab's selected flag on both
 * copies, restyles them and asks FilterPopupManager to show or dismiss the matching popup,
 * anchored under the bar that was tapped. The popup's preselected id comes from
 * SelectedIdProvider. A tap removes that tab's listeners on both bars, so attachClickListeners
 * must run again before the tab reacts to another tap.
 */
package com.baidu.homework.activity.live.usercenter.mycourse.newui.filter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.stat.StatManager;
import com.baidu.homework.common.ui.screen.ScreenUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.homework.lib_lessondetail.R;

public class CourseTabs implements View.OnClickListener {

  /**
   * Main-bar containers found in parentView; onClick matches their ids to pick tab 1, 2 or 3 on
   * bar 1.
   */
  LinearLayout statusLayout;
  LinearLayout subjectLayout;
  LinearLayout typeLayout;
  /**
   * Sticky-bar copies; they stay null when no sticky view was passed, which is why each use is
   * guarded by a stickyView check.
   */
  LinearLayout stickyStatusLayout;
  LinearLayout stickySubjectLayout;
  LinearLayout stickyTypeLayout;
  /**
   * Anchor for popups opened from the main bar; popups opened from the sticky bar drop down from
   * stickyView itself.
   */
  private View stickyContainer;
  View stickyView;
  /**
   * The selected flag on these labels records which tab has its popup open; selectTab reads the
   * main copy to choose between showing and dismissing.
   */
  private TextView statusText;
  private TextView subjectText;
  private TextView typeText;
  private TextView stickyStatusText;
  private TextView stickySubjectText;
  private TextView stickyTypeText;
  /**
   * Bound to the main looper, so the delayed listener attachment runs on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private FilterPopupManager popupManager;
  /**
   * Three 10dp arrows: gray for a tab with no filter chosen, plain blue while a tab is
   * highlighted, and the selected blue variant for a closed tab whose label shows a chosen filter.
   */
  private final Drawable arrowGrayDrawable;
  private final Drawable arrowBlueSelectedDrawable;
  private final Drawable arrowBlueDrawable;
  private SelectedIdProvider idProvider;
  private View parentView;
  
  /**
   * Each arrow gets its bounds before use because setCompoundDrawables draws a drawable at the
   * bounds it already has. The final attachClickListeners call means taps are ignored for the
   * first 210 ms.
   */
  public CourseTabs(View view, View stickyView, FilterPopupManager popupManager, SelectedIdProvider idProvider) {
    parentView = view;
    this.stickyView = stickyView;
    this.popupManager = popupManager;
    this.idProvider = idProvider;
    arrowGrayDrawable = LiveCommon.getApplication().getResources().getDrawable(R.drawable.live_base_courselist_arrow_gray);
    arrowGrayDrawable.setBounds(0, 0, ScreenUtils.dpToPx(10.0f), ScreenUtils.dpToPx(10.0f));
    arrowBlueSelectedDrawable = LiveCommon.getApplication().getResources().getDrawable(R.drawable.live_base_courselist_choosen_arrow_blue);
    arrowBlueSelectedDrawable.setBounds(0, 0, ScreenUtils.dpToPx(10.0f), ScreenUtils.dpToPx(10.0f));
    arrowBlueDrawable = LiveCommon.getApplication().getResources().getDrawable(R.drawable.live_base_courselist_arrow_blue);
    arrowBlueDrawable.setBounds(0, 0, ScreenUtils.dpToPx(10.0f), ScreenUtils.dpToPx(10.0f));
    bindViews();
    attachClickListeners();

  }

  private void bindViews() {
    // The text views use the same ids in both bars, so each lookup is scoped to its own root view;
    // the sticky containers have different ids from the main ones, which lets onClick tell the
    // bars apart.
    stickyContainer = parentView.findViewById(R.id.sticky_view_container);
    statusLayout = (LinearLayout) parentView.findViewById(R.id.fragment_course_status_ll);
    statusText = (TextView) parentView.findViewById(R.id.course_status);
    subjectLayout = (LinearLayout) parentView.findViewById(R.id.fragment_course_name_ll);
    subjectText = (TextView) parentView.findViewById(R.id.course_subject);
    typeLayout = (LinearLayout) parentView.findViewById(R.id.fragment_course_type_ll);
    typeText = (TextView) parentView.findViewById(R.id.course_type);
    if (stickyView != null) {
      stickyStatusLayout = (LinearLayout) stickyView.findViewById(R.id.course_status_ll);
      stickyStatusText = (TextView) stickyView.findViewById(R.id.course_status);
      stickySubjectLayout = (LinearLayout) stickyView.findViewById(R.id.course_name_ll);
      stickySubjectText = (TextView) stickyView.findViewById(R.id.course_subject);
      stickyTypeLayout = (LinearLayout) stickyView.findViewById(R.id.course_type_ll);
      stickyTypeText = (TextView) stickyView.findViewById(R.id.course_type);
    }
  }
  
  /**
   * Detaches the status tab on both bars so further taps do nothing; only attachClickListeners
   * puts the listeners back.
   */
  public void clearStatusClick() {
    statusLayout.setOnClickListener(null);
    if (stickyView != null) {
      stickyStatusLayout.setOnClickListener(null);
    }
  }

  public void clearSubjectClick() {
    subjectLayout.setOnClickListener(null);
    if (stickyView != null) {
      stickySubjectLayout.setOnClickListener(null);
    }
  }

  public void clearTypeClick() {
    typeLayout.setOnClickListener(null);
    if (stickyView != null) {
      stickyTypeLayout.setOnClickListener(null);
    }
  }

  /**
   * Null or empty text is ignored and the previous label stays; styleTab later compares this label
   * with the tab's default label to choose gray or blue.
   */
  public void setStatusText(String statusText) {
    if (!TextUtils.isEmpty(statusText)) {
      this.statusText.setText(statusText);
      if (stickyView != null) {
        this.stickyStatusText.setText(statusText);
      }
    }
  }

  public void setSubjectText(String subjectText) {
    if (!TextUtils.isEmpty(subjectText)) {
      this.subjectText.setText(subjectText);
      if (stickyView != null) {
        this.stickySubjectText.setText(subjectText);
      }
    }
  }

  public void setTypeText(String typeText) {
    if (!TextUtils.isEmpty(typeText)) {
      this.typeText.setText(typeText);
      if (stickyView != null) {
        this.stickyTypeText.setText(typeText);
      }
    }
  }

  // Listeners are attached after the popup animations (200 ms) have had time to finish.
  public void attachClickListeners() {
    // Sets the listener on all six containers, or three without a sticky view, including tabs that
    // were never cleared; setting it again simply replaces the same listener.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        statusLayout.setOnClickListener(CourseTabs.this);
        subjectLayout.setOnClickListener(CourseTabs.this);
        typeLayout.setOnClickListener(CourseTabs.this);

        if (stickyView != null) {
          stickyStatusLayout.setOnClickListener(CourseTabs.this);
          stickySubjectLayout.setOnClickListener(CourseTabs.this);
          stickyTypeLayout.setOnClickListener(CourseTabs.this);
        }
      }
    }, 210);

  }

  /**
   * Clears only the selected flag of tab 1 (status), 2 (subject) or 3 (type) on both bars; colors
   * and arrows are left to styleTab. Any other index does nothing.
   */
  public void resetTabSelection(int index) {
    switch (index) {
      case 1:
        statusText.setSelected(false);
        if (stickyView != null) {
          stickyStatusText.setSelected(false);
        }
        break;
      case 2:
        subjectText.setSelected(false);
        if (stickyView != null) {
          stickySubjectText.setSelected(false);
        }
        break;
      case 3:
        typeText.setSelected(false);
        if (stickyView != null) {
          stickyTypeText.setSelected(false);
        }
        break;
      default:
        break;
    }

  }

  @Override
  public void onClick(View v) {
    // Bar 1 is the main layout and bar 2 the sticky view; for example, a tap on course_name_ll
    // becomes selectTab(2, 2), the subject tab anchored under the sticky bar.
    int id = v.getId();
    if (id == R.id.fragment_course_status_ll) {
      selectTab(1, 1);
    } else if (id == R.id.fragment_course_name_ll) {
      selectTab(1, 2);
    } else if (id == R.id.fragment_course_type_ll) {
      selectTab(1, 3);
    } else if (id == R.id.course_status_ll) {
      selectTab(2, 1);
    } else if (id == R.id.course_name_ll) {
      selectTab(2, 2);
    } else if (id == R.id.course_type_ll) {
      selectTab(2, 3);
    }
  }

  public void selectTab(int tabBarIndex, int tabIndex) {
    // The event name depends on the bar, and tab_type is zero-based: the type tab (3) sends
    // tab_type 2.
    StatManager.sendEventTag(tabBarIndex == 1 ? "LIVE_INDEX_COURSE_TAB_CLICKED" : "LIVE_CLICK_MY_COURSE_TAB_CLICKED", "tab_type", "" + (tabIndex - 1));
    View anchor = tabBarIndex == 1 ? stickyContainer : stickyView;

    // Without a popup manager only the stat event is sent; selection and listeners are left as
    // they are.
    if (popupManager != null) {
      switch (tabIndex) {
        case 1:
          // The flag is read before resetTabSelection clears it. A closed tab therefore ends
          // selected and opens its popup, while an open tab ends unselected and its popup is
          // dismissed. In both cases the tab's listeners are removed.
          boolean selected = statusText.isSelected();
          resetTabSelection(tabIndex);
          clearStatusClick();
          if (!selected) {
            statusText.setSelected(true);
            styleTab(statusText, true, tabIndex);
            if (stickyStatusText != null) {
              stickyStatusText.setSelected(true);
              styleTab(stickyStatusText, true, tabIndex);
            }
            // The popup highlights whatever status id the provider reports at this moment.
            popupManager.showStatusPopup(idProvider.getStatusId(), anchor);
          } else {
            // The popup closes after its 200 ms animation, and its dismiss listener then reports
            // onTabClicked(1) to the FilterCallback.
            popupManager.dismissStatusPopup();
          }
          break;
        case 2:
          selected = subjectText.isSelected();
          resetTabSelection(tabIndex);
          clearSubjectClick();
          if (!selected) {
            subjectText.setSelected(true);
            styleTab(subjectText, true, tabIndex);
            if (stickySubjectText != null) {
              stickySubjectText.setSelected(true);
              styleTab(stickySubjectText, true, tabIndex);
            }
            popupManager.showSubjectPopup(idProvider.getSubjectId(), anchor);
          } else {
            popupManager.dismissSubjectPopup();
          }
          break;
        case 3:
          selected = typeText.isSelected();
          resetTabSelection(tabIndex);
          clearTypeClick();
          if (!selected) {
            typeText.setSelected(true);
            styleTab(typeText, true, tabIndex);
            if (stickyTypeText != null) {
              stickyTypeText.setSelected(true);
              styleTab(stickyTypeText, true, tabIndex);
            }
            popupManager.showTypePopup(idProvider.getTypeId(), anchor);
          } else {
            popupManager.dismissTypePopup();
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Restyles a tab as closed without touching its selected flag. The label turns gray with the
   * gray arrow if it still shows the default text; otherwise it stays blue. An index outside 1–3
   * does nothing.
   */
  public void deselectTab(int index) {
    switch (index) {
      case 1:
        styleTab(statusText, false, index);
        if (stickyStatusText != null) {
          styleTab(stickyStatusText, false, index);
        }
        break;
      case 2:
        styleTab(subjectText, false, index);
        if (stickyStatusText != null) {
          styleTab(stickySubjectText, false, index);
        }
        break;
      case 3:
        styleTab(typeText, false, index);
        if (stickyStatusText != null) {
          styleTab(stickyTypeText, false, index);
        }
        break;
      default:
        break;
    }
  }

  // A tab still showing its default label is drawn gray; a tab with a chosen filter stays blue.
  private void styleTab(TextView tabText, boolean highlighted, int tabIndex) {
    // Highlighting always wins: blue text with the plain blue arrow, whatever the label reads.
    if (highlighted) {
      tabText.setTextColor(LiveCommon.getApplication().getResources().getColor(R.color.live_common_blue_normal));
      tabText.setCompoundDrawables(null, null, arrowBlueDrawable, null);
    } else {
      // Starts as true, so an index outside 1–3 is always styled as unfiltered gray.
      boolean isDefault = true;
      switch (tabIndex) {
        case 1:
          // Compares the shown label with the status tab's fixed default label; any other text,
          // such as a filter name set through setStatusText, counts as a chosen filter.
          isDefault = tabText.getText().equals("状态");
          break;
        case 2:
          isDefault = tabText.getText().equals("学科");
          break;
        case 3:
          isDefault = tabText.getText().equals("类型");
          break;
        default:
          break;
      }

      if (isDefault) {
        tabText.setTextColor(LiveCommon.getApplication().getResources().getColor(R.color.live_common_text_item_color));
        tabText.setCompoundDrawables(null, null, arrowGrayDrawable, null);
      } else {
        tabText.setTextColor(LiveCommon.getApplication().getResources().getColor(R.color.live_common_blue_normal));
        tabText.setCompoundDrawables(null, null, arrowBlueSelectedDrawable, null);
      }
    }
  }
}
