/*
 * Turns a File into a Uri that another app can open. From Android N on, it goes through
 * FileProvider with this app's authority; on older versions it is a plain file Uri. Each method
 * returns null when any of its arguments is null.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.baidu.homework.base.AppContext;

import java.io.File;

public class FileUriUtils {
    /**
     * This is computed once, when the class is first loaded, from the application's package name
     * plus ".fileprovider". So AppContext must already hold the application by then.
     */
    public static final String authority = AppContext.getApplication().getPackageName() + ".fileprovider";

    public static Uri getUriForFile(File file) {
        if (file == null) {
            return null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppContext.getApplication(), authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri getUriForFileWithFlags(Context context, File file, Intent intent) {
        Uri uri = null;
        if (file != null && context != null && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, file);
                // A FileProvider content Uri is unreadable by the receiving app without this
                // grant. The caller must send this same intent for the grant to apply.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }
}
