/*
 * Drives FeedbackActivity against an AppInfoServer on a free port, whose origin reaches the app
 * through the anymiro.server system property set before the page is built. Tests type into the
 * form binding, click confirm, and then use settle to run the main looper until the presenter's
 * sending flag clears. After that they check the hint line and the feedbacks the server recorded.
 * Invalid input is rejected before any send, and a stopped server yields the submit error with the
 * form shown again.
 */
package com.zenrivio.anymiro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.ui.binding.ConnectFormBinding;

import com.zenrivio.anymiro.R;
import com.zenrivio.anymiro.Wait;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppInfoServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {
    private AppInfoServer server;
    private FeedbackActivity page;
    private ConnectFormBinding form;

    @Before
    public void open() throws Exception {
        server = new AppInfoServer(new File("unused.json"));
        // start(0) lets the system pick a free port, which origin() then reports.
        server.start(0);
        // Set before the activity is built, and cleared in close so it does not carry over to
        // later tests.
        System.setProperty("anymiro.server", server.origin());
        page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The cast holds only while the page's binding is a ConnectFormBinding.
        form = (ConnectFormBinding) page.binding;
    }

    @After
    public void close() {
        server.stop();
        System.clearProperty("anymiro.server");
    }

    private String submit(String email, String content) throws InterruptedException {
        form.emailEdit.setText(email);
        form.contentEdit.setText(content);
        form.confirmButton.performClick();
        return settle();
    }

    /**
     * Runs the main looper until no send is pending: a valid form's send is pending until its
     * callback's values have reached the page. Returns the hint line.
     */
    private String settle() throws InterruptedException {
        Wait.until(() -> !Boolean.TRUE.equals(page.presenter.sending.getValue()), () -> shadowOf(Looper.getMainLooper()).idle());
        // One more idle after sending clears lets work queued by that change run before the hint
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return form.hintView.getText().toString();
    }

    @Test
    public void typedFeedbackIsSentAndSuccessShows() throws Exception {
        form.emailEdit.setText("me@example.com");
        form.contentEdit.setText("Mirroring works well");
        // Idling lets the text changes reach the presenter's content and email values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mirroring works well", page.presenter.content.getValue());
        assertEquals("me@example.com", page.presenter.email.getValue());
        // countView shows the length of "Mirroring works well", which is 20 characters, through
        // the connect_device_code_leng format.
        assertEquals(page.getString(R.string.connect_device_code_leng, 20), form.countView.getText().toString());

        form.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending: the form is hidden and the pending group shows.
        assertEquals(View.GONE, form.contentGroup.getVisibility());
        assertEquals(View.VISIBLE, form.pendingGroup.getVisibility());
        // The returned hint is ignored here; this test checks the server's record and the success
        // views instead.
        settle();
        assertEquals(1, server.feedbacks().size());
        Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("Mirroring works well", sent.get("content"));
        assertEquals("me@example.com", sent.get("email"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.feedback_success_bg_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.feedback_text_view).getVisibility());
        form.cancelButton.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void invalidFieldsShowTheirHintAndSendNothing() throws Exception {
        // Each case breaks one rule: empty content, empty email, an email "me@" that fails the
        // check, and 501 characters of content. The hint comes back without any send.
        assertEquals(page.getString(R.string.please_input_feedback_content), submit("me@example.com", ""));
        assertEquals(page.getString(R.string.please_input_email), submit("", "text"));
        assertEquals(page.getString(R.string.please_input_valid_email), submit("me@", "text"));
        assertEquals(page.getString(R.string.feedback_content_longer), submit("me@example.com", "x".repeat(501)));
        assertEquals(View.VISIBLE, form.contentGroup.getVisibility());
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void failedSendShowsErrorAndFormAgain() throws Exception {
        // With the server stopped before the click, the send fails; settle still returns once
        // sending clears.
        server.stop();
        assertEquals(page.getString(R.string.feedback_submit_error), submit("me@example.com", "text"));
        assertEquals(View.VISIBLE, form.contentGroup.getVisibility());
        assertEquals(View.GONE, form.pendingGroup.getVisibility());
    }
}
