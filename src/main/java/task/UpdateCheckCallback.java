/*
 * OkHttp callback that, in mode 12, reads the update server's JSON answer, compares its
 * versionName with this app's own version through isNewer, and posts the result to the About
 * page's model; other modes only close the response. isNewer and its helper number also stand
 * alone as a dotted-version comparison.
 */
package task;

import app.presenter.DeviceViewModel;

import com.zenrivio.anymiro.activity.AboutMeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.AppUtils;

/**
 * Mode-numbered OkHttp callback; the mode says what target and arg hold.
 * Mode 12: the About page's update check; target the page's DeviceViewModel, arg the AboutMeActivity.
 * androidinfo.json names the latest version as {"versionName": "1.2.3"}; when it is newer than
 * this app's version, latestVersion gets it and updateAvailable turns true, which shows latest_version
 * and the update row. A failed request or an unreadable answer leaves the page as it is.
 */
public final class UpdateCheckCallback implements Callback {
    public final int mode;
    public final Object target;
    public final Object arg;

    public UpdateCheckCallback(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Every mode only logs a failure.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        switch (this.mode) {
            case 12: {
                DeviceViewModel model = (DeviceViewModel) this.target;
                AboutMeActivity activity = (AboutMeActivity) this.arg;
                // The try-with-resources closes the body on every path, including the early return
                // and a JSON error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    // getString throws JSONException when versionName is missing or the body is
                    // not a JSON object; the catch below only logs it.
                    String latest = new JSONObject(body.string()).getString("versionName");
                    if (isNewer(latest, AppUtils.getVersionName(activity))) {
                        // Called on OkHttp's thread: postValue hands the values to the main thread.
                        model.latestVersion.postValue(latest);
                        model.updateAvailable.postValue(Boolean.TRUE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // Closing the unread response frees its connection.
                response.close();
        }
    }

    /** Compares dotted versions number by number ("1.10.0" is newer than "1.9.3"). */
    public static boolean isNewer(String latest, String current) {
        String[] latestParts = latest.trim().split("\\.");
        String[] currentParts = current == null ? new String[0] : current.trim().split("\\.");
        // Parts missing on the shorter side count as 0, so "1.2" against "1.2.0" is equal and
        // gives false. A null current gives no parts, so any latest with a nonzero part counts as
        // newer.
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            long l = i < latestParts.length ? number(latestParts[i]) : 0;
            long c = i < currentParts.length ? number(currentParts[i]) : 0;
            if (l != c) {
                return l > c;
            }
        }
        return false;
    }

    /** The leading digits of a version part ("3-beta" gives 3, none gives 0). */
    private static long number(String part) {
        int end = 0;
        // Counts the leading digits: for "3-beta" the loop stops at index 1 and "3" is parsed.
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
