package com.telvonia.flip.tinker.reporter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.telvonia.flip.tinker.PatchSignature;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A received patch is applied only when it was built against this build (its TINKER_ID is the
 * app's PatchSignature); any other patch is refused before the patch service starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchListenerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static boolean installedHere;
    private Application app;

    @Before
    public void installTinker() {
        app = RuntimeEnvironment.getApplication();
        // Tinker keeps one instance per process: installed once here unless the app's start did.
        if (Tinker.isTinkerInstalled()) {
            return;
        }
        installedHere = true;
        Intent loadResult = new Intent();
        ShareIntentUtil.setIntentReturnCode(loadResult, ShareConstants.ERROR_LOAD_DISABLE);
        TinkerInstaller.install(new DefaultApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                SystemClock.elapsedRealtime(), System.currentTimeMillis(), loadResult));
    }

    /**
     * Leaves no Tinker instance behind for the app's own install in later tests.
     */
    @AfterClass
    public static void uninstallTinker() throws Exception {
        if (installedHere) {
            installedHere = false;
            for (String name : new String[]{"sInstance", "sInstalled"}) {
                Field field = Tinker.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("sInstance") ? null : Boolean.FALSE);
            }
        }
    }

    private File patch(String name, String tinkerId) throws Exception {
        File file = folder.newFile(name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
        zip.write(("TINKER_ID=" + tinkerId + "\nNEW_TINKER_ID=next\n").getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return file;
    }

    @Test
    public void patchForThisBuildPassesItsCheck() throws Exception {
        File file = patch("good.apk", PatchSignature.signature);
        assertEquals(ShareConstants.ERROR_PATCH_OK, new PatchListener(app).onPatchReceived(file.getAbsolutePath()));
    }

    @Test
    public void patchForAnotherBuildIsRefused() throws Exception {
        File other = patch("other.apk", "0123456789abcdef");
        assertEquals(PatchListener.ERROR_PATCH_SIGNATURE, new PatchListener(app).onPatchReceived(other.getAbsolutePath()));

        File noMeta = folder.newFile("empty.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(noMeta));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        zip.write(1);
        zip.closeEntry();
        zip.close();
        assertEquals(PatchListener.ERROR_PATCH_SIGNATURE, new PatchListener(app).onPatchReceived(noMeta.getAbsolutePath()));
    }
}
