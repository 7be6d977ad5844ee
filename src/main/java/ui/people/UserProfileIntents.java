/*
 * Builds the explicit Intent that opens UserProfileActivity, passing the user's id as the int
 * extra "userId".
 */
package ui.people;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.ui.people.UserProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileIntents {
    public static Intent createIntent(Context context, int i) {
        Intent intentPutExtra = new Intent(context, UserProfileActivity.class).putExtra("userId", i);
        Intrinsics.checkNotNullExpressionValue(intentPutExtra, "putExtra(...)");
        return intentPutExtra;
    }
}
