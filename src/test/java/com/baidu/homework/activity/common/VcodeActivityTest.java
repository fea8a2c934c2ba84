/*
 * Drives the image captcha screen end to end against a local test backend. The test writes a PNG
 * and a JSON reply into the backend's data folder, opens VcodeActivity, waits until the grid holds
 * nine tiles, and then taps tiles and confirms. The reply's vcodePrefix points at the backend's
 * own port, so the prefix plus vcodeStr "v1" names the PNG written to vcode/v1. The assertions
 * check that the confirm button stays disabled after three taps and that the finishing activity
 * returns the code id and the tapped digits.
 */
package com.baidu.homework.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.baidu.homework.R;
import com.baidu.homework.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The image captcha (C14): the code id, the picture cut into nine tiles, four taps returned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VcodeActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private TestBackend backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void fourTappedTilesAreReturnedWithTheCodeId() throws Exception {
        // The backend is built on the temporary folder's root, which is the same folder the
        // picture and the reply are written into below.
        backend = new TestBackend(data.getRoot());
        // the captcha: a 62px header over a 3x3 grid of 86px rows, on a white background
        BufferedImage image = new BufferedImage(270, 62 + 3 * 86, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // Alternating 90px columns and 86px rows between white and blue gives neighbouring
                // tiles different pixels. For example, pixel (100, 0) gives 1 + 0 = 1, which is
                // odd, so it is blue.
                image.setRGB(x, y, (x / 90 + y / 86) % 2 == 0 ? 0xffffff : 0x3366cc);
            }
        }
        File picture = new File(data.getRoot(), "vcode/v1");
        picture.getParentFile().mkdirs();
        ImageIO.write(image, "png", picture);
        File reply = new File(data.getRoot(), "napi/ajax/getvcode.json");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), ("{\"errNo\":0,\"errstr\":\"success\",\"data\":{\"vcodeStr\":\"v1\",\"vcodePrefix\":\"http://127.0.0.1:"
                + backend.port + "/vcode/\"}}").getBytes(StandardCharsets.UTF_8));

        final VcodeActivity activity = Robolectric.buildActivity(VcodeActivity.class,
                VcodeActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.codes_gridview);
        // The picture is fetched and cut asynchronously, so the test polls until the adapter
        // reports all nine tiles before it taps any.
        TestBackend.waitUntil(() -> grid.getAdapter().getCount() == 9);

        for (int tile : new int[] {0, 2, 4}) {
            grid.performItemClick(null, tile, 0);
        }
        assertFalse("three taps are not a code", activity.findViewById(R.id.btn_confirm).isEnabled());
        // The expected "1357" matches the first four tapped positions 0, 2, 4 and 6, each plus
        // one, so this tap on tile 8 does not appear in the returned code.
        grid.performItemClick(null, 6, 0);
        grid.performItemClick(null, 8, 0);
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("v1", result.getStringExtra("vcodeStr"));
        assertEquals("1357", result.getStringExtra("vcodeData"));
    }
}
