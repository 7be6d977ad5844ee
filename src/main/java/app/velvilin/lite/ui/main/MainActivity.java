/*
 * Shows the app's main screen: after a login check it inflates the layout, builds a four-cell tab
 * bar and shows one fragment per tab through showTab. showTab hides every other tab fragment, caps
 * its lifecycle at CREATED and adds the chosen one on first use. onCreate also restores the
 * selected tab, launches startup coroutines, creates notification channels on API 26+ and asks
 * once for notification permission on API 33+. It routes incoming intents, sending invites to
 * RequestsActivity and numeric conversation ids to a thread screen, and offers any crash report
 * left in the files directory.
 */
package app.velvilin.lite.ui.main;

import callbacks.RefreshListener;

import helpers.AccessibilityHelper;

import notifications.NotificationChannels;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.splashscreen.SplashScreen;

import app.account.Analytics;

import app.badge.ProfileFragment;

import app.factory.ChatLoadAction;

import app.media.DispatchLambda;

import common.BaseActivity;
import common.DeferredAction;
import common.DialogButtonListener;
import common.IndexedLabel;
import common.TabClickListener;

import screens.ConversationListFragment;
import screens.Placeholder;
import screens.StartupTasksCoroutine;

import contacts.InviteMethod;

import W0.SettingsFragment;

import views.ViewUtils;

import chat.ThreadIntents;

import android.animation.AnimatorInflater;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.ui.TabBar;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.core.content.ContextCompat;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Charsets;

public final class MainActivity extends BaseActivity {
   /**
    * Tab names in display order; showTab walks this list to find and hide existing fragments,
    * because each name is also the tag its fragment is added under.
    */
   public static final List TABS = CollectionsKt.listOf(new String[]{"chats", "contacts", "settings", "profile"});
   /**
    * Assigned only after both required views are found; its value holds the TabBar, which onCreate
    * casts back out twice.
    */
   public AccessibilityHelper binding;
   /** Set once the pending legal consent dialog was shown on this screen, so it is offered once. */
   public boolean consentShown;
   /**
    * Returned as the screen tag and saved under "tab" so onCreate can restore it after recreation.
    */
   public String currentTab = "chats";
   public boolean isRestoring;
   public final ActivityResultLauncher permissionLauncher;
   private static final Placeholder Companion = new Placeholder();

   public MainActivity() {
      // Registering here, in the constructor, satisfies the androidx rule that result launchers
      // are registered before the activity reaches STARTED.
      this.permissionLauncher = (ActivityResultLauncher)registerForActivityResult(new ActivityResultContracts.RequestPermission(), new RefreshListener(17, this));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The splash screen must be installed before super.onCreate.
      SplashScreen.installSplashScreen(this);
      super.onCreate(savedInstanceState);
      // When ensureLoggedIn returns false, onCreate stops here and no layout or tab bar is set up.
      if (!this.ensureLoggedIn()) {
         return;
      }

      View view = this.getLayoutInflater().inflate(2131427360, null, false);
      // missingId always names the view being looked up, so the exception at the end reports the
      // first required view that is absent.
      int missingId = 2131231332;
      LinearLayout root = (LinearLayout)view;
      if ((FragmentContainerView)ViewUtils.findChildViewById(view, 2131231332) != null) {
         missingId = 2131231334;
         TabBar tabBarView = (TabBar)ViewUtils.findChildViewById(view, 2131231334);
         if (tabBarView != null) {
            this.binding = new AccessibilityHelper(root, 9, tabBarView);
            this.setContentView(root);
            // This order must match tabItems: a cell's click index and the restored selection
            // index are both positions in this list.
            List tabNames = CollectionsKt.listOf(new String[]{"chats", "contacts", "settings", "profile"});
            TabBar tabBar = (TabBar)this.binding.value;

            String chatsLabel = this.getString(2131756636);
            IndexedLabel chatsItem = new IndexedLabel(chatsLabel, 2131165442);

            String contactsLabel = this.getString(2131756637);
            IndexedLabel contactsItem = new IndexedLabel(contactsLabel, 2131165471);

            String settingsLabel = this.getString(2131756639);
            IndexedLabel settingsItem = new IndexedLabel(settingsLabel, 2131165459);

            String profileLabel = this.getString(2131756638);
            List tabItems = CollectionsKt.listOf(new IndexedLabel[]{chatsItem, contactsItem, settingsItem, new IndexedLabel(profileLabel, 2131165469)});
            tabBar.setOnTabSelected(new DispatchLambda(this, 3, tabNames));
            ViewGroup tabsLayout = tabBar.tabsLayout;
            // Old cells are cleared first so that building again does not add a second row of
            // tabs.
            tabsLayout.removeAllViews();
            ArrayList tabViews = tabBar.tabViews;
            tabViews.clear();
            Iterator itemIterator = tabItems.iterator();

            // One clickable icon-and-label cell per tab.
            for (int index = 0; itemIterator.hasNext(); ++index) {
               IndexedLabel tabItem = (IndexedLabel)itemIterator.next();
               Context cellContext = tabBar.getContext();
               LinearLayout cell = new LinearLayout(cellContext);
               cell.setOrientation(1);
               cell.setGravity(1);
               cell.setPadding(0, tabBar.dpToPx(6), 0, tabBar.dpToPx(6));
               cell.setStateListAnimator(AnimatorInflater.loadStateListAnimator(cell.getContext(), 2130837538));
               cell.setClickable(true);
               cell.setContentDescription(tabItem.label);
               // The listener gets the cell's position, which lines up with tabNames, e.g. index 2
               // is "settings".
               cell.setOnClickListener(new TabClickListener(index, tabBar));
               Context iconContext = tabBar.getContext();
               ImageView icon = new ImageView(iconContext);
               icon.setImageResource(tabItem.index);
               int iconWidth = tabBar.dpToPx(24);
               cell.addView(icon, new LinearLayout.LayoutParams(iconWidth, tabBar.dpToPx(24)));
               Context labelContext = tabBar.getContext();
               TextView label = new TextView(labelContext);
               label.setTextAppearance(2131821040);
               label.setTypeface(label.getTypeface(), 1);
               label.setText(tabItem.label);
               label.setMaxLines(1);
               label.setEllipsize(TextUtils.TruncateAt.END);
               label.setPadding(tabBar.dpToPx(4), tabBar.dpToPx(3), tabBar.dpToPx(4), 0);
               cell.addView(label, new LinearLayout.LayoutParams(-2, -2));
               // Zero width with weight 1.0 makes the cells share the row equally, a quarter each
               // for four tabs.
               tabsLayout.addView(cell, new LinearLayout.LayoutParams(0, -2, 1.0F));
               tabViews.add(cell);
            }

            // A fresh TabBar has a negative selectedIndex, so colours are only refreshed when a
            // selection already exists.
            if (tabBar.selectedIndex >= 0) {
               tabBar.updateSelectionColors();
            }

            String selectedTab;
            // A missing or null "tab" entry falls back to "chats", as does a fresh start.
            if (savedInstanceState != null) {
               selectedTab = savedInstanceState.getString("tab");
               if (selectedTab == null) {
                  selectedTab = "chats";
               }
            } else {
               selectedTab = "chats";
            }

            this.currentTab = selectedTab;
            TabBar restoredBar = (TabBar)this.binding.value;
            int selectedIndex = tabNames.indexOf(selectedTab);
            // A name not found in tabNames gives -1, which is clamped to 0, the "chats" cell.
            if (selectedIndex < 0) {
               selectedIndex = 0;
            }

            // Read before selectedIndex is overwritten, so the deferred action can tell a first
            // selection from a change; post queues it to run after this onCreate pass.
            boolean firstSelection = restoredBar.selectedIndex < 0;
            restoredBar.selectedIndex = selectedIndex;
            restoredBar.updateSelectionColors();
            restoredBar.tabsLayout.post(new DeferredAction(restoredBar, firstSelection));
            // After recreation the FragmentManager restores the tab fragments itself, so only a
            // fresh start shows "chats" explicitly.
            if (savedInstanceState == null) {
               this.showTab("chats");
            }

            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 13));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTasksCoroutine(this, null, 2));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTasksCoroutine(this, null, 3));
            // Notification channels exist only from API 26 on.
            if (Build.VERSION.SDK_INT >= 26) {
               NotificationManager notificationManager = (NotificationManager)this.getSystemService(NotificationManager.class);
               notificationManager.createNotificationChannel(NotificationChannels.createPrimaryChannel(this.getString(2131755773)));
               notificationManager.createNotificationChannel(NotificationChannels.createSecondaryChannel(this.getString(2131755774)));
            }

            SharedPreferences pushPrefs = this.getSharedPreferences("push", 0);
            // The asked flag is saved before the prompt launches, so the permission is requested
            // at most once even if the user denies it. Below API 33, or when permission is already
            // held, the else branch runs instead.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0 && !pushPrefs.getBoolean("asked_notifications", false)) {
               pushPrefs.edit().putBoolean("asked_notifications", true).apply();
               this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            } else {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 11));
            }

            // Handles the intent that started the activity; onNewIntent covers later ones.
            this.handleIntent(this.getIntent());
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTasksCoroutine(this, null, 0));

            // Offer the report left behind by a previous crash, then discard the file.
            File filesDir = this.getFilesDir();
            File crashFile = new File(filesDir, "last_crash.txt");
            String crashReport;
            // A read failure is swallowed and leaves the report null. The file is deleted either
            // way, so a report is offered at most once, and a blank one is dropped.
            if (crashFile.isFile()) {
               crashReport = null;
               try {
                  crashReport = FilesKt.readText(crashFile, Charsets.UTF_8);
               } catch (Exception ignored) {
               }

               crashFile.delete();
               if (crashReport == null || StringsKt.isBlank(crashReport)) {
                  crashReport = null;
               }
            } else {
               crashReport = null;
            }

            if (crashReport != null) {
               MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
               dialog.setTitle(2131755760);
               dialog.setMessage(2131755757);
               // The report text goes to the positive button's listener; the negative button has
               // no listener and only dismisses.
               dialog.setPositiveButton(2131755758, new DialogButtonListener(this, 2, crashReport));
               dialog.setNegativeButton(2131755759, null);
               dialog.show();
            }

            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTasksCoroutine(this, null, 1));
            return;
         }
      }

      // Reached only when a required view is missing; the resource name of missingId is put in the
      // message.
      String resourceName = view.getResources().getResourceName(missingId);
      NullPointerException missingView = new NullPointerException(("Missing required view with ID: ").concat(resourceName));
      throw missingView;
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // setIntent makes later getIntent calls return the new intent instead of the launch one.
      this.setIntent(intent);
      this.handleIntent(intent);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("tab", this.currentTab);
   }

   @Override
   public final String getScreenTag() {
      return this.currentTab;
   }

   /**
    * An "invite" type opens RequestsActivity; otherwise a numeric conversationId opens its thread,
    * e.g. "42" starts the thread for 42, while "abc" does nothing and leaves the extra in place.
    * Each handled extra is removed so the same intent seen again does not reopen the screen.
    */
   public final void handleIntent(Intent intent) {
      // A null intent compares "invite" with null, which is false, and the else-if then skips it.
      if ("invite".equals(intent != null ? intent.getStringExtra("type") : null)) {
         intent.removeExtra("type");
         Intent requestsIntent = new Intent(this, RequestsActivity.class);
         this.startActivity(requestsIntent);
      } else if (intent != null) {
         String conversationExtra = intent.getStringExtra("conversationId");
         if (conversationExtra != null) {
            Integer parsedId = StringsKt.toIntOrNull(conversationExtra);
            if (parsedId != null) {
               int conversationId = parsedId;
               intent.removeExtra("conversationId");
               Intent threadIntent = ThreadIntents.newConversationIntent(this, conversationId);
               this.startActivity(threadIntent);
            }
         }
      }

   }

   public final void showTab(String tab) {
      this.currentTab = tab;
      // RESUMED is the highest state, so a screen view is logged only while resumed; the first
      // showTab call during onCreate is not logged.
      if (this.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
         Analytics.logScreenView(tab);
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      Iterator tabIterator = TABS.iterator();

      // Hide every tab fragment that already exists.
      while(tabIterator.hasNext()) {
         String tabName = (String)tabIterator.next();
         Fragment existing = fragmentManager.findFragmentByTag(tabName);
         if (existing != null) {
            transaction.hide(existing);
            // Capping at CREATED stops hidden fragments without destroying them, so switching back
            // reuses the same instance.
            transaction.setMaxLifecycle(existing, Lifecycle.State.CREATED);
         }
      }

      Fragment found = fragmentManager.findFragmentByTag(tab);
      Fragment target = found;
      if (found == null) {
         Fragment created = null;
         // The switch matches on hashCode and then confirms with equals; any other name, "chats"
         // included, falls through to ConversationListFragment.
         switch (tab.hashCode()) {
            case -567451565:
               if (tab.equals("contacts")) {
                  created = new InviteMethod();
                  break;
               }
               break;
            case -309425751:
               if (tab.equals("profile")) {
                  created = new ProfileFragment();
                  break;
               }
               break;
            case 1434631203:
               if (tab.equals("settings")) {
                  created = new SettingsFragment();
               }
         }

         target = created;
         if (created == null) {
            target = new ConversationListFragment();
         }

         // The tab name is used as the tag so the next findFragmentByTag call finds this instance
         // instead of creating another.
         transaction.add(2131231332, target, tab);
      }

      transaction.show(target);
      transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED);
      // commitNow applies the hide/show changes at once, before showTab returns.
      transaction.commitNow();
   }
}
