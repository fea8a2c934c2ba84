/*
 * Pull-to-refresh list with a footer that loads the next page when the user scrolls to the end or
 * taps the footer text. Callers register an OnRefreshListener and call prepareLoad or showLoading
 * to show the loading state. They then report each result through updateDataStatus, which picks a
 * DataStatus from the empty, failed and hasMore flags, the row count and the network state.
 * applyDataStatus turns that status into footer text and visibility, a switch between the list and
 * the full-area state views held by the SwitchListViewUtil, and a scheduleReset call. The
 * loadingMore flag blocks a second load-more request from scrolling or tapping until a result, a
 * reset or a retry clears it.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.PullDownView;
import com.baidu.homework.common.ui.list.core.PullOffsetListener;
import com.baidu.homework.common.ui.list.core.RefreshStateListener;
import com.baidu.homework.common.ui.list.core.ResetListener;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil.ViewType;
import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.lib.R;

import java.util.Date;

public class ListPullView extends PullDownView implements OnScrollListener, ResetListener {
	/**
	 * Last status applied. It is null until the first applyDataStatus, and while it is null the
	 * scroll callbacks skip their load-more logic.
	 */
	protected ListPullView.DataStatus dataStatus;
	/**
	 * Counted in onScroll: true when the last visible row is at most one row before the end of the
	 * adapter.
	 */
	protected boolean nearEnd = false;
	protected int scrollState = 0;

	/**
	 * Holds moreText and emptyLayout; its visibility changes with the status.
	 */
	protected ViewGroup footerLayout;
	/**
	 * Area for views that callers add through addFooterContent; status changes do not set its
	 * visibility.
	 */
	protected ViewGroup footerContentLayout;

	protected String noMoreText;
	protected String loadMoreText;
	/**
	 * Read by showMoreText to decide whether moreText is shown.
	 */
	protected boolean loadMoreTipVisible = true;
	protected TextView moreText;
	protected ListView listView;

	protected OnRefreshListener loadMoreListener;
	protected LinearLayout emptyLayout;
	protected SwitchListViewUtil viewSwitcher;
	/**
	 * Set when a load-more request goes out. Cleared by updateDataStatus, by onReset and by a
	 * retry tap, so the next page can then be requested again.
	 */
	protected boolean loadingMore;
	/**
	 * Passed to setBackgroundRes each time one of the ensure methods runs.
	 */
	protected int switchMode;
	protected OnScrollListener onScrollListener;
	/**
	 * Set by onScroll when the list is scrolled fully to the end and the status is not
	 * LIST_NO_MORE. Read when scrolling stops, to decide whether to request the next page.
	 */
	protected boolean loadPending = false;
	protected View loadingView;
	protected View emptyView;

	/**
	 * Used here only to show toasts for load errors.
	 */
	protected DialogHelper commonDialog = new DialogHelper();

	/**
	 * Shared by the state views and the background image. It shows the loading view and asks for a
	 * first-page reload with onRefresh(false). It clears loadingMore only when a listener exists.
	 */
	protected OnClickListener retryListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			viewSwitcher.displayView(ViewType.LOADING_VIEW, loadingView);
			if (loadMoreListener != null) {
				loadMoreListener.onRefresh(false);
				loadingMore = false;
			}

		}

	};
	/**
	 * Page size. A non-empty last page with fewer data rows than this gets LIST_NO_MORE_NO_MESSAGE
	 * or LIST_ERROR_NO_MESSAGE, which hide the footer.
	 */
	protected int minItemCount = 0;
	/**
	 * When true, the next idle stop with a pending load sends no request; the flag is then
	 * cleared.
	 */
	boolean pendingLoad = false;
	protected boolean footerEnabled = true;
	boolean customLayout;

	public ListPullView(Context context) {
		super(context);
		initConfig();
	}

	public ListPullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig();
	}

	public ListPullView(Context context, boolean customLayout) {
		super(context, customLayout);
		this.customLayout = customLayout;
		initConfig();
	}
	
	public void setOnScrollListener(OnScrollListener l) {
		onScrollListener = l;
	}

	/**
	 * Builds the view tree. The inflated ListView becomes this view's child, and one footer row
	 * holding the caller content area, moreText and the empty layout is attached below the list.
	 * This object is then registered for pull resets and list scrolls.
	 */
	protected void inflateLayout(int layoutId) {
		listView = (ListView) View.inflate(getContext(), layoutId, null);
		listView.setVerticalScrollBarEnabled(true);
		addView(listView);

		ViewGroup listFooterView = (ViewGroup) View
				.inflate(getContext(), R.layout.common_listview_vw_footer, null);

		footerContentLayout = (ViewGroup) listFooterView
				.findViewById(R.id.common_listview_ll_footer_contet_layout);
		footerLayout = (ViewGroup) listFooterView
				.findViewById(R.id.common_listview_ll_footer_layout);

		moreText = (TextView) footerLayout
				.findViewById(R.id.common_listview_ll_more);
		emptyLayout = (LinearLayout) footerLayout
				.findViewById(R.id.common_listview_ll_empty);
		// Hidden until a status calls showMoreText or setLoadMoreTipVisible shows it.
		moreText.setVisibility(View.GONE);

		moreText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap asks for the next page (onRefresh(true)) only while more data may exist
				// and no load-more is running.
				if (dataStatus != DataStatus.LIST_NO_MORE
						&& dataStatus != DataStatus.LIST_NO_MORE_NO_MESSAGE) {
					if (!loadingMore && loadMoreListener != null) {
						loadMoreListener.onRefresh(true);
						loadingMore = true;
					}
				}
			}

		});

		// Added during construction, before callers can set an adapter; older ListView versions
		// accept footers only before setAdapter. This row counts in getFooterViewsCount, which
		// updateDataStatus subtracts.
		listView.addFooterView(listFooterView);
		setRefreshListener(this);

		// A ListView keeps one scroll listener, so a caller's own listener goes through
		// setOnScrollListener and is forwarded from onScroll and onScrollStateChanged instead of
		// replacing this one.
		listView.setOnScrollListener(this);
	}

	@Override
	public void setScrollListener(PullOffsetListener scrollListener) {
		super.setScrollListener(scrollListener);
	}

	/**
	 * Called from every constructor; a subclass can override it to pass another layout to
	 * inflateLayout.
	 */
	protected void initConfig() {
		inflateLayout(R.layout.common_listview_layout);
	}

	/**
	 * add an element at footer content area.
	 */
	public void addFooterContent(View v) {
		footerContentLayout.addView(v);
	}

	public void removeFooterContent(View v) {
		footerContentLayout.removeView(v);
	}

	public void setLoadMoreListener(OnRefreshListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public ListView getListView() {
		return listView;
	}

	/**
	 * Creates the switcher if needed, with retry on all three state views, shows the loading view,
	 * and stores the page size for updateDataStatus.
	 */
	public void showLoading(int minItemCount) {
		ensureSwitchView();
		viewSwitcher.displayView(ViewType.LOADING_VIEW, loadingView);
		this.minItemCount = minItemCount;
	}

	public void showEmpty(int minItemCount, boolean retryOnEmpty,
			boolean retryOnError, boolean retryOnNoNetwork) {
		ensureSwitchViewConditional(retryOnEmpty, retryOnError, retryOnNoNetwork);
		viewSwitcher.displayView(ViewType.EMPTY_VIEW, emptyView);
		this.minItemCount = minItemCount;
	}

	/**
	 * Click listeners are set only when this call creates the switcher, so retry flags passed to
	 * later calls have no effect. The background is applied again on every call.
	 */
	protected void ensureSwitchViewConditional(boolean retryOnEmpty,
			boolean retryOnError, boolean retryOnNoNetwork) {
		if (viewSwitcher == null) {

			viewSwitcher = createSwitchUtil();
			viewSwitcher.setClickListener(ViewType.EMPTY_VIEW,
					retryOnEmpty ? retryListener : null);
			viewSwitcher.setClickListener(ViewType.ERROR_VIEW,
					retryOnError ? retryListener : null);
			viewSwitcher.setClickListener(ViewType.NO_NETWORK_VIEW,
					retryOnNoNetwork ? retryListener : null);
		}
		viewSwitcher.setBackgroundRes(switchMode);
	}

	/**
	 * Same as the conditional version, except that retryListener goes on the empty, error and
	 * no-network views. Whichever ensure method runs first decides the listeners.
	 */
	protected void ensureSwitchView() {
		if (viewSwitcher == null) {
			viewSwitcher = createSwitchUtil();
			viewSwitcher.setClickListener(ViewType.EMPTY_VIEW, retryListener);
			viewSwitcher.setClickListener(ViewType.ERROR_VIEW, retryListener);
			viewSwitcher
					.setClickListener(ViewType.NO_NETWORK_VIEW, retryListener);
		}
		viewSwitcher.setBackgroundRes(switchMode);
	}

	/**
	 * Casts the context to Activity, so this view must be created with an Activity context or the
	 * cast throws ClassCastException.
	 */
	protected SwitchListViewUtil createSwitchUtil() {
		return new SwitchListViewUtil((Activity) getContext(), this);
	}

	public void setNoMoreText(String noMoreText) {
		this.noMoreText = noMoreText;
	}

	/**
	 * Takes strings that Color.parseColor reads, such as #RRGGBB. Null or empty leaves the color
	 * unchanged; other unreadable strings make parseColor throw IllegalArgumentException.
	 */
	public void setMoreTextColor(String colorString) {
		if (!TextUtils.isEmpty(colorString)) {
			moreText.setTextColor(Color.parseColor(colorString));
		}
	}

	/**
	 * Maps a load result to one status, checking cases in a fixed order. A non-empty last page
	 * shorter than minItemCount comes first. An empty success with a header and empty-layout
	 * content comes next. Any other empty result gives NO_LIST_ERROR, NO_LIST_NO_NETWORK or
	 * NO_LIST_EMPTY. Everything else gives LIST_ERROR, LIST_NO_NETWORK, LIST_HAS_MORE or
	 * LIST_NO_MORE, depending on failure, the network state and hasMore.
	 */
	public void updateDataStatus(boolean empty, boolean failed,
			boolean hasMore) {
		// Cleared before any check, so whatever the result, the next scroll or tap can request
		// again.
		this.loadingMore = false;
		// Pairs with the onRefreshStart call in onReset.
		if (refreshStateListener != null) {
			refreshStateListener.onRefreshEnd();
		}
		boolean hasHeader = listView.getHeaderViewsCount() > 0;
		// Needs an adapter on the list. The adapter count includes headers and footers, so they
		// are subtracted to get data rows. Example: minItemCount 20 and an adapter count of 8 with
		// one header and one footer gives 6 rows, so a success becomes LIST_NO_MORE_NO_MESSAGE.
		if (!empty
				&& !hasMore
				&& ((listView.getAdapter().getCount()
						- listView.getHeaderViewsCount() - listView
						.getFooterViewsCount()) < minItemCount)) {
			// In the short-page case a failure becomes LIST_NO_MORE_NO_NETWORK when offline and
			// LIST_ERROR_NO_MESSAGE when online.
			if (failed) {
				if (!NetworkUtils.isNetworkConnected()) {
					if (hasMore)
						applyDataStatus(DataStatus.LIST_NO_NETWORK);
					else
						applyDataStatus(DataStatus.LIST_NO_MORE_NO_NETWORK);
				} else
					applyDataStatus(DataStatus.LIST_ERROR_NO_MESSAGE);
			} else {
				applyDataStatus(DataStatus.LIST_NO_MORE_NO_MESSAGE);
			}
		} else if (!failed && empty && hasHeader && emptyLayout.getChildCount() > 0) {
			if (!NetworkUtils.isNetworkConnected())
				applyDataStatus(DataStatus.NO_LIST_NO_NETWORK);
			else
				applyDataStatus(DataStatus.NO_LIST_HAS_HEADER_EMPTY);
		} else if (empty) {
			if (failed) {
				if (NetworkUtils.isNetworkConnected())
					applyDataStatus(DataStatus.NO_LIST_ERROR);
				else
					applyDataStatus(DataStatus.NO_LIST_NO_NETWORK);
			} else
				applyDataStatus(DataStatus.NO_LIST_EMPTY);
		} else {
			if (failed) {
				if (NetworkUtils.isNetworkConnected())
					applyDataStatus(DataStatus.LIST_ERROR);
				else
					applyDataStatus(DataStatus.LIST_NO_NETWORK);
			} else {
				if (hasMore)
					applyDataStatus(DataStatus.LIST_HAS_MORE);
				else
					applyDataStatus(DataStatus.LIST_NO_MORE);
			}
		}
	}

	@Deprecated
	public void setEmptyView(View view) {
		this.emptyView = view;
	}
	
	public SwitchListViewUtil getViewSwitcher() {
		return viewSwitcher;
	}

	/**
	 * Every status with a branch here uses viewSwitcher, so showLoading, prepareLoad, showEmpty or
	 * another call that creates the switcher must have run first. LIST_NO_NETWORK_NO_MORE has no
	 * branch and is only stored. Statuses with rows keep the main view and set the footer; most
	 * NO_LIST statuses hide the footer and show a full-area state view.
	 */
	protected void applyDataStatus(DataStatus dataStatus) {
		this.dataStatus = dataStatus;
		// 底部统一处理
		if (dataStatus == DataStatus.LIST_HAS_MORE) {
			viewSwitcher.showView(ViewType.MAIN_VIEW);

			// Text from setLoadMoreText is used if it is not null; the no-more text below falls
			// back to the default also when it is empty.
			moreText.setText(loadMoreText != null ? loadMoreText : getResources().getString(R.string.common_list_pull_load_more));
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(new Date());
			showMoreText();
		} else if (dataStatus == DataStatus.LIST_NO_MORE) {
			viewSwitcher.showView(ViewType.MAIN_VIEW);

			moreText.setText(!TextUtils.isEmpty(noMoreText) ? noMoreText : getResources().getString(R.string.common_list_pull_no_has_more));
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(new Date());
			showMoreText();
		} else if (dataStatus == DataStatus.LIST_ERROR) {
			viewSwitcher.showView(ViewType.MAIN_VIEW);
			moreText.setText(R.string.common_list_pull_load_more);
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(null);
			// When rows are already on screen, an error keeps the list and is reported by a toast
			// instead of the error view.
			commonDialog.showToastResource(getContext(), R.string.common_network_error,
					true);
			showMoreText();
		} else if (dataStatus == DataStatus.LIST_NO_NETWORK
				|| dataStatus == DataStatus.LIST_NO_MORE_NO_NETWORK) {
			viewSwitcher.showView(ViewType.MAIN_VIEW);
			// At the last page offline the footer is hidden; otherwise it keeps the load-more text
			// so scrolling to the end can retry.
			if (dataStatus == DataStatus.LIST_NO_MORE_NO_NETWORK) {
				footerLayout.setVisibility(View.GONE);
			} else {
				moreText.setText(R.string.common_list_pull_load_more);
				footerLayout.setVisibility(View.VISIBLE);
			}
			scheduleReset(null);
			commonDialog.showToastResource(getContext(), R.string.common_no_network,
					false);
			showMoreText();
		} else if (dataStatus == DataStatus.NO_LIST_EMPTY) {
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			viewSwitcher.displayView(ViewType.EMPTY_VIEW, emptyView);
			showMoreText();
		} else if (dataStatus == DataStatus.NO_LIST_NO_NETWORK) {
			footerLayout.setVisibility(View.GONE);
			scheduleReset(null);
			viewSwitcher.showView(ViewType.NO_NETWORK_VIEW);
			showMoreText();
		} else if (dataStatus == DataStatus.NO_LIST_ERROR) {
			footerLayout.setVisibility(View.GONE);
			scheduleReset(null);
			viewSwitcher.showView(ViewType.ERROR_VIEW);
			showMoreText();
		} else if (dataStatus == DataStatus.NO_LIST_HAS_HEADER_EMPTY) {
			viewSwitcher.showView(ViewType.MAIN_VIEW);
			scheduleReset(new Date());
			footerLayout.setVisibility(View.VISIBLE);
			// Unlike the other statuses, this one shows emptyLayout inside the footer and hides
			// moreText, so the header and the empty content share the list.
			showEmptyLayout();
		} else if (dataStatus == DataStatus.LIST_ERROR_NO_MESSAGE) { // 加载错误
																		// --
																		// 但是无论如何都不要切换为SWITCH_VIEW
			viewSwitcher.showView(ViewType.MAIN_VIEW);
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			showMoreText();
		} else if (dataStatus == DataStatus.LIST_NO_MORE_NO_MESSAGE) { // 加载成功
																		// --
																		// 但是无论如何都不要切换为SWITCH_VIEW
			viewSwitcher.showView(ViewType.MAIN_VIEW);
			scheduleReset(null);
			footerLayout.setVisibility(View.GONE);
			showMoreText();
		} else if (dataStatus == DataStatus.CONTENT_DELETE) {
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			viewSwitcher.showView(ViewType.CONTENT_DELETED);
			showMoreText();
		}
	}

	/**
	 * Adds an icon-and-text block, padded from the top by listViewPaddingTop, to the empty layout;
	 * a tap on the icon runs retryListener. Each call adds another block. The blocks appear only
	 * through showEmptyLayout, which is used by NO_LIST_HAS_HEADER_EMPTY.
	 */
	public void showBackground(String s, int iconId, int listViewPaddingTop) {
		View bgView = View.inflate(getContext(),
				R.layout.unified_background_map_layout, null);
		bgView.setPadding(0, listViewPaddingTop, 0, 0);
		ImageView ivEmpty = (ImageView) bgView
				.findViewById(R.id.iv_unified_background_map);
		TextView tvEmpty = (TextView) bgView
				.findViewById(R.id.tv_unified_background_text);

		ivEmpty.setBackgroundResource(iconId);
		tvEmpty.setText(s);

		ivEmpty.setOnClickListener(retryListener);
		emptyLayout.addView(bgView);
	}

	public void addEmptyContent(View view) {
		emptyLayout.addView(view);
	}

	protected void showEmptyLayout() {
		emptyLayout.setVisibility(View.VISIBLE);
		moreText.setVisibility(View.GONE);
	}

	/**
	 * Hides the empty layout and shows moreText unless setLoadMoreTipVisible(false) turned the tip
	 * off.
	 */
	protected void showMoreText() {
		emptyLayout.setVisibility(View.GONE);
		moreText.setVisibility(loadMoreTipVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Forwards the event first, then tracks position. Example: first 10, visible 8 and total 19
	 * give 18 >= 18, so nearEnd is true one row before the end, while loadPending needs 18 >= 19,
	 * the very end, and is false. After the position flags, nothing more runs before the first
	 * status or under NO_LIST_EMPTY.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		invalidate();
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
			nearEnd = true;
		} else {
			nearEnd = false;
		}
		// Back at the top, the stored scroll state is reset to 0, the idle state.
		if (firstVisibleItem == 0) {
			scrollState = 0;
		}
		if (dataStatus == null
				|| dataStatus == DataStatus.NO_LIST_EMPTY) {
			return;
		}
		// At the very end with more data possible the load is marked pending; scrolling back up or
		// reaching LIST_NO_MORE clears it.
		if (dataStatus == DataStatus.LIST_NO_MORE
                || firstVisibleItem + visibleItemCount < totalItemCount) {
            loadPending = false;
        } else {
            loadPending = true;
        }
	}

	/**
	 * A load-more request goes out only when scrolling comes to rest with loadPending set and a
	 * status of LIST_HAS_MORE, LIST_ERROR or LIST_NO_NETWORK, so a failed page is retried by
	 * scrolling to the end again.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
        this.scrollState = scrollState;
        if (dataStatus == null || dataStatus == DataStatus.NO_LIST_EMPTY) {
            return;
        }
        // Near the end, the stored state is kept at 0 whatever the new state is.
        if (this.nearEnd) {
            this.scrollState = 0;
        } else {
            this.scrollState = scrollState;
        }
        if (scrollState == 0) {
            if (this.loadPending) {
                if (dataStatus != null
                        && (dataStatus == DataStatus.LIST_HAS_MORE
                        || dataStatus == DataStatus.LIST_ERROR || dataStatus == DataStatus.LIST_NO_NETWORK)) {
                    // The footer shows a loading text before the checks below, so it changes even
                    // when pendingLoad, loadingMore or a missing listener stops the request.
                    moreText.setText("加载中");
                    if(!pendingLoad && !loadingMore && loadMoreListener != null){
                        loadMoreListener.onRefresh(true);
                        loadingMore = true;
                    }
                }
                // Cleared after every idle stop with a pending load, whether or not a request went
                // out.
                pendingLoad = false;
            }
        }
	}

	/**
	 * Runs when a pull-down refresh starts. It notifies the state listener, asks for the first
	 * page with onRefresh(false), and clears loadingMore so a load-more can follow the new first
	 * page.
	 */
	@Override
	public void onReset() {
		if (refreshStateListener != null) {
			refreshStateListener.onRefreshStart();
		}
		if (loadMoreListener != null) {
	        loadMoreListener.onRefresh(false);
	    }
	    loadingMore = false;
	}

	/**
	 * Also creates the switcher, with retry on all state views, if it does not exist yet.
	 */
	public void setFooterEnabled(boolean enabled) {
		this.footerEnabled = enabled;
		if (commonDialog != null)
			commonDialog.setAllowCancel(enabled);
		ensureSwitchView();
		if (viewSwitcher != null) {
			viewSwitcher.setSkinDisabled(enabled);
		}
	}

	public void showEmptyHeader() {
		applyDataStatus(DataStatus.NO_LIST_HAS_HEADER_EMPTY);
	}

	/**
	 * Creates the switcher if it is missing, so the retry flags of a later prepareLoad or
	 * showEmpty call have no effect.
	 */
	public void setMinItemCount(final int minItemCount) {
		ensureSwitchView();
		this.minItemCount = minItemCount;
	}

	RefreshStateListener refreshStateListener;

	public void setRefreshStateListener(RefreshStateListener listener) {
		this.refreshStateListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		setLoadMoreListener(listener);
	}

	public void setOnUpdateListener(OnRefreshListener listener) {
		setLoadMoreListener(listener);
	}

	/**
	 * The listener must not be null; it is called without a check on each refresh.
	 */
	public void setOnUpdateListener(final OnUpdateListener listener) {
		setLoadMoreListener(new OnRefreshListener() {
			@Override
			public void onRefresh(boolean isLoadMore) {
				listener.onUpdate(isLoadMore);
			}
		});
	}

	public void setPageSize(int pageSize) {
		setMinItemCount(pageSize);
	}

	public void prepareLoad(int pageSize) {
		showLoading(pageSize);
	}

	public void prepareLoad(int pageSize, boolean retryOnEmpty, boolean retryOnError,
			boolean retryOnNoNetwork) {
		ensureSwitchViewConditional(retryOnEmpty, retryOnError, retryOnNoNetwork);
		viewSwitcher.displayView(ViewType.LOADING_VIEW, loadingView);
		this.minItemCount = pageSize;
	}

	public void prepareRefresh(int pageSize) {
		prepareLoad(pageSize);
	}

	/**
	 * The pull state of PullDownView (3: released before the refresh height).
	 */
	public int getState() {
		return state;
	}

	public void resetState() {
		reset();
	}

	public void setLoadMoreText(String loadMoreText) {
		this.loadMoreText = loadMoreText;
	}

	/**
	 * Applies now and on every later showMoreText; statuses that call showEmptyLayout still hide
	 * the text.
	 */
	public void setLoadMoreTipVisible(boolean visible) {
		this.loadMoreTipVisible = visible;
		moreText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setFooterView(View view) {
		addFooterContent(view);
	}

	public void setBottomView(View view) {
		addFooterContent(view);
	}

	public void setCustomEmptyView(View view) {
		setEmptyView(view);
	}

	public void setErrorView(View view) {
		ensureSwitchView();
		// Creates the switcher first, so the view can be set before any load.
		viewSwitcher.setViewOfType(ViewType.ERROR_VIEW, view);
	}

	/**
	 * Drops the listeners, which hold the screen, when its view is destroyed.
	 */
	public void release() {
		// After this, pulls, taps and scroll stops send no requests, because each path checks the
		// listener for null; a retry tap still switches to the loading view.
		loadMoreListener = null;
		onScrollListener = null;
		refreshStateListener = null;
	}

	/**
	 * Same as updateDataStatus, like refreshComplete.
	 */
	public void refresh(boolean empty, boolean failed, boolean hasMore) {
		updateDataStatus(empty, failed, hasMore);
	}

	public SwitchListViewUtil getLayoutSwitchViewUtil() {
		// Callers set their own state views on it before the first load, so it is made here.
		ensureSwitchView();
		return getViewSwitcher();
	}

	/**
	 * Returns null until some call has created the switcher, unlike getLayoutSwitchViewUtil.
	 */
	public SwitchListViewUtil getSwitchListViewUtil() {
		return getViewSwitcher();
	}

	public void setHalfEmptyView(View view) {
		setEmptyView(view);
	}

	public void showHalfEmptyView() {
		showEmptyHeader();
	}

	public void setLoadMoreEnabled(boolean enabled) {
		setFooterEnabled(enabled);
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setCanPullDown(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setPullDownEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setPullRefreshEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setPullEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void refreshComplete(boolean empty, boolean failed, boolean hasMore) {
		updateDataStatus(empty, failed, hasMore);
	}

	public void addFooterView(View view) {
		addFooterContent(view);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public int getPullState() {
		return state;
	}

	/**
	 * LIST_ values keep rows on screen and control the footer; most NO_LIST_ values replace the
	 * list with a state view. applyDataStatus gives every value except LIST_NO_NETWORK_NO_MORE its
	 * own branch.
	 */
	public enum DataStatus {
		// 底部文案统一处理
		LIST_HAS_MORE, // 有更多数据
		LIST_NO_MORE, // 无更多数据
		LIST_ERROR, // 加载错误
		/**
		 * Rows shown and the load failed offline; the footer keeps the load-more text.
		 */
		LIST_NO_NETWORK,
		/**
		 * Set for a short last page that failed offline; the footer is hidden.
		 */
		LIST_NO_MORE_NO_NETWORK,
		LIST_NO_NETWORK_NO_MORE,

		LIST_ERROR_NO_MESSAGE,  // 加载错误 -- 但是无论如何都不要切换为SWITCH_VIEW
		LIST_NO_MORE_NO_MESSAGE, // 加载成功 -- 但是无论如何都不要切换为SWITCH_VIEW

		NO_LIST_HAS_HEADER_EMPTY, // 出现一屏无记录，但仍有header
		NO_LIST_EMPTY, // 一屏无记录
		NO_LIST_NO_NETWORK, // 无网络，无加载,无记录
		NO_LIST_ERROR, // 加载错误 ，无记录
		@Deprecated CONTENT_DELETE,
	}
}
