/*
 * Routes an incoming deep link. The intent's data URI is parsed; a missing or unparseable link
 * falls back to the main screen, and a signed-in session navigates straight to the target. For a
 * signed-out session the link is turned into a short path and stored under pending_link in the
 * links preferences. The login screen is then started and this activity finishes.
 */
package app.velvilin.lite.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;

import app.factory.ServiceLocator;
import strings.ApiPaths;
import elements.ActionTask;
import common.BaseActivity;
import common.DeepLink;
import common.DeepLinkRouter;
import common.Group;
import common.Invite;
import common.User;
import kotlin.NoWhenBranchMatchedException;

/**
 * Opens incoming deep links. Signed-out users get the link stashed as a pending link
 * (a group link marked to join) and are sent to sign-in.
 */
public final class LinkActivity extends BaseActivity {
    public static final DeepLinkRouter Companion = new DeepLinkRouter();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Uri data;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent is treated like a launch without a link and ends in the main screen.
        if (intent == null) {
            data = null;
        } else {
            data = intent.getData();
        }
        DeepLink link = DeepLinkRouter.parseDeepLink(data);
        if (link == null) {
            startActivity(new Intent(this, (Class<?>) MainActivity.class));
            finish();
            return;
        }
        ServiceLocator locator = ServiceLocator.INSTANCE;
        if (ServiceLocator.getSession().isLoggedIn()) {
            // Signed-in users are routed directly; this branch returns without calling finish
            // here.
            DeepLinkRouter.navigate(this, link, new ActionTask(4, this));
            return;
        }
        DeepLink pendingLink = link;
        // Group links are rebuilt with the join flag set, so the stored group path is built from
        // "g/", the handle and "?join=1". For example, handle "team" is stored from those three
        // pieces.
        if (pendingLink instanceof Group) {
            String handle = ((Group) pendingLink).handle;
            pendingLink = new Group(handle, true);
        }
        String path;
        if (pendingLink instanceof Invite) {
            path = "i/".concat(((Invite) pendingLink).token);
        } else if (pendingLink instanceof Group) {
            Group group = (Group) pendingLink;
            path = ApiPaths.join("g/", group.handle, group.join ? "?join=1" : "");
        } else if (pendingLink instanceof User) {
            path = "u/".concat(((User) pendingLink).handle);
        } else {
            // Any other link type ends in an exception instead of being stored.
            throw new NoWhenBranchMatchedException();
        }
        // apply() queues the preference write without blocking before the login screen is started.
        getSharedPreferences("links", 0).edit().putString("pending_link", path).apply();
        startActivity(new Intent(this, (Class<?>) LoginActivity.class).addFlags(268468224));
        finish();
    }

    @Override
    public final boolean isLoginRequired() {
        // Returning false keeps this screen reachable while signed out, since onCreate handles
        // that case itself.
        return false;
    }
}
