/*
 * Handles a pick from the mention suggestion popup in the thread screen. It adds the chosen peer
 * to the activity's known peers unless a peer with the same id is already there. It then rebuilds
 * the composer text from the text before the stored mention start, "@username " and the text after
 * the cursor. Finally it places the cursor after the inserted mention and dismisses the popup.
 */
package chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import app.velvilin.lite.api.Peer;
import app.velvilin.lite.ui.thread.ThreadActivity;

import binding.ThreadViewBinding;
import kotlin.jvm.internal.Intrinsics;
import strings.PathConcat;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class MentionClickListener implements AdapterView.OnItemClickListener {
    public final ThreadActivity activity;

    public MentionClickListener(ThreadActivity threadActivity) {
        this.activity = threadActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ThreadActivity threadActivity = this.activity;
        // The clicked position indexes the activity's mentionResults, so that list has to line up
        // with the popup's rows.
        Peer peer = (Peer) ((List) threadActivity.mentionResults).get(position);
        ArrayList arrayList = threadActivity.knownPeers;
        // Remember the peer unless it is already known.
        alreadyKnown: {
            notFound: {
                // Linear search by peer id, where a match jumps past the add. An empty list skips
                // the search and the peer is added straight away.
                if (arrayList == null || !arrayList.isEmpty()) {
                    int size = arrayList.size();
                    int index = 0;
                    Object candidate;
                    do {
                        if (index >= size) {
                            break notFound;
                        }
                        candidate = arrayList.get(index);
                        index++;
                    } while (((Peer) candidate).id != peer.id);
                    break alreadyKnown;
                }
            }
            arrayList.add(peer);
        }
        // The token's first value is the text index where the mention began. With no token nothing
        // is inserted, although the peer has already been recorded.
        Pair pair2 = threadActivity.mentionToken;
        if (pair2 == null) {
            return;
        }
        Regex regex = MentionParser.mentionPattern;
        ThreadViewBinding threadViewBinding = threadActivity.composerBinding;
        if (threadViewBinding == null) {
            // Each read of composerBinding checks it again and throws if it was never set.
            Intrinsics.throwUninitializedPropertyAccessException("c");
            throw null;
        }
        CharSequence text = threadViewBinding.input.getText();
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        int intValue = ((Number) pair2.getFirst()).intValue();
        ThreadViewBinding threadViewBinding2 = threadActivity.composerBinding;
        if (threadViewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("c");
            throw null;
        }
        int selectionStart = threadViewBinding2.input.getSelectionStart();
        String username = peer.username;
        Intrinsics.checkNotNullParameter(username, "handle");
        String str = "@" + username + " ";
        // The characters between the mention start and the cursor, which are the partly typed
        // handle, are left out of the three pieces passed to PathConcat.splice.
        String splice = PathConcat.splice(text.subSequence(0, intValue).toString(), str,
                text.subSequence(selectionStart, text.length()).toString());
        // The cursor target is the mention start plus the inserted length. For example, start 3
        // with "@jon " (5 characters) gives 8. The target is capped at the new text length so
        // setSelection stays in range.
        int length = str.length() + intValue;
        ThreadViewBinding threadViewBinding3 = threadActivity.composerBinding;
        if (threadViewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("c");
            throw null;
        }
        threadViewBinding3.input.setText(splice);
        ThreadViewBinding threadViewBinding4 = threadActivity.composerBinding;
        if (threadViewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("c");
            throw null;
        }
        EditText editText = threadViewBinding4.input;
        int length2 = splice.length();
        editText.setSelection(length > length2 ? length2 : length);
        ListPopupWindow listPopupWindow = threadActivity.mentionPopup;
        if (listPopupWindow != null) {
            listPopupWindow.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mentionPopup");
            throw null;
        }
    }
}
