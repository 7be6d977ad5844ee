/*
 * Turns a URI into a Group, User or Invite deep link and opens the matching screen. parseDeepLink
 * builds a list of segments and picks the kind from the first one. navigate starts the join-group
 * or profile activity and then runs the callback, while an invite goes to an InviteNavigation job
 * along with the callback.
 */
package common;

import android.content.Intent;
import android.net.Uri;

import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.people.UserProfileActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import groupui.GroupIntentsKt;
import jobs.InviteNavigation;
import kotlin.jvm.internal.Intrinsics;
import ui.people.UserProfileIntents;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DeepLinkRouter {
    public static void navigate(BaseActivity baseActivity, DeepLink deepLink, Function0 function0) {
        if (deepLink instanceof Invite) {
            // The callback is passed into InviteNavigation rather than run here, so this method
            // does not invoke it for invites.
            w4.v_2.m(androidx.lifecycle.N_2.c(baseActivity), null, new InviteNavigation(deepLink, baseActivity, function0, null), 3);
            return;
        }
        if (deepLink instanceof Group) {
            GroupIntentsKt groupIntents = JoinGroupActivity.Companion;
            Group group = (Group) deepLink;
            String handle = group.handle;
            boolean join = group.join;
            groupIntents.getClass();
            baseActivity.startActivity(GroupIntentsKt.createJoinIntent(baseActivity, handle, join));
            function0.invoke();
            return;
        }
        if (!(deepLink instanceof User)) {
            // Any DeepLink other than the three handled kinds ends here with an exception instead
            // of doing nothing.
            throw new NoWhenBranchMatchedException();
        }
        UserProfileActivity.Companion intents = UserProfileActivity.Companion;
        String handle2 = ((User) deepLink).handle;
        intents.getClass();
        Intent putExtra = new Intent(baseActivity, (Class<?>) UserProfileActivity.class).putExtra("handle", handle2);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        baseActivity.startActivity(putExtra);
        function0.invoke();
    }

    public static DeepLink parseDeepLink(Uri uri) {
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        if (Intrinsics.areEqual(uri.getScheme(), "https") || Intrinsics.areEqual(uri.getScheme(), "http")) {
            // For web schemes the host is a domain rather than a link kind, so only path segments
            // count, while other schemes use the host as the first segment.
            host = null;
        }
        Collection wrapInList = (Collection) (host != null ? CollectionsKt.listOf(host) : EmptyList.INSTANCE);
        List<String> pathSegments = uri.getPathSegments();
        Intrinsics.checkNotNullExpressionValue(pathSegments, "getPathSegments(...)");
        ArrayList plus = (ArrayList) CollectionsKt.plus(wrapInList, (Iterable) pathSegments);
        ArrayList arrayList = new ArrayList();
        for (Object obj : plus) {
            String str = (String) obj;
            Intrinsics.checkNotNull(str);
            if (!t4.o_2.b1(str)) {
                arrayList.add(obj);
            }
        }
        // For example, a custom-scheme URI with host u and path /Alice gives the list u, Alice,
        // and with fewer than two remaining segments there is nothing to route, so the method
        // returns null.
        if (arrayList.size() < 2) {
            return null;
        }
        String lowerCase = ((String) arrayList.get(1)).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String lowerCase2 = ((String) arrayList.get(0)).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
        // A hash match is confirmed with equals, because different strings can share a hash code.
        switch (lowerCase2.hashCode()) {
            case 103:
                if (!lowerCase2.equals("g")) {
                    return null;
                }
                // The handle is lower-cased before use, and join is true only when the query
                // parameter join is exactly 1.
                return new Group(t4.o_2.f1(lowerCase, "@"), Intrinsics.areEqual(uri.getQueryParameter("join"), "1"));
            case 105:
                if (!lowerCase2.equals("i")) {
                    return null;
                }
                // Invite codes keep their original case, unlike group and user handles.
                return new Invite((String) arrayList.get(1));
            case 117:
                if (!lowerCase2.equals("u")) {
                    return null;
                }
                return new User(t4.o_2.f1(lowerCase, "@"));
            case -1183699191:
                if (!lowerCase2.equals("invite")) {
                    return null;
                }
                return new Invite((String) arrayList.get(1));
            default:
                return null;
        }
    }
}
