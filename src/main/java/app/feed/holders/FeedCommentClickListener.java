/*
 * Click handler for the feed's comment sheet. It reads the typed text from the dialog and, if
 * there is any, sends it through the fragment's CreatePostViewModel as a comment on the selected
 * post by the selected user. It then empties the field and hides the keyboard; empty input only
 * shows a toast.
 */
package app.feed.holders;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.app.batterydukan.ui.main.Feed.CreatePostViewModel;
import org.app.batterydukan.ui.main.Feed.FeedsFragment;
import org.app.batterydukan.ui.model.CommentRequest;
import org.app.batterydukan.ui.model.CreatePostResponse;

import org.app.batterydukan.R;
import app.helpers.ConnectivityHelper;
import app.helpers.KeyboardUtil;

public final class FeedCommentClickListener implements View.OnClickListener {
    public final FeedsFragment fragment;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View v) {
        EditText commentField = (EditText) dialog.findViewById(R.id.comment_message);
        // Any non-empty text passes, even spaces alone, because the length is checked without
        // trimming.
        if (commentField.getText().toString().length() > 0) {
            CreatePostViewModel viewModel = FeedsFragment.fragmentCreatePostViewModel(fragment);
            String message = commentField.getText().toString();
            CreatePostResponse selectedPost = fragment.getSelectedPost();
            String id;
            Long postId;
            // The post id is parsed from its string form, so "42" becomes 42L; a missing post or
            // id sends a null id, and a non-numeric id makes parseLong throw.
            if (selectedPost != null && (id = selectedPost.getId()) != null) {
                postId = Long.parseLong(id);
            } else {
                postId = null;
            }
            viewModel.postComment(
                    new CommentRequest(
                            message,
                            postId,
                            0,
                            fragment.getSelectedPost(),
                            fragment.getSelectedUser(),
                            false, null, null
                    )
            );

            commentField.getText().clear();
            // Turning focusability off and back on drops focus from the field but leaves it
            // tappable for the next comment.
            commentField.setFocusableInTouchMode(false);
            commentField.setFocusable(false);
            commentField.setFocusableInTouchMode(true);
            commentField.setFocusable(true);
            KeyboardUtil.Companion.hideKeyboard(fragment.requireActivity());
        } else {
            ConnectivityHelper.Companion.showToast(fragment.requireContext(), "Please enter comment..");
        }
    }

    public FeedCommentClickListener(FeedsFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

}
