/*
 * Starts MainActivity in Robolectric and checks three things: the application is the app's own
 * class, the home screen uses a ContentBinding, and the first service its start asked for is
 * SocketServerService. The service is only recorded by Robolectric, not run. The activity is
 * destroyed at the end so its teardown also runs.
 */
package com.zenrivio.anymiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrivio.anymiro.activity.MainActivity;
import com.zenrivio.anymiro.service.SocketServerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.ContentBinding;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsHomeScreenAndStartsSocketServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnyMiroApplication);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.binding instanceof ContentBinding);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketServerService.class.getName(), started.getComponent().getClassName());
        controller.destroy();
    }
}
