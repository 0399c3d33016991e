/*
 * Plays a remote screen sent as H.264 frames and sends touch gestures back. SocketService is
 * started in onViewReady, and EventBus messages on the main thread drive decoding: 3 starts the
 * decoder, 4 updates the size and then decodes like 5, 5 decodes one frame onto outputSurface, and
 * 7 queues raw bytes in frameQueue. Video size and scale are static fields set from the last size
 * message; layout and touch mapping both use them. On finger lift the recorded touch points are
 * divided by scaleFactor and sent through SocketService's static methods.
 */
package com.zenrivio.anymiro.activity;

import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.TextureViewBinding;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.service.SocketService;
import com.zenrivio.mvvm.activity.BaseActivity;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.DeviceFoundCallback;
import app.ui.SurfaceListener;

import app.presenter.IdlePresenter;

import font.BaseFontCreator;

import task.PageTask;

public class PlayScreenActivity extends BaseActivity<TextureViewBinding, IdlePresenter> {

    public MediaCodec decoder;
    public Surface outputSurface;
    /**
     * The last message 3 or 4; arg1 holds the video width and arg2 the height. Being static, it
     * outlives this page instance.
     */
    public static Message pendingMessage;
    public float touchDownX;
    public float touchDownY;
    public float touchX;
    public float touchY;
    /**
     * Milliseconds between ACTION_DOWN and the last move or lift; it is sent as the gesture
     * duration.
     */
    public long touchDownTime;
    public long touchDuration;
    /**
     * A second-pointer start of 0 marks "not recorded"; all four second-pointer fields go back to
     * 0 after each lift.
     */
    public float secondTouchStartX;
    public float secondTouchStartY;
    public float secondTouchX;
    public float secondTouchY;
    public DeviceFoundCallback decoderTask;
    /**
     * Its default capacity is Integer.MAX_VALUE, so put in message 7 does not block in practice.
     */
    public LinkedBlockingQueue frameQueue;
    public static int videoWidth;
    public static int videoHeight;
    /**
     * View pixels per video pixel; updateScreenSize computes it, and touch coordinates are divided
     * by it.
     */
    public static float scaleFactor;

    /**
     * 接收EventBus消息
     *
     * @param message 消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        switch (message.what) {
            case 3:
                pendingMessage = message;
                // startDecoder reads the size from pendingMessage, so the message is stored first.
                startDecoder();
                return;
            case 10025:
                presenter.myId.postValue((Byte) message.obj);
                return;
            case 4:
                pendingMessage = message;
                updateScreenSize();
                // 检查解码器是否已初始化
                if (decoder == null) {
                    startDecoder();
                }
                // 继续解码本帧
            case 5:
            {
                long frameTimestamp = message.getData().getLong("pts");
                byte[] frameData = (byte[]) message.obj;
                // Message 4's arg1 is the video width, so only message 5 carries frame flags.
                int orientationFlags = message.what == 5 ? message.arg1 : 0;

                // 检查解码器和数据
                if (decoder != null && frameData != null) {
                    try {
                        // 将数据放入解码器
                        int inputBufferId = decoder.dequeueInputBuffer(-1);
                        if (inputBufferId >= 0) {
                            ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufferId);
                            inputBuffer.put(frameData);
                            decoder.queueInputBuffer(inputBufferId, 0, frameData.length, frameTimestamp, orientationFlags);
                        }

                        // 释放输出缓冲区
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // A timeout of 0 takes only output frames already ready: up to three per
                        // input frame, each rendered to the surface (true). Frames not ready yet
                        // are drained on a later message.
                        int outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 0);
                        if (outputBufferId >= 0) {
                            decoder.releaseOutputBuffer(outputBufferId, true);
                        }

                        // 释放第二个输出缓冲区
                        outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 0);
                        if (outputBufferId >= 0) {
                            decoder.releaseOutputBuffer(outputBufferId, true);
                        }

                        // 释放第三个输出缓冲区
                        outputBufferId = decoder.dequeueOutputBuffer(bufferInfo, 0);
                        if (outputBufferId >= 0) {
                            decoder.releaseOutputBuffer(outputBufferId, true);
                        }
                    } catch (Exception e) {
                        // Any codec error is printed and only this frame is lost; later messages
                        // still try to decode.
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 6: // 已拒绝用户的投屏请求
                // The message object fills the %s slot, so any object's toString appears in the
                // toast.
                Toast.makeText(this, String.format("%s Refuse your request！", message.obj), Toast.LENGTH_SHORT).show();
                return;
            case 7: // 接收数据进行绘制
            {
                // 将数据放入队列
                byte[] buf = (byte[]) message.obj;
                try {
                    frameQueue.put(buf);
                } catch (InterruptedException e) {
                    // An interrupt is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public final ViewDataBinding inflateBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_play_screen, null, false);
    }

    @Override
    public final BasePresenter createViewModel() {
        // 创建并返回ViewModel
        IdlePresenter model = new IdlePresenter(this);
        model.myId = new MutableLiveData();
        return model;
    }

    @Override
    public final void onViewReady() {
        // Must exist before any message 7 arrives, because that case puts into it without a null
        // check.
        frameQueue = new LinkedBlockingQueue();
        Intent intent = new Intent(this, SocketService.class);
        intent.putExtra("IP", getIntent().getStringExtra("IP"));
        intent.putExtra("CLIENT", false);
        startService(intent);
        binding.mPreview.setKeepScreenOn(true);
        // startDecoder configures the codec with outputSurface, so the surface has to be set
        // before a message 3 or 4 leads to startDecoder.
        binding.mPreview.setSurfaceTextureListener(new SurfaceListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                // Zeroing the move point lets ACTION_UP tell "no move happened" (0) from a
                // recorded move.
                touchX = 0;
                touchY = 0;
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchDuration = System.currentTimeMillis() - touchDownTime;
                touchX = event.getX();
                touchY = event.getY();

                // 处理多点触控
                if (event.getPointerCount() > 1) {
                    // A second pointer that truly starts at x = 0 looks unset, and its next move
                    // point becomes the start.
                    if (secondTouchStartX == 0f) {
                        // 第一个移动点作为第二点的起始点
                        secondTouchStartX = event.getX(1);
                        secondTouchStartY = event.getY(1);
                    } else {
                        // 后续移动点作为第二点的结束点
                        secondTouchX = event.getX(1);
                        secondTouchY = event.getY(1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchDuration = System.currentTimeMillis() - touchDownTime;

                // 确定终点坐标 - 如果没有移动则使用抬起位置
                if (touchX != 0) {
                    if (event.getX() > touchX && touchX > touchDownX) {
                        touchX = event.getX();
                    }
                } else {
                    touchX = event.getX();
                }
                if (touchY != 0) {
                    if (event.getY() > touchY && touchY > touchDownY) {
                        touchY = event.getY();
                    }
                } else {
                    touchY = event.getY();
                }
                // This pair covers motion toward smaller values: down 100, move 60, lift 40 gives
                // 40.
                if (touchX != 0) {
                    if (event.getX() < touchX && touchX < touchDownX) {
                        touchX = event.getX();
                    }
                } else {
                    touchX = event.getX();
                }
                if (touchY != 0) {
                    if (event.getY() < touchY && touchY < touchDownY) {
                        touchY = event.getY();
                    }
                } else {
                    touchY = event.getY();
                }

                // 缩放所有坐标
                touchDownX = touchDownX / scaleFactor;
                touchDownY = touchDownY / scaleFactor;
                touchX = touchX / scaleFactor;
                touchY = touchY / scaleFactor;

                if (secondTouchStartX != 0f) {
                    // 多点触控 - 两指缩放
                    secondTouchStartX = secondTouchStartX / scaleFactor;
                    secondTouchStartY = secondTouchStartY / scaleFactor;
                    secondTouchX = secondTouchX / scaleFactor;
                    secondTouchY = secondTouchY / scaleFactor;
                    try {
                        // Sends both pointers' start and end points plus the duration as one
                        // two-finger gesture.
                        SocketService.sendTouchPointers(touchDownX, touchDownY, touchX, touchY, secondTouchStartX, secondTouchStartY, secondTouchX, secondTouchY, touchDuration);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 重置第二个触点坐标
                    secondTouchStartX = 0f;
                    secondTouchStartY = 0f;
                    secondTouchX = 0f;
                    secondTouchY = 0f;
                } else {
                    // 单点滑动
                    try {
                        // Code 4 is passed for a single-pointer gesture, from the down point to
                        // the end point.
                        SocketService.sendTouch((byte) 4, touchDownX, touchDownY, touchX, touchY, touchDuration);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Does nothing without pendingMessage. Otherwise it recomputes the size, configures an AVC
     * decoder at the scaled size and starts a PageTask 12 thread, even if codec creation failed;
     * each call starts a new thread.
     */
    public final void startDecoder() {
        if (pendingMessage == null) {
            return;
        }
        updateScreenSize();
        // The size is in view pixels: a 1920x1080 video at scaleFactor 0.5 gives 960x540.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, (int) (videoWidth * scaleFactor), (int) (videoHeight * scaleFactor));
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 5_000_000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 100_000L);
        try {
            decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            decoder.configure(format, outputSurface, null, 0);
            decoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Thread decoderThread = new Thread(new PageTask(12, this));
        decoderThread.start();
    }

    /**
     * Fits the video inside the screen and keeps its aspect ratio. Example: on a 2400x1080 screen
     * with 1920x1080 video, the scale starts at 2400/1920 = 1.25, but 1080*1.25 = 1350 is too
     * tall, so it becomes 1080/1080 = 1.0 and the preview is 1920x1080.
     */
    public final void updateScreenSize() {
        if (pendingMessage == null) {
            return;
        }
        videoWidth = pendingMessage.arg1;
        videoHeight = pendingMessage.arg2;

        float screenWidth = BaseFontCreator.getScreenWidth();
        float screenHeight = BaseFontCreator.getScreenHeight();

        if (screenWidth > screenHeight) {
            scaleFactor = screenWidth / videoWidth;
            if (videoHeight * scaleFactor > screenHeight)
                scaleFactor = screenHeight / videoHeight;
        } else {
            scaleFactor = screenHeight / videoHeight;
            if (videoWidth * scaleFactor > screenWidth)
                scaleFactor = screenWidth / videoWidth;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (videoWidth * scaleFactor), (int) (videoHeight * scaleFactor));
        binding.mPreview.setLayoutParams(layoutParams);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The decoder is null if no size message arrived, and creation may also have failed, so it
        // is stopped and released only when present.
        if (decoder != null) {
            decoder.stop();
            decoder.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getPageType() {
        return 6;
    }
}
