/*
 * Turns one of three fixed actions into a Kotlin no-argument callback that returns Unit, so
 * ProfileClickListener can attach it to menu items and a confirm dialog. Action 0 opens the
 * profile background screen, 1 passes an AvatarPathFetcher built with 0 to w4.v_2.m, and any other
 * value passes a ChatLoadAction instead.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;

import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;

import app.factory.ChatLoadAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActionCallback implements Function0 {
  public final int action;
  public final ProfileFragment fragment;

  public ProfileActionCallback(ProfileFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (action) {
      case 0:
        {
          androidx.fragment.app.Fragment fragment = this.fragment;
          Context context = fragment.requireContext();
          fragment.startActivity(new Intent(context, ProfileBackgroundActivity.class));
          break;
        }
      case 1:
        {
          ProfileFragment fragment = this.fragment;
          w4.v_2.m(androidx.lifecycle.N_2.c(fragment), null, new AvatarPathFetcher(fragment, null, 0), 3);
          break;
        }
      // Reached by action 2 from the logout confirmation, and by any value other than 0 or 1.
      default:
        {
          w4.v_2.m(androidx.lifecycle.N_2.c(this.fragment), null, new ChatLoadAction(2, null, 18), 3);
          break;
        }
    }
    return Unit.INSTANCE;
  }
}
