/*
 * Backs the main screen: it requests notification permission on attach, gates the camera behind a
 * stored privacy flag, and opens the FAQ, about, USB and Wi-Fi screens. Each action casts the host
 * to MainActivity and uses its binding, dialog or nested presenter. Both connect actions shake
 * their card and start the next activity 100 ms later.
 */
package app.presenter;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.lifecycle.LiveData;

import base.BasePresenter;
import util.ConnectionHelper;
import dialog.ConnectDialog;
import app.ui.StartActivityTask;
import util.AppUtils;

import com.zenrivio.anymiro.activity.AboutMeActivity;
import com.zenrivio.anymiro.activity.MainActivity;
import com.zenrivio.anymiro.activity.USBConnectActivity;
import com.zenrivio.anymiro.activity.WifiConnectActivity;
import com.zenrivio.mvvm.activity.BaseActivity;

public final class MainPresenter extends BasePresenter {

    public LiveData splashShown;
    public LiveData mePageShown;
    public LiveData scanEnabled;

    public MainPresenter(Object host) {
        super(host);
    }

    @Override
    public void onAttach() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request; code 22 tags it in the result.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ((MainActivity) this.activity).checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            ConnectionHelper.requestPermissions((BaseActivity) this.activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
        }
    }

    public void onCameraClick() {
        MainActivity activity = (MainActivity) this.activity;
        SharedPreferences configInfo = activity.getSharedPreferences("common_config",
                Context.MODE_PRIVATE);
        // Without the stored privacy flag, activity.privacyDialog is shown and the camera is
        // not touched. Otherwise the camera permission is requested, or handled at once when
        // granted, both under code 20011.
        boolean privacyAccepted = configInfo.getBoolean("privacy", false);
        if (!privacyAccepted) {
            activity.privacyDialog.show();
        } else {
            int permissionCode = ConnectionHelper.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permissionCode != PackageManager.PERMISSION_GRANTED) {
                ConnectDialog.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 20011, activity);
            } else {
                activity.handlePermissionRequest(20011);
            }
        }
        // Runs on every path, including when only the privacy dialog was shown. postValue applies
        // the value later on the main thread.
        activity.presenter.scanEnabled.postValue(true);
    }

    public void openFaqPage() {
        MainActivity activity = (MainActivity) this.activity;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.appmaker.example/faq/faqs.htm"));
        // setFlags replaces any existing flags. The adjacent-window pair is set only when
        // AppUtils.shouldLaunchAdjacent agrees, and each launch method repeats this check.
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.startActivity(intent);
    }

    public void openAboutPage() {
        MainActivity activity = (MainActivity) this.activity;
        Intent intent = new Intent(activity, AboutMeActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.startActivity(intent);
    }

    public void openUsbConnect() {
        MainActivity activity = (MainActivity) this.activity;
        // Moves the view 40 px right and back over 200 ms; the arrow image gets the same shake.
        android.animation.ObjectAnimator.ofFloat(activity.binding.usbConnectText, "translationX",
                        0f, 40f, 0f)
                .setDuration(200)
                .start();
        android.animation.ObjectAnimator.ofFloat(activity.binding.usbMoreImage, "translationX",
                        0f, 40f, 0f)
                .setDuration(200)
                .start();
        Intent intent = new Intent(activity, USBConnectActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        // The 100 ms delay lets the shake show before the USB screen starts. StartActivityTask
        // receives 0 here and 1 on the Wi-Fi path.
        activity.binding.rootView.postDelayed(new StartActivityTask(activity, intent, 0), 100);
    }

    public void openWifiConnect() {
        MainActivity activity = (MainActivity) this.activity;
        // Same shake and 100 ms delayed start as the USB path, on the Wi-Fi card's connect text and arrow.
        android.animation.ObjectAnimator.ofFloat(activity.binding.wifiConnectText, "translationX",
                        0f, 40f, 0f)
                .setDuration(200)
                .start();
        android.animation.ObjectAnimator.ofFloat(activity.binding.wifiMoreImage, "translationX",
                        0f, 40f, 0f)
                .setDuration(200)
                .start();
        Intent intent = new Intent(activity, WifiConnectActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.binding.rootView.postDelayed(new StartActivityTask(activity, intent, 1), 100);
    }
}
