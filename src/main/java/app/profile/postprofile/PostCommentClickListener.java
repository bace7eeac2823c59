/*
 * Sends the comment typed into a bottom sheet dialog for the activity's current post. When the
 * comment field has text, it builds a comment request with the post's numeric id, the post
 * response and the user response. It hands that request to the activity's create-post view model,
 * then clears the field, drops its focus and hides the keyboard. An empty field only shows a
 * toast.
 */
package app.profile.postprofile;

import app.helpers.ConnectivityHelper;
import app.helpers.KeyboardUtil;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import org.app.batterydukan.R;
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel;
import org.app.batterydukan.ui.main.profile.postProfile.PostProfileActivity;
import org.app.batterydukan.ui.model.CommentRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;
import org.app.batterydukan.ui.model.NetworkUserResponse;

public final class PostCommentClickListener implements View.OnClickListener {

    public final PostProfileActivity activity;

    public final BottomSheetDialog dialog;

    public PostCommentClickListener(PostProfileActivity postProfileActivity, BottomSheetDialog dialog) {
        this.activity = postProfileActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The field is looked up in the dialog's layout, not the activity's; if it is missing, the
        // check throws.
        EditText editText = (EditText) this.dialog.findViewById(R.id.comment_message);
        Intrinsics.checkExpressionValueIsNotNull(editText, "dialog.comment_message");
        boolean hasText = false;
        // Only a zero-length string counts as empty, so a comment made only of spaces is still
        // sent.
        if (editText.getText().toString().length() > 0) {
            hasText = true;
        }
        if (hasText) {
            CreatePostViewModel viewModel = PostProfileActivity.createPostModelOf(this.activity);
            String message = editText.getText().toString();
            CreatePostResponse response = this.activity.createPostResponse;
            Long id = null;
            // With no loaded post the id stays null. An id of "42" becomes 42L, and a non-numeric
            // id makes parseLong throw a NumberFormatException before anything is sent.
            String postId = response != null ? response.getId() : null;
            if (postId != null) {
                id = Long.valueOf(Long.parseLong(postId));
            }
            PostProfileActivity postProfileActivity = this.activity;
            CreatePostResponse createPostResponse = postProfileActivity.createPostResponse;
            NetworkUserResponse networkUserResponse = postProfileActivity.networkUserResponse;
            viewModel.postComment(new CommentRequest(message, id, 0, createPostResponse, networkUserResponse, false, null, null));
            editText.getText().clear();
            // Toggling focusability drops the focus from the input field. It is switched off
            // before it is switched back on; reversing these two pairs would leave it focused.
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            // The keyboard is hidden last, after the field has been cleared and unfocused.
            KeyboardUtil.Companion.hideKeyboard(this.activity);
        } else {
            ConnectivityHelper.Companion.showToast(this.activity, "Please enter comment..");
        }
    }
}
