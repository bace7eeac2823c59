/*
 * Builds a shortened Firebase Dynamic Link to a posts page for one user. One builder assembles the
 * long link from the target URL, the link domain prefix and Android parameters naming this app's
 * package. A second builder receives that long link and requests its short form, which comes back
 * as a pending Task. The default FirebaseApp must be initialized before calling.
 */
package app.helpers

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink

class DynamicLinkUtil {

    companion object Companion {
        fun buildPostLink(userId: String): Task<ShortDynamicLink> {
            val shortLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            val builder = Uri.Builder()
            builder
                .scheme("https")
                .authority("shoplinks.example").appendPath("posts").appendQueryParameter("userId", userId)
            val uri = builder.build()

            val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()

            dynamicLinkBuilder.setLink(uri)
            dynamicLinkBuilder.setDomainUriPrefix("https://shoplinks.example")
            val instance = FirebaseApp.getInstance()
                ?: throw IllegalStateException("FirebaseApp not initialized.")

            val packageName: String = instance.applicationContext.packageName
            val androidParams = DynamicLink.AndroidParameters.Builder(packageName).build()
            dynamicLinkBuilder.setAndroidParameters(androidParams)

            // The long link is built locally and then handed over to be shortened.
            val dynamicLink: Uri =
                dynamicLinkBuilder.buildDynamicLink().uri
            shortLinkBuilder.setLongLink(dynamicLink)

            return shortLinkBuilder.buildShortDynamicLink()
        }

    }

}
