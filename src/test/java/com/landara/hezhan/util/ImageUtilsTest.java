/*
 * Checks that ImageUtils.getCorrectedBitmap turns a CameraX JPEG capture upright by its rotation
 * degrees and returns a mutable ARGB_8888 bitmap. The capture is built from dynamic proxies around
 * a real JPEG.
 */
package com.landara.hezhan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

/**
 * Native graphics mode makes compress and decode work on real pixels and sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    /** A captured JPEG image, as CameraX hands it over, lying rotation degrees off upright. */
    private static ImageProxy captured(Bitmap picture, int rotation) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The same buffer object is returned on every call, so a read that moves its position is
        // seen by later reads too.
        ByteBuffer buffer = ByteBuffer.wrap(jpeg.toByteArray());
        ClassLoader loader = ImageUtilsTest.class.getClassLoader();
        ImageProxy.PlaneProxy plane = (ImageProxy.PlaneProxy) Proxy.newProxyInstance(loader,
                new Class<?>[]{ImageProxy.PlaneProxy.class}, (p, method, args) -> buffer);
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(loader, new Class<?>[]{ImageInfo.class},
                (p, method, args) -> method.getName().equals("getRotationDegrees") ? rotation : null);
        return (ImageProxy) Proxy.newProxyInstance(loader, new Class<?>[]{ImageProxy.class}, (p, method, args) -> {
            switch (method.getName()) {
                case "getPlanes":
                    return new ImageProxy.PlaneProxy[]{plane};
                case "getImageInfo":
                    return info;
                default:
                    // Any call besides the two reads fails the test, so getCorrectedBitmap may not
                    // close or otherwise touch the image.
                    throw new AssertionError("the image is only read: " + method.getName());
            }
        });
    }

    @Test
    public void capturedImageComesUprightAndDrawable() {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF00FF00);
        Bitmap upright = ImageUtils.getCorrectedBitmap(captured(picture, 90));
        // A 90 degree turn swaps the sides, so 40 x 20 comes out as 20 x 40.
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        assertTrue(upright.isMutable());
        assertEquals(Bitmap.Config.ARGB_8888, upright.getConfig());

        Bitmap unturned = ImageUtils.getCorrectedBitmap(captured(picture, 0));
        assertEquals(40, unturned.getWidth());
        assertTrue(unturned.isMutable());
    }
}
