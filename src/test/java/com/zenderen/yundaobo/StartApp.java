package com.zenderen.yundaobo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import apistub.ApiStubServer;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (the host's part only; not run by the plain test command): the API stand-in with the sample
 * messages, a WeChat account signed in on the sign-in stand-in, the manifest's launcher activity under
 * Robolectric, and a screenshot of its first screen in target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiStubServer server = ApiStubServer.start(18090, "stubs/server/messages.txt");
        try {
            Map<String, String> profile = new HashMap<>();
            // Each field is "sample-<key>", e.g. name "sample-name".
            for (String key : new String[]{"unionid", "openid", "name", "iconurl", "city", "province", "country", "language", "gender"}) {
                profile.put(key, "sample-" + key);
            }
            // Signing in first means the launcher screen starts with an account present.
            UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, profile);
            // This is null if the manifest has no launcher activity, which makes the next line
            // throw.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            View root = activity.getWindow().getDecorView();
            // A zero width or height makes createBitmap throw. NATIVE graphics mode is what gives
            // drawn pixels here.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("First screen of " + launch.getComponent().getClassName() + " written to target/first-screen.png");
        } finally {
            // Stopped in finally so the port is freed even when a step throws.
            server.stop();
        }
    }
}
