package com.telvonia.flip.tinker.reporter;

import android.content.Context;

import com.telvonia.flip.tinker.PatchSignature;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Checks a received patch before it is applied: besides Tinker's own checks, the patch must have
 * been built against this build, its TINKER_ID (in assets/package_meta.txt) equal to
 * PatchSignature.signature.
 */
public class PatchListener extends DefaultPatchListener {
    public static final int ERROR_PATCH_SIGNATURE = -20;

    public PatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        int result = super.patchCheck(path, patchMd5);
        if (result == ShareConstants.ERROR_PATCH_OK && !PatchSignature.signature.equals(readTinkerId(path))) {
            return ERROR_PATCH_SIGNATURE;
        }
        return result;
    }

    /**
     * The TINKER_ID of the patch file at path, or null when it has none or cannot be read.
     */
    public static String readTinkerId(String path) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(path);
            ZipEntry entry = zip.getEntry("assets/package_meta.txt");
            if (entry == null) {
                return null;
            }
            Properties meta = new Properties();
            InputStream in = zip.getInputStream(entry);
            try {
                meta.load(in);
            } finally {
                in.close();
            }
            return meta.getProperty("TINKER_ID");
        } catch (IOException e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
