package com.telvonia.flip.lib;

import android.annotation.SuppressLint;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.util.FileUtils;
import com.telvonia.flip.lib.download.DownLoadPaths;

import io.reactivex.d.f;
import io.reactivex.d.g;
import io.reactivex.d.i;
import io.reactivex.g.a;
import io.reactivex.g_2;
import io.reactivex.h;
import io.reactivex.j;
import io.reactivex.l;

import java.io.File;
import java.util.Calendar;

public class CacheCleaner {
    public static void clean() {
        clean(false);
    }

    @SuppressLint("CheckResult")
    public static void clean(boolean sync) {
        l scheduler = a.b();
        if (sync) {
            scheduler = io.reactivex.a.b.a.a();
        }
        g_2.a(new io.reactivex.i<String>() {
            @Override
            public void a(h<String> emitter) {
                String[] temps = new String[]{DownLoadPaths.getRootDir() + DownLoadPaths.downDirName,
                        DownLoadPaths.getRootDir() + DownLoadPaths.unzipDirName};
                for (int k = 0; k < temps.length; k++) {
                    emitter.a(temps[k]);
                }
                emitter.a();
            }
        })
                .b(scheduler)
                .a(scheduler)
                .a(new g<Object, j<?>>() {
                    @Override
                    public j<?> apply(Object path) {
                        return listFilesOf((String) path);
                    }

                    public j<?> listFilesOf(String pathOfDir) {
                        File directory = new File(pathOfDir);
                        j temp = null;
                        if (directory.isDirectory()) {
                            File[] children = directory.listFiles();
                            temp = g_2.a(children);
                        }
                        return temp;
                    }
                })
                .a(new i<Object>() {
                    @Override
                    public boolean a(Object o) {
                        // keeps files that were not modified today, skipping "static" entries
                        boolean valid = false;
                        if (o != null && o instanceof File) {
                            if (!((File) o).getName().contains("static")) {
                                long time = ((File) o).lastModified();
                                Calendar current = Calendar.getInstance();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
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
                .a(new f<Object>() {
                    @Override
                    public void accept(Object file) {
                        if (file instanceof File) {
                            FileUtils.delete((File) file);
                        }
                    }
                }, new f() {
                    @Override
                    public void accept(Object throwable) {
                        logDeleteError((Throwable) throwable);
                    }

                    public void logDeleteError(Throwable e) {
                        ImLogger.error("HxLiveInitClass", "file delete error:" + e.toString());
                    }
                });
    }
}
