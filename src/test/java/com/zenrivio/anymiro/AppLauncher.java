package com.zenrivio.anymiro;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The README's start command: runs the Application and one screen in Robolectric, lets its looper
 * run, prints the texts on screen and saves a PNG of it.
 * -Dscreen=WifiConnectActivity (default MainActivity), -Dextras=KEY=VALUE,KEY2=true,...
 * -Ddata=URI, -Dseconds=N (looper time, default 5), -Dpng=target/screen.png,
 * -Dservices=SocketServerService,... (services of com.zenrivio.anymiro.service already running, as
 * the relay the home page starts). The services the screen starts run, and DeviceStandIn plays the
 * phone's video decoder and the TextureView surface.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "MainActivity");
        // A name with a dot is taken as a full class name; a bare name such as WifiConnectActivity
        // becomes com.zenrivio.anymiro.activity.WifiConnectActivity.
        Class<?> type = Class.forName(screen.contains(".") ? screen : "com.zenrivio.anymiro.activity." + screen);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("extras", "");
        // Splitting the empty default gives one empty string, which has no '=' and is skipped, so
        // no extras are set.
        for (String pair : extras.split(",")) {
            if (!pair.contains("=")) continue;
            // Only the first '=' separates key from value: a=b=c gives key a and value b=c. A
            // value of exactly true or false becomes a boolean extra; anything else becomes a
            // string.
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        if (System.getProperty("data") != null) intent.setData(Uri.parse(System.getProperty("data")));
        DeviceStandIn.installDecoder();
        if (type.getSimpleName().equals("WifiConnectActivity")) WifiStandIn.install(org.robolectric.RuntimeEnvironment.getApplication());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
        Activity activity = controller.get();
        // Listed services are only created (onCreate) and get no start command; they stand in for
        // services already running before this screen.
        for (String name : System.getProperty("services", "").split(",")) {
            if (!name.isEmpty()) Robolectric.buildService((Class<? extends Service>) Class.forName("com.zenrivio.anymiro.service." + name)).create();
        }
        // Runs the services the screen's startup asked for and prints their simple names.
        System.out.println("started " + DeviceStandIn.startServices(activity.getApplication()));
        ShadowLooper.idleMainLooper();
        // Called after the first idle, so the messages posted during startup have run first; each
        // surface gets the TextureView's width and height at this moment.
        DeviceStandIn.showSurfaces(activity.getWindow().getDecorView());
        int seconds = Integer.parseInt(System.getProperty("seconds", "5"));
        // Each step advances the looper clock by 100 ms and sleeps 20 ms of real time so
        // background threads can work. The default 5 seconds gives 50 steps: 5 s of looper time in
        // about 1 s of real time plus the work itself.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (DeviceStandIn.lastDecoder() != null) System.out.println(DeviceStandIn.lastDecoder());
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " ==");
        printTexts(root);
        // The window is measured and laid out at exactly 1080x1920 before drawing, whatever size
        // the emulated display has, so the PNG always has that size.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // texts are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
