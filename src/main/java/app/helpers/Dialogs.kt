package app.helpers

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A class to store methods that display a dialog
 */
class Dialogs {

    /**
     * private class, to provide a listener for buttons on the dialog
     * @constructor takes the index of the action to run when a button is clicked
     */
    private class DialogButtonListener(private val buttonIndex: Int): DialogInterface.OnClickListener {
        /**
         * The two listeners are shared by every dialog; each holds only its button index, so one
         * instance can serve all of them.
         */
        companion object {
            val dismissButton = DialogButtonListener(0)
            val cancelButton = DialogButtonListener(1)
        }

        /**
         * Index 0 dismisses and index 1 cancels; cancel also fires any cancel listener, and
         * dismiss does not.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (buttonIndex){
                0 -> dialog!!.dismiss()
                1 -> dialog!!.cancel()
                else -> throw NullPointerException()
            }
        }
    }

    /*
    * To display an alert dialog box for any action for user
     */
    companion object{

        /**
         * A null activity builds nothing and shows nothing, so callers may pass a
         * possibly-detached activity.
         */
        fun showAlert(activity: Activity?, title: String, message: String) {

            var alertDialogBuilder: AlertDialog.Builder?

            if (activity != null) {
                alertDialogBuilder = AlertDialog.Builder(activity)
                with(alertDialogBuilder) {
                    setPositiveButton("Ok", DialogButtonListener.dismissButton)
                    setNegativeButton("Cancel", DialogButtonListener.cancelButton)
                }
            }
            else alertDialogBuilder = null

            // The safe calls keep the null-activity path a no-op instead of throwing.
            with(alertDialogBuilder){
                this?.setMessage(message)
                this?.setTitle(title)
            }

            alertDialogBuilder?.show()
        }
    }
}
