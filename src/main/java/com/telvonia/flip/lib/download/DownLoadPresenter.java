/*
 * Runs the courseware pipeline before a live room opens: loadData hands the room's courseware list
 * to a downloader and an unzipper and starts the download, or goes straight to the room-entry step
 * when the list is empty. Download completion triggers unzipping, and unzip completion checks the
 * expected files on disk before starting room entry, deleting and re-downloading up to three times
 * when files are missing. Progress, errors and entry failure are forwarded to the DownLoadListener
 * set by the activity; onDestroy releases the three helpers and drops the listener, after which
 * callbacks reach no listener.
 */
package com.telvonia.flip.lib.download;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.CourseWareItem;
import com.baidu.homework.common.net.model.v1.FlippedClassInRoomInit;
import com.baidu.homework.livecommon.base.LiveBasePresenter;
import com.baidu.homework.livecommon.util.FileUtils;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.CacheCleaner;
import com.telvonia.flip.lib.LiveRoomParams;
import com.telvonia.flip.lib.download.presenter.DownloadCallback;
import com.telvonia.flip.lib.download.presenter.DownloadControl;
import com.telvonia.flip.lib.download.presenter.DownloadPresenter;
import com.telvonia.flip.lib.download.unzip.UnzipCallback;
import com.telvonia.flip.lib.download.unzip.UnzipControl;
import com.telvonia.flip.lib.download.unzip.UnzipPresenter;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadPresenter extends LiveBasePresenter<LiveDownLoadActivity> implements DownloadCallback, UnzipCallback, EnterRoomCallback {
	public static int DOWNLOAD_TYPE_VIDEO = 2;
	public static int DOWNLOAD_TYPE_DEFAULT = 1;
	private DownLoadListener listener;
	private List<CourseWareItem> courseWareItems = new ArrayList<>();
	private DownloadControl downloader;
	private UnzipControl cacheManager;
	private EnterRoomChecker entryLoader;
	/**
	 * Counts re-download rounds after a failed file check; reset to 0 only when the limit is hit.
	 */
	private int retryCount = 0;

	private LiveRoomParams roomInfo;

	public DownLoadPresenter(LiveDownLoadActivity ctx, LiveRoomParams roomInfo) {
		super(ctx);
		this.roomInfo = roomInfo;
		downloader = new DownloadPresenter(this, roomInfo.liveId, ctx);
		cacheManager = new UnzipPresenter(this, roomInfo.liveId);
		entryLoader = new EnterRoomChecker(ctx, roomInfo, this);

		// Device info is sent as soon as the presenter exists, before loadData is ever called.
		entryLoader.reportDeviceInfo();
	}

	public void setListener(DownLoadListener listener) {
		this.listener = listener;
	}

	public void loadData(FlippedClassInRoomInit roomInit) {

		// A null roomInit or address ends here without any listener call or room entry.
		if (roomInit == null || roomInit.downAddress == null) {
			LiveLogger.logDebug("DownLoadPresenter" + "  loadData roomInit is null so return");
			return;
		}

		if(roomInit.downAddress.courseWare == null || roomInit.downAddress.courseWare.size() == 0) {

			loadEntryData();
			LiveLogger.logDebug("DownLoadPresenter  loadData " + "下载资源列表为空, 直接进入教室");

		}else {
			courseWareItems = roomInit.downAddress.courseWare;
			if (courseWareItems != null) {
				// Only a fileType 1 item with courseType "2" switches the paths to the video role;
				// with several such items the last one's playingUrl is kept.
				for (CourseWareItem item : courseWareItems) {
					if (item.fileType == 1) {
						if (item.courseType != null && "2".equals(item.courseType)) {

							DownLoadPaths.setUserRole(DOWNLOAD_TYPE_VIDEO);
							DownLoadPaths.setCoursewareUrl(item.playingUrl);

						}
					}
				}
			}


			// Both helpers get the same list, which hasAllFiles later rechecks, so
			// startRealDownload can rerun the download without loadData.
			downloader.setCourseWares(courseWareItems);
			cacheManager.setCourseWares(courseWareItems);

			startRealDownload();
		}
	}

	public void startRealDownload() {

		// Before loadData, or after an empty list, this only logs; downloads start only for a
		// non-empty list.
		if (courseWareItems == null || courseWareItems.size() <= 0) {
			LiveLogger.logDebug("DownLoadPresenter" + "  下载资源为空，重新下载失败... ");
		} else {
			LiveLogger.logDebug("DownLoadPresenter  开始真正下载资源... ");
			downloader.start();
		}
	}

	public void pauseDownload() {
		if (downloader != null) {
			LiveLogger.logDebug("DownLoadPresenter" + "  开始暂停下载... ");
			downloader.stop();
		}
	}

	public void loadEntryData() {
		if (entryLoader != null) {
			LiveLogger.logDebug("DownLoadPresenter" + "  loadEntryData... ");
			entryLoader.startEntryLiveRoom();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downloader != null) {
			downloader.release();
			downloader = null;
		}
		if (cacheManager != null) {
			cacheManager.release();
			cacheManager = null;
		}
		if (entryLoader != null) {
			entryLoader.release();
			entryLoader = null;
		}
		roomInfo = null;
		listener = null;
	}

	@Override
	public void onProgress(float percent) {
		if (listener != null) {
			listener.onProgress(percent);
		}
	}

	@Override
	public void onFileDownloaded(String mCacheKey) {
	}

	/**
	 * 下载完成
	 *
	 * @param downInfoList
	 */
	@Override
	public void onAllDownloaded(final List<DownLoadInfo> downInfoList) {
		// onSuccess is reported at download end, before unzipping starts.
		if (listener != null) {
			listener.onSuccess("");
		}
		if (cacheManager != null) {
			cacheManager.startUnzip(downInfoList);
		}
	}

	@Override
	public void onError(String err) {
		onDownloadError(err);
	}

	@Override
	public void onDownloadError(String err) {
		// The activity shows it as a download error.
		if (listener != null) {
			listener.onDownloadError(err);
		}
	}

	@Override
	public void onProgress(long progress) {
		if (listener != null) {
			listener.onUnzipProgress(progress);
		}
	}

	@Override
	public void onFileUnzipped() {

	}

	@Override
	public void onAllUnzipped() {
		if (listener != null) {
			// onUnzipped is sent before the files are verified.
			listener.onUnzipped();
		}
		// Example: the first three failed checks each clean the cache, delete the unzip and
		// download folders and download again (retryCount 1, 2, 3); the fourth shows a toast,
		// resets the count and closes the activity.
		if (hasAllFiles()) {
			loadEntryData();
		} else {
			if (retryCount < 3) {
				retryCount++;
				LiveLogger.logInfo("缺少FE必要文件开始删除解压文件重新解压");
				// Deletion comes before the restart, so the new round starts from emptied folders.
				CacheCleaner.clean(true);
				String downpath = DownLoadPaths.getRootDir() + DownLoadPaths.downDirName;
				String unzipPath = DownLoadPaths.getRootDir() + DownLoadPaths.unzipDirName;
				FileUtils.delete(new File(unzipPath));
				FileUtils.delete(new File(downpath));
				startRealDownload();
			} else {
				ToastUtil.showLong("课件资源出错，请联系老师解决！");
				retryCount = 0;
				activity.finish();
			}
		}
	}

	/**
	 * Returns true when the list is null or empty and false on any exception. Every item is
	 * checked; unknown file types are
	 * ignored.
	 */
	private boolean hasAllFiles() {
		try {
			if (courseWareItems != null) {
				int size = courseWareItems.size();
				if (size > 0) {
					for (CourseWareItem item : courseWareItems) {
						if (item.fileType == 1) {
							// The resource path is read without the item, so every type 1 item
							// checks the same file.
							String resourcePath = DownLoadPaths.getResourcePath();
							if (TextUtils.isEmpty(resourcePath)) {
								return false;
							}
							File resourceFile = new File(resourcePath);
							if (!resourceFile.exists()) {
								return false;
							}
							if ("2".equals(item.courseType)) {
								String resourceMapPath = DownLoadPaths.getResourceMapPath();
								if (TextUtils.isEmpty(resourceMapPath)) {
									return false;
								}
								File resourceMapFile = new File(resourceMapPath);
								if (!resourceMapFile.exists()) {
									return false;
								}
								String coursewareDetailPath = DownLoadPaths.getCourseWareDetailPath();
								if (TextUtils.isEmpty(coursewareDetailPath)) {
									return false;
								}
								File coursewareDetailFile = new File(coursewareDetailPath);
								if (!coursewareDetailFile.exists()) {
									return false;
								}
							}
						} else if (item.fileType == 2) {
							// A null path makes new File throw, which the catch below turns into
							// false.
							String path = DownLoadPaths.getQuestionConfigPath();
							File file = new File(path);
							if (!file.exists()) {
								return false;
							}
						} else if (item.fileType == 3) {
							String path = DownLoadPaths.getQuestionStaticResourcesPath();
							File file = new File(path);
							if (!file.exists()) {
								return false;
							}
						} else if (item.fileType == 4) {
							String path = DownLoadPaths.getIFrameResourcesPath();
							File file = new File(path);
							if (!file.exists()) {
								return false;
							}
						} else if (item.fileType == 5) {
							String path = DownLoadPaths.getEClassLocalSourcesPath();
							File file = new File(path);
							if (!file.exists()) {
								return false;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * The activity shows this as an unzip error.
	 */
	public void onFailed(String errmsg) {
		if (listener != null) {
			listener.onFailed(errmsg);
		}
	}

	@Override
	public void onPositionReady() {
		if (listener != null) {
			listener.onProgress(100f);
		}
	}

	@Override
	public void onEnterFailed() {
		if (listener != null) {
			// The activity shows the request error.
			listener.onEnterFailed();
		}
	}
}
