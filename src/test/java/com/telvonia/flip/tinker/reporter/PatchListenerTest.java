/*
 * Checks Tinker patch intake by building patch zips whose assets/package_meta.txt holds a chosen
 * TINKER_ID. Each zip goes to TinkerManager.applyPatch or straight to
 * PatchListener.onPatchReceived. patch writes such a zip into a per-test temporary folder.
 * patchServiceStarted drains Robolectric's queue of started services, looking for a Tinker patch
 * service, and otherwise accepts any pending JobScheduler job as a sign of patch work. A patch
 * carrying PatchSignature.signature should reach the service; a foreign id or a zip without the
 * meta file should get ERROR_PATCH_SIGNATURE.
 */
package com.telvonia.flip.tinker.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.telvonia.flip.tinker.PatchSignature;
import com.telvonia.flip.tinker.TinkerManager;
import com.tencent.tinker.lib.tinker.Tinker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's start installs Tinker (no patch loaded: no Tinker loader starts this app). A received
 * patch (TinkerManager.applyPatch, as the debug screen hands it on) goes to the patch service only
 * when it was built against this build (its TINKER_ID is the app's PatchSignature); any other patch
 * is refused before the patch service starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchListenerTest {
    /**
     * A fresh directory for each test that is deleted afterwards, so the fixed patch file names
     * never collide.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    private File patch(String name, String tinkerId) throws Exception {
        File file = folder.newFile(name);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
        // Lines use key=value form; TINKER_ID is the value each test varies, while NEW_TINKER_ID
        // stays fixed.
        zip.write(("TINKER_ID=" + tinkerId + "\nNEW_TINKER_ID=next\n").getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return file;
    }

    private boolean patchServiceStarted() {
        // getNextStartedService removes each intent it returns, so the loop consumes the queue and
        // ends at null.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // A prefix match counts any Tinker patch service class whose name starts this way.
            if (started.getComponent().getClassName().startsWith("com.tencent.tinker.lib.service.TinkerPatch")) {
                return true;
            }
        }
        // If no matching service was started, any pending job at all counts as patch work having
        // been scheduled.
        return !((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty();
    }

    @Test
    public void startInstallsTinkerAndPatchForThisBuildGoesToThePatchService() throws Exception {
        assertTrue(Tinker.isTinkerInstalled());
        // Tinker is installed, but no patch is loaded.
        assertFalse(TinkerManager.isTinkerLoaded());

        // Built with the app's own signature, this is the patch that must be accepted.
        TinkerManager.applyPatch(patch("good.apk", PatchSignature.signature).getAbsolutePath());
        assertTrue(patchServiceStarted());
    }

    @Test
    public void patchForAnotherBuildOrWithoutMetaIsRefused() throws Exception {
        File other = patch("other.apk", "0123456789abcdef");
        // The direct listener call checks the refusal code; the applyPatch call that follows
        // checks that the same refusal leaves no service or job behind.
        assertEquals(PatchListener.ERROR_PATCH_SIGNATURE, new PatchListener(app).onPatchReceived(other.getAbsolutePath()));
        TinkerManager.applyPatch(other.getAbsolutePath());
        assertFalse(patchServiceStarted());

        // A zip with only classes.dex has no package_meta.txt, so there is no TINKER_ID to compare
        // and it must be refused the same way.
        File noMeta = folder.newFile("empty.apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(noMeta));
        zip.putNextEntry(new ZipEntry("classes.dex"));
        // One byte keeps the entry from being empty.
        zip.write(1);
        zip.closeEntry();
        zip.close();
        assertEquals(PatchListener.ERROR_PATCH_SIGNATURE, new PatchListener(app).onPatchReceived(noMeta.getAbsolutePath()));
    }
}
