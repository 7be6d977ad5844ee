/*
 * Presents the conversation list in a RecyclerView, built from a ConversationsState by updateList,
 * and lets the user select rows to pin, mute or otherwise act on them through the header bar.
 * onCreateView inflates the layout into binding, onViewCreated wires the adapter, refresh, click
 * and back handlers, and every later method reaches its views through binding. Removals pass
 * through two stages kept in selection: addSelected hides ids at once and starts a three-second
 * undo countdown, and markSelectedAsRead, also run from onStop, commits them by moving them to the
 * removed set and launching a RemoveConversationCoroutine for each matching conversation. In this
 * class the adapter's selectedIds is changed through setSelectedIds, which also switches the
 * header between its normal and selection layouts.
 */
package screens;

import app.velvilin.lite.R;

import common.ConfirmDialogListener;
import common.DeferredAction;
import common.Dialogs;

import chat.ThreadIntents;

import binding.VideoTranscoder;

import views.ViewUtils;

import theme.ThemeColors;

import util.UiUtils;

import helpers.ViewHelpers;

import callbacks.BackPressCallback;

import app.config.MathUtil;

import listeners.RefreshListener;

import tasks.ActivityTaskContinuation;

import app.ui.AnimationUpdater;

import app.factory.ConversationRefreshAction;
import app.factory.ServiceLocator;

import app.account.ConversationsState;

import app.network.ApiException;

import app.media.AppInitializer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscoverCard;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.thread.ThreadActivity;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;

public final class ConversationListFragment extends androidx.fragment.app.Fragment {
  /**
   * Built in onViewCreated and handed to the adapter; showMuteDialog also uses it to title a
   * single-conversation dialog.
   */
  public AppInitializer labels;

  /**
   * Holds the inflated views; set by onCreateView and nulled by onDestroyView, so methods that
   * read it may only run while the view exists.
   */
  public VideoTranscoder binding;

  /**
   * Created in onViewCreated; its selectedIds is the current selection, which
   * getSelectedConversations, updateList and setSelectedIds all read.
   */
  public ChatListAdapter adapter;

  // q: ids waiting for removal (undo still possible), r: ids already removed
  public final L1_2 selection;

  /**
   * Enabled by setSelectedIds only while the selection is non-empty, so back presses reach it only
   * in selection mode.
   */
  public BackPressCallback backCallback;

  /**
   * The undo countdown started by addSelected; it is cancelled before a new one starts, on commit,
   * and in onDestroyView.
   */
  public ValueAnimator progressAnimator;

  /**
   * The Job returned when addSelected starts its RefreshCoroutine; kept so a newer addSelected or
   * markSelectedAsRead can cancel it first.
   */
  public Job loadJob;

  /**
   * Most recent list state, null until one is assigned; getSelectedConversations and
   * markSelectedAsRead fall back to an empty list while it is null.
   */
  public ConversationsState listState;

  /**
   * Starts with nothing pending (q empty) and nothing removed (r empty), so the first updateList
   * hides no rows.
   */
  public ConversationListFragment() {
    L1_2 selectionState = new L1_2(22, false);
    selectionState.q = EmptyList.INSTANCE;
    selectionState.r = EmptySet.INSTANCE;
    selection = selectionState;
  }

  /**
   * Requires onCreateView to have set binding, since resetHeader and the adapter setup read it.
   * The adapter must exist before the touch helper, refresh listener and coroutines that act
   * through it are attached.
   */
  @Override
  public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
    l4.h_2.e(view, "view");
    Context context = requireContext();
    this.labels = new AppInitializer(context, false);
    resetHeader();
    AppInitializer labels = this.labels;
    if (labels == null) {
      l4.h_2.i("labels");
      throw null;
    }
    // The adapter gets these four callbacks, three ChatListSelectFunction variants and one
    // ChatListAction, which call back into this fragment for row events.
    ChatListSelectFunction function1 = new ChatListSelectFunction(this, 0);
    ChatListSelectFunction function12 = new ChatListSelectFunction(this, 1);
    ChatListAction function13 = new ChatListAction(this, 13);
    ChatListSelectFunction function14 = new ChatListSelectFunction(this, 2);
    this.adapter = new ChatListAdapter(labels, function1, function12, function13, function14);
    VideoTranscoder binding = this.binding;
    l4.h_2.b(binding);
    RecyclerView chatList = (RecyclerView) binding.decoder;
    requireContext();
    chatList.setLayoutManager(new LinearLayoutManager(requireContext()));
    VideoTranscoder binding2 = this.binding;
    l4.h_2.b(binding2);
    MathUtil.setupList((RecyclerView) binding2.decoder);
    VideoTranscoder binding3 = this.binding;
    l4.h_2.b(binding3);
    RecyclerView recyclerView2 = (RecyclerView) binding3.decoder;
    ChatListAdapter adapter = this.adapter;
    if (adapter == null) {
      l4.h_2.i("adapter");
      throw null;
    }
    recyclerView2.setAdapter(adapter);
    VideoTranscoder binding4 = this.binding;
    l4.h_2.b(binding4);
    ((RecyclerView) binding4.decoder).setItemAnimator(null);
    // The touch helper is driven by SelectionListener, which holds a reference to this fragment.
    SelectionListener selectionListener = new SelectionListener(this);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(selectionListener);
    VideoTranscoder binding5 = this.binding;
    l4.h_2.b(binding5);
    itemTouchHelper.attachToRecyclerView((RecyclerView) binding5.decoder);
    VideoTranscoder binding6 = this.binding;
    l4.h_2.b(binding6);
    ((SwipeRefreshLayout) binding6.eglState).setColorSchemeColors(ThemeColors.resolveColor(requireContext(), R.attr.colorPrimary));
    VideoTranscoder binding7 = this.binding;
    l4.h_2.b(binding7);
    ((SwipeRefreshLayout) binding7.eglState)
        .setOnRefreshListener(new RefreshListener(16, this));
    VideoTranscoder binding8 = this.binding;
    l4.h_2.b(binding8);
    ((MaterialButton) binding8.muxer)
        .setOnClickListener(
            new ToolbarClickListener(this, 0));
    VideoTranscoder binding9 = this.binding;
    l4.h_2.b(binding9);
    ((TextView) binding9.rung)
        .setOnClickListener(
            new ToolbarClickListener(this, 1));
    VideoTranscoder binding10 = this.binding;
    l4.h_2.b(binding10);
    ((FloatingActionButton) binding10.videoExtractor)
        .setOnClickListener(
            new ToolbarClickListener(this, 2));
    VideoTranscoder binding11 = this.binding;
    l4.h_2.b(binding11);
    ((TextView) binding11.progress)
        .setOnClickListener(
            new ToolbarClickListener(this, 3));
    // Created disabled-or-enabled by its own code, then kept in step with the selection by
    // setSelectedIds; registering with the view lifecycle owner drops it when the view is
    // destroyed.
    this.backCallback = new BackPressCallback(1, this);
    androidx.activity.OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
    LifecycleOwner v = getViewLifecycleOwner();
    BackPressCallback backPressCallback = this.backCallback;
    if (backPressCallback == null) {
      l4.h_2.i("back");
      throw null;
    }
    dispatcher.addCallback(v, backPressCallback);
    // Two RefreshCoroutine variants (0 and 1) are started against the view lifecycle owner when
    // the view is created.
    w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new RefreshCoroutine(this, null, 0), 3);
    w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new RefreshCoroutine(this, null, 1), 3);
  }

  /**
   * Wraps the action in an ActivityTaskContinuation bound to the view lifecycle owner, so it needs
   * a live view; toggleNotifications and showMuteDialog send their server calls through here.
   */
  public final void launchAction(Function1 action) {
    w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new ActivityTaskContinuation(action, this, null), 3);
  }

  /**
   * Commits the pending removals. The countdown and its Job are stopped first so nothing acts on
   * the queue after it is emptied, and the undo bar is hidden only if binding still exists,
   * because onStop can call this.
   */
  public final void markSelectedAsRead() {
    Job messageOwner = this.loadJob;
    if (messageOwner != null) {
      messageOwner.cancel(null);
    }
    ValueAnimator valueAnimator = this.progressAnimator;
    if (valueAnimator != null) {
      valueAnimator.cancel();
    }
    VideoTranscoder binding = this.binding;
    if (binding != null) {
      ((LinearLayout) binding.sourceUri).setVisibility(8);
    }
    // The pending ids move to the removed set before any request goes out, so a following
    // updateList keeps them hidden until the server stops returning them. Example: q [4, 6], r {3}
    // gives q empty and r {3, 4, 6}.
    L1_2 selectionState = this.selection;
    List pendingReadIds = (List) selectionState.q;
    List conversations = EmptyList.INSTANCE;
    selectionState.q = conversations;
    selectionState.r =
        SetsKt.plus((Set) selectionState.r, (Collection) pendingReadIds);
    ServiceLocator factory = ServiceLocator.instance;
    // Removal requests go out only when the session has a current Self, whose id is passed to each
    // request.
    Self self = (Self) ServiceLocator.getSession().userState.getValue();
    if (self != null) {
      int selfId = self.id;
      ConversationsState listState = this.listState;
      List loaded;
      if (listState != null) {
        loaded = listState.conversations;
      } else {
        loaded = null;
      }
      if (loaded != null) {
        conversations = loaded;
      }
      // Each pending id is looked up in the current list; an id with no matching conversation, or
      // an empty list when listState is null, sends no request.
      for (int pendingReadId : (List<Integer>) pendingReadIds) {
        Conversation conv = null;
        for (Conversation candidate : (List<Conversation>) conversations) {
          if (candidate.id == pendingReadId) {
            conv = candidate;
            break;
          }
        }
        if (conv != null) {
          ServiceLocator factory5 = ServiceLocator.instance;
          // Uses ServiceLocator's scope on the main dispatcher rather than the view lifecycle
          // owner used elsewhere in this class.
          kotlinx.coroutines.CoroutineScope scope = ServiceLocator.getScope();
          w4.v_2.m(
                  scope,
                  kotlinx.coroutines.Dispatchers.getMain(),
                  new RemoveConversationCoroutine(conv, selfId, pendingReadId, this, null),
                  2);
        }
      }
    }
  }

  /**
   * When the selection is non-empty and every selected conversation is muted, unmutes them all
   * directly; otherwise asks for a mute duration. An empty selection therefore reaches the dialog,
   * titled with a count of 0.
   */
  public final void showMuteDialog() {
    List conversations = getSelectedConversations();
    boolean allMuted = false;
    if (!conversations.isEmpty()) {
      allMuted = true;
      for (Conversation conversation : (List<Conversation>) conversations) {
        if (!conversation.notificationsMuted) {
          allMuted = false;
          break;
        }
      }
    }
    // everything selected is muted already: unmute instead of asking for a duration
    if (allMuted) {
      // Each conversation is updated in the chat store with ActionDispatcher(15) before its
      // UnmuteCoroutine is launched, then the selection is cleared.
      for (Conversation conversation : (List<Conversation>) conversations) {
        ServiceLocator factory = ServiceLocator.instance;
        ServiceLocator.getChatStore().updateConversation(conversation.id, new app.factory.ActionDispatcher(15));
        launchAction(new UnmuteCoroutine(conversation, null, 0));
      }
      setSelectedIds(EmptySet.INSTANCE);
      return;
    }
    // One label per entry of MUTE_DURATIONS, in that order: the string resource named "mute_for_"
    // plus the minutes, or the bare number if no such resource exists. Example: 60 looks up
    // "mute_for_60" and falls back to "60".
    List durations = Dialogs.MUTE_DURATIONS;
    Iterable iterable = (Iterable) durations;
    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (Number item : (Iterable<Number>) iterable) {
      int minutes = item.intValue();
      String fmt = ViewUtils.getStringByName(requireContext(), "mute_for_" + minutes);
      if (fmt == null) {
        fmt = String.valueOf(minutes);
      }
      items.add(fmt);
    }
    String[] labels = (String[]) items.toArray(new String[0]);
    MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(requireContext());
    String title;
    // A single conversation is titled with its own name; several are titled with a formatted
    // count.
    if (conversations.size() == 1) {
      Conversation conversation = (Conversation) conversations.get(0);
      AppInitializer labelsHelper = this.labels;
      if (labelsHelper == null) {
        l4.h_2.i("labels");
        throw null;
      }
      title = UiUtils.getConversationTitle(conversation, labelsHelper);
    } else {
      Context context = requireContext();
      Integer count = conversations.size();
      title = ViewUtils.formatString(context, 2131756416, new Pair("count", count));
    }
    alertBuilder.setTitle(title);
    alertBuilder.setItems(
        (CharSequence[]) labels,
        new ConfirmDialogListener(conversations, this, durations, 2));
    alertBuilder.setNegativeButton(2131755269, null);
    alertBuilder.show();
  }

  /** The pin toggle under the name the selection actions use. */
  public final void togglePinned() {
    toggleNotifications();
  }

  /** The mute toggle under the name the selection actions use. */
  public final void toggleMuted() {
    showMuteDialog();
  }

  /**
   * Pins the whole selection unless every selected conversation is already pinned, in which case
   * it unpins them all. Example: one pinned and one unpinned gives pin = true for both.
   */
  public final void toggleNotifications() {
    List conversations = getSelectedConversations();
    // pin unless every selected conversation is pinned already
    boolean pin = true;
    if (!conversations.isEmpty()) {
      pin = false;
      for (Conversation conversation : (List<Conversation>) conversations) {
        if (!conversation.isPinned) {
          pin = true;
          break;
        }
      }
    }
    // Each conversation is updated in the chat store with ConversationFlagUpdater before its
    // PinConversationCoroutine is launched.
    for (Conversation item : (List<Conversation>) conversations) {
      Conversation conv5 = item;
      ServiceLocator factory6 = ServiceLocator.instance;
      ServiceLocator.getChatStore().updateConversation(conv5.id, new ConversationFlagUpdater(pin));
      launchAction(new PinConversationCoroutine(conv5, pin, null));
    }
    // The selection is cleared before ConversationRefreshAction is launched through launchAction.
    setSelectedIds(EmptySet.INSTANCE);
    launchAction(new ConversationRefreshAction(1, null, 1));
  }

  /**
   * Marks the conversation opened in the chat store, then starts the thread screen with an intent
   * built for this id.
   */
  public final void openThread(int i) {
    ServiceLocator factory = ServiceLocator.instance;
    ServiceLocator.getChatStore().markOpened(i);
    ThreadActivity.Companion companion = ThreadActivity.Companion;
    Context M = requireContext();
    companion.getClass();
    startActivity(ThreadIntents.newConversationIntent(M, i));
  }

  /**
   * Returns the loaded conversations whose ids are in the adapter's selectedIds, in list order;
   * ids missing from the list are skipped. Needs the adapter from onViewCreated, and returns an
   * empty list while listState or its conversations are null.
   */
  public final List getSelectedConversations() {
    ChatListAdapter adapter = this.adapter;
    ArrayList selected = null;
    if (adapter == null) {
      l4.h_2.i("adapter");
      throw null;
    }
    Set ids = adapter.selectedIds;
    ConversationsState convState = this.listState;
    if (convState != null) {
      List conversations = convState.conversations;
      if (conversations != null) {
        selected = new ArrayList<>();
        for (Object item : (Iterable) conversations) {
          if (ids.contains(((Conversation) item).id)) {
            selected.add(item);
          }
        }
      }
    }
    if (selected == null) {
      return EmptyList.INSTANCE;
    }
    return selected;
  }

  /**
   * Queues ids for removal with a chance to undo. An empty list changes nothing; otherwise the ids
   * are hidden at once, the selection is cleared, and the undo bar with its countdown is shown.
   */
  public final void addSelected(List list) {
    if (list.isEmpty()) {
      return;
    }
    L1_2 selectionState = this.selection;
    selectionState.getClass();
    Collection pending = (Collection) selectionState.q;
    ArrayList newIds = new ArrayList<>();
    for (Object item : (Iterable) list) {
      int id = ((Number) item).intValue();
      // Ids already pending are skipped, so the queue holds no duplicates. Example: q [5] and list
      // [5, 7] gives q [5, 7].
      if (!((List) selectionState.q).contains(id)) {
        newIds.add(item);
      }
    }
    selectionState.q = CollectionsKt.plus(pending, newIds);
    // Clears the selection before the re-render so no hidden row stays selected.
    setSelectedIds(EmptySet.INSTANCE);
    // Re-renders from the last state only if one exists; updateList then filters the newly queued
    // ids out.
    ConversationsState listState = this.listState;
    if (listState != null) {
      updateList(listState);
    }
    VideoTranscoder binding = this.binding;
    l4.h_2.b(binding);
    ((LinearLayout) binding.sourceUri).setVisibility(0);
    // The label counts everything pending, not only this batch: after the example above it reads a
    // count of 2.
    int pendingCount = ((List) selectionState.q).size();
    VideoTranscoder binding2 = this.binding;
    l4.h_2.b(binding2);
    TextView textView = (TextView) binding2.job;
    String string;
    if (pendingCount == 1) {
      string = getString(2131756412);
    } else {
      Context M = requireContext();
      Integer num = pendingCount;
      string = ViewUtils.formatString(M, 2131756413, new Pair("count", num));
    }
    textView.setText(string);
    ValueAnimator valueAnimator = this.progressAnimator;
    if (valueAnimator != null) {
      valueAnimator.cancel();
    }
    VideoTranscoder binding3 = this.binding;
    l4.h_2.b(binding3);
    ((CircularProgressIndicator) binding3.renderer).setIndeterminate(false);
    VideoTranscoder binding4 = this.binding;
    l4.h_2.b(binding4);
    ((CircularProgressIndicator) binding4.renderer).setProgressCompat(1000, false);
    // Counts 1000 down to 0 over 3000 ms at a linear rate, about 333 units per second;
    // AnimationUpdater receives each value.
    ValueAnimator ofInt = ValueAnimator.ofInt(1000, 0);
    ofInt.setDuration(3000L);
    ofInt.setInterpolator(new LinearInterpolator());
    ofInt.addUpdateListener(new AnimationUpdater(1, this));
    ofInt.start();
    this.progressAnimator = ofInt;
    // Any earlier Job is cancelled so only the latest batch's RefreshCoroutine keeps running.
    Job messageOwner = this.loadJob;
    if (messageOwner != null) {
      messageOwner.cancel(null);
    }
    this.loadJob = w4.v_2.m(androidx.lifecycle.N_2.c(getViewLifecycleOwner()), null, new RefreshCoroutine(this, null, 3), 3);
  }

  /**
   * Renders a ConversationsState. Pending and removed ids are hidden, selected ids no longer shown
   * are dropped, the adapter receives a flat item list, and the progress, empty and error views
   * are set from loaded, the item count and error.
   */
  public final void updateList(ConversationsState conversationsState) {
    List conversations = conversationsState.conversations;
    boolean loaded = conversationsState.loaded;
    ApiException errorState = conversationsState.error;
    HashSet conversationIds = new HashSet<>();
    for (Conversation conversation : (Iterable<Conversation>) conversations) {
      conversationIds.add(conversation.id);
    }
    // forget removed ids that the server no longer returns
    L1_2 selectionState = this.selection;
    selectionState.getClass();
    HashSet removedIds = new HashSet<>();
    for (Object id : (Iterable) selectionState.r) {
      if (conversationIds.contains(((Number) id).intValue())) {
        removedIds.add(id);
      }
    }
    selectionState.r = removedIds;
    // Hidden ids are the removed ids still returned by the server plus every pending id. Example:
    // r {3, 9}, server ids {3, 4}, q [4] gives r {3} and hidden {3, 4}.
    Set hiddenIds = SetsKt.plus(removedIds, (Collection) selectionState.q);
    List list;
    if (hiddenIds.isEmpty()) {
      list = conversations;
    } else {
      ArrayList filtered = new ArrayList<>();
      list = filtered;
      for (Object item : (Iterable) conversations) {
        if (!hiddenIds.contains(((Conversation) item).id)) {
          filtered.add(item);
        }
      }
    }
    HashSet conversationIdsFinal = new HashSet<>();
    for (Conversation conversation : (Iterable<Conversation>) list) {
      conversationIdsFinal.add(conversation.id);
    }
    ChatListAdapter t = this.adapter;
    if (t == null) {
      l4.h_2.i("adapter");
      throw null;
    }
    // If any selected id is now hidden or gone, the selection is cut down to the ids still shown;
    // setSelectedIds then updates the rows and the header.
    Set selectedIds = t.selectedIds;
    if (!selectedIds.isEmpty()) {
      boolean allVisible = true;
      for (Object id : selectedIds) {
        if (!conversationIdsFinal.contains(((Number) id).intValue())) {
          allVisible = false;
          break;
        }
      }
      if (!allVisible) {
        ChatListAdapter adapter = this.adapter;
        if (adapter == null) {
          l4.h_2.i("adapter");
          throw null;
        }
        HashSet stillVisible = new HashSet<>();
        for (Object id : (Iterable) adapter.selectedIds) {
          if (conversationIdsFinal.contains(((Number) id).intValue())) {
            stillVisible.add(id);
          }
        }
        setSelectedIds(stillVisible);
      }
    }
    // Item order: a RequestsItem when primary plus secondary requests exceed zero, one ChatKey per
    // shown conversation, then either the discover section or the empty-state item.
    List arrayList = CollectionsKt.createListBuilder(10);
    int pendingCount2 =
        conversationsState.primaryRequests.size()
            + conversationsState.secondaryRequests.size();
    if (pendingCount2 > 0) {
      arrayList.add(new RequestsItem(pendingCount2));
    }
    for (Conversation item : (Iterable<Conversation>) list) {
      arrayList.add(new ChatKey(item));
    }
    // Discover cards are compared with the full server list, not the filtered one, so a card for a
    // conversation that is only hidden still stays out.
    HashSet existingIds = new HashSet<>();
    for (Conversation conversation : (Iterable<Conversation>) conversations) {
      existingIds.add(conversation.id);
    }
    ArrayList list2 = new ArrayList<>();
    for (Object card : (Iterable) conversationsState.discoverCards) {
      if (!existingIds.contains(((DiscoverCard) card).id)) {
        list2.add(card);
      }
    }
    if (!list2.isEmpty()) {
      arrayList.add(SectionHeaderItem.INSTANCE);
      for (DiscoverCard item : (List<DiscoverCard>) list2) {
        arrayList.add(new DiscoverItem(item));
      }
    } else if (loaded && list.isEmpty() && pendingCount2 == 0 && errorState == null) {
      arrayList.add(EmptyStateItem.INSTANCE);
    }
    List finished = CollectionsKt.build(arrayList);
    VideoTranscoder binding = this.binding;
    l4.h_2.b(binding);
    // Records whether the list is scrolled to the top before the new items arrive and passes this
    // to DeferredAction, which runs with the submitted list.
    boolean isAtTop = !((RecyclerView) binding.decoder).canScrollVertically(-1);
    y0.J_2 listAdapter = this.adapter;
    if (listAdapter == null) {
      l4.h_2.i("adapter");
      throw null;
    }
    listAdapter.submitList(finished, new DeferredAction(isAtTop, this));
    // The progress bar shows whenever loaded is false, even if rows are already present.
    boolean isEmpty = finished.isEmpty();
    VideoTranscoder binding2 = this.binding;
    l4.h_2.b(binding2);
    ((ProgressBar) binding2.encoder)
        .setVisibility(!loaded ? 0 : 8);
    VideoTranscoder binding3 = this.binding;
    l4.h_2.b(binding3);
    // With an error, the layout in binding.context is shown only when the item list is empty, and
    // the rung text only when it is not, so exactly one of them appears.
    int showEmpty = (loaded && isEmpty && errorState != null) ? 0 : 8;
    ((LinearLayout) binding3.context).setVisibility(showEmpty);
    VideoTranscoder binding4 = this.binding;
    l4.h_2.b(binding4);
    int showError = (isEmpty || errorState == null) ? 8 : 0;
    ((TextView) binding4.rung).setVisibility(showError);
    // Both views get the message even when hidden; rung appends " · " and a fixed string to it.
    if (errorState != null) {
      String string = ViewUtils.errorMessage(requireContext(), errorState);
      VideoTranscoder binding6 = this.binding;
      l4.h_2.b(binding6);
      ((TextView) binding6.outputFile).setText(string);
      VideoTranscoder binding7 = this.binding;
      l4.h_2.b(binding7);
      ((TextView) binding7.rung)
          .setText((string + " · " + getString(2131755240)));
    }
  }

  /**
   * Makes the set the adapter's selection and updates the header and back handling to match. Rows
   * are refreshed with the "pick" payload: all ChatKey rows when the selection goes from empty to
   * non-empty or back, otherwise only rows whose membership changed. Example: {7} to {7, 8}
   * refreshes only row 8.
   */
  public final void setSelectedIds(Set set) {
    ChatListAdapter t = this.adapter;
    if (t == null) {
      l4.h_2.i("adapter");
      throw null;
    }
    Set previous = t.selectedIds;
    if (!set.equals(previous)) {
      Set selectedIds = t.selectedIds;
      t.selectedIds = set;
      boolean positionsChanged =
          selectedIds.isEmpty() != set.isEmpty();
      int count = t.c();
      for (int i = 0; i < count; i++) {
        Object obj4 = t.t(i);
        ChatKey conv2 = obj4 instanceof ChatKey ? (ChatKey) obj4 : null;
        if (conv2 != null) {
          int id = conv2.conversation.id;
          if (positionsChanged || selectedIds.contains(Integer.valueOf(id)) != set.contains(Integer.valueOf(id))) {
            t.notifyItemRangeChanged(i, 1, "pick");
          }
        }
      }
    }
    // The header and back callback are updated even when the set is unchanged.
    BackPressCallback backPressCallback = this.backCallback;
    if (backPressCallback == null) {
      l4.h_2.i("back");
      throw null;
    }
    backPressCallback.setEnabled(!set.isEmpty());
    // Selection mode: no avatar or title click, a back icon, the selected count as title, and four
    // action buttons. The pin and mute buttons choose their icon and label from whether all
    // selected conversations are already pinned or muted.
    if (!set.isEmpty()) {
      List selected = getSelectedConversations();
      VideoTranscoder videoTranscoder = this.binding;
      l4.h_2.b(videoTranscoder);
      ((HeaderBar) videoTranscoder.audioExtractor)
          .setAvatar(
              null);
      VideoTranscoder videoTranscoder2 = this.binding;
      l4.h_2.b(videoTranscoder2);
      ((HeaderBar) videoTranscoder2.audioExtractor)
          .setOnTitleClick(
              null);
      VideoTranscoder videoTranscoder3 = this.binding;
      l4.h_2.b(videoTranscoder3);
      ((HeaderBar) videoTranscoder3.audioExtractor)
          .setBackIcon(
              2131165473);
      VideoTranscoder videoTranscoder4 = this.binding;
      l4.h_2.b(videoTranscoder4);
      ((HeaderBar) videoTranscoder4.audioExtractor)
          .setOnBackClick(
              new ChatListAction(this, 3));
      VideoTranscoder videoTranscoder5 = this.binding;
      l4.h_2.b(videoTranscoder5);
      ((HeaderBar) videoTranscoder5.audioExtractor)
          .setTitle(String.valueOf(selected.size()));
      VideoTranscoder videoTranscoder6 = this.binding;
      l4.h_2.b(videoTranscoder6);
      ((HeaderBar) videoTranscoder6.audioExtractor).getActions().removeAllViews();
      VideoTranscoder videoTranscoder7 = this.binding;
      l4.h_2.b(videoTranscoder7);
      ((HeaderBar) videoTranscoder7.audioExtractor)
          .addActionButton(
              2131165451,
              ViewHelpers.allPinned(selected) ? 2131756415 : 2131756439,
              true,
              new ChatListAction(this, 4));
      VideoTranscoder videoTranscoder8 = this.binding;
      l4.h_2.b(videoTranscoder8);
      ((HeaderBar) videoTranscoder8.audioExtractor)
          .addActionButton(
              ViewHelpers.allMuted(selected) ? 2131165408 : 2131165409,
              ViewHelpers.allMuted(selected) ? 2131755953 : 2131755950,
              true,
              new ChatListAction(this, 5));
      VideoTranscoder videoTranscoder9 = this.binding;
      l4.h_2.b(videoTranscoder9);
      ((HeaderBar) videoTranscoder9.audioExtractor)
          .addActionButton(
              2131165467,
              2131756411,
              true,
              new ChatListAction(this, 6));
      VideoTranscoder videoTranscoder10 = this.binding;
      l4.h_2.b(videoTranscoder10);
      ((HeaderBar) videoTranscoder10.audioExtractor)
          .addActionButton(
              2131165446,
              2131755846,
              true,
              new ChatListAction(this, 7));
      return;
    }
    // The normal header is rebuilt only when leaving selection mode, so clearing an already-empty
    // selection does not rebuild it.
    if (!previous.isEmpty()) {
      VideoTranscoder videoTranscoder11 = this.binding;
      l4.h_2.b(videoTranscoder11);
      ((HeaderBar) videoTranscoder11.audioExtractor)
          .setBackIcon(
              2131165404);
      resetHeader();
    }
  }

  /**
   * Builds the normal header: hides the back button, clears the actions, adds a 36 dp avatar
   * image, sets the title, its text appearance and theme color, a title click handler and two
   * action buttons. Needs binding.
   */
  public final void resetHeader() {
    VideoTranscoder binding = this.binding;
    l4.h_2.b(binding);
    HeaderBar currentHeader = (HeaderBar) binding.audioExtractor;
    View backButton = currentHeader.backButton;
    backButton.setVisibility(8);
    backButton.setOnClickListener(null);
    currentHeader.setTitle(currentHeader.titleView.getText());
    VideoTranscoder videoTranscoder3 = this.binding;
    l4.h_2.b(videoTranscoder3);
    ((HeaderBar) videoTranscoder3.audioExtractor).getActions().removeAllViews();
    VideoTranscoder videoTranscoder4 = this.binding;
    l4.h_2.b(videoTranscoder4);
    final HeaderBar headerBar = (HeaderBar) videoTranscoder4.audioExtractor;
    String string = getString(2131755077);
    l4.h_2.d(string, "getString(...)");
    final float density = headerBar.getResources().getDisplayMetrics().density;
    ImageView imageView = new ImageView(headerBar.getContext());
    imageView.setImageResource(2131165332);
    // Converts 36 dp to pixels with the display density. Example: density 2.0 gives 72 px square.
    int i = (int) (36 * density);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(i, i));
    headerBar.setAvatar(imageView);
    headerBar.setTitle(string);
    TextView textView = headerBar.titleView;
    textView.setTextAppearance(2131821042);
    Context context = headerBar.getContext();
    l4.h_2.d(context, "getContext(...)");
    textView.setTextColor(ThemeColors.resolveColor(context, R.attr.colorOnSurface));
    VideoTranscoder videoTranscoder5 = this.binding;
    l4.h_2.b(videoTranscoder5);
    ((HeaderBar) videoTranscoder5.audioExtractor)
        .setOnTitleClick(
            new ChatListAction(this, 0));
    VideoTranscoder videoTranscoder6 = this.binding;
    l4.h_2.b(videoTranscoder6);
    ((HeaderBar) videoTranscoder6.audioExtractor)
        .addActionButton(
            2131165457,
            2131756461,
            true,
            new ChatListAction(this, 1));
    VideoTranscoder videoTranscoder7 = this.binding;
    l4.h_2.b(videoTranscoder7);
    ((HeaderBar) videoTranscoder7.audioExtractor)
        .addActionButton(
            2131165446,
            2131755846,
            true,
            new ChatListAction(this, 2));
  }

  /**
   * Inflates the layout and looks up each required child view; they are all stored in binding
   * except one that is only checked for presence.
   */
  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
    l4.h_2.e(layoutInflater, "inflater");
    View inflate = layoutInflater.inflate(2131427387, viewGroup, false);
    // i always holds the id being looked up, so a failed lookup reports that view's resource name.
    int i = 2131230930;
    LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(inflate, 2131230930);
    if (linearLayout != null) {
      i = 2131230931;
      TextView textView = (TextView) ViewUtils.findChildViewById(inflate, 2131230931);
      if (textView != null) {
        i = 2131230936;
        FloatingActionButton floatingActionButton =
            (FloatingActionButton) ViewUtils.findChildViewById(inflate, 2131230936);
        if (floatingActionButton != null) {
          i = 2131230971;
          HeaderBar headerBar = (HeaderBar) ViewUtils.findChildViewById(inflate, 2131230971);
          if (headerBar != null) {
            i = 2131231054;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(inflate, 2131231054);
            if (recyclerView != null) {
              i = 2131231057;
              ProgressBar progressBar =
                  (ProgressBar) ViewUtils.findChildViewById(inflate, 2131231057);
              if (progressBar != null) {
                i = 2131231149;
                TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, 2131231149);
                if (textView2 != null) {
                  i = 2131231173;
                  if (((TextView) ViewUtils.findChildViewById(inflate, 2131231173)) != null) {
                    i = 2131231232;
                    MaterialButton materialButton =
                        (MaterialButton) ViewUtils.findChildViewById(inflate, 2131231232);
                    if (materialButton != null) {
                      i = 2131231331;
                      SwipeRefreshLayout swipeRefreshLayout =
                          (SwipeRefreshLayout) ViewUtils.findChildViewById(inflate, 2131231331);
                      if (swipeRefreshLayout != null) {
                        i = 2131231392;
                        TextView textView3 =
                            (TextView) ViewUtils.findChildViewById(inflate, 2131231392);
                        if (textView3 != null) {
                          i = 2131231393;
                          LinearLayout linearLayout2 =
                              (LinearLayout) ViewUtils.findChildViewById(inflate, 2131231393);
                          if (linearLayout2 != null) {
                            i = 2131231394;
                            CircularProgressIndicator circularProgressIndicator =
                                (CircularProgressIndicator) ViewUtils.findChildViewById(inflate, 2131231394);
                            if (circularProgressIndicator != null) {
                              i = 2131231395;
                              TextView textView4 =
                                  (TextView) ViewUtils.findChildViewById(inflate, 2131231395);
                              if (textView4 != null) {
                                // The inflated root is cast to LinearLayout; it becomes the
                                // binding root and is returned as the fragment's view.
                                LinearLayout root = (LinearLayout) inflate;
                                VideoTranscoder videoTranscoder =
                                    new VideoTranscoder(
                                        root,
                                        linearLayout,
                                        textView,
                                        floatingActionButton,
                                        headerBar,
                                        recyclerView,
                                        progressBar,
                                        textView2,
                                        materialButton,
                                        swipeRefreshLayout,
                                        textView3,
                                        linearLayout2,
                                        circularProgressIndicator,
                                        textView4);
                                this.binding = videoTranscoder;
                                l4.h_2.d(root, "getRoot(...)");
                                return root;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returns null; the message names the missing view
    // through its resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  /**
   * Stops the undo countdown before dropping binding; later code that reads binding either checks
   * for null or requires a new onCreateView.
   */
  @Override
  public final void onDestroyView() {
    ValueAnimator valueAnimator = this.progressAnimator;
    if (valueAnimator != null) {
      valueAnimator.cancel();
    }
    this.binding = null;
    super.onDestroyView();
  }

  /**
   * Commits any pending removals when the fragment stops, so queued ids do not stay in the undo
   * state after the screen is gone.
   */
  @Override
  public final void onStop() {
    if (!((Collection) selection.q).isEmpty()) {
      markSelectedAsRead();
    }
    super.onStop();
  }
}
