/*
 * Connects ComposePostActivity's view fields and click handlers to an inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it, then
 * attaches debouncing click listeners that call the gallery, camera and close-image methods.
 * unbind undoes this by clearing the fields and listeners, and a second call throws.
 */
package velrato.android.virtuagym.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

public class ComposePostActivity_ViewBinding
  implements Unbinder
{
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private ComposePostActivity target;
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View galleryButtonView;
    private View cameraButtonView;
    private View closeImageView;

    @UiThread
    public ComposePostActivity_ViewBinding(ComposePostActivity paramComposePostActivity, View paramView)
    {
        this.target = paramComposePostActivity;
        // Each lookup throws with the quoted field description if the view is missing or has
        // another type.
        paramComposePostActivity.mToolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        paramComposePostActivity.mToSpinner = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.to_spinner, "field 'mToSpinner'", Spinner.class);
        paramComposePostActivity.mToTextView = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.to_text_view, "field 'mToTextView'", TextView.class);
        paramComposePostActivity.mMessageEditText = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.post, "field 'mMessageEditText'", EditText.class);
        paramComposePostActivity.mUserName = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.username, "field 'mUserName'", TextView.class);
        paramComposePostActivity.mUserAvatar = Utils.findRequiredViewAsType(paramView, com.facebook.R.id.image, "field 'mUserAvatar'", ImageView.class);
        paramComposePostActivity.mPostImage = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.post_image, "field 'mPostImage'", ImageView.class);
        paramComposePostActivity.mImageHolder = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.image_holder, "field 'mImageHolder'", RelativeLayout.class);
        // The gallery button is both a field and a click target, so it is found once and then
        // cast, and the same view gets the listener.
        View localView1 = Utils.findRequiredView(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.gallery_button, "field 'mGalleryButton' and method 'onGalleryButtonClicked'");
        paramComposePostActivity.mGalleryButton = Utils.castView(localView1, velrato.android.virtuagym.pro.coachcarleigh.R.id.gallery_button, "field 'mGalleryButton'", Button.class);
        this.galleryButtonView = localView1;
        // The debouncing listener ignores a click that comes while a previous click is still being
        // handled, so a fast double tap opens the gallery once.
        localView1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View paramAnonymousView)
            {
                paramComposePostActivity.onGalleryButtonClicked();
            }
        });
        paramComposePostActivity.mImagePickHolderView = Utils.findRequiredViewAsType(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.image_pick_holder, "field 'mImagePickHolderView'", LinearLayout.class);
        // The camera and close buttons have no activity fields. They are looked up only to attach
        // listeners.
        View localView2 = Utils.findRequiredView(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.camera_button, "method 'onCameraButtonClicked'");
        this.cameraButtonView = localView2;
        localView2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View paramAnonymousView)
            {
                paramComposePostActivity.onCameraButtonClicked();
            }
        });
        View localView3 = Utils.findRequiredView(paramView, velrato.android.virtuagym.pro.coachcarleigh.R.id.close_image, "method 'onCloseImageClicked'");
        this.closeImageView = localView3;
        localView3.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public final void doClick(View paramAnonymousView)
            {
                paramComposePostActivity.onCloseImageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ComposePostActivity localComposePostActivity = this.target;
        // Calling unbind twice is an error.
        if (localComposePostActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        localComposePostActivity.mToolbar = null;
        localComposePostActivity.mToSpinner = null;
        localComposePostActivity.mToTextView = null;
        localComposePostActivity.mMessageEditText = null;
        localComposePostActivity.mUserName = null;
        localComposePostActivity.mUserAvatar = null;
        localComposePostActivity.mPostImage = null;
        localComposePostActivity.mImageHolder = null;
        localComposePostActivity.mGalleryButton = null;
        localComposePostActivity.mImagePickHolderView = null;
        // Removing the listeners drops the anonymous listeners, which hold the activity, so the
        // views no longer keep it reachable.
        this.galleryButtonView.setOnClickListener(null);
        this.galleryButtonView = null;
        this.cameraButtonView.setOnClickListener(null);
        this.cameraButtonView = null;
        this.closeImageView.setOnClickListener(null);
        this.closeImageView = null;
    }
}
