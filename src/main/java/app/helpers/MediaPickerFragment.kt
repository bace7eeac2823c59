/*
 * Lets a screen add a photo or video: showAddPhotoDialog starts the camera, an image picker or a
 * video picker, and onActivityResult picks its branch by request code and stores the outcome in
 * the public fields imagePath, videoPath, imageBitmap and videoThumbnail for subclasses to read.
 * Camera photos are compressed to JPEG and written to a folder on external storage, while picked
 * items are mapped back to file paths by getPathFromUri. Subclasses put their screen setup in
 * setupUi, which runs on every resume.
 */
package app.helpers

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/*
* Class to pick media (from gallery or from camera) and save them in phone storage
 */
open class MediaPickerFragment: Fragment() {

    /**
     * These only need to differ from each other, since onActivityResult matches on them to choose
     * a branch; a subclass that starts other activities for a result should not reuse them.
     */
    val cameraRequestCode: Int = 111
    val galleryRequestCode: Int = 112
    val videoRequestCode: Int = 113
    private val PERMISSIONS = arrayOf(
        WRITE_EXTERNAL_STORAGE,
        READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * Appended to the external storage root; captured photos go into this folder, which is created
     * when it is missing.
     */
    private val appFolder = "/acmeshop"

    /**
     * Nothing else injects a plain Fragment, so the screens built on this one get their
     * viewModelFactory and preferenceHelper here.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Each branch of onActivityResult sets only its own fields, so, for example, imageBitmap from
     * an earlier photo is still set after a video is picked.
     */
    var imagePath: String? = null
    var videoPath: String? = null
    var imageBitmap: Bitmap? = null
    var videoThumbnail: Bitmap? = null

    /**
     * Method to show add photos dialog
     */
    fun showAddPhotoDialog() {
        // The click handler works by position: 0 to 2 start a picker, and "Cancel" at 3 reaches
        // the else branch and only dismisses, so reordering this array means changing the when
        // below.
        val items: Array<CharSequence> =  arrayOf("Take Photo", "Choose Image from Gallery", "Add video", "Cancel")
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Add Photo")

            .setItems(items) { dialog, which ->
                    when (which) {
                        0 -> captureImage()

                        1-> pickImage()

                        2-> pickVideo()

                         else -> dialog.dismiss()
                    }
            }.show()

    }

    /**
     * Method to capture Image from the camera
     */
    private fun captureImage() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no app able to take the picture, nothing starts and no result ever arrives.
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivityForResult(takePictureIntent, cameraRequestCode)
        }
    }

    /**
     * Method to pick the image from the gallery
     */
    private fun pickImage() {
        val intentToPickFiles: Intent = Intent()
        intentToPickFiles.type = "image/*"
        // GET_CONTENT with an image type lets any content provider supply the picture; the chooser
        // makes the user pick an app each time.
        intentToPickFiles.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intentToPickFiles, "Select Picture"),
                                galleryRequestCode)
    }

    /**
     * Method to pick video
     */
    private fun pickVideo() {
        // PICK on the video collection returns a content URI, which getPathFromUri resolves below.
        startActivityForResult(Intent.createChooser(Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
        "Select Video"), videoRequestCode)
    }

    override fun onResume() {
        super.onResume()
        setupUi()
    }

    /**
     * Empty here so that subclasses only need to override it when they have UI to refresh.
     */
    open fun setupUi() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // No output URI is passed to the camera, so it returns only a small bitmap in the extras
        // under "data".
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {

            val bundle: Bundle = data?.extras!!

            imageBitmap = bundle.get("data") as Bitmap

            var bytes: ByteArrayOutputStream = ByteArrayOutputStream()
            imageBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, bytes)

            var file: File = File(Environment.getExternalStorageDirectory().toString() + appFolder)

            if (!file.exists()) file.mkdirs()

            // The try is an expression: it yields the saved file's absolute path, or an empty
            // string rather than null when an IOException occurs.
            imagePath = try {
                var cal: Calendar = Calendar.getInstance()
                // The name is the current time in milliseconds followed by ".jpg".
                var outFile: File = File(file, cal.timeInMillis.toString() + ".jpg")
                outFile.createNewFile()
                var outStream = FileOutputStream(outFile)
                outStream.write(bytes.toByteArray())

                // Asks the media scanner to index the new file so that gallery apps can list it.
                MediaScannerConnection.scanFile(requireContext(), arrayOf(outFile.path), arrayOf("image/jpeg"), null)
                outStream.close()
                imagePath = outFile.absolutePath
                Log.d("TAG", "File Saved::--->" + outFile.absolutePath)

                outFile.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }
        }

           if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK
                    && data!= null && data.data != null) {

                val uri: Uri? = data.data

                try {
                    // The bitmap is decoded from the URI even when getPathFromUri later returns
                    // null for a provider it cannot map.
                    imageBitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)

                    imagePath = getPathFromUri(uri!!)

                } catch (e: IOException) {
                    ConnectivityHelper.showToast(requireContext(), "Unable to get the file from the given URI.  See error log for details")
                    Timber.d("Unable to upload file from the given uri: $e")
                    e.printStackTrace()
                }
            }

        if(resultCode == Activity.RESULT_OK && requestCode == videoRequestCode) {
            val uri: Uri? = data?.data
            try {
                if (uri != null) {
                    videoPath = getPathFromUri(uri)

                    // The DATA column is queried again to get the path for the thumbnail; if the
                    // query gives no cursor, picturePath stays null.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor: Cursor? = context?.contentResolver?.query(uri, filePathColumn, null, null, null)
                    cursor?.moveToFirst()
                    val columnIndex: Int? = cursor?.getColumnIndex(filePathColumn[0])
                    val picturePath: String? = cursor?.getString(columnIndex ?: 0)
                    cursor?.close()

                    // MICRO_KIND asks for the smallest thumbnail size.
                    videoThumbnail = ThumbnailUtils.createVideoThumbnail(picturePath, MediaStore.Images.Thumbnails.MICRO_KIND)
                }

                // getPathFromUri returns null when it cannot map the URI, so this logs that case.
                if (videoPath == null) {
                    Timber.d("selected video path = null!")
                }
            }catch (e: IOException){
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("NewApi")
    private fun getPathFromUri(uri: Uri): String? {
        var uri: Uri? = uri

        var selection: String? = null
        var selectedArgs: Array<String>? = null

        // Document URIs are handled by authority first, and some of them are rewritten into a
        // media query; any URI not returned directly continues to the scheme checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && DocumentsContract.isDocumentUri(requireContext().applicationContext, uri)) {
            if ("com.android.externalstorage.documents" == uri!!.authority) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // A docId such as "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg";
                // only the second part is used, and it is appended to the external storage root.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                return Environment.getExternalStorageDirectory().toString() +
                        "/" + split[1]
            } else if ("com.android.providers.downloads.documents" == uri.getAuthority()) {
                val id: String = DocumentsContract.getDocumentId(uri)
                // A download id is turned into a public downloads content URI and resolved by the
                // content query below. Newer Android gives "raw:" and the file's path instead, or
                // "msf:" and the id of the file in the media store.
                if (id.startsWith("raw:")) {
                    // For example, "raw:/storage/x.pdf" loses its four-character prefix and
                    // becomes "/storage/x.pdf".
                    return id.substring(4)
                } else if (id.startsWith("msf:")) {
                    uri = MediaStore.Files.getContentUri("external")
                    selection = "_id=?"
                    // The id after "msf:" is looked up by _id in the external Files collection.
                    selectedArgs = arrayOf(id.substring(4))
                } else {
                    uri = ContentUris.withAppendedId( Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                }
            } else if ("com.android.providers.media.documents" == uri.getAuthority()) {
                val docId: String = DocumentsContract.getDocumentId(uri)
                // For example, "image:42" gives the type "image" and the id "42", which is then
                // matched by _id in the images collection.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val type = split[0]

                if ("image" == type) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectedArgs = arrayOf(split[1])
            }
        }


        // Content URIs are resolved by reading the DATA column, file URIs already hold their path,
        // and any other scheme gives null.
        if ("content".equals(uri!!.scheme!!, true)) {
            val proj: Array<String> = arrayOf(MediaStore.Images.Media.DATA)
            try {
                val cursor = requireActivity().contentResolver.query(uri, proj, selection, selectedArgs, null)
                // A null cursor is turned into an exception that the catch below maps to null, so
                // a failed query, a missing cursor and an empty result all return null.
                return if (cursor != null) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    if (cursor.moveToFirst()) {
                        cursor.getString(columnIndex)
                    } else null
                } else throw NullPointerException()
            } catch (e: Exception) {
                return null
            }
        } else if ("file".equals(uri.scheme!!, true)) {
            return uri.path
        }
        return null
    }

}
