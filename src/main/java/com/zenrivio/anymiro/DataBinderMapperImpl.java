/*
 * Turns an inflated layout's root view into its generated ViewDataBinding. A static table maps
 * each of 13 R.layout ids to a private key. getDataBinder looks up the key, requires the root view
 * to carry a tag, and picks the binding class from that tag, which names the resource folder
 * (layout or layout-land) and the layout. Most cases hand the view to a binding constructor; three
 * build the binding in place by mapping child views, clearing tags and requesting a rebind.
 * collectDependencies adds two further mappers.
 */
package com.zenrivio.anymiro;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.WebPageBinding;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.DeviceItemLargeBinding;
import app.ui.binding.SearchPageBinding;
import app.ui.binding.MyIdBinding;
import app.ui.binding.WifiConnectedBinding;
import app.ui.binding.WifiFooterBinding;
import app.ui.binding.ConnectFormBinding;
import app.ui.binding.ConnectButtonBinding;
import app.ui.binding.WifiSetupFormBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.ButtonPairBindingImpl;
import app.ui.binding.PreviewBindingImpl;
import app.ui.binding.ScanQRCodeBindingImpl;
import app.ui.binding.UsbConnectBindingImpl;
import app.ui.binding.UsbConnectLandBinding;
import app.ui.binding.SearchPageAltBinding;
import app.ui.binding.DialogBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal keys must stay positive and distinct. getDataBinder reads the 0 that SparseIntArray.get returns
     * for unknown ids as "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYABOUTME = 1;

    private static final int LAYOUT_ACTIVITYCONNECTSOCKET = 2;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYPLAYSCREEN = 5;

    private static final int LAYOUT_ACTIVITYSCANQRCODE = 6;

    private static final int LAYOUT_ACTIVITYUSBCONNECT = 7;

    private static final int LAYOUT_ACTIVITYWEB = 8;

    private static final int LAYOUT_ACTIVITYWIFICONNECT = 9;

    private static final int LAYOUT_ACTIVITYWIFICONNECTED = 10;

    private static final int LAYOUT_ADAPTERWIFIDEVICELIST = 11;

    private static final int LAYOUT_DIALOGPERMISSION = 12;

    private static final int LAYOUT_DIALOGSERVICEPRIVACY = 13;

    /**
     * The capacity of 13 matches the number of entries put below. Ids missing from this table make
     * getDataBinder return null.
     */
    public static final SparseIntArray layoutIds

            = new SparseIntArray(13);

    static {
        // Each put pairs a layout with its own key, and each key has a matching case in
        // getDataBinder, so a new layout needs a constant, an entry here and a case there.
        layoutIds.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
        layoutIds.put(R.layout.activity_connect_socket, LAYOUT_ACTIVITYCONNECTSOCKET);
        layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_play_screen, LAYOUT_ACTIVITYPLAYSCREEN);
        layoutIds.put(R.layout.activity_scan_qr_code, LAYOUT_ACTIVITYSCANQRCODE);
        layoutIds.put(R.layout.activity_usb_connect, LAYOUT_ACTIVITYUSBCONNECT);
        layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        layoutIds.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
        layoutIds.put(R.layout.activity_wifi_connected, LAYOUT_ACTIVITYWIFICONNECTED);
        layoutIds.put(R.layout.adapter_wifi_device_list, LAYOUT_ADAPTERWIFIDEVICELIST);
        layoutIds.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
        layoutIds.put(R.layout.dialog_service_privacy, LAYOUT_DIALOGSERVICEPRIVACY);
    }

    /**
     * Returns exactly two mappers in this order: the base adapters mapper and the com.zenrivio.mvvm
     * mapper.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 fits the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenrivio.mvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a root view inflated from layoutId. A known layout whose view has no
     * tag throws RuntimeException, and one whose tag matches none of its variants throws
     * IllegalArgumentException naming the layout and the tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // For example R.layout.activity_web maps to key 8 and reaches the activity_web case, where
        // only the tag "layout/activity_web_0" is accepted.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an untagged view of an unknown layout
            // still gets null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares a string literal with the tag through equals, so a tag that is
            // not a String never matches and ends in the exception.
            switch (localizedLayoutId) {
                // Two variants: the tag "layout-land/activity_about_me_0" yields
                // DeviceItemLargeBinding, the plain layout folder yields DeviceItemBinding.
                case LAYOUT_ACTIVITYABOUTME: {
                    if ("layout/activity_about_me_0".equals(tag)) {
                        return new DeviceItemBinding(view);
                    }
                    if ("layout-land/activity_about_me_0".equals(tag)) {
                        return new DeviceItemLargeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
                }
                // A single variant; a layout-land tag here is rejected like any other mismatch.
                case LAYOUT_ACTIVITYCONNECTSOCKET: {
                    if ("layout/activity_connect_socket_0".equals(tag)) {
                        return new MyIdBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_connect_socket is invalid. Received: " + tag);
                }
                // The landscape check runs first, but tags are matched exactly, so the order does
                // not change the outcome.
                case LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout-land/activity_feedback_0".equals(tag)) {
                        return new WifiSetupFormBinding(view);
                    }
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ConnectFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ContentBinding(view);
                    }
                    if ("layout-land/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                // Built here rather than through a one-argument constructor, because the binding
                // takes the TextureView found in the view tree.
                case LAYOUT_ACTIVITYPLAYSCREEN: {
                    if ("layout/activity_play_screen_0".equals(tag)) {
                        // mapBindings fills an array of 2 views using
                        // PreviewBindingImpl.sViewsWithIds; index 0 is cast to FrameLayout and
                        // index 1 to TextureView, and a view of another type throws
                        // ClassCastException.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, PreviewBindingImpl.sViewsWithIds);
                        TextureView textureView = (TextureView) bindings[1];
                        PreviewBindingImpl binding = new PreviewBindingImpl(view, textureView);
                        // -1L sets every bit of the 64-bit flag word while the views are wired up;
                        // the root FrameLayout's tag is then cleared, as the view is already held.
                        binding.mDirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        // setRootTag links the root view back to this binding.
                        binding.setRootTag(view);
                        // Under the binding's monitor the flags drop from -1 to 2L, binary 10, so
                        // only that one bit stays pending.
                        synchronized (binding) {
                            binding.mDirtyFlags = 2L;
                        }
                        // Requests the first binding pass, which works from the 2L flag set just
                        // above.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_play_screen is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCANQRCODE: {
                    if ("layout/activity_scan_qr_code_0".equals(tag)) {
                        return new ScanQRCodeBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_qr_code is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSBCONNECT: {
                    if ("layout-land/activity_usb_connect_0".equals(tag)) {
                        return new UsbConnectLandBinding(view);
                    }
                    if ("layout/activity_usb_connect_0".equals(tag)) {
                        return new UsbConnectBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_usb_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebPageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWIFICONNECT: {
                    if ("layout-land/activity_wifi_connect_0".equals(tag)) {
                        return new SearchPageAltBinding(view);
                    }
                    if ("layout/activity_wifi_connect_0".equals(tag)) {
                        return new SearchPageBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWIFICONNECTED: {
                    if ("layout-land/activity_wifi_connected_0".equals(tag)) {
                        return new WifiFooterBinding(view);
                    }
                    if ("layout/activity_wifi_connected_0".equals(tag)) {
                        return new WifiConnectedBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wifi_connected is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERWIFIDEVICELIST: {
                    if ("layout/adapter_wifi_device_list_0".equals(tag)) {
                        return new ConnectButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_wifi_device_list is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPERMISSION: {
                    if ("layout/dialog_permission_0".equals(tag)) {
                        // Same pattern with 6 views from DialogBinding.VIEW_ID_INDEX: index 0 is
                        // the root ConstraintLayout, 1 and 2 are text views, 3 and 4 are buttons,
                        // 5 is an image view.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 6, DialogBinding.VIEW_ID_INDEX);
                        AppCompatButton primaryButton = (AppCompatButton) bindings[4];
                        AppCompatTextView messageText = (AppCompatTextView) bindings[2];
                        AppCompatButton secondaryButton = (AppCompatButton) bindings[3];
                        // only type-checked, the binding does not keep this view
                        AppCompatImageView iconView = (AppCompatImageView) bindings[5];
                        AppCompatTextView titleText = (AppCompatTextView) bindings[1];
                        // Argument order is primary button, message, secondary button, title,
                        // which is array order 4, 2, 3, 1.
                        DialogBinding binding = new DialogBinding(view, primaryButton, messageText, secondaryButton, titleText);
                        // This binding keeps its flags in pendingFlags rather than mDirtyFlags;
                        // -1L again sets every bit during setup.
                        binding.pendingFlags = -1L;
                        // Tags are cleared on the four views held in the binding's fields and on
                        // the root ConstraintLayout.
                        binding.positiveButton.setTag(null);
                        binding.messageText.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.negativeButton.setTag(null);
                        binding.subtitleText.setTag(null);
                        binding.setRootTag(view);
                        synchronized (binding) {
                            // 4L is binary 100, a single pending bit for the first rebind.
                            binding.pendingFlags = 4L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSERVICEPRIVACY: {
                    if ("layout/dialog_service_privacy_0".equals(tag)) {
                        // Five views from ButtonPairBindingImpl.sViewsWithIds: index 0 is the root
                        // ConstraintLayout, 1 and 2 are buttons, 3 and 4 are text views.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, ButtonPairBindingImpl.sViewsWithIds);
                        AppCompatButton primaryButton = (AppCompatButton) bindings[2];
                        AppCompatTextView contentText = (AppCompatTextView) bindings[4];
                        AppCompatButton secondaryButton = (AppCompatButton) bindings[1];
                        // only type-checked, the binding does not keep this view
                        AppCompatTextView titleText = (AppCompatTextView) bindings[3];
                        // Views are passed in array order 2, 4, 1.
                        ButtonPairBindingImpl binding = new ButtonPairBindingImpl(view, primaryButton, contentText, secondaryButton);
                        binding.mDirtyFlags = -1L;
                        binding.disagreeButton.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.agreeButton.setTag(null);
                        binding.setRootTag(view);
                        synchronized (binding) {
                            // As with the play screen binding, 2L leaves one bit pending for the
                            // first rebind.
                            binding.mDirtyFlags = 2L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_service_privacy is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids with no table entry, since each case either returns or throws.
        return null;
    }

}
