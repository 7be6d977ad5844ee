package chat

import android.view.View
import binding.InviteItemBinding
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Shows the view-once screen's spinner while its photo loads, and hides it once the load ends. */
class ViewOnceImageListener(private val binding: InviteItemBinding) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        binding.progress.visibility = View.VISIBLE
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.progress.visibility = View.GONE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        binding.progress.visibility = View.GONE
    }

    override fun onCancel(request: ImageRequest) {
        binding.progress.visibility = View.GONE
    }
}
