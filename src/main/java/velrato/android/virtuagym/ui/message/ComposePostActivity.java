/*
 * Composes a text post, optionally with one picture, and sends it to the signed-in user's stream,
 * another user's stream or a group. The static intent builders put a target type, id and name in
 * extras that onCreate reads; a system share intent can also open the screen with text or an
 * image. A pick from the recipient spinner starts a search whose answer comes back in
 * onActivityResult, which sets targetType, targetId and targetName and inserts the name at the top
 * of the spinner. The send menu item first uploads the shown image through ImageUploader if there
 * is one, then sendPost builds the URL and runs SendPostTask, whose answer reaches onPostResult.
 * progressDialog, hasImage and uploadedImageName carry state between these steps.
 */
package velrato.android.virtuagym.ui.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import velrato.android.common.network.ResultWrapper;
import velrato.android.common.structure.data.analytics.type.ScreenType;
import velrato.android.common.structure.data.analytics.event.AccessScreenEvent;
import velrato.android.common.structure.data.analytics.event.TagManagerBus;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.common.structure.domain.api.image.ImageUploader;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.ImageLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.ActivityViewHelper;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.Injector;
import velrato.android.virtuagym.task.SendPostTask;
import velrato.android.virtuagym.pro.coachcarleigh.R;
import velrato.android.virtuagym.structure.presentation.navigation.ActivityNavigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserItem;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Receives the post result from SendPostTask and image events from ImagePicker through the three
 * interfaces.
 */
public class ComposePostActivity extends BaseActivity
  implements SendPostTask.Callback, ImagePicker.ImagePickerListener, ImagePicker.ImagePickerCallback
{
    /**
     * Carries no id, so onCreate fills the target from the current session.
     */
    public static Intent createOwnUserIntent(Context context)
    {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", PostTarget.OWN_USER);
        return intent;
    }

    /**
     * userId must be above zero. Otherwise onCreate replaces the target with the signed-in user.
     */
    public static Intent createAnotherUserIntent(Context context, int userId, String name)
    {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", PostTarget.ANOTHER_USER);
        intent.putExtra("extra_id", userId);
        intent.putExtra("extra_name", name);
        return intent;
    }

    /**
     * A groupId of zero or less also falls back to the signed-in user's own stream in onCreate.
     */
    public static Intent createGroupIntent(Context context, int groupId, String name)
    {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", PostTarget.GROUP);
        intent.putExtra("extra_id", groupId);
        intent.putExtra("extra_name", name);
        return intent;
    }

    /**
     * GONE takes the picker buttons out of the layout, not just out of sight.
     */
    private void setImagePickerVisible(boolean visible)
    {
        this.mImagePickHolderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * True once a user or group other than the signed-in user is the target. After a pick from
     * search, or for a user passed in by the intent, that target is inserted at spinner index 0
     * and the own-stream entry moves down to index 1.
     */
    final boolean isTargetingOthers()
    {
        return (this.targetType == PostTarget.ANOTHER_USER) || (this.targetType == PostTarget.GROUP);
    }

    /**
     * Called by the picker when its image is removed. It also drops any uploaded image name.
     */
    @Override
    public final void onImageRemoved()
    {
        hideImagePreview();
    }

    @Override
    public final void onPostResult(ResultWrapper.PostResult result)
    {
        if (result.isSuccess())
        {
            // A share from another app has no caller waiting for a result, so the target's stream
            // is opened instead.
            if (this.isSharedIntent)
            {
                // For OWN_USER, targetId holds the current user id, set in onCreate.
                if ((this.targetType == PostTarget.ANOTHER_USER) || (this.targetType == PostTarget.OWN_USER))
                {
                    this.navigator.openUserStream(this.targetId);
                }
                else if (this.targetType == PostTarget.GROUP)
                {
                    this.navigator.openGroupStream(this.targetId);
                }
            }
            else
            {
                // The extras hold the enum itself as a Serializable value, not its name.
                Intent data = new Intent();
                data.putExtra("result_extra_entity_type", this.targetType);
                data.putExtra("result_extra_entity_id", this.targetId);
                // The caller gets the target type and id.
                setResult(RESULT_OK, data);
            }
            finish();
        }
        else
        {
            // The screen stays open so the text can be sent again.
            Snackbar.make(this.mMessageEditText, getResources().getString(R.string.social_sending_post_error) + " Error: " + result.errorMessage, Snackbar.LENGTH_LONG).show();
            Logger.logError("Sending post error: " + result.errorMessage);
        }
        // Runs on both branches, so a failed send also closes the dialog before a retry.
        this.progressDialog.dismiss();
    }

    /**
     * Puts a picked user, or one passed in by the intent, at the top of the spinner. The image
     * picker is hidden while another user is the target.
     */
    final void rememberAnotherUser()
    {
        // onCreate calls this for every non-group target, and this return leaves the default list
        // unchanged when posting to oneself.
        if (this.targetType == PostTarget.OWN_USER)
            return;
        this.recipientNames.add(0, this.targetName);
        refreshRecipientList();
        setImagePickerVisible(false);
    }

    /**
     * Unlike rememberAnotherUser, this shows the image picker, so a picture can go with a group
     * post.
     */
    final void rememberGroup()
    {
        this.recipientNames.add(0, this.targetName);
        refreshRecipientList();
        setImagePickerVisible(true);
    }

    private void refreshRecipientList()
    {
        // The list is capped at four entries. Example with a three-entry option array: the first
        // pick makes four entries, so nothing is removed; the second pick makes five, and index 1
        // (the earlier pick, pushed down by the insert) is dropped.
        if (this.recipientNames.size() > 4)
            this.recipientNames.remove(1);
        this.recipientAdapter.notifyDataSetChanged();
        // Selecting index 0 makes the newly inserted target the active choice.
        this.mToSpinner.setSelection(0);
    }

    @OnClick(R.id.camera_button)
    public void onCameraButtonClicked()
    {
        this.imagePicker.openCamera(this);
    }

    @OnClick(R.id.close_image)
    public void onCloseImageClicked()
    {
        hideImagePreview();
    }

    @OnClick(R.id.gallery_button)
    public void onGalleryButtonClicked()
    {
        this.imagePicker.openGallery(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 11 is the recipient search. Other codes go to the picker only when ImagePicker
        // recognises them as its own.
        if (requestCode != 11)
        {
            if (ImagePicker.isImagePickerRequest(requestCode))
            {
                this.imagePicker.handleActivityResult(requestCode, resultCode, data, this);
                // The picker buttons are shown after any picker result, including one with no
                // image.
                setImagePickerVisible(true);
            }
        }
        else
        {
            // With no data, the spinner is reset to index 0 so it does not stay on a search
            // option.
            if (data == null)
            {
                this.mToSpinner.setSelection(0);
                return;
            }
            // Result 601 carries a user as JSON and RESULT_GROUP carries a group, both in the same
            // extra.
            if (resultCode == 601)
            {
                UserItem userItem = new Gson().fromJson(data.getStringExtra("extra_social_search_item"), UserItem.class);
                this.targetType = PostTarget.ANOTHER_USER;
                this.targetId = userItem.id;
                this.targetName = userItem.name;
                rememberAnotherUser();
            }
            else if (resultCode == SocialSearchActivity.RESULT_GROUP)
            {
                GroupItem groupItem = new Gson().fromJson(data.getStringExtra("extra_social_search_item"), GroupItem.class);
                this.targetType = PostTarget.GROUP;
                this.targetId = groupItem.id;
                this.targetName = groupItem.title;
                rememberGroup();
            }
        }
    }

    @Override
    public final void showImagePreview(Bitmap bitmap)
    {
        this.mImageHolder.setVisibility(View.VISIBLE);
        this.mPostImage.setImageBitmap(bitmap);
        // hasImage makes the next send upload this bitmap first.
        this.hasImage = true;
    }

    final void showImageError()
    {
        Snackbar.make(this.mMessageEditText, R.string.upload_image_error, Snackbar.LENGTH_LONG).show();
        // The shared-image path in onCreate can call this before any dialog exists, hence the null
        // check.
        if(this.progressDialog != null)
            this.progressDialog.cancel();
    }

    final void sendPost()
    {
        String text = this.mMessageEditText.getText().toString();
        String image = this.uploadedImageName;
        String url;
        // The own stream is the first entry, or the second once another target has been put on top
        if (((this.mToSpinner.getSelectedItemPosition() == 0) && (!isTargetingOthers())) || ((this.mToSpinner.getSelectedItemPosition() == 1) && (isTargetingOthers())))
            url = userMessageUrl(this.userSession.getCurrentUserId());
        else
        {
            // Example: after a member pick the list is [member name, own stream, …]. Index 0 lands
            // here and posts to user/<that member's id>/message.
            switch (this.targetType)
            {
                case GROUP:
                    // Group posts add the act_as_club query value from the user preferences.
                    String actAsClub = "act_as_club=" + Virtuagym.userPrefs.getActAsClub();
                    url = Virtuagym.apiClient.buildUrl("group/" + this.targetId + "/message", 0, new String[] { actAsClub });
                    break;
                case OWN_USER:
                case ANOTHER_USER:
                    url = userMessageUrl(this.targetId);
                    break;
                default:
                    url = null;
                    break;
            }
        }
        // The task runs in the background and reports back through onPostResult via
        // SendPostTask.Callback; image is null when no upload happened.
        new SendPostTask(this, text, image, url).execute(new Void[0]);
    }

    private void hideImagePreview()
    {
        this.mImageHolder.setVisibility(View.GONE);
        this.hasImage = false;
        // The name of an image uploaded for an earlier try goes with it
        this.uploadedImageName = null;
    }

    private static String userMessageUrl(int userId)
    {
        // Unlike the group URL, no query parameters are added.
        return Virtuagym.apiClient.buildUrl("user/" + userId + "/message", 0, new String[0]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // A second tap on send while the dialog is still showing falls through to the default
        // handling, so no duplicate post starts.
        boolean notSending = ((this.progressDialog == null) || (!this.progressDialog.isShowing()));
        if ((item.getItemId() == R.id.send) && (notSending))
        {
            // Empty text sends nothing, even when an image is attached. The tap is still consumed.
            if (this.mMessageEditText.getText().toString().equals(""))
                return true;
            // Shown before the send is started, in both paths, so that an upload error reported
            // at once still finds it; onPostResult or showImageError closes it.
            this.progressDialog = ProgressDialog.show(this, getResources().getString(R.string.please_wait), getResources().getString(R.string.social_sending_post), true);
            if (this.hasImage)
            {
                // The bitmap is read back from the preview view, where showImagePreview placed it.
                Bitmap bitmap = ((BitmapDrawable)this.mPostImage.getDrawable()).getBitmap();
                try
                {
                    // On success the name is stored before sendPost, because sendPost reads it
                    // from the field. On failure the dialog is cancelled and nothing is sent.
                    this.imageUploader.upload(bitmap).subscribe(new ImageUploader.ImageUploadSuccessListener()
                    {
                        public final void onImageUploadSuccess(String imageName)
                        {
                            uploadedImageName = imageName;
                            sendPost();
                        }
                    }, new ImageUploader.ImageUploadErrorListener()
                    {
                        public final void onImageUploadError()
                        {
                            showImageError();
                        }
                    });
                }
                catch (Exception e)
                {
                    // A synchronous failure while starting the upload ends the same way as an
                    // upload error.
                    Logger.logException(e);
                    showImageError();
                }
            }
            else
            {
                sendPost();
            }
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.mMessageEditText.getWindowToken(), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        new ActivityViewHelper(this);
        Injector.getComponent(this).inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(this.mToolbar);
        setupToolbar(this.mToolbar);
        getSupportActionBar().setTitle(R.string.social_post_title);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        String text;
        Bitmap bitmap;
        // A share is accepted only while logged in and only when it has a MIME type. Otherwise
        // extras from the launching intent are used.
        if ((Virtuagym.userPrefs.isLoggedIn()) && ("android.intent.action.SEND".equals(action)) && (type != null))
        {
            this.isSharedIntent = true;
            if ("text/plain".equals(type))
            {
                // Only the plain-text extra is read for text shares. A missing extra leaves the
                // box empty.
                text = intent.getStringExtra("android.intent.extra.TEXT");
                if (text != null)
                    this.mMessageEditText.setText(text);
            }
            else if (type.startsWith("image/"))
            {
                Uri imageUri = intent.getParcelableExtra("android.intent.extra.STREAM");
                if (imageUri != null)
                {
                    try
                    {
                        // The shared image is loaded in full on the main thread. A read failure
                        // shows the image error, and no dialog exists yet at this point.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        showImagePreview(bitmap);
                    }
                    catch (IOException e)
                    {
                        showImageError();
                    }
                }
            }
        }
        else if (!Virtuagym.userPrefs.isLoggedIn())
        {
            Intent accessIntent = AccessActivity.newIntent(this);
            // The activity finishes before the access screen opens, so going back does not return
            // to an unusable compose screen.
            finish();
            startActivity(accessIntent);
            return;
        }
        // Share intents have no id extra, so getIntExtra returns 0 and the block below makes them
        // target the user's own stream.
        this.targetId = getIntent().getIntExtra("extra_id", 0);
        this.targetType = ((PostTarget)getIntent().getSerializableExtra("extra_type"));
        this.targetName = getIntent().getStringExtra("extra_name");
        if ((this.targetId <= 0) || (this.targetType == PostTarget.OWN_USER))
        {
            this.targetType = PostTarget.OWN_USER;
            this.targetId = this.userSession.getCurrentUserId();
            this.targetName = UserDetails.getUserName();
        }
        String avatar = UserDetails.getAvatar();
        String avatarUrl = Virtuagym.getImageUrl("activitystream/icon_xl", avatar);
        this.imageLoader.load(avatarUrl).circle().into(this.mUserAvatar);
        this.mUserName.setText(UserDetails.getUserName());
        // A group target shows a fixed label instead of the spinner, so the recipient cannot be
        // changed.
        if (this.targetType == PostTarget.GROUP)
        {
            this.mToTextView.setVisibility(View.VISIBLE);
            this.mToTextView.setText(this.targetName);
            setImagePickerVisible(true);
        }
        else
        {
            this.mToSpinner.setVisibility(View.VISIBLE);
            // When posting is restricted, the spinner is disabled and only its first entry can be
            // used.
            if (this.userSession.isPostingRestricted())
                this.mToSpinner.setEnabled(false);
            String[] postToOptions = getResources().getStringArray(R.array.post_to_options);
            // The array is copied into an ArrayList because Arrays.asList has a fixed size, and
            // refreshRecipientList adds and removes entries.
            this.recipientNames = new ArrayList<>(Arrays.asList(postToOptions));
            this.recipientAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.recipientNames);
            this.recipientAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mToSpinner.setAdapter(this.recipientAdapter);
            // A user passed in by the intent goes on top, as one picked from search does
            rememberAnotherUser();
            // Picking "a member" or "a group" searches for the recipient (request 11).
            this.mToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Options are matched by text, not by position, because inserted targets shift
                    // the positions.
                    String[] options = getResources().getStringArray(R.array.post_to_options);
                    if (recipientNames.get(position).equals(options[1]))
                        navigator.openSocialSearchMember(true);
                    else if (recipientNames.get(position).equals(options[2]))
                        navigator.openSocialSearchGroup(true, true);
                }

                public final void onNothingSelected(AdapterView<?> parent)
                {
                }
            });
            // Opens the spinner dropdown 200 ms after creation, so the user is asked for a
            // recipient without a tap.
            new Handler().postDelayed(new Runnable()
            {
                public final void run()
                {
                    mToSpinner.performClick();
                }
            }, 200L);
        }
        // Records an analytics view of this screen.
        this.eventBus.post(new AccessScreenEvent(ScreenType.MESSAGE_COMPOSE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    /**
     * These views are set by ButterKnife.bind in onCreate. They are null before that call and
     * again after unbind.
     */
    @BindView(io.intercom.android.sdk.R.id.toolbar)
    BrandAwareToolbar mToolbar;
    @BindView(R.id.to_spinner)
    Spinner mToSpinner;
    @BindView(R.id.to_text_view)
    TextView mToTextView;
    @BindView(R.id.post)
    EditText mMessageEditText;
    @BindView(R.id.username)
    TextView mUserName;
    @BindView(com.facebook.R.id.image)
    ImageView mUserAvatar;
    @BindView(R.id.post_image)
    ImageView mPostImage;
    @BindView(R.id.image_holder)
    RelativeLayout mImageHolder;
    @BindView(R.id.gallery_button)
    Button mGalleryButton;
    @BindView(R.id.image_pick_holder)
    LinearLayout mImagePickHolderView;
    /**
     * The user or group id the post goes to. For OWN_USER it is the current user id.
     */
    private int targetId;
    private String targetName;
    /**
     * Null until the first send, and reused for later sends.
     */
    private ProgressDialog progressDialog;
    /**
     * The spinner adapter's backing list. Changes become visible only after notifyDataSetChanged.
     */
    private ArrayList<String> recipientNames;
    private ArrayAdapter<String> recipientAdapter;
    /**
     * True only for a logged-in ACTION_SEND with a type. In onPostResult it chooses between
     * opening a stream and returning a result.
     */
    private boolean isSharedIntent;
    /**
     * True while a preview is shown. It decides whether a send uploads first.
     */
    private boolean hasImage;
    @Inject
    public UserDetails userSession;
    @Inject
    public ImagePicker imagePicker;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public ActivityNavigator navigator;
    @Inject
    public ImageUploader imageUploader;
    @Inject
    public TagManagerBus eventBus;
    /**
     * Set by a successful upload and cleared when the preview is hidden.
     */
    String uploadedImageName;
    PostTarget targetType;

    /**
     * Sent as a Serializable extra in both the launch intent and the result intent.
     */
    static enum PostTarget
    {
        OWN_USER,
        ANOTHER_USER,
        GROUP;
    }
}
