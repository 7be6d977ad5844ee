package binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of the chat list tab (layout 2131427387), built by ConversationListFragment.onCreateView.
 * R8 merged this binding into the video transcoder class, so its fields kept the transcoder's
 * field names; each comment says which view a field holds. The transcoder is
 * app.media.VideoTranscoder.
 */
public final class VideoTranscoder {
    public final LinearLayout root;
    /** Full-screen error panel. */
    public final LinearLayout context;
    /** Error message in the panel. */
    public final TextView outputFile;
    /** The floating action button. */
    public final FloatingActionButton videoExtractor;
    public final HeaderBar audioExtractor;
    /** The chat list. */
    public final RecyclerView decoder;
    /** First-load spinner. */
    public final ProgressBar encoder;
    /** Inline error row above the list; tap to retry. */
    public final TextView rung;
    /** Retry button in the error panel. */
    public final MaterialButton muxer;
    public final SwipeRefreshLayout eglState;
    /** Undo button of the pending-removal bar. */
    public final TextView progress;
    /** Pending-removal bar. */
    public final LinearLayout sourceUri;
    /** Countdown of the pending removal. */
    public final CircularProgressIndicator renderer;
    /** Text of the pending-removal bar. */
    public final TextView job;

    public VideoTranscoder(LinearLayout root, LinearLayout context, TextView outputFile, FloatingActionButton videoExtractor,
            HeaderBar audioExtractor, RecyclerView decoder, ProgressBar encoder, TextView rung, MaterialButton muxer,
            SwipeRefreshLayout eglState, TextView progress, LinearLayout sourceUri, CircularProgressIndicator renderer, TextView job) {
        this.root = root;
        this.context = context;
        this.outputFile = outputFile;
        this.videoExtractor = videoExtractor;
        this.audioExtractor = audioExtractor;
        this.decoder = decoder;
        this.encoder = encoder;
        this.rung = rung;
        this.muxer = muxer;
        this.eglState = eglState;
        this.progress = progress;
        this.sourceUri = sourceUri;
        this.renderer = renderer;
        this.job = job;
    }
}
