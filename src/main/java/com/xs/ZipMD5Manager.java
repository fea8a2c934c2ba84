/*
 * Extracts a zip from the app's assets into a directory and keeps MD5 fingerprints in
 * SharedPreferences so later calls can skip extraction. unzipResourceFile picks the target
 * directory and hashes the asset zip. It then compares that hash, the count of expected files and
 * each file's MD5 against the stored values. On any mismatch, or when nothing was saved before, it
 * deletes the directory, extracts again and records fresh hashes. mOffLineEnum and zipMD5 are set
 * at the start of unzipResourceFile and read by the private check and save methods, so those
 * methods depend on that call having run first. Failures are reported through callbacks rather
 * than thrown.
 */
package com.xs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.constraint.OffLineSourceEnum;
import com.constraint.ZipMD5Entity;
import com.xs.utils.AiUtil;
import com.xs.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class ZipMD5Manager {
    private static final String TAG = "ZipMD5Manager";

    /**
     * Key under which the JSON of stored hashes is read, both to rebuild the entity and to count
     * and look up entries.
     */
    public static final String SP_SSOUND_SDK = "ssound_sdk";

    private Context mContext;
    private String mAssetsFileName;
    private ZipMD5Entity mResourceEntity;
    private OffLineSourceEnum mOffLineEnum;
    private SharedPreferences mSharedPreferences;
    private OnUnzipError mOnUnzipError;
    private DecErrorCallback mDecErrorCallback;
    private static final int BUFFER_SIZE = 8192;

    /**
     * Hash of the asset zip computed in the current unzipResourceFile call; it is compared with
     * the stored zip hash and passed to every saveMD5 call.
     */
    private String zipMD5;

    /**
     * Compared with AiUtil.megabytesAvailable(); when less is free, extraction is skipped.
     */
    public static final long SD_AVAILABLE_SIZE = 100;


    public ZipMD5Manager(Context context) {
        mContext = context;
        // The preferences file name comes from Class.toString(), so it includes the "class "
        // prefix before the full class name.
        mSharedPreferences = mContext.getSharedPreferences(ZipMD5Manager.class.toString(), Context.MODE_PRIVATE);

    }

    /**
     * Reads the stored JSON on each call, so the entity reflects the most recent save; a missing
     * key yields an empty string.
     */
    private ZipMD5Entity getResourceEntity() {
        String md5String = mSharedPreferences.getString(SP_SSOUND_SDK, "");
        return new ZipMD5Entity(md5String);
    }


    /**
     * @param assetFileName zip包的名字
     * @param decErrorCallback 解析zip包错误返回
     */
    public File unzipResourceFile(String assetFileName, OffLineSourceEnum offLineSourceEnum, DecErrorCallback decErrorCallback) {
        // Passing null selects the default directory under the app's external files location.
        return unzipResourceFile(assetFileName, null, offLineSourceEnum, decErrorCallback);
    }

    /**
     * @param assetFileName zip包的名字
     * @param unzipFile     自定义解压地址
     * @param decErrorCallback 解析zip包错误返回
     */
    public File unzipResourceFile(String assetFileName, String unzipFile, OffLineSourceEnum offLineSourceEnum, DecErrorCallback decErrorCallback) {
        // These fields are set before any check because checkMD5IsSame2 and saveResourceMD5 read
        // them.
        mOffLineEnum = offLineSourceEnum;
        mAssetsFileName = assetFileName;
        // The regex strips only the last extension, e.g. "res.zip" becomes "res" and "a.b.zip"
        // becomes "a.b"; a name without a dot is kept whole.
        File file = TextUtils.isEmpty(unzipFile) ?
                new File(externalFilesDir(mContext), assetFileName.replaceAll("\\.[^.]*$", "")) :
                new File(unzipFile);

        ZipMD5Entity zipMD5Entity = getResourceEntity();
        // Computed before the branch because both the comparison and the later save need the
        // current zip hash.
        zipMD5 = AiUtil.getMD5ByInputStream(mContext, mAssetsFileName);
        // Without a recorded successful save there is nothing to verify against, so extraction
        // runs directly.
        if (zipMD5Entity.isSaveSuccess) {
            if (checkMD5IsSame2(file, zipMD5Entity)) {
                LogUtil.w(TAG, "unzipResourceFile: success");
            } else {
                // The old extraction is removed first so files missing from the new zip do not
                // linger.
                removeDirectory(file);
                unzipFile(file, assetFileName, zipMD5Entity, decErrorCallback);
                LogUtil.w(TAG, "unzipResourceFile: success[2]");
            }
        } else {
            unzipFile(file, assetFileName, zipMD5Entity, decErrorCallback);
            LogUtil.w(TAG, "unzipResourceFile: first success");

        }
        // The path is returned even when extraction failed or was skipped; the callbacks are the
        // only signal of that.
        return file;
    }

    /**
     * With too little free space, only the OnUnzipError listener is notified, and nothing is
     * extracted or saved. On an extraction exception the callback gets it and the stored hashes
     * stay as they were.
     */
    private void unzipFile(File file, String assetFileName, ZipMD5Entity zipMD5Entity2, DecErrorCallback decErrorCallback) {
        if (SD_AVAILABLE_SIZE > AiUtil.megabytesAvailable()) {
            if (mOnUnzipError != null) {
                mOnUnzipError.unZipError();
            }
        } else {
            try {
                unzip(mContext, assetFileName, file);
            } catch (Exception e) {
                LogUtil.w(TAG, "unzipResourceFile: failed");
                e.printStackTrace();
                if (decErrorCallback != null) {
                    decErrorCallback.decErrorCallback(e);
                }
                return;
            }
            // Runs only when unzip completed; only the listed files that exist at this point get an
            // MD5 stored.
            saveResourceMD5(file, zipMD5Entity2);
        }
    }

    /**
     * This listener is used only for the low-space case in unzipFile.
     */
    public void setOnUzipErrorListener(OnUnzipError onUnzipError) {
        mOnUnzipError = onUnzipError;

    }

    /**
     * file and md5 in SharedPreferences
     */
    private void saveResourceMD5(File unzipFile, ZipMD5Entity zipMD5Entity) {
        // One JSONObject is shared across every saveMD5 call. Entries are keyed by file name
        // rather than full path, and each is stored with the uppercase file hash and the current
        // zip hash.
        List<String> resourcePathList = ZipMD5Entity.addResourcePathList(unzipFile, mOffLineEnum);
        JSONObject storeMd5 = new JSONObject();
        for (int i = 0; i < resourcePathList.size(); ++i) {
            File file = new File(resourcePathList.get(i));
            LogUtil.w(TAG, "file'name : " + file.getName() + "   file.exists: " + file.exists());
            if (file.exists()) {
                zipMD5Entity.saveMD5(storeMd5, mSharedPreferences, file.getName(), getMd5ByFileToUpperCase(file), zipMD5);
            }
        }
    }

    /**
     * check zip file md5 and file(resource path) size ,the same or not；
     * check files and md5 ,the same or not
     * 第一次检查，压缩包的md5和上次的对比，
     * 第二次检查，SP保存的文件数量和解压后的文件数量对比，如果一样再对比文件的MD5，如果再一样即为解压后的文件没有发生改变，
     */
    private boolean checkMD5IsSame2(File unZipFile, ZipMD5Entity zipMD5Entity) {
        LogUtil.d(TAG, "before zip md5: " + zipMD5Entity.zipMD5 + "     current zip md5: " + zipMD5);
        // First gate: a changed asset zip forces re-extraction. TextUtils.equals treats two nulls
        // as equal.
        if (!TextUtils.equals(zipMD5, zipMD5Entity.zipMD5)) {
            LogUtil.w(TAG, "Offline resources'MD5 don't equal, checkResourceIsExist : false");
            return false;
        }
        List<String> resPathList = ZipMD5Entity.addResourcePathList(unZipFile, mOffLineEnum);
        // Second gate: the number of expected paths must match the number of stored entries, e.g.
        // three paths against two stored entries returns false.
        if (resPathList.size() != zipMD5Entity.getJSONLength(mSharedPreferences.getString(SP_SSOUND_SDK, ""))) {
            LogUtil.w(TAG, "Offline resources'num don't match, checkResourceIsExist : false");
            return false;
        }
        for (int i = 0; i < resPathList.size(); ++i) {
            File file = new File(resPathList.get(i));
            LogUtil.d(TAG, "file'name: " + file.getName());
            if (!file.exists()) {
                LogUtil.d(TAG, "checkResourceIsExist : false");
                return false;
            } else {
                String loadMd5InSP = zipMD5Entity.loadMD5(mSharedPreferences.getString(SP_SSOUND_SDK, ""), file.getName());
                // Both sides are uppercase hex. getFileMD5 yields "" for an unreadable file, which
                // will not match a stored hash.
                if (!loadMd5InSP.equals(getMd5ByFileToUpperCase(file))) {
                    return false;
                }
            }
        }
        LogUtil.d(TAG, "checkResourceIsExist : true");
        return true;
    }


    /**
     * Directory entries are created and skipped, and file entries get their parent directories
     * created on demand. Any IOException propagates to unzipFile, and both streams are closed in
     * the finally block.
     */
    private static void unzip(Context context, String assetFileName, File outputDir) throws IOException {
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open(assetFileName);
        ZipInputStream zipinputstream = new ZipInputStream(new BufferedInputStream(inputStream, BUFFER_SIZE));
        try {
        ZipEntry zipEntry;
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        String filename;
        while ((zipEntry = zipinputstream.getNextEntry()) != null) {
            // only unzip files
            if (zipEntry.isDirectory()) {
                File fmd = new File(outputDir, zipEntry.getName());
                boolean created = fmd.mkdirs();
                LogUtil.d(TAG, "create dir result: " + created);
                continue;
            }
            filename = zipEntry.getName();
            File file = new File(outputDir, filename);
            File fileParent = file.getParentFile();
            if (fileParent != null && !fileParent.exists()) {
                fileParent.mkdirs();
            }

            FileOutputStream fileoutputstream = new FileOutputStream(file);
            try {
            // read returns -1 at the end of the current entry, so each entry is copied in chunks
            // of at most BUFFER_SIZE bytes.
            while ((count = zipinputstream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                fileoutputstream.write(buffer, 0, count);
            }
            fileoutputstream.flush();
            } finally {
            fileoutputstream.close();
            }
            LogUtil.d(TAG, "current child file is: " + filename);
        }
        } finally {
        zipinputstream.close();
        inputStream.close();
        }
    }

    /**
     * Uppercasing gives saved and recomputed hashes one case for the string comparison.
     */
    private static String getMd5ByFileToUpperCase(File file) {
        String md5 = getFileMD5(file).toUpperCase();
        return md5;
    }

    /**
     * Hashes a read-only memory mapping of the whole file. The hex has no zero padding, and null
     * is returned if hashing fails.
     */
    private static String getMd5ByFile(File file) throws FileNotFoundException {
        String value = null;
        FileInputStream in = new FileInputStream(file);
        try {
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Returns "" for a null or missing file, or when reading fails; otherwise it streams the file
     * in 2048-byte reads into the digest.
     */
    private static String getFileMD5(File file) {
        if (file == null) {
            return "";
        }

        if (!file.exists()) {
            return "";
        }
        MessageDigest digest = null;
        RandomAccessFile in = null;
        byte buffer[] = new byte[2048];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new RandomAccessFile(file, "r");
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            final BigInteger bigInt = new BigInteger(1, digest.digest());
            String string = bigInt.toString(16);
            // BigInteger drops leading zeros, e.g. a digest whose first byte is 0x0f prints as 31
            // characters, and one "0" is prepended to restore the 32-character form.
            while(string.length() < 32){
                string = "0" + string;
            }

            return string;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Falls back to internal storage when external storage returns null or the directory does not
     * exist.
     */
    private static File externalFilesDir(Context mContext) {
        File filePath = mContext.getExternalFilesDir(null);
        if (null == filePath || !filePath.exists()) {
            filePath = mContext.getFilesDir();
        }
        return filePath;
    }

    /**
     * Recurses into subdirectories before handling each entry. A non-directory argument is left
     * untouched, and a null entry stops the whole removal early.
     */
    private static void removeDirectory(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (null == file) {
                    return;
                }
                if (file.isDirectory()) {
                    removeDirectory(file);
                }
                // each entry is moved to a unique path before it is deleted
                final File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
                file.renameTo(to);
                to.delete();
            }
            // The directory itself is handled last, once its children are gone, since a non-empty
            // directory cannot be deleted.
            final File to = new File(dir.getAbsolutePath() + System.currentTimeMillis());
            dir.renameTo(to);
            to.delete();
        }
    }

    /**
     * Stores a callback that decErrorCallback(Exception) forwards to; the extraction path takes
     * its callback as a parameter instead.
     */
    private void setDecErrorCallback(DecErrorCallback decErrorCallback) {
        mDecErrorCallback = decErrorCallback;
    }

    private void decErrorCallback(Exception e) {
        if (mDecErrorCallback != null) {
            mDecErrorCallback.decErrorCallback(e);

        }
    }

    /**
     * Receives the exception thrown while extracting the asset zip.
     */
    public interface DecErrorCallback {
        void decErrorCallback(Exception e);
    }

    /**
     * Invoked when free space is below SD_AVAILABLE_SIZE.
     */
    public interface OnUnzipError {
        void unZipError();
    }
}
