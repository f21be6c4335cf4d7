package com.landara.hezhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubdevice.MediaStoreStub;
import stubserver.StubServer;

/**
 * The start command (README): starts the stand-in server (stubs/server) and installs the stand-in
 * media store (stubs/device), launches the app under
 * Robolectric as a device would, through the launcher intent of the manifest, follows the screens
 * it opens, then prints the screen in front with its visible texts and writes a PNG of it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("Stub server: " + server.baseUrl());
        MediaStoreStub.install();
        Activity front = launch();
        System.out.println("Screen in front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        List<String> texts = AppTest.visibleTexts(root);
        System.out.println("Visible texts: " + texts);
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screenshot(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /** Starts the launcher activity and every screen it leads to; returns the one in front. */
    public static Activity launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = null;
        while (intent != null) {
            front = start(intent);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(front).getNextStartedActivity();
        }
        return front;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>)
                    Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bitmap screenshot(View root) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
