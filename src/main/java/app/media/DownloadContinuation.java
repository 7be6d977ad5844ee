package app.media;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the state of a suspended WebDownloader.download call between resumptions.
 */
public final class DownloadContinuation extends ContinuationImpl {
    public File file;
    public Object result;
    public int label;
    public final WebDownloader owner;

    public DownloadContinuation(WebDownloader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the top bit of label before re-entering download with null
        // arguments. The resumed call's state comes from this object's fields.
        label |= 0x80000000;
        return owner.download(null, null, null, this);
    }
}
