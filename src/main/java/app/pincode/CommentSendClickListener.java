/*
 * Posts a comment typed into a bottom sheet for the fragment's current post, then clears the
 * field, drops its focus and hides the keyboard; an empty field shows a toast instead.
 */
package app.pincode;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.app.batterydukan.R;
import app.helpers.ConnectivityHelper;
import app.helpers.KeyboardUtil;
import org.app.batterydukan.ui.main.Feed.CreatePostViewModel;
import org.app.batterydukan.ui.main.home.HomeFragment;
import org.app.batterydukan.ui.model.CommentRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;

public final class CommentSendClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final HomeFragment fragment;

    public CommentSendClickListener(HomeFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog must contain a comment_message EditText, otherwise the lookup gives null and
        // the next line throws NullPointerException.
        EditText commentField = (EditText) this.dialog.findViewById(R.id.comment_message);
        // Only an empty field is refused; a comment made only of spaces still passes this length
        // check.
        if (commentField.getText().toString().length() > 0) {
            CreatePostViewModel createPostViewModel = this.fragment.getCreatePostViewModel();
            String comment = commentField.getText().toString();
            CreatePostResponse createPostResponse = this.fragment.getCreatePostResponse();
            // With no current post the id stays null, and the request gets a null post id instead
            // of a parsed one.
            String postIdAsString = createPostResponse == null ? null : createPostResponse.getId();
            // A non-numeric id string makes Long.parseLong throw NumberFormatException before
            // anything is posted, so the field is not cleared.
            createPostViewModel.postComment(new CommentRequest(comment, postIdAsString == null ? null : Long.parseLong(postIdAsString), 0, this.fragment.getCreatePostResponse(), this.fragment.getNetworkUser(), false, null, null));
            commentField.getText().clear();
            // Toggle focusability to drop the input focus from the comment field
            commentField.setFocusableInTouchMode(false);
            commentField.setFocusable(false);
            commentField.setFocusableInTouchMode(true);
            commentField.setFocusable(true);
            KeyboardUtil.Companion.hideKeyboard(this.fragment.requireActivity());
            return;
        }
        ConnectivityHelper.Companion.showToast(this.fragment.requireContext(), "Please enter comment..");
    }
}
