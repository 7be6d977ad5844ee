package share

import android.app.Activity
import android.content.Intent

/** Hands links to other apps through the system share sheet. */
object Sharing {
    /** Offers [text] (which ends with [link]) to other apps; the sheet shows [link] as its preview title. */
    @JvmStatic
    fun shareLink(activity: Activity, link: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_TITLE, link)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
