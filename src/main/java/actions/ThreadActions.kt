package actions

import android.app.Activity
import android.content.Intent

/** Conversation-level actions run from the thread screen's menu. */
object ThreadActions {
    /** Offers [text] (a conversation link) to other apps through the system share sheet headed [title]. */
    @JvmStatic
    fun perform(activity: Activity, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, title))
    }
}
