/*
 * Drives the USB connection page and the home page's USB start under Robolectric. The first test
 * checks that USBConnectActivity's copy icon puts the web link on the clipboard and shows a toast,
 * and that its back icon finishes the page. The second starts MainActivity with a "params" extra,
 * grants the sound permission through the dialog, and then reads the queued service stops and
 * starts to check the SocketService intent.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.ui.binding.UsbConnectBindingImpl;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.SocketService;

import dialog.ConnectDialog;

import network.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UsbPageTest {

    @Test
    public void copyPutsAddressOnClipboardAndBackCloses() {
        USBConnectActivity a = Robolectric.buildActivity(USBConnectActivity.class).setup().get();
        UsbConnectBindingImpl b = (UsbConnectBindingImpl) a.binding;
        assertEquals(a.getString(R.string.web_link), b.mLinkText.getText().toString());
        // The click runs the copy handler at once, so the clipboard and the toast can be read on
        // the next lines.
        b.mCopyIcon.performClick();
        ClipData clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("Url", clip.getDescription().getLabel().toString());
        assertEquals(a.getString(R.string.web_link), clip.getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copy_web_link_success), HomePageTest.toastText());
        assertFalse(a.isFinishing());
        b.mBackIcon.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void paramsFromComputerStartSocketServiceForUsb() {
        Application app = RuntimeEnvironment.getApplication();
        // The value joins an address and a computer name with a colon; the PC_IP and PC_NAME
        // checks below show that it is split at that colon.
        Intent start = new Intent(app, MainActivity.class).putExtra("params", "127.0.0.1:DESKTOP-1");
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity a = page.get();
        HomePageTest.idle(4000);
        // The sound permission is asked through the permission dialog under 20012.
        ConnectDialog ask = (ConnectDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.ok_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(20012, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The 0 is PackageManager.PERMISSION_GRANTED, so the page gets the grant the way the
        // system would deliver it after the prompt.
        a.onRequestPermissionsResult(20012, request.requestedPermissions, new int[] {0});

        // Started and stopped services are queued in order. The stop of the old SocketService is
        // checked first, and the first start is skipped before the SocketService start is read.
        assertEquals(SocketService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(app).getNextStartedService(); // SocketServerService, started with the page
        Intent socket = shadowOf(app).getNextStartedService();
        assertEquals(SocketService.class.getName(), socket.getComponent().getClassName());
        assertEquals("USB_CONNECT", socket.getStringExtra("CONNECT_TYPE"));
        assertEquals("127.0.0.1", socket.getStringExtra("PC_IP"));
        assertEquals("DESKTOP-1", socket.getStringExtra("PC_NAME"));
        assertEquals(NetworkUtils.getLocalAddress(a).getHostAddress(), socket.getStringExtra("IP"));
        // The defaults are the opposite of the expected values (true, and 9). A missing extra
        // would fail these checks, so they prove CONTROL was sent as false and REMOTE_ID as 0.
        assertFalse(socket.getBooleanExtra("CONTROL", true));
        assertEquals(0, socket.getByteExtra("REMOTE_ID", (byte) 9));
        page.pause().stop().destroy();
    }
}
