/*
 * Animator listener whose start and end callbacks act on target by mode: mode 4 starts and ends
 * the search view's search, and mode 5 shows and hides the QR page's scan line. Any other mode,
 * and the cancel and repeat callbacks, do nothing.
 */
package widget;

import android.animation.Animator;

import android.view.View;

import com.zenrivio.anymiro.activity.ScanQRCodeActivity;
import com.zenrivio.anymiro.widget.WifiSearchView;

/**
 * Mode-numbered animator listener of this app.
 * Mode 4: the Wi-Fi search page's 15 s animator; its start starts the WifiSearchView's search and
 * its end ends it. Mode 5: the QR page's scan-line animator; the line shows while it runs and is
 * hidden once its passes are over.
 */
public final class PageAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;

    public PageAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 4:
                ((WifiSearchView) target).startSearch();
                break;
            case 5:
                scanLine().setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 4:
                ((WifiSearchView) target).endSearch();
                break;
            case 5:
                // INVISIBLE hides the line but keeps its space in the layout.
                scanLine().setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Valid only for mode 5, where target is the ScanQRCodeActivity.
     */
    private View scanLine() {
        return ((ScanQRCodeActivity) target).binding.mScanLine;
    }

    /**
     * A cancelled animator still gets onAnimationEnd, so the end work also runs after a cancel.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
