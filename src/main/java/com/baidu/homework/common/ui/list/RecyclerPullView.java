/*
 * Pull-down list that wraps a CustomRecyclerView, adds a status footer, and reports page requests
 * through an OnLoadMoreListener. A caller reports each load result to updateDataStatus, which maps
 * the three result flags, the network state and the content size to a DataStatus. applyDataStatus
 * then switches among the main, loading, empty, error and no-network views, sets the footer text,
 * shows toasts and passes a reset time. The inner scroll listener tracks whether the list end is
 * visible and, once scrolling stops there, requests the next page. The shared loadingMore flag
 * stops duplicate page requests, and startLoading must run before any status update because
 * applyDataStatus uses the SwitchListViewUtil it creates.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.list.core.PullDownView;
import com.baidu.homework.common.ui.list.core.ResetListener;
import com.baidu.homework.common.ui.list.core.SwitchListViewUtil;
import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.lib.R;

import java.util.Date;

public class RecyclerPullView extends PullDownView implements ResetListener {
	///滑动相关
	protected View loadingView;
	/**
	 * Set when a next-page request is sent, and cleared by updateDataStatus, onReset and the retry
	 * click, so footer taps and auto-loading fire only once per page.
	 */
	protected boolean loadingMore;
	protected View emptyView;
	protected CustomRecyclerView recyclerView;
	protected RecyclerView.OnScrollListener onScrollListener;
	/**
	 * True when the first visible position plus the visible count reaches one less than the item
	 * count; while true, scroll-state changes record the state as idle.
	 */
	protected boolean nearEnd = false;
	protected int scrollState = RecyclerView.SCROLL_STATE_IDLE;
	/**
	 * True when the last adapter item is visible and the status is not LIST_NO_MORE; together with
	 * an idle scroll state this triggers the auto load.
	 */
	protected boolean atBottom = false;
	protected int stateLayoutId;///空 ／ 错误 ／ 无网络 背景layout
	protected ViewGroup footerContentLayout;
	protected ViewGroup footerLayout;
	/**
	 * While true, the next idle-at-bottom event skips the auto load, then clears this flag.
	 */
	boolean autoLoadPending = false;
	protected TextView moreTextView;
	protected OnLoadMoreListener loadMoreListener;
	protected String noMoreText;
	protected LinearLayout emptyLayout;///空结果提示layout
	protected DataStatus dataStatus;  // 当前数据状态
	protected int preloadThreshold = 0; // 内容条数低于该值且无下一页时，不展示底部提示
	protected SwitchListViewUtil switchListViewUtil;
	protected DialogHelper dialogHelper = new DialogHelper();
	
	public enum DataStatus {
		LIST_HAS_MORE,   // 列表有内容, 并且还有下一页
		LIST_NO_MORE,   // 列表有内容，没有下一页
		LIST_ERROR,   // 列表有内容，刷新失败
		LIST_NO_NETWORK,   // 列表有内容，网络不可用
		LIST_NO_MORE_NO_NETWORK,   // 列表有内容，无下一页，网络不可用提示
		LIST_NO_NETWORK_NO_MORE,
		LIST_ERROR_NO_MESSAGE,   // 列表有内容，刷新失败，并查看列表判断无需展示错误提示
		LIST_NO_MORE_NO_MESSAGE,   // 列表有内容，无下一页，查看列表判断无需展示错误提示
		NO_LIST_HAS_HEADER_EMPTY,
		NO_LIST_EMPTY,   // 无数据，空列表
		NO_LIST_NO_NETWORK,   // 无数据，无网络
		NO_LIST_ERROR,   // 无数据，刷新失败
		CONTENT_DELETE;  //列表页资源被删除
	}
	
	/**
	 * Both constructors build the list at once through initConfig, so a subclass override of
	 * initConfig or initView runs before that subclass's own field initializers.
	 */
	public RecyclerPullView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initConfig();
	}
	
	public RecyclerPullView(Context context) {
		super(context);
		initConfig();
	}
	
	/**
	 * The layout's root must be a CustomRecyclerView or the cast fails; the vertical
	 * LinearLayoutManager matters because onScrolled throws for a horizontal one.
	 */
	protected void initView(int layoutId) {
		recyclerView = (CustomRecyclerView) View.inflate(getContext(), layoutId, null);
		LinearLayoutManager linearLayoutManager = new
						LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setVerticalScrollBarEnabled(true);
		addView(recyclerView);
		
		// The footer is inflated without a parent, and its parts are kept in fields that
		// applyDataStatus and the show*Footer methods toggle.
		ViewGroup footerView = (ViewGroup) View.inflate(
						getContext(), R.layout.common_listview_vw_footer, null);
		footerContentLayout = (ViewGroup) footerView
						.findViewById(R.id.common_listview_ll_footer_contet_layout);
		footerLayout = (ViewGroup) footerView
						.findViewById(R.id.common_listview_ll_footer_layout);
		moreTextView = (TextView) footerLayout.findViewById(R.id.common_listview_ll_more);
		emptyLayout = (LinearLayout) footerLayout.findViewById(R.id.common_listview_ll_empty);
		// Hidden until the first status change calls showMoreFooter.
		moreTextView.setVisibility(View.GONE);
		moreTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A footer tap loads the next page in every state except the two "no more" states,
				// and only when a listener is set and no load-more is running.
				if (dataStatus != DataStatus.LIST_NO_MORE && dataStatus != DataStatus.LIST_NO_MORE_NO_MESSAGE) {
					if (!loadingMore && loadMoreListener != null) {
						loadingMore = true;
						loadMoreListener.onLoadMore(true);
					}
				}
			}
		});
		// The footer counts in getFooterCount, which updateDataStatus subtracts when it measures
		// content size.
		recyclerView.addFooterView(footerView);
		// This view is not an OnLoadMoreListener, so this call resolves to an inherited overload
		// that takes this view, not the setter below.
		setRefreshListener(this);
		recyclerView.addOnScrollListener(innerScrollListener);
	}
	
	/**
	 * Subclasses can override this to inflate a different list layout through initView.
	 */
	protected void initConfig() {
		initView(R.layout.common_recyclerview_layout);
	}
	
	/**
	 * The stored listener serves footer taps, auto-loading, retry clicks and resets; without it
	 * none of them requests data.
	 */
	public void setRefreshListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}
	
	public CustomRecyclerView getRecyclerView() {
		return recyclerView;
	}
	
	/**
	 * 开始第一次请求数据
	 */
	public void startLoading(int preloadThreshold) {
		// Creates the view switcher that applyDataStatus depends on, so this must precede the
		// first updateDataStatus.
		ensureSwitchUtil();
		switchListViewUtil.displayView(SwitchListViewUtil.ViewType.LOADING_VIEW, loadingView);
		this.preloadThreshold = preloadThreshold;
	}
	
	/**
	 * Created only once; the context must be an Activity or the cast throws, while the state
	 * background is reapplied on every call.
	 */
	protected void ensureSwitchUtil() {
		if (switchListViewUtil == null) {
			switchListViewUtil = new SwitchListViewUtil((Activity) getContext(), this);
			switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.EMPTY_VIEW, retryClickListener);
			switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.ERROR_VIEW, retryClickListener);
			switchListViewUtil.setClickListener(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW, retryClickListener);
		}
		switchListViewUtil.setBackgroundRes(stateLayoutId);
	}
	
	/**
	 * Shared by the empty, error and no-network views: it shows the loading view and requests the
	 * first page with onLoadMore(false); without a listener the loading view stays.
	 */
	protected OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switchListViewUtil.displayView(SwitchListViewUtil.ViewType.LOADING_VIEW, loadingView);
			if (loadMoreListener != null) {
				loadingMore = false;
				loadMoreListener.onLoadMore(false);
			}
		}
	};
	
	/**
	 * 更新数据状态, 刷新底部提示显示
	 *
	 * @param isEmpty  - 列表是否无数据
	 * @param hasError - 是否刷新失败
	 * @param hasNext  - 是否有下一页数据
	 */
	public void updateDataStatus(boolean isEmpty, boolean hasError, boolean hasNext) {
		// Cleared first, so every reported result lets load-more fire again.
		loadingMore = false;
		boolean hasHeader = recyclerView.getHeaderCount() > 0;
		
		// Content size excludes headers and footers; e.g. threshold 10 with 8 adapter items, one
		// header and one footer gives 6, so a non-empty last page without error goes to the
		// short-list branch and hides the footer.
		if (isEmpty || hasNext || recyclerView.getAdapter().getItemCount() - recyclerView.getHeaderCount() - recyclerView.getFooterCount() >= preloadThreshold) {
			// With a header and a filled emptyLayout, the empty state is shown in the footer under
			// the header instead of replacing the list.
			if (!hasError && isEmpty && hasHeader && emptyLayout.getChildCount() > 0) {
				if (!NetworkUtils.isNetworkConnected()) {
					applyDataStatus(DataStatus.NO_LIST_NO_NETWORK);
				} else {
					applyDataStatus(DataStatus.NO_LIST_HAS_HEADER_EMPTY);
				}
			} else if (isEmpty) {
				if (hasError) {
					if (NetworkUtils.isNetworkConnected()) {
						applyDataStatus(DataStatus.NO_LIST_ERROR);
					} else {
						applyDataStatus(DataStatus.NO_LIST_NO_NETWORK);
					}
				} else {
					applyDataStatus(DataStatus.NO_LIST_EMPTY);
				}
			} else {
				if (hasError) {
					if (NetworkUtils.isNetworkConnected()) {
						applyDataStatus(DataStatus.LIST_ERROR);
					} else {
						applyDataStatus(DataStatus.LIST_NO_NETWORK);
					}
				} else {
					if (hasNext) {
						applyDataStatus(DataStatus.LIST_HAS_MORE);
					} else {
						applyDataStatus(DataStatus.LIST_NO_MORE);
					}
				}
			}
		} else {
			// Short list: offline errors choose LIST_NO_NETWORK or LIST_NO_MORE_NO_NETWORK by
			// hasNext, while an online error is kept silent.
			if (hasError) {
				if (!NetworkUtils.isNetworkConnected()) {
					if (hasNext) {
						applyDataStatus(DataStatus.LIST_NO_NETWORK);
					} else {
						applyDataStatus(DataStatus.LIST_NO_MORE_NO_NETWORK);
					}
				} else {
					applyDataStatus(DataStatus.LIST_ERROR_NO_MESSAGE);
				}
			} else {
				applyDataStatus(DataStatus.LIST_NO_MORE_NO_MESSAGE);
			}
		}
	}
	
	/**
	 * The stored view is what NO_LIST_EMPTY passes to the switcher as the empty view.
	 */
	@Deprecated
	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}
	
	/**
	 * Records the status that footer taps and the scroll listener read; success-like states pass
	 * the current time to scheduleReset and failure states pass null.
	 */
	protected void applyDataStatus(DataStatus status) {
		dataStatus = status;
		if (status == DataStatus.LIST_HAS_MORE) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			moreTextView.setText(R.string.common_list_pull_load_more);
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(new Date());
			showMoreFooter();
		} else if (status == DataStatus.LIST_NO_MORE) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			// A blank noMoreText falls back to the default string resource.
			moreTextView.setText(TextUtils.isEmpty(noMoreText) ? getResources().getString(R.string.common_list_pull_no_has_more) : noMoreText);
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(new Date());
			showMoreFooter();
		} else if (status == DataStatus.LIST_ERROR) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			moreTextView.setText(R.string.common_list_pull_load_more);
			footerLayout.setVisibility(View.VISIBLE);
			scheduleReset(null);
			dialogHelper.showToastResource(getContext(), R.string.common_network_error, true);
			showMoreFooter();
		} else if (status == DataStatus.LIST_NO_NETWORK || status == DataStatus.LIST_NO_MORE_NO_NETWORK) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			// LIST_NO_MORE_NO_NETWORK hides the footer yet still shows the no-network toast.
			if (status == DataStatus.LIST_NO_MORE_NO_NETWORK) {
				footerLayout.setVisibility(View.GONE);
			} else {
				moreTextView.setText(R.string.common_list_pull_load_more);
				footerLayout.setVisibility(View.VISIBLE);
			}
			scheduleReset(null);
			dialogHelper.showToastResource(getContext(), R.string.common_no_network, false);
			showMoreFooter();
		} else if (status == DataStatus.NO_LIST_EMPTY) {
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			switchListViewUtil.displayView(SwitchListViewUtil.ViewType.EMPTY_VIEW, emptyView);
			showMoreFooter();
		} else if (status == DataStatus.NO_LIST_NO_NETWORK) {
			footerLayout.setVisibility(View.GONE);
			scheduleReset(null);
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.NO_NETWORK_VIEW);
			showMoreFooter();
		} else if (status == DataStatus.NO_LIST_ERROR) {
			footerLayout.setVisibility(View.GONE);
			scheduleReset(null);
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.ERROR_VIEW);
			showMoreFooter();
		} else if (status == DataStatus.NO_LIST_HAS_HEADER_EMPTY) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			scheduleReset(new Date());
			footerLayout.setVisibility(View.VISIBLE);
			showEmptyFooter();
		} else if (status == DataStatus.LIST_ERROR_NO_MESSAGE) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			showMoreFooter();
		} else if (status == DataStatus.LIST_NO_MORE_NO_MESSAGE) {
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.MAIN_VIEW);
			scheduleReset(null);
			footerLayout.setVisibility(View.GONE);
			showMoreFooter();
		} else if (status == DataStatus.CONTENT_DELETE) {
			scheduleReset(new Date());
			footerLayout.setVisibility(View.GONE);
			switchListViewUtil.showView(SwitchListViewUtil.ViewType.CONTENT_DELETED);
			showMoreFooter();
		}
		
	}
	
	/**
	 * The footer shows either the empty layout or the "more" text, never both.
	 */
	protected void showEmptyFooter() {
		emptyLayout.setVisibility(View.VISIBLE);
		moreTextView.setVisibility(View.GONE);
	}
	
	protected void showMoreFooter() {
		emptyLayout.setVisibility(View.GONE);
		moreTextView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onReset() {
		if (loadMoreListener != null) {
			loadingMore = false;
			loadMoreListener.onLoadMore(false);
		}
	}
	
	/**
	 * Both callbacks forward to onScrollListener before doing their own work.
	 */
	protected RecyclerView.OnScrollListener innerScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView view, int newState) {
			super.onScrollStateChanged(view, newState);
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(view, newState);
			}
			scrollState = newState;
			// Nothing happens before the first status or while the list is empty.
			if (dataStatus == null || dataStatus == DataStatus.NO_LIST_EMPTY) {
				return;
			}
			if (nearEnd) {
				scrollState = RecyclerView.SCROLL_STATE_IDLE;
			} else {
				scrollState = newState;
			}
			// Auto-loads only when scrolling stops at the bottom in a state that can page; the
			// footer text changes even if a request is already running.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && atBottom) {
				if (dataStatus != null && (dataStatus == DataStatus.LIST_HAS_MORE || dataStatus == DataStatus.LIST_ERROR || dataStatus == DataStatus.LIST_NO_NETWORK)) {
					moreTextView.setText("加载中");
					if (!autoLoadPending && !loadingMore && loadMoreListener != null) {
						loadMoreListener.onLoadMore(true);
						loadingMore = true;
					}
				}
				autoLoadPending = false;
			}
		}
		
		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			super.onScrolled(view, dx, dy);
			if (onScrollListener != null) {
				onScrollListener.onScrolled(view, dx, dy);
			}
			RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
			int firstItemPosition = 0;
			if (view.getLayoutManager() instanceof LinearLayoutManager) {
				if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
					throw new RuntimeException("VERTICAL orientation support only!!");
				}
				firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
			} else if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
				int[] firstPositions = new int[((StaggeredGridLayoutManager) view.getLayoutManager()).getSpanCount()];
				firstItemPosition = ((StaggeredGridLayoutManager) view.getLayoutManager()).findFirstVisibleItemPositions(firstPositions)[0];
			}
			int visibleItemCount = layoutManager.getChildCount();
			int totalItemCount = layoutManager.getItemCount();
			if (firstItemPosition + visibleItemCount >= totalItemCount - 1) {
				nearEnd = true;
			} else {
				nearEnd = false;
			}
			if (firstItemPosition == 0) {
				// 去除listview的刷新动画
				scrollState = RecyclerView.SCROLL_STATE_IDLE;
			}
			// Returning here leaves atBottom unchanged from the last measured scroll.
			if (dataStatus == null || dataStatus == DataStatus.NO_LIST_EMPTY) {
				return;
			}
			if (dataStatus != DataStatus.LIST_NO_MORE && (firstItemPosition + visibleItemCount >= totalItemCount)) {
				atBottom = true;
			} else {
				atBottom = false;
			}
		}
	};
}
