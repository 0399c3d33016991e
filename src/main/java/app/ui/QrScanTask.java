/*
 * Runs one of three scanner-screen actions chosen by mode. Mode 0 configures the QR scanner (UTF-8
 * and try-harder hints, torch on, autofocus every 2 s) and starts a scan-line animation. Mode 1
 * pauses that animation and posts a scan-failure error. Any other mode parses the last QR code,
 * picks a PC address on the phone's subnet and restarts the socket service toward it, while each
 * rejection posts an error message and sets errorShown.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;

import app.display.DisplayUtils;
import network.NetworkUtils;
import widget.PageAnimatorListener;

import com.google.zxing.DecodeHintType;
import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.activity.ScanQRCodeActivity;
import com.zenrivio.anymiro.service.SocketService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QrScanTask implements Runnable {
    public final ScanQRCodeActivity activity;
    public final int mode;

    public QrScanTask(ScanQRCodeActivity activity, int kind) {
        mode = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                activity.binding.mScanner.setAutofocusInterval(2000L);
                activity.binding.mScanner.setTorchEnabled(true);
                Map<DecodeHintType, Object> hints = new LinkedHashMap<>();
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                activity.binding.mScanner.setDecodeHints(hints);
                activity.binding.mScanner.setOnQRCodeReadListener(activity);

                // The line travels from toPixels(-460) to the screen height minus toPixels(400).
                // With REVERSE each 5 s sweep runs back the other way, and a repeat count of 1000
                // means 1001 sweeps in all.
                activity.scanAnimator = ObjectAnimator.ofFloat(activity.binding.mScanLine, "translationY",
                        DisplayUtils.toPixels(-460.0F), DisplayUtils.screenHeight() - DisplayUtils.toPixels(400.0F));
                activity.scanAnimator.setDuration(5000L);
                activity.scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
                activity.scanAnimator.setRepeatCount(1000);
                activity.scanAnimator.addListener(new PageAnimatorListener(5, activity));
                activity.scanAnimator.start();

                activity.resumeAnimation();
                break;
            }
            case 1: {
                // Expects mode 0 to have run already, since scanAnimator is created there.
                activity.scanAnimator.pause();
                activity.presenter.errorShown.postValue(true);
                activity.presenter.errorMessage.postValue(activity.getString(R.string.check_qr_code_failed));
                break;
            }
            default: {
                // Codes with the list of other PC addresses first, then without it
                Matcher matcher = Pattern.compile("http://(.*?)\\?ip=(.*?)&p=(.*?)&s=(.*?)&oip=(.*?)&r=(.*?)&name=(.*?)").matcher(activity.lastQrCode);
                // find on the longer pattern fails when the code has no oip field, so the shorter
                // pattern is tried.
                if (!matcher.find()) {
                    matcher = Pattern.compile("http://(.*?)\\?ip=(.*?)&p=(.*?)&s=(.*?)&r=(.*?)&name=(.*?)").matcher(activity.lastQrCode);
                }
                if (matcher.matches()) {
                    if (!matcher.group(1).equals("www.vendor.example")) {
                        activity.presenter.errorMessage.postValue(activity.getString(R.string.not_my_qr_code));
                        activity.presenter.errorShown.postValue(true);
                    } else {
                        String scanIP = matcher.group(2);
                        String port = matcher.group(3);
                        String type = matcher.group(4);
                        String[] otherIPs = null;
                        // Seven groups means the long pattern, which has oip; the short pattern
                        // has six, and its group 5 would be r.
                        if (matcher.groupCount() > 6) {
                            if (matcher.group(5).contains(",")) {
                                otherIPs = matcher.group(5).split(",");
                            } else {
                                otherIPs = new String[]{matcher.group(5)};
                            }
                        }
                        // name is the last group in both patterns: group 7 or group 6.
                        String pcName = matcher.group(matcher.groupCount());
                        Intent intent = new Intent();

                        if (!type.equals("mirror")) {
                            activity.presenter.errorMessage.postValue(activity.getString(R.string.qr_code_params_failed));
                            activity.presenter.errorShown.postValue(true);
                        } else {
                            intent.putExtra("TYPE", "mirror");
                            if (otherIPs != null) {
                                intent.putExtra("OTHER_IPS", otherIPs);
                            }
                            intent.putExtra("IP", scanIP);
                            intent.putExtra("PC_NAME", pcName);

                            String ip = NetworkUtils.getLocalAddress(activity).getHostAddress();
                            String pcIP = intent.getStringExtra("IP");
                            String pcName1 = intent.getStringExtra("PC_NAME");

                            // Prefer a PC address that shares the phone's network prefix
                            if (intent.getStringArrayExtra("OTHER_IPS") != null) {
                                // The prefix is everything up to the last dot: "w.x.y.z" gives
                                // "w.x.y.".
                                String prefix = pcIP.substring(0, pcIP.lastIndexOf(".") + 1);
                                if (!ip.startsWith(prefix)) {
                                    for (String otherIP : intent.getStringArrayExtra("OTHER_IPS")) {
                                        // An empty entry, or one without a dot, is no address.
                                        if (otherIP.lastIndexOf(".") < 0) {
                                            continue;
                                        }
                                        String p = otherIP.substring(0, otherIP.lastIndexOf(".") + 1);
                                        if (ip.startsWith(p)) {
                                            pcIP = otherIP;
                                            break;
                                        }
                                    }
                                }
                            }

                            String prefix = pcIP.substring(0, pcIP.lastIndexOf(".") + 1);
                            if (!ip.startsWith(prefix)) {
                                // The format string gets the phone address first, then the PC
                                // address.
                                activity.presenter.errorMessage.postValue(String.format(activity.getString(R.string.network_segment_inconsistency), ip, pcIP));
                                activity.presenter.errorShown.postValue(true);
                            } else {
                                // The socket service is stopped and then started with a new intent
                                // carrying this PC's address and name.
                                activity.mediaProjectionManager = null;
                                activity.stopService(new Intent(activity, SocketService.class));
                                Intent serviceIntent = new Intent(activity, SocketService.class);
                                serviceIntent.putExtra("IP", ip);
                                serviceIntent.putExtra("CONTROL", false);
                                serviceIntent.putExtra("REMOTE_ID", (byte) 0);
                                serviceIntent.putExtra("PC_IP", pcIP);
                                serviceIntent.putExtra("PC_NAME", pcName1);
                                serviceIntent.putExtra("CONNECT_TYPE", "SCAN_QR_CODE");
                                activity.startService(serviceIntent);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
