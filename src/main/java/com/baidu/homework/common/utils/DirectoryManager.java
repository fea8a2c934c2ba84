/*
 * Chooses where the app keeps its files and cache, and trims those directories on background
 * threads. initDirectories picks external storage when it is mounted and its dirs exist, else
 * internal storage. getDirectory fills these lazily and returns the cache dir, or a subdirectory
 * of the files dir for other types. trimDirectories deletes the oldest files until a directory
 * fits a limit set by free space. The first added SD card listener registers a broadcast receiver
 * for media events.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.baidu.homework.base.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class DirectoryManager {
	private static File filesDir;
	private static File cacheDir;

    /**
     * Null until registerSdcardReceiver runs, which sets a new empty list on each call.
     */
    static List<SdcardStatusListener> listeners;

    public static void registerSdcardReceiver() {
        listeners = new ArrayList<SdcardStatusListener>();
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filters.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filters.addAction(Intent.ACTION_MEDIA_REMOVED);
        filters.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file URI, so a filter with no scheme would match none of them.
        filters.addDataScheme("file");
        try {
            AppContext.getApplication().getApplicationContext().registerReceiver(new SdcardStatusReceiver(), filters);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static interface SdcardStatusListener {
        enum SDCARD_STATUS {MEDIA_MOUNTED, MEDIA_REMOVED, MEDIA_UNMOUNTED, MEDIA_BAD_REMOVAL}

        void onSdcardStatusChanged(SDCARD_STATUS status);
    }

    public static void addSdcardStatusListener(SdcardStatusListener listener) {
        // The first listener triggers receiver registration, which also creates the list.
        if (listeners == null) {
            registerSdcardReceiver();
        }
        listeners.add(listener);
    }

	static synchronized void initDirectories(Context context) {
	    try {
	        boolean mSdCardIsAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

	        if (!mSdCardIsAvailable || context.getExternalFilesDir(null) == null) {
	            filesDir  = context.getFilesDir();
	            cacheDir = context.getCacheDir();
	        } else {
	            filesDir = context.getExternalFilesDir(null);
	            cacheDir = context.getExternalCacheDir();

	            // Both fields switch together, so the files and cache dirs come from the same
	            // storage.
	            if (cacheDir == null || filesDir == null) {
	                filesDir  = context.getFilesDir();
	                cacheDir = context.getCacheDir();
	            }
	        }
	    } catch (Throwable e) {
	        e.printStackTrace();
	        try {
	            filesDir  = context.getFilesDir();
	            cacheDir = context.getCacheDir();
	        } catch (Throwable ex) {
	            ex.printStackTrace();
	        }
	    }
	}
	
	public static synchronized File getDirectory(DirectoryType type) {
		File directory = null;
		// A null or unregistered type returns null.
		if (type != null && DirectoryType.ALL_DIRS.contains(type)) {
			if (cacheDir == null || filesDir == null) {
				initDirectories(AppContext.getApplication());
			}

			if (type == DirectoryType.CACHE) {
				directory = cacheDir;
			} else {
				directory = new File(filesDir, type.toString());
			}

			// The result of mkdirs is not checked, so the returned directory may not exist.
			if (!directory.exists()) {
				directory.mkdirs();
			}
		}

		return directory;
	}

	public static void trimAllDirectories() {
		// A copy, so the background loop does not walk the live set that registerDirectory can
		// grow.
		trimDirectories(new ArrayList<DirectoryType>(DirectoryType.ALL_DIRS));
	}
	
	public static void trimDirectories(final Iterable<DirectoryType> directories) {
		new Thread(new Runnable() {
			public void run() {
				for (DirectoryType type : directories) {
					// Locks on the type object, so trims of the same type run one at a time.
					synchronized (type) {
						// 允许占用的大小：剩余空间的10%再按shrinkToPercent缩放
						final int maxSize = (int) (getDirectory(type).getFreeSpace() * 0.1f * type.shrinkToPercent / 100.0f);
						
						// Example: 2,000,000,000 free bytes and shrinkToPercent 50 give 2e9 * 0.1
						// * 0.5 = 100,000,000 bytes. The int cast caps the value at
						// Integer.MAX_VALUE. A limit of zero or less skips the type.
						if (maxSize <= 0) continue;
						
						File directory = getDirectory(type);
						if (directory.isDirectory()) {
							long size = 0;
							List<File> allFiles = new ArrayList<File>();
							{
								// Breadth-first walk: files are summed and collected, and
								// subdirectories are queued; directories themselves are never
								// deleted.
								List<File> mDirs = new LinkedList<File>();
								try {
                                    // listFiles returns null for an unreadable directory, and
                                    // Arrays.asList then throws NullPointerException; the catch
                                    // skips that entry.
                                    List<File> fileList = Arrays.asList(directory.listFiles());
                                    mDirs.addAll(fileList);
								} catch (NullPointerException e){
									e.printStackTrace();
								}
								while (!mDirs.isEmpty()) {
									File f = mDirs.remove(0);
									if (f.isFile()) {
										size += f.length();
										allFiles.add(f);
									} else {
										try {
                                            List<File> fileList = Arrays.asList(f.listFiles());
                                            mDirs.addAll(fileList);
										} catch (NullPointerException e) {
											e.printStackTrace();
										}
									}
								}
								mDirs.clear();
							}

							if (size > maxSize) {
								// 按修改时间从新到旧排序，从末尾（最旧的）开始删除
								Collections.sort(allFiles, new Comparator() {
									public int compare(Object object1, Object object2) {
										File f1 = (File) object1;
										File f2 = (File) object2;
										return compareByLastModified(f1, f2);
									}

									public int compareByLastModified(File f1, File f2) {
										// Newer files sort first. The long difference is reduced
										// to -1, 0 or 1 rather than cast to int, which could
										// overflow.
										long l = f2.lastModified() - f1.lastModified();
										return l == 0 ? 0 : (l > 0 ? 1 : -1);
									}
								});
								
								// Removes from the end, oldest first. A failed delete leaves size
								// unchanged, and the loop moves on.
								while (size > maxSize && allFiles.size() > 0) {
									File toBeDeleted = allFiles.remove(allFiles.size() - 1);
									long fileSize = toBeDeleted.length();
									if (toBeDeleted.delete()) {
										size -= fileSize;
									}
								}
							}
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Adds the type only once, after which getDirectory and trimAllDirectories accept it.
	 */
	public static void registerDirectory(DirectoryType type) {
		if (type != null && !DirectoryType.ALL_DIRS.contains(type)) {
			DirectoryType.ALL_DIRS.add(type);
		}
	}
}
