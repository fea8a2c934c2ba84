/*
 * Deletes stale entries from the download and unzip directories under the DownLoadPaths root. An
 * RxJava chain emits both directory paths, and flatMap turns each path into a stream of its direct
 * children. A filter keeps children whose name lacks "static" and whose last-modified day is not
 * today, and the subscriber passes each kept File to FileUtils.delete. Any error ends the chain
 * and is logged. The chain is started and left running, and its Disposable is not kept.
 */
package com.telvonia.flip.lib;

import android.annotation.SuppressLint;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.util.FileUtils;
import com.telvonia.flip.lib.download.DownLoadPaths;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;

public class CacheCleaner {
    /**
     * Runs the cleanup with sync false, so the work runs on the io scheduler.
     */
    public static void clean() {
        clean(false);
    }

    @SuppressLint("CheckResult")
    public static void clean(boolean sync) {
        // With sync false, subscription and observation both use the io scheduler. With sync true,
        // both move to the Android main-thread scheduler.
        Scheduler scheduler = Schedulers.io();
        if (sync) {
            scheduler = AndroidSchedulers.mainThread();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Each path is the root dir concatenated directly with a dir name, with no
                // separator added here, so any separator must come from those values.
                String[] temps = new String[]{DownLoadPaths.getRootDir() + DownLoadPaths.downDirName,
                        DownLoadPaths.getRootDir() + DownLoadPaths.unzipDirName};
                for (int k = 0; k < temps.length; k++) {
                    emitter.onNext(temps[k]);
                }
                // Completing after both paths lets flatMap complete once both inner streams
                // finish.
                emitter.onComplete();
            }
        })
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMap(new Function<Object, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Object path) {
                        return listFilesOf((String) path);
                    }

                    // Lists only direct children. It returns null when the path is not a
                    // directory, and RxJava 2 signals an error for a null inner source, which
                    // reaches the error consumer and ends the whole run.
                    public ObservableSource<?> listFilesOf(String pathOfDir) {
                        File directory = new File(pathOfDir);
                        ObservableSource temp = null;
                        if (directory.isDirectory()) {
                            File[] children = directory.listFiles();
                            // Emits the children in the order listFiles returns them.
                            temp = Observable.fromArray(children);
                        }
                        return temp;
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) {
                        // keeps files that were not modified today, skipping "static" entries
                        boolean valid = false;
                        // Non-File items pass the filter with valid set to true, but the
                        // subscriber acts only on File instances, so nothing is deleted for them.
                        if (o != null && o instanceof File) {
                            // This is a substring match, so a name such as "static_res" is also
                            // kept.
                            if (!((File) o).getName().contains("static")) {
                                long time = ((File) o).lastModified();
                                Calendar current = Calendar.getInstance();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
                                // Compares calendar dates in the default time zone. A file
                                // modified at 23:59 yesterday differs in DAY_OF_MONTH and is
                                // deleted, while one modified at 00:01 today matches all three
                                // fields and is kept.
                                valid = calendar.get(Calendar.YEAR) != current.get(Calendar.YEAR)
                                        || calendar.get(Calendar.MONTH) != current.get(Calendar.MONTH)
                                        || calendar.get(Calendar.DAY_OF_MONTH) != current.get(Calendar.DAY_OF_MONTH);

                            }
                        } else {
                            valid = true;
                        }
                        return valid;
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object file) {
                        if (file instanceof File) {
                            FileUtils.delete((File) file);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        // Receives the Throwable that ended the chain. No further files are
                        // deleted in this run after it.
                        logDeleteError((Throwable) throwable);
                    }

                    public void logDeleteError(Throwable e) {
                        ImLogger.error("HxLiveInitClass file delete error", e);
                    }
                });
    }
}
