/*
 * Drives ConnectSocketActivity under Robolectric against real SocketServerService and
 * SocketService instances built through service controllers. One test checks the address and relay
 * id the page shows and the extras that the action button starts SocketService with. It then runs
 * that service and idles the main looper until the presenter's myId arrives. The other test posts
 * message 10026 on the default EventBus. It checks that only a page opened without the CONTROL
 * extra asks for screen capture, and that only a RESULT_OK reply starts ScreenCastService.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.ui.binding.MyIdBinding;

import com.zenrivio.anymiro.Wait;
import com.zenrivio.anymiro.service.ScreenCastService;
import com.zenrivio.anymiro.service.SocketServerService;
import com.zenrivio.anymiro.service.SocketService;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** The socket status page: its address and relay id, and screen capture when a receiver asks. */
@RunWith(RobolectricTestRunner.class)
public class ConnectSocketPageTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private ActivityController<ConnectSocketActivity> page;
    private ServiceController<SocketServerService> relay;
    private ServiceController<SocketService> client;

    /**
     * Destroys any earlier page before building a new one, so at most one page is alive at a time
     * and close has only that one to destroy; CONTROL goes in as a boolean extra.
     */
    private ConnectSocketActivity open(boolean control) {
        if (page != null) page.destroy();
        page = Robolectric.buildActivity(ConnectSocketActivity.class,
                new Intent().putExtra("CONTROL", control)).setup();
        return page.get();
    }

    @After
    public void close() {
        // page is always set by open in both tests, but client and relay are only built by the
        // first test, hence their null checks.
        page.destroy();
        if (client != null) client.destroy();
        if (relay != null) relay.destroy();
    }

    @Test
    public void showsTheAddressAndTheIdTheRelayGives() throws Exception {
        relay = Robolectric.buildService(SocketServerService.class).create();
        ConnectSocketActivity activity = open(false);
        // Opening the page asks for a permission under request code 23.
        assertEquals(23, shadowOf(activity).getLastRequestedPermission().requestCode);
        MyIdBinding binding = activity.binding;
        String phone = NetworkUtils.getLocalAddress(activity).getHostAddress();
        assertEquals(phone, binding.addressInput.getText().toString());
        assertEquals("MY ID : Wait Connect", binding.idLabel.getText().toString());
        assertEquals(View.GONE, binding.idInput.getVisibility());

        // Typing into the inputs updates the presenter's receiverId and receiverAddress.
        binding.idInput.setText("3");
        binding.addressInput.setText("127.0.0.1");
        assertEquals("3", activity.presenter.receiverId.getValue());
        assertEquals("127.0.0.1", activity.presenter.receiverAddress.getValue());
        binding.actionButton.performClick();
        Intent started = app.getNextStartedService();
        assertEquals(phone, started.getStringExtra("IP"));
        assertEquals("127.0.0.1", started.getStringExtra("PC_IP"));
        // The id typed as the text "3" arrives as a byte extra; the default 0 would show if it
        // were missing.
        assertEquals(3, started.getByteExtra("REMOTE_ID", (byte) 0));
        // Robolectric only records the start, so the service is built from the recorded intent and
        // run by hand, with flags 0 and start id 1.
        client = Robolectric.buildService(SocketService.class, started).create().startCommand(0, 1);
        // The id comes back asynchronously from the relay, so the main looper is idled repeatedly
        // until myId is set; the label then reads 1.
        Wait.until(() -> activity.presenter.myId.getValue() != null, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals("MY ID : 1", binding.idLabel.getText().toString());
    }

    @Test
    public void mirrorRequestAsksForCaptureOnlyWithoutControl() {
        app.grantPermissions("android.permission.RECORD_AUDIO");
        Message request = new Message();
        request.what = 10026;
        ConnectSocketActivity activity = open(false);
        // The same request is posted twice, and the assertNull below shows that only one capture
        // request starts for the two posts.
        EventBus.getDefault().post(request);
        EventBus.getDefault().post(request);
        assertEquals(10024, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // A fresh capture intent answers the pending request, because Robolectric finds the
        // request code by matching this intent.
        Intent capture = activity.projectionManager.createScreenCaptureIntent();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent("capture"));
        Intent cast = app.getNextStartedService();
        assertEquals(ScreenCastService.class.getName(), cast.getComponent().getClassName());
        assertEquals("capture", ((Intent) cast.getParcelableExtra("data")).getAction());

        // A fresh page repeats the request, but this time the request is declined, and on
        // RESULT_CANCELED no service starts.
        activity = open(false);
        EventBus.getDefault().post(request);
        assertEquals(10024, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(app.getNextStartedService());

        // With CONTROL true the request starts nothing, and the layout swaps: the id input shows
        // and the id label hides.
        activity = open(true);
        EventBus.getDefault().post(request);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(View.VISIBLE, activity.binding.idInput.getVisibility());
        assertEquals(View.GONE, activity.binding.idLabel.getVisibility());
    }
}
