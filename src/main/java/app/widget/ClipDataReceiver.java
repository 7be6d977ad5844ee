/*
 * Inserts pasted or dropped clip content into a TextView's Editable. The first item with text
 * replaces the selection. Each further item goes after a newline at the cursor. Content from the
 * input method (source 2) is handed back unhandled.
 */
package app.widget;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ClipDataReceiver implements OnReceiveContentListener {


    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat p) {

        // Level 3 is DEBUG, so the content is logged only when that tag is loggable at DEBUG.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + p);
        }

        ContentInfoCompat content = p;
        if (content.getSource() == 2) {
            return p;
        }

        ClipData clip = content.getClip();
        int flags = content.getFlags();
        TextView textView = (TextView) view;


        Editable editable;
        int startIndex;
        int endIndex;
        Editable editText = (Editable) textView.getText();
        Context context = textView.getContext();

        boolean idk = false;
        for (int i = 0; i < clip.getItemCount(); i++) {

            ClipData.Item item = clip.getItemAt(i);

            CharSequence newT;
            // Flag 1 asks for plain text, so spans are dropped by converting to String; otherwise
            // styled text is kept.
            if ((flags & 1) != 0) {
                newT = item.coerceToText(context);
                if (newT instanceof Spanned) {
                    newT = newT.toString();
                }
            } else {
                newT = item.coerceToStyledText(context);
            }

            if (newT != null) {
                int selectionStart = Selection.getSelectionStart(editText);
                int selectionEnd = Selection.getSelectionEnd(editText);
                // Min and max handle a selection made backwards, and the 0 floor covers the -1
                // returned when there is no selection.
                startIndex = Math.max(0, Math.min(selectionStart, selectionEnd));
                endIndex = Math.max(0, Math.max(selectionStart, selectionEnd));

                if (!idk) {
                    Selection.setSelection(editText, endIndex);

                    editText.replace(startIndex, endIndex, newT);

                    idk = true;

                } else {
                    editable = editText;
                    editable.insert(Selection.getSelectionEnd(editText), "\n");
                    editable = editText;
                    editable.insert(Selection.getSelectionEnd(editText), newT);

                }
            }

        }

        // Null reports every item as consumed, including items that produced no text.
        return null;

    }
}
