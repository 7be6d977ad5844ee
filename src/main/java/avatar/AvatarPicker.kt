package avatar

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.factory.ServiceLocator
import app.network.ApiException
import common.Dialogs
import kotlinx.coroutines.launch
import photos.PhotoProcessor
import views.ViewUtils

/**
 * Picks a photo from the gallery, encodes it and uploads it; [onUploaded] then receives the
 * uploaded file's storage path (for a profile or group photo). Must be created before [owner] is
 * started, as every activity-result registration.
 */
class AvatarPicker(owner: ActivityResultCaller, private val activity: AppCompatActivity, private val onUploaded: (String) -> Any?) {
    private val launcher = owner.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        // A closed picker returns no uri and changes nothing.
        if (uri != null) upload(uri)
    }

    /** Opens the system photo picker. */
    fun open() = launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    fun launch() = open()

    private fun upload(uri: Uri) {
        activity.lifecycleScope.launch {
            try {
                val photo = PhotoProcessor(activity).compress(uri.toString(), 1024)
                onUploaded(ServiceLocator.workflowLazy.value.uploadMedia("image", photo.bytes))
            } catch (e: ApiException) {
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }
}
