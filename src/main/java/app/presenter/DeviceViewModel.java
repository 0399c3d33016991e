/*
 * Handles the about page's three row taps. Each tap casts the presenter's activity to
 * AboutMeActivity and starts an intent. The update and feedback taps open their target in an
 * adjacent window when AppUtils.shouldLaunchAdjacent says so; sharing always goes through the
 * system chooser.
 */
package app.presenter;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import base.BasePresenter;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.AboutMeActivity;
import com.zenrivio.anymiro.activity.FeedbackActivity;

import util.AppUtils;

/**
 * About page: versionText holds "v" and the version name, latestVersion the latest version the
 * update check found and updateAvailable whether it is newer (it shows latest_version and the
 * update row). The rows: update (onUpdateClick) opens the page's download address, share
 * (onShareClick) shares anymiro_share_content, feedback (onFeedbackClick) opens the
 * feedback page.
 */
public final class DeviceViewModel extends BasePresenter {

    public LiveData versionText;
    public LiveData updateAvailable;
    public LiveData latestVersion;

    public DeviceViewModel(Object host) {
        super(host);
    }

    public void onUpdateClick() {
        AboutMeActivity activity = (AboutMeActivity) this.activity;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.downloadUrl));
        // FLAG_ACTIVITY_LAUNCH_ADJACENT takes effect only together with NEW_TASK in split-screen,
        // so both flags are set at once; otherwise the page opens in the current task.
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.startActivity(intent);
    }

    public void onShareClick() {
        AboutMeActivity activity = (AboutMeActivity) this.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.anymiro_share_content));
        // createChooser makes the system show its picker every time, even when the user has set a
        // default app for sharing text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public void onFeedbackClick() {
        AboutMeActivity activity = (AboutMeActivity) this.activity;
        Intent intent = new Intent(activity, FeedbackActivity.class);
        if (AppUtils.shouldLaunchAdjacent(activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        }
        activity.startActivity(intent);
    }
}
