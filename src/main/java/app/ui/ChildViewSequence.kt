package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

// The view itself first, then the views walked by ViewTreeIterator from its children.
fun childViewSequence(v: View): Sequence<View> = sequence {
    // A leaf view still yields itself, giving a one-item sequence.
    yield(v)
    if (v is ViewGroup) {
        yieldAll(v.descendants)
    }
}
