/*
 * On attach, requests microphone permission with request code 23 when the host lacks it; the four
 * LiveData fields are only held here.
 */
package app.presenter;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;

import base.BasePresenter;
import util.ConnectionHelper;

import com.zenrivio.anymiro.activity.ConnectSocketActivity;
import com.zenrivio.mvvm.activity.BaseActivity;

public final class AudioPermissionPresenter extends BasePresenter {

    public LiveData control;
    public LiveData receiverId;
    public LiveData myId;
    public LiveData receiverAddress;

    @Override
    public void onAttach() {
        BaseActivity activity = (BaseActivity) this.activity;
        // The host must be a ConnectSocketActivity for this cast to succeed.
        if (((ConnectSocketActivity) activity).checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ConnectionHelper.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 23);
        }
    }

    public AudioPermissionPresenter(Object host) {
        super(host);
    }
}
