/*
 * Builds the intent that opens JoinGroupActivity with the group handle and a join flag as extras.
 * A null handle fails the Kotlin parameter check before any intent is created.
 */
package groupui;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.ui.group.JoinGroupActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupIntentsKt {
    public static final Intent createJoinIntent(Context context, String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "handle");
        Intent intent = new Intent(context, JoinGroupActivity.class)
                .putExtra("handle", str)
                .putExtra("join", z);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return intent;
    }
}
