/*
 * Shows a list screen with invites above conversations: after a login check it binds four required
 * views, sets the header title and back button, and fills one RecyclerView from an InviteAdapter
 * and a ConversationAdapter joined by a ConcatAdapter. Coroutines launched in the lifecycle scope,
 * one receiving both adapters, run while the activity lives. loadRequests hides the message view
 * and launches a task with the caller's callback.
 */
package app.velvilin.lite.ui.main;

import tasks.ActivityTaskContinuation;

import bindings.RequestsBinding;

import app.media.AppInitializer;

import common.BaseActivity;

import androidx.recyclerview.widget.ConcatAdapter;

import screens.ConversationAdapter;
import screens.InviteActionHandler;
import screens.InviteAdapter;

import views.ViewUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.HeaderBar;

import app.config.MathUtil;

import app.media.DispatchLambda;

import elements.ActionTask;

import common.UiCoroutineTask;

import app.factory.ChatLoadAction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class RequestsActivity extends BaseActivity {
   public static final int REQUESTS_KIND = 0;
   public RequestsBinding binding;
   /**
    * Returned by getScreenTag.
    */
   public final String screenTag = "requests";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When ensureLoggedIn returns false, no layout is inflated and onCreate returns.
      if (!this.ensureLoggedIn()) {
         return;
      }

      View view = this.getLayoutInflater().inflate(2131427364, null, false);
      // Updated before each lookup, so the exception names the first missing view, in the order
      // container, message, header, list.
      int missingId = 2131230924;
      LinearLayout container = (LinearLayout)ViewUtils.findChildViewById(view, 2131230924);
      if (container != null) {
         missingId = 2131230929;
         TextView messageView = (TextView)ViewUtils.findChildViewById(view, 2131230929);
         if (messageView != null) {
            missingId = 2131230971;
            HeaderBar headerBar = (HeaderBar)ViewUtils.findChildViewById(view, 2131230971);
            if (headerBar != null) {
               missingId = 2131231054;
               RecyclerView recyclerView = (RecyclerView)ViewUtils.findChildViewById(view, 2131231054);
               if (recyclerView != null) {
                  LinearLayout root = (LinearLayout)view;
                  RequestsBinding requestsBinding = new RequestsBinding(0);
                  requestsBinding.container = container;
                  requestsBinding.messageView = messageView;
                  requestsBinding.headerBar = headerBar;
                  requestsBinding.recyclerView = recyclerView;
                  requestsBinding.root = root;
                  this.binding = requestsBinding;
                  this.setContentView(root);
                  BaseActivity.applyInsets((LinearLayout)this.binding.root);
                  ((HeaderBar)this.binding.headerBar).setTitle(2131756409);
                  ((HeaderBar)this.binding.headerBar).showBackButton(new ActionTask(11, this));
                  AppInitializer initializer = new AppInitializer(this, false);
                  // The same initializer is passed to the adapter and to its dispatch lambda.
                  ConversationAdapter conversationAdapter = new ConversationAdapter(initializer, new InviteActionHandler(this, 0), new InviteActionHandler(this, 1), new DispatchLambda(this, 4, initializer));
                  InviteAdapter inviteAdapter = new InviteAdapter(new InviteActionHandler(this, 2), new InviteActionHandler(this, 3));
                  ((RecyclerView)this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
                  MathUtil.applyListStyle((RecyclerView)this.binding.recyclerView);
                  ((RecyclerView)this.binding.recyclerView).setAdapter(new ConcatAdapter(new RecyclerView.Adapter[]{inviteAdapter, conversationAdapter}));
                  // The task receives both adapters and this activity; lifecycleScope cancels it
                  // when the activity is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiCoroutineTask(inviteAdapter, conversationAdapter, this, null, 10));
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 15));
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatLoadAction(2, null, 16));
                  return;
               }
            }
         }
      }

      // Reached only when a required view is missing; the message names it by resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      NullPointerException missingView = new NullPointerException(("Missing required view with ID: ").concat(resourceName));
      throw missingView;
   }

   @Override
   public final String getScreenTag() {
      return this.screenTag;
   }

   /**
    * Hides the message view (GONE) before starting the load, then runs the callback task in the
    * lifecycle scope, so it is cancelled if the activity is destroyed.
    */
   public final void loadRequests(Function1 callback) {
      ((TextView)this.binding.messageView).setVisibility(8);
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ActivityTaskContinuation(callback, this, null));
   }
}
