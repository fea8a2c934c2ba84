/*
 * Stores batches of LogCatModel entries in one text file under the app's files directory. Each
 * record is two lines: the MD5 hex of the batch's JSON, then that JSON encrypted through Rc4Util
 * with the same MD5 as its key. saveLogInfo first tops up an existing record to at most 1000
 * entries through checkInsert2Last, which rewrites the whole file, then stores what is left as one
 * appended record or as 1000-entry chunks. getLogInfo reads records through readLines and decrypts
 * them into a map keyed by MD5, and that map can go to deleteLogs, which rewrites the file without
 * those keys. Every method shares the logFile and initialized fields, and getInstance runs init on
 * each call until it succeeds.
 */
package com.baidu.homework.livecommon.logreport.logcat.cache;

import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.log.LiveLogger;
import com.baidu.homework.livecommon.logreport.logcat.model.LogCatModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：本地缓存管理类
 * 从文件中存取Log数据。
 * 写数据是写的用json序列化后再经rc4加密的数据，以json的md5作为key和密钥
 * 其中文字信息读取出来需要解密，解密后变为json，需要转成实体
 * <p>
 *  文件结构: 每条记录占两行，第一行为md5Key，第二行为密文
 */

public class LogCacheManager {
    /**
     * Created when the class loads, so the constructor does no file work; getInstance still guards
     * against null and runs init on demand.
     */
    private static LogCacheManager instance = new LogCacheManager();
    /**
     * Null until init runs. The readers and writers open their streams on it, and checkFileExist
     * and deleteFileAllContent return early while it is null.
     */
    private File logFile;
    /**
     * Set true once init, reInit or checkFileExist has found or created the file; while it stays
     * false, each getInstance call runs init again.
     */
    private boolean initialized = false;

    private LogCacheManager() {
    }

    public static LogCacheManager getInstance() {
        if (instance == null) {
            instance = new LogCacheManager();
        }
        // A failed create leaves initialized false, so init is retried on every call until the
        // file exists.
        if (!instance.initialized) {
            instance.init();
        }
        return instance;
    }

    public void init() {
        // The path is fixed, for example <filesDir>/live_log_report.txt, so init, reInit and every
        // later call use the same file.
        String filePath = LiveCommon.getApplication().getFilesDir() + "/live_log_report" + ".txt";
        LiveLogger.log("logreport LogCacheManager.init filePath=[" + filePath + "]");
        logFile = new File(filePath);
        if (!logFile.exists()) {
            try {
                // createSuccess is only logged; initialized becomes true whenever createNewFile
                // returns without throwing, even if it returns false.
                boolean createSuccess = logFile.createNewFile();
                LiveLogger.log("logreport LogCacheManager.init create file success=[" + createSuccess + "]");
                initialized = true;
            } catch (IOException e) {
                e.printStackTrace();
                initialized = false;
                // Second create attempt after an IOException; initialized was already set false
                // above and this attempt never sets it true, so the next getInstance call runs
                // init again.
                try {
                    logFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    initialized = false;
                }
            }
        } else {
            initialized = true;
        }
    }

    private void reInit() {
        // Same path and create steps as init, used after the file was deleted or found missing.
        // Unlike init, it leaves initialized unchanged when the file already exists, sets it true
        // when createNewFile returns and false when it throws.
        String filePath = LiveCommon.getApplication().getFilesDir() + "/live_log_report" + ".txt";
        LiveLogger.log("logreport LogCacheManager.reInit filePath=[" + filePath + "]");
        logFile = new File(filePath);
        if (!logFile.exists()) {
            try {
                boolean createSuccess = logFile.createNewFile();
                LiveLogger.log("logreport LogCacheManager.reInit create file success=[" + createSuccess + "]");
                initialized = true;
            } catch (IOException e) {
                e.printStackTrace();
                initialized = false;
                try {
                    logFile.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 加密方法
     *
     * @param source 源文
     * @param key    密钥
     */
    private String encrypt(String source, String key) {
        // Returns the Rc4Util hex ciphertext of source under key, or an empty string if Rc4Util
        // throws; appendEntry drops a record whose ciphertext is empty.
        LiveLogger.log("logreport LogCacheManager.encrypt source=[" + source + "] key=[" + key + "]");
        String rc4Source = "";
        try {
            rc4Source = Rc4Util.encryptHex(source, key);
            LiveLogger.log("logreport LogCacheManager.encrypt rc4Source=[" + rc4Source + "]");
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.decrypt Exception=[" + e.getMessage() + "]");
            e.printStackTrace();
        }
        return rc4Source;
    }

    public static String md5(String source) {
        // Hex MD5 of source's bytes in the platform default charset, always 32 lowercase
        // characters; it is both the record key in the file and the RC4 key for that record's
        // JSON. A null source throws NullPointerException at getBytes.
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //Update input bytes to Digest
            digest.update(source.getBytes());

            //Get the hash's bytes
            byte[] bytes = digest.digest();

            //Convert it to hexadecimal format

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < bytes.length; i++) {
                // OR-ing in 0x100 forces three hex digits so substring(1) keeps a zero-padded
                // pair: byte 0x0A becomes 0x10A, "10a", then "0a"; byte -1 masks to 0xFF, becomes
                // 0x1FF, "1ff", then "ff".
                sb.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MessageDigest is required to support MD5 on Java platforms, so this path is not
            // expected; it is rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取 lineNum 条记录并解密，以 md5Key 为键返回
     *
     * @param lineNum 读取的条数，小于等于0时读取全部
     */
    public SimpleArrayMap<String, List<LogCatModel>> getLogInfo(int lineNum) {
        // Starts as an empty map, so callers get an empty result rather than null when the file
        // has no records or reading fails.
        SimpleArrayMap<String, List<LogCatModel>> logCatModelSimpleArrayMap = new SimpleArrayMap<>();
        // lineNum counts records of two lines each, not raw lines; zero or less reads every
        // record.
        SimpleArrayMap<String, String> rc4StrList = readLines(lineNum);
        LiveLogger.log("logreport LogCacheManager.getLogInfo rc4StrList=[" + rc4StrList + "]");
        if (rc4StrList != null && rc4StrList.size() != 0) {
            LiveLogger.log("logreport LogCacheManager.getLogInfo size=[" + rc4StrList.size() + "]");
            logCatModelSimpleArrayMap = decryptAll(rc4StrList);
        }
        return logCatModelSimpleArrayMap;
    }

    private SimpleArrayMap<String, List<LogCatModel>> decryptAll(SimpleArrayMap<String, String> rc4StrList) {
        // Decrypts each ciphertext with its own MD5 key and keeps the same keys, so the result can
        // later be handed to deleteLogs to remove exactly these records.
        SimpleArrayMap<String, List<LogCatModel>> logCatModelList = new SimpleArrayMap<>();
        if (rc4StrList != null && rc4StrList.size() != 0) {
            for (int i = 0, size = rc4StrList.size(); i < size; i++) {
                String md5Key = rc4StrList.keyAt(i);
                List<LogCatModel> logCatModels = decrypt(rc4StrList.get(md5Key), md5Key);
                // decrypt gives an empty list, not null, for an empty ciphertext or a failed
                // decrypt or parse, so such records stay in the result with no entries and
                // deleteLogs would remove them as well; only a null parse result is left out.
                if (logCatModels != null) {
                    logCatModelList.put(md5Key, logCatModels);
                }
            }
            LiveLogger.log("logreport LogCacheManager.decrypt logCatModelList.size=[" + logCatModelList.size() + "]");
        }
        return logCatModelList;
    }

    /**
     * 将指定的 rc4 密文恢复为 List<LogCatModel>
     *
     * @param rc4Str 密文
     * @param key    密钥
     */
    private List<LogCatModel> decrypt(String rc4Str, String key) {
        LiveLogger.log("logreport LogCacheManager.decrypt rc4Str=[" + rc4Str + "] key=[" + key + "]");
        // Returned as is for empty ciphertext or when Rc4Util or Gson throws, so callers such as
        // checkInsert2Last can call size() on the result.
        List<LogCatModel> logCatModelList = new ArrayList<>();
        if (TextUtils.isEmpty(rc4Str)) {
            return logCatModelList;
        } else {
            try {
                String source = Rc4Util.decryptHex(rc4Str, key);
                LiveLogger.log("logreport LogCacheManager.decrypt 解密后的数据source=[" + source + "]");
                // The anonymous TypeToken gives Gson the generic List<LogCatModel> type that the
                // erased List class alone does not carry; a null from Gson is passed back
                // unchanged.
                logCatModelList = new Gson().fromJson(source, new com.google.gson.reflect.TypeToken<List<LogCatModel>>() {
                }.getType());
            } catch (Exception e) {
                LiveLogger.log("logreport LogCacheManager.decrypt Exception=[" + e.getMessage() + "]");
                e.printStackTrace();
                return logCatModelList;
            }
        }
        return logCatModelList;
    }

    public void deleteLogs(SimpleArrayMap<String, List<LogCatModel>> deleteKeyArryMap) {
        // Only the keys are used, so the map from getLogInfo can be passed straight back to drop
        // every record it read; a null or empty map leaves the file untouched.
        if (deleteKeyArryMap != null && deleteKeyArryMap.size() != 0) {
            List<String> stringList = new ArrayList<>();
            for (int i = 0, size = deleteKeyArryMap.size(); i < size; i++) {
                String md5Key = deleteKeyArryMap.keyAt(i);
                stringList.add(md5Key);
            }
            LiveLogger.log("logreport LogCacheManager.delete stringList=[" + stringList + "]");
            deleteFromFile(stringList);
        }
    }

    /**
     * 从文件中删除相应的item
     */
    private void deleteFromFile(List<String> stringList) {
        // Rewrites the file: reads every record, keeps those whose key is not in stringList,
        // truncates the file and writes the survivors back two lines each; with no survivors,
        // deleteFileAllContent deletes the file and reInit recreates it empty.
        LiveLogger.log("logreport LogCacheManager.delete stringList=[" + stringList + "]");
        if (stringList == null || stringList.size() == 0) {
            return;
        }
        BufferedReader bis = null;
        FileOutputStream fos = null;
        BufferedWriter bos = null;
        try {
            bis = new BufferedReader(new FileReader(logFile));
            String md5Key;
            String base64Str;
            // Keyed by MD5, so a key that appears twice in the file collapses into one entry
            // holding the later cipher line.
            SimpleArrayMap<String, String> readArryMap = new SimpleArrayMap<>();
            while (bis.ready()) {
                md5Key = bis.readLine();
                // Each step reads a key line and then its cipher line; a matched key's cipher line
                // is still read and discarded to keep the reader aligned on record boundaries.
                if (stringList.contains(md5Key)) {
                    base64Str = bis.readLine();
                    continue;
                } else {
                    base64Str = bis.readLine();
                    readArryMap.put(md5Key, base64Str);
                }
            }
            //读完后再打开输出流，打开时会清空文件
            fos = new FileOutputStream(logFile, false);
            bos = new BufferedWriter(new OutputStreamWriter(fos));
            SimpleArrayMap<String, String> writeArryMap = readArryMap;
            // The survivor map is only read here. A null or empty map is treated the same as
            // having no survivors.
            if (writeArryMap != null && writeArryMap.size() > 0) {
                LiveLogger.log("logreport LogCacheManager.delete writeArryMap.size=[" + writeArryMap.size() + "]");
                // Survivors are written in the map's index order, which SimpleArrayMap sets by key
                // hash rather than by read order.
                for (int i = 0, size = writeArryMap.size(); i < size; i++) {
                    md5Key = writeArryMap.keyAt(i);
                    base64Str = writeArryMap.get(md5Key);
                    bos.write(md5Key + "\n");
                    bos.write(base64Str + "\n");
                }
            } else {
                //文件中没有内容了或者删除了全部的内容，则清除文件的全部内容
                deleteFileAllContent();
            }
            LiveLogger.log("logreport LogCacheManager.delete finish");
        } catch (FileNotFoundException e) {
            LiveLogger.log("logreport LogCacheManager.delete FileNotFoundException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            LiveLogger.log("logreport LogCacheManager.delete UnsupportedEncodingException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LiveLogger.log("logreport LogCacheManager.delete IOException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.delete Exception:\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // bos wraps fos, so closing bos also closes fos; the fos flush and close below then
            // have nothing left to do.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    LiveLogger.log("logreport LogCacheManager.delete close IOException:\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    LiveLogger.log("logreport LogCacheManager.delete close IOException:\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LiveLogger.log("logreport LogCacheManager.delete close IOException:\n" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除文件中的全部内容
     */
    private void deleteFileAllContent() {
        // Clears the store by deleting the file and letting reInit create an empty one at the same
        // path; it does nothing when logFile is null or the file is already gone.
        if (logFile == null) {
            LiveLogger.log("logreport LogCacheManager.deleteFileAllContent mLogCacheFile == null");
            return;
        }
        LiveLogger.log("logreport LogCacheManager.deleteFileAllContent exist=[" + logFile.exists() + "]");
        if (logFile.exists()) {
            logFile.delete();
            reInit();
        }
    }

    /**
     * 将item的 rc4 加密密文存储
     */
    public void saveLogInfo(List<LogCatModel> logCatModels) {
        int size;
        // The caller's list is changed by this method: checkInsert2Last removes whatever it merges
        // into the stored record, so the list may be shorter or empty afterwards. A null or empty
        // list writes nothing.
        if (logCatModels == null || logCatModels.size() == 0) {
            LiveLogger.log("logreport LogCacheManager.saveLogInfo logCatModels is empty");
            return;
        }
        LiveLogger.log("logreport LogCacheManager.saveLogInfo size = [" + logCatModels.size() + "] logCatModels=[" + logCatModels + "] isInit=[" + initialized + "]");
        //如果容量不超过固定值，就直接往最后一条的末尾添加
        checkInsert2Last(logCatModels);
        //checkInsert2Last 可能已将部分数据追加到最后一条中，所以需要重新获取一次
        size = logCatModels.size();
        // Only entries that did not fit into the existing record remain; when all of them fitted,
        // nothing more is written.
        LiveLogger.log("logreport LogCacheManager.saveLogInfo after check insert logCatModels.size=[" + size + "]");
        if (size == 0) {
            LiveLogger.log("logreport LogCacheManager.saveLogInfo logCatModels is empty after check insert");
            return;
        }
        Gson gson = new Gson();
        String json;
        String md5Key;
        String base64Str;
        // Example: the chosen record holds 600 entries and the caller passes 1500.
        // checkInsert2Last moves 400 into it, leaving 1100, which is more than 1000, so this
        // branch runs. Exactly 1000 takes the single-record branch below.
        if (size > 1000) {
            SimpleArrayMap<String, String> rc4Map = new SimpleArrayMap<>();
            // Number of full 1000-entry chunks: 1100 gives 1.
            int part = size / 1000;
            for (int i = 0; i < part; i++) {
                // Chunk i covers indexes i*1000 up to but not including (i+1)*1000, so the only
                // chunk for 1100 entries is 0 to 999.
                List<LogCatModel> part_list = logCatModels.subList(i * 1000, (i + 1) * 1000);
                json = gson.toJson(part_list);
                md5Key = md5(json);
                base64Str = encrypt(json, md5Key);
                // Two chunks with identical JSON get the same MD5 and collapse into one map entry,
                // so only one record is written for them.
                rc4Map.put(md5Key, base64Str);
            }
            // Leftover entries after the full chunks: 1100 % 1000 = 100, stored as one more record
            // covering indexes 1000 to 1099.
            int dur = size % 1000;
            if (dur > 0) {
                List<LogCatModel> part_list = logCatModels.subList(size - dur, size);
                json = gson.toJson(part_list);
                md5Key = md5(json);
                base64Str = encrypt(json, md5Key);
                rc4Map.put(md5Key, base64Str);
            }
            // Appends every chunk after the existing records, each as its own two-line record.
            writeRc4Map(rc4Map);
        } else {
            // 1000 or fewer entries become a single record; appendEntry skips it if encryption
            // returned an empty string.
            json = gson.toJson(logCatModels);
            md5Key = md5(json);
            base64Str = encrypt(json, md5Key);
            appendEntry(md5Key, base64Str);
        }
    }

    /**
     * 是否将要插入的数据直接追加到最后一条中，以减少list的size
     */
    private void checkInsert2Last(List<LogCatModel> logCatModels) {
        // Reads every record and, if the one at the map's last index holds fewer than 1000
        // entries, moves as many input entries into it as fit, re-encrypts it under its new JSON's
        // MD5 and rewrites the file. The merged entries are removed from logCatModels.
        LiveLogger.log("logreport LogCacheManager.checkInsert2Last logCatModels=[" + logCatModels + "]");
        if (logCatModels == null || logCatModels.size() == 0) {
            return;
        }
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        // Recreates a missing file first, so an absent store reads as empty instead of failing to
        // open.
        checkFileExist();
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(logFile));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
            // Two readLine calls per step keep key and cipher paired; an odd trailing line is
            // stored with a null cipher because readLine returns null at end of file.
            while (bufferedReader.ready()) {
                line = bufferedReader.readLine();
                String cipherLine = bufferedReader.readLine();
                simpleArrayMap.put(line, cipherLine);
            }
            LiveLogger.log("logreport LogCacheManager.checkInsert2Last simpleArrayMap.size=[" + simpleArrayMap.size() + "]");
            // With no records there is nothing to merge into and the file is left as it is.
            if (simpleArrayMap.size() > 0) {
                // SimpleArrayMap orders keys by hash, so this is the key with the largest hash
                // among those read, not necessarily the last record in the file.
                String md5Key = simpleArrayMap.keyAt(simpleArrayMap.size() - 1);
                // A record that fails to decrypt comes back as an empty list, counts as 0 entries
                // and is replaced by a record holding only new entries; a null parse result throws
                // on size() below, which is caught, leaving both the input list and the file
                // unchanged.
                List<LogCatModel> source = decrypt(simpleArrayMap.get(md5Key), md5Key);
                int sourceSize = source.size();
                int inputSize = logCatModels.size();
                // A record already holding 1000 or more is left alone, but the file is still
                // rewritten from the map below.
                if (sourceSize < 1000) {
                    // Spare room in the record: 600 stored entries leave 1000 - 600 = 400.
                    int dur = 1000 - sourceSize;
                    //放得下，全量放
                    if (inputSize <= dur) {
                        LiveLogger.log("logreport LogCacheManager.checkInsert2Last append all");
                        source.addAll(logCatModels);
                        logCatModels.clear();
                        //放不下，只追加能放下的部分
                    } else {
                        LiveLogger.log("logreport LogCacheManager.checkInsert2Last append dur=[" + dur + "]");
                        // With 400 spare and 1500 input entries, the first 400 join the record and
                        // the other 1100 stay for saveLogInfo. Both parts are copied before
                        // clear(), because subList views of a list are unusable after it changes
                        // structurally.
                        List<LogCatModel> first = new ArrayList<>(logCatModels.subList(0, dur));
                        List<LogCatModel> second = new ArrayList<>(logCatModels.subList(dur, inputSize));
                        logCatModels.clear();
                        logCatModels.addAll(second);
                        source.addAll(first);
                    }
                    // The merged record needs a new key because the key is the MD5 of its JSON;
                    // the old key is removed and the new one added to the map.
                    String json = new Gson().toJson(source);
                    String md5_single = md5(json);
                    String rc4_single = encrypt(json, md5_single);

                    //替换最后一条
                    simpleArrayMap.remove(md5Key);
                    simpleArrayMap.put(md5_single, rc4_single);
                }
                LiveLogger.log("logreport LogCacheManager.checkInsert2Last finish");
                // append false truncates the file and writes back every record in the map, so this
                // also drops duplicate keys and reorders records by the map's index order.
                write(simpleArrayMap, false);
            }
        } catch (FileNotFoundException e) {
            LiveLogger.log("logreport LogCacheManager.checkInsert2Last FileNotFoundException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LiveLogger.log("logreport LogCacheManager.checkInsert2Last IOException error\n" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.checkInsert2Last Exception error\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void writeRc4Map(SimpleArrayMap<String, String> rc4List) {
        // Adds the given records after the existing ones, leaving the existing records as they
        // are.
        write(rc4List, true);
    }

    private void write(SimpleArrayMap<String, String> rc4List, boolean append) {
        // Writes each key and its ciphertext as two UTF-8 lines; append true adds them at the end,
        // false replaces the file's contents. A null or empty map returns before the file is
        // opened, so it never truncates the file to nothing.
        LiveLogger.log("logreport LogCacheManager.write rc4List=[" + rc4List + "]");
        if (rc4List == null || rc4List.size() == 0) {
            return;
        }
        checkFileExist();
        FileOutputStream fos = null;
        OutputStreamWriter bos = null;
        try {
            fos = new FileOutputStream(logFile, append);
            bos = new OutputStreamWriter(fos, "UTF-8");
            int size = rc4List.size();
            LiveLogger.log("logreport LogCacheManager.write size=[" + size + "]");
            for (int i = 0; i < size; i++) {
                String md5Key = rc4List.keyAt(i);
                String base64Str = rc4List.get(md5Key);
                bos.write(md5Key + "\n");
                bos.write(base64Str + "\n");
            }
            LiveLogger.log("logreport LogCacheManager.write finish");
        } catch (FileNotFoundException e) {
            LiveLogger.log("logreport LogCacheManager.write FileNotFoundException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            LiveLogger.log("logreport LogCacheManager.write UnsupportedEncodingException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LiveLogger.log("logreport LogCacheManager.write IOException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.write Exception:\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // OutputStreamWriter.close also closes fos, so the fos calls below only repeat that
            // work, and any IOException is just printed.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将新的数据追加到文件的后面
     */
    private void appendEntry(String md5Key, String rc4Str) {
        // Appends one two-line record; an empty key or ciphertext, such as encrypt's empty result
        // after a failure, writes nothing. This writer uses the platform default charset, while
        // write uses UTF-8.
        LiveLogger.log("logreport LogCacheManager.write md5Key=[" + md5Key + "] rc4Str=[" + rc4Str + "]");
        if (TextUtils.isEmpty(rc4Str) || TextUtils.isEmpty(md5Key)) {
            LiveLogger.log("logreport LogCacheManager.write rc4Str is empty");
            return;
        }
        checkFileExist();
        FileOutputStream fos = null;
        BufferedWriter bos = null;
        try {
            fos = new FileOutputStream(logFile, true);
            bos = new BufferedWriter(new OutputStreamWriter(fos));
            bos.write(md5Key + "\n");
            bos.write(rc4Str + "\n");
            LiveLogger.log("logreport LogCacheManager.write finish");
        } catch (FileNotFoundException e) {
            LiveLogger.log("logreport LogCacheManager.write FileNotFoundException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            LiveLogger.log("logreport LogCacheManager.write UnsupportedEncodingException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LiveLogger.log("logreport LogCacheManager.write IOException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.write Exception:\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void checkFileExist() {
        // Recreates a missing log file by opening a FileOutputStream on it, which creates an empty
        // file. With logFile null it does nothing, and the callers' stream constructors then
        // throw, which their catch blocks log.
        if (logFile == null) {
            LiveLogger.log("logreport LogCacheManager.checkFileExist mLogCacheFile == null");
            return;
        }
        LiveLogger.log("logreport LogCacheManager.checkFileExist exist=[" + logFile.exists() + "]");
        if (!logFile.exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(logFile);
                // The file exists at this point, so the manager counts as initialized even if init
                // failed earlier.
                if (!initialized) {
                    initialized = true;
                }
                // The file already exists here, so reInit only rebuilds logFile from the same path
                // and logs it.
                reInit();
                LiveLogger.log("logreport LogCacheManager.checkFileExist recreate file finish");
            } catch (IOException e) {
                LiveLogger.log("logreport LogCacheManager.checkFileExist recreate IOException:\n" + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                LiveLogger.log("logreport LogCacheManager.checkFileExist recreate Exception:\n" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 读取文件的内容
     *
     * @param lineNum 读取的条数，小于等于0时读取全部
     */
    private SimpleArrayMap<String, String> readLines(int lineNum) {
        // Returns up to lineNum records, or all of them when lineNum is zero or less, keyed by
        // their MD5 line. On a read error it returns what was gathered before the failure,
        // possibly an empty map.
        LiveLogger.log("logreport LogCacheManager.read lineNum=[" + lineNum + "] path=[" + (logFile == null ? "" : logFile.getAbsolutePath()) + "]");
        checkFileExist();
        int countLineNum = 0;
        boolean readAll = (lineNum <= 0);
        SimpleArrayMap<String, String> simpleArrayMap = new SimpleArrayMap<>();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(logFile));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            if (readAll) {
                while (bufferedReader.ready()) {
                    line = bufferedReader.readLine();
                    String cipherLine = bufferedReader.readLine();
                    simpleArrayMap.put(line, cipherLine);
                }
            } else {
                while (bufferedReader.ready()) {
                    // countLineNum counts records, not lines: lineNum 2 reads four lines, two keys
                    // and two ciphers, and a duplicated key still uses up one of the count.
                    if (countLineNum < lineNum) {
                        countLineNum++;
                    } else {
                        break;
                    }
                    line = bufferedReader.readLine();
                    String cipherLine = bufferedReader.readLine();
                    simpleArrayMap.put(line, cipherLine);
                }
            }

            LiveLogger.log("logreport LogCacheManager.read finish");
        } catch (FileNotFoundException e) {
            LiveLogger.log("logreport LogCacheManager.read FileNotFoundException:\n" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LiveLogger.log("logreport LogCacheManager.read IOException\n" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LiveLogger.log("logreport LogCacheManager.read Exception\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return simpleArrayMap;
    }
}
