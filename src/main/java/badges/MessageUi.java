/*
 * Forwards profile badge binding, with every argument unchanged, to helpers.MessageUi, so code in
 * this package reaches the same badge logic through a class of the same name.
 */
package badges;

import android.view.ViewGroup;

import app.velvilin.lite.api.ProfileStyle;

/** Profile badges; see helpers.MessageUi. */
public final class MessageUi {
    private MessageUi() {
    }

    public static void bindProfileBadges(ViewGroup container, boolean verified, int premiumLevel, String title, String titleColor, String titleBg, Integer titleBgAlpha, Integer titleAlpha, String titleShape, ProfileStyle style) {
        helpers.MessageUi.bindProfileBadges(container, verified, premiumLevel, title, titleColor, titleBg, titleBgAlpha, titleAlpha, titleShape, style);
    }
}
