/*
 * Holds logs between recording and upload. New entries collect in a LogCatBuffer. takeUploadBatch
 * builds a batch of at most 1000, taking from memory first and then from whole files of the local
 * cache, and clearLocal or resetLocal later settles that batch. uploading, backlog and fileCache
 * describe the current batch and are rebuilt on each takeUploadBatch.
 */
package com.baidu.homework.livecommon.logreport.logcat.data;

import android.support.v4.util.SimpleArrayMap;

import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.logcat.cache.LogCacheManager;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;

import java.util.ArrayList;
import java.util.List;

public class LogCatDataStore {
    private static LogCatDataStore instance = new LogCatDataStore();
    private LogCatBuffer buffer = new LogCatBuffer();
    private List<LogCatModel> uploading = new ArrayList<>(); // 上传过程中
    /**
     * Only the memory entries of the current batch, which exist in no file; resetLocal writes them
     * to the local cache.
     */
    private List<LogCatModel> backlog = new ArrayList<>(); // 上传失败
    /**
     * Names of cache files whose whole contents went into the current batch; clearLocal deletes
     * just these.
     */
    private SimpleArrayMap<String, List<LogCatModel>> fileCache = new SimpleArrayMap<>(); // 文件缓存

    private LogCatDataStore() {

    }

    public static LogCatDataStore getInstance() {
        if (instance == null) {
            instance = new LogCatDataStore();
        }
        return instance;
    }

    /*
     * 获取最大值的logInfo数据（最多1000条）
     */
    public List<LogCatModel> takeUploadBatch() {
        LiveLogger.log("logreport NewDataImpl.getMaxValueData");
        List<LogCatModel> memoryList = buffer.drain();
        uploading.clear(); // 清空发送队列
        backlog.clear(); // 清空重发队列
        fileCache.clear(); // 待读文件列表

        int memorySize = memoryList.size(); // 在内存中数据的大小
        LiveLogger.log("logreport NewDataImpl.getMaxValueData memSize=[" + memorySize + "]");

        if (memorySize <= 1000) {
            // 内存里面有可以发送的数据
            backlog.addAll(memoryList);
            uploading.addAll(backlog);

            // count is the remainder divided by 1000, rounded up. 300 in memory leaves 700 and
            // count 1; exactly 1000 leaves 0 and count 0.
            int remainder = 1000 - memorySize;
            int count = remainder / 1000;
            if (remainder % 1000 > 0)
                count++;

            SimpleArrayMap<String, List<LogCatModel>> logs = LogCacheManager.getInstance().getLogInfo(count);
            int simASize = logs.size();
            List<LogCatModel> tempAllFileData = new ArrayList<>(); // 读取文件数据空间
            int hopeFileNum = 1000 - memorySize;
            LiveLogger.log("logreport NewDataImpl.getMaxValueData hopeFileNum=[" + hopeFileNum + "] count=[" + count + "] simASize=[" + simASize + "]");
            // Whole file groups are taken in order while they fit, and the first one that would
            // overflow stops the loop. With 700 free and groups of 400, 200 and 300, the first two
            // are taken (600) and the third stops it.
            for (int i = 0; i < simASize; i++) {
                String simAFileName = logs.keyAt(i);
                List<LogCatModel> tmpList = logs.get(simAFileName);
                int curTempAllSize = tempAllFileData.size();
                LiveLogger.log("logreport NewDataImpl.getMaxValueData curTempAllSize=[" + curTempAllSize + "] hopeFileNum - curTempAllSize=[" + (hopeFileNum - curTempAllSize) + "]");
                if (curTempAllSize < hopeFileNum) {
                    if (hopeFileNum - curTempAllSize < tmpList.size()) {
                        LiveLogger.log("logreport NewDataImpl.getMaxValueData 碎片数据 size = [" + tmpList.size() + "]");
                        break;
                    } else {
                        LiveLogger.log("logreport NewDataImpl.getMaxValueData 非碎片数据 size=[" + tmpList.size() + "]");
                        tempAllFileData.addAll(tmpList);
                        fileCache.put(simAFileName, tmpList);
                    }
                } else {
                    break;
                }
            }
            LiveLogger.log("logreport NewDataImpl.getMaxValueData tempAllFileData.size=[" + tempAllFileData.size() + "]");
            uploading.addAll(tempAllFileData);
            LiveLogger.log("logreport NewDataImpl.getMaxValueData mUploadingDatas.size=[" + uploading.size() + "]");
            // The returned list is this store's field, cleared by the next takeUploadBatch.
            return uploading;
        } else {
            // 内存中的就超过要发送的数据了
            List<LogCatModel> up = memoryList.subList(0, 1000);
            uploading.addAll(up);
            backlog.addAll(up);
            List<LogCatModel> yu = memoryList.subList(1000, memorySize);
            // 把多余的数据放到本地
            LogCacheManager.getInstance().saveLogInfo(yu);
            return uploading;
        }
    }

    /*
    * 清空本地数据
    * */
    public void clearLocal() {
        LiveLogger.log("logreport NewDataImpl.clearLocalData");
        uploading.clear();
        backlog.clear();
        // Deletes the files recorded by the last takeUploadBatch.
        LogCacheManager.getInstance().deleteLogs(fileCache);
    }

    /*
    * 重置本地数据
    * */
    public void resetLocal() {
        LiveLogger.log("logreport NewDataImpl.resetLocalData");
        // Backlog is copied first so clearing it does not empty the list handed to the cache.
        List<LogCatModel> pending = new ArrayList<>();
        pending.addAll(backlog);
        backlog.clear();
        LogCacheManager.getInstance().saveLogInfo(pending);
    }

    public void saveToLocal() {
        LiveLogger.log("logreport NewDataImpl.saveMemoryListDataToLocal");
        // Moves everything in memory to the local cache, leaving the buffer empty.
        List<LogCatModel> memoryList = buffer.drain();
        LiveLogger.log("logreport NewDataImpl.saveMemoryListDataToLocal memoryList.size=[" + memoryList.size() + "]");
        LogCacheManager.getInstance().saveLogInfo(memoryList);
    }

    /*
    * 根据一条条添加日志数据到内存中
    * */
    public void addToMemory(LogCatModel saveNoteModel) {
        LiveLogger.log("logreport NewDataImpl.saveMemoryListDataToLocal model=[" + saveNoteModel + "]");
        if (saveNoteModel != null) {
            buffer.add(saveNoteModel);
        }
    }
}
