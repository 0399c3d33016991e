/*
 * Runs one of three jobs, chosen by mode, on whatever thread runs it; target and arg are cast to
 * the types that mode expects, so a mismatched pair throws ClassCastException. The media reader
 * loops on its socket until the stream breaks, posting frames through EventBus. The log writer
 * loops on logcat output, trims the folder list in LogFileList and copies each line into
 * BoundedTaskQueue. Ending the splash sets LiveData with setValue and may show a dialog, so that
 * job has to run on the main thread.
 */
package task;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.os.Process;

import dialog.ConnectDialog;

import com.zenrivio.anymiro.AnyMiroApplication;
import com.zenrivio.anymiro.activity.MainActivity;
import com.zenrivio.anymiro.service.SocketService;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log.BoundedTaskQueue;
import app.log.LogEntry;
import logging.LogFileList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Mode-numbered Runnable; the mode says what target and arg hold.
 * Mode 2: target the media socket of SocketService, arg its input stream past the id exchange;
 * reads the media packets the relay forwards to this client and posts each video frame as message 5.
 * Mode 3: target the log folder, arg the AnyMiroApplication; writes this process's log lines to a
 * new file in the folder (a thread of its own, started in AnyMiroApplication.onCreate).
 * Mode 9: target the MainActivity, arg the splash GifDrawable; ends the splash (posted 4 s after
 * start) and, when the computer started the app over USB, asks for the USB mirror's permission
 * (20012).
 */
public final class AppTask implements Runnable {
    /**
     * Chooses the branch in run; target and arg mean nothing apart from it.
     */
    public final int mode;
    public final Object target;
    public final Object arg;

    public AppTask(int mode, Object target, Object arg) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 2:
                readMedia((Socket) this.target, (DataInputStream) this.arg);
                return;
            case 3:
                writeLog((File) this.target, (AnyMiroApplication) this.arg);
                return;
            case 9: {
                MainActivity activity = (MainActivity) this.target;
                // splashShown is true at start; false hides the splash.
                activity.presenter.splashShown.setValue(Boolean.FALSE);
                ((GifDrawable) this.arg).stop();
                // Started by the computer over USB (extra params = "<ip>:<name>"): the sound
                // permission is asked under 20012, whose handler starts SocketService for USB.
                if (activity.getIntent().getStringExtra("params") != null) {
                    // The activity is both requester and host, so its
                    // handlePermissionRequest(20012) runs at once when sound is already granted,
                    // and otherwise only after the dialog.
                    ConnectDialog.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 20012, activity);
                }
                return;
            }
            // Any other mode does nothing.
            default:
                return;
        }
    }

    /**
     * A forwarded media packet is the magic, the type and the sender's id. Type 6 goes on with sub
     * type 7, the frame length, the codec flags, the presentation time (us) and the frame, posted
     * as message 5 (obj the frame, arg1 the flags, "pts" the time) for the player's decoder. Type
     * 20 carries one byte that no page reads. A broken stream closes the socket and ends the
     * reader.
     */
    private static void readMedia(Socket socket, DataInputStream input) {
        try {
            // The loop also ends when another thread closes the socket, since the next read then
            // throws.
            while (!socket.isClosed()) {
                // A wrong magic means the stream is out of step, so it is treated as broken.
                if (input.readInt() != SocketService.MAGIC) {
                    throw new IOException("media packet failed!");
                }
                byte type = input.readByte();
                // The sender's one-byte id is read and dropped.
                input.readByte();
                if (type == SocketService.TYPE_MEDIA) {
                    // The sub type byte is read without being checked.
                    input.readByte();
                    int length = input.readInt();
                    byte flags = input.readByte();
                    long pts = input.readLong();
                    byte[] frame = new byte[length];
                    // readFully blocks until all length bytes arrive, or throws EOFException if
                    // the stream ends first.
                    input.readFully(frame);
                    Message message = new Message();
                    message.what = 5;
                    message.obj = frame;
                    // The byte is sign-extended, so flags 0x81 arrive as arg1 = -127.
                    message.arg1 = flags;
                    Bundle data = new Bundle();
                    data.putLong("pts", pts);
                    message.setData(data);
                    EventBus.getDefault().post(message);
                } else if (type == 20) {
                    // The single payload byte of type 20 is consumed so the next packet starts at
                    // its magic.
                    input.readByte();
                } else {
                    throw new IOException("media packet type " + type);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // Closing the socket after any failure marks the reader as ended for the socket's
                // owner.
                socket.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Names the new file by its start time, so names sort as the files were made; the oldest files
     * beyond LogFileList.MAX_FILES are deleted. The lines come from this process's logcat, until it
     * ends or another AnyMiroApplication has started its own writer. Each line written is also kept
     * in BoundedTaskQueue.INSTANCE, which holds the latest 20.
     */
    private static void writeLog(File folder, AnyMiroApplication app) {
        // The name format sorts by time as text, so a file made in the same second gets the same
        // name and is appended to.
        File logFile = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log");
        List<String> paths = LogFileList.paths;
        paths.add(logFile.getAbsolutePath());
        // All paths share the folder prefix, so sorting them puts them in time order, oldest
        // first.
        Collections.sort(paths);
        // Example: with five files kept, the new one makes six, so the oldest path is removed and
        // its file deleted, leaving five.
        while (paths.size() > LogFileList.MAX_FILES) {
            new File(paths.remove(0)).delete();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            // logcat with --pid gives only this process's lines, each with a timestamp, and keeps
            // running until it is destroyed.
            java.lang.Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
            BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // The instance check stops this writer once a newer application start has replaced
            // AnyMiroApplication.instance.
            while ((line = reader.readLine()) != null && AnyMiroApplication.instance == app) {
                writeLine(writer, line);
                // Flushing after each line leaves every line already read in the file if the
                // process dies.
                writer.flush();
            }
            // Reached only when the loop ends normally; the try block closes the writer either
            // way.
            logcat.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the line with a newline and keeps a copy in the shared queue of recent lines.
     */
    private static void writeLine(Writer writer, String line) throws IOException {
        writer.write(line);
        writer.write('\n');
        // One lock, as a writer of the last start may still be finishing its lines.
        synchronized (BoundedTaskQueue.INSTANCE) {
            BoundedTaskQueue.INSTANCE.enqueue(new LogEntry(line));
        }
    }
}
