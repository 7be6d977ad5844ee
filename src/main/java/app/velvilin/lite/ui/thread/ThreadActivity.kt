/*
 * Runs the conversation screen, either for a whole conversation or, when the intent carries a root
 * id, for the comment thread under a channel post. onCreate reads the intent and builds a
 * MessageRepository tied to the shared chat store. It then inflates the views and wires the
 * header, the list and the composer before starting background jobs. Most taps and flows go to
 * handler objects from the chat package, each given this activity and a kind number. Those
 * handlers call back into the public helpers and fields here, which hold the shared composer,
 * selection, mention, pinned and scroll state. The rendering helpers read the repository's
 * conversation and message state each time they run.
 */
package app.velvilin.lite.ui.thread

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.LinkInput
import app.account.PageCard
import app.account.RainEmoji
import app.account.ThreadState
import app.account.TypingTracker
import app.factory.ProviderFactory
import app.factory.ServiceLocator
import app.jsonparse.ThreadActionAdapter
import app.media.AppInitializer
import app.media.MediaFileLoader
import app.media.LoadedMedia
import app.media.MediaKind
import app.network.ApiException
import app.velvilin.lite.R
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.InlineSticker
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Peer
import app.velvilin.lite.api.Self
import app.velvilin.lite.data.MessageRepository
import app.velvilin.lite.ui.group.GroupActivity
import binding.ThreadViewBinding
import chat.ChatUtils
import chat.EmojiRainView
import chat.LastSeenStatus
import chat.LinkPreviewController
import chat.MentionClickListener
import chat.MessageActionHandler
import chat.MessageActionHandler2
import chat.MessageItem
import chat.MessageKind
import chat.OnlineStatus
import chat.PeerStatus
import chat.PeerStatusHelper
import chat.ReplySwipeCallback
import chat.StagedMedia
import chat.StickerSpan
import chat.ThreadActionClickListener
import chat.ThreadActionHandler
import chat.ThreadActivityHandler
import chat.ThreadActivityJob
import chat.ThreadAdapter
import chat.ThreadClickListener
import chat.ThreadLongClickListener
import chat.ThreadMenuAction
import chat.highlightMessage
import chat.loadMessages
import chat.searchAndStoreMentions
import common.ActionClickListener
import common.ActionDispatcher
import common.BaseActivity
import common.Dialogs
import databinding.ActivityThreadBinding
import formatting.LabelFormatter
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import photos.PhotoProcessor
import screens.FaceKey
import screens.InitCoroutine
import tasks.ActivityTaskContinuation
import ui.people.AsyncLoadTask
import ui.people.UserProfileIntents
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The conversation screen: one conversation, or the comment thread under a channel post. It builds
 * the views and wires the thread handlers of the chat package, which hold most of the screen's
 * behaviour; this class keeps the state they share and the helpers they call back.
 */
@Suppress("UNCHECKED_CAST")
class ThreadActivity : BaseActivity() {

    /**
     * These are set in onCreate before any handler or helper runs; reading one of these lateinit
     * fields earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityThreadBinding
    lateinit var composerBinding: ThreadViewBinding
    lateinit var repository: MessageRepository
    lateinit var adapter: ThreadAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var linkCard: LinkPreviewController
    lateinit var labels: AppInitializer
    lateinit var unitLabels: LabelFormatter
    lateinit var mentionPopup: ListPopupWindow
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    /** Encodes picked photos for upload. */
    lateinit var photos: PhotoProcessor

    /** Typing state of this conversation, built on first use by ThreadActionHandler 5. */
    val viewModel: TypingTracker by lazy(ThreadActionHandler(this, 5) as () -> TypingTracker)

    val b: ActivityThreadBinding get() = binding
    val repo: MessageRepository get() = repository

    /**
     * Taken from the "conversationId" extra; it is 0 when the extra is missing.
     */
    @JvmField var conversationId = 0
    /** Root message id when this screen shows a comment thread; null for a whole conversation. */
    @JvmField var threadRoot: Long? = null
    /** The channel post a comment thread hangs under; shown as its first row. */
    @JvmField var sharedPost: Message? = null
    /**
     * Id of the signed-in user, or 0 when there is none; it keeps the own user out of the typing
     * names and the mention results.
     */
    @JvmField var selfId = 0
    /** Silent posting in channels (the composer's bell). */
    @JvmField var isPending = false
    /**
     * The message being edited. setEditing and setReplyTo each clear the other when given a
     * message, so at most one of editing and replyTo is set through them.
     */
    @JvmField var editing: Message? = null
    @JvmField var replyTo: Message? = null
    /**
     * The attachment waiting in the composer strip; stageAttachment and clearStaged replace it and
     * redraw the strip.
     */
    @JvmField var stagedAttachment: StagedMedia? = null

    /** New rows that arrived while the list was scrolled up. */
    @JvmField var jumpCount = 0
    /**
     * The running highlight from jumpToMessage; a newer jump cancels it.
     */
    @JvmField var jumpJob: Job? = null
    /**
     * updatePinnedBar reduces this modulo the number of loaded pinned messages, so any
     * non-negative value maps to one of them.
     */
    @JvmField var pinnedIndex = 0
    /** Set until the first list is shown, so that list opens at the unread divider. */
    @JvmField var autoScroll = true
    /**
     * False while the list can still scroll down; the scroll listener keeps it current, and
     * loadAround forces it to true before a send.
     */
    @JvmField var atBottom = true
    /** Highest message id seen so far (0 before the first list). */
    @JvmField var lastTickMillis = 0L
    /** Whether the open event was tracked. */
    @JvmField var isLoading = false
    /** Whether the group welcome was checked on this screen. */
    @JvmField var isCollapsed = false
    @JvmField var recentItems: List<*>? = null
    /**
     * Authors by id; nameOf and senderInfo look here before the conversation's participants.
     */
    @JvmField var senders: Map<Int, Peer> = emptyMap()
    /** The rows last submitted to the adapter. */
    @JvmField var peersCache: List<Any?> = emptyList()
    @JvmField var pendingError: ApiException? = null

    /** Peers picked from the mention popup; their @usernames become mention ids on send. */
    @JvmField var knownPeers = ArrayList<Peer>()
    /**
     * The peers shown in the mention popup, at most eight, in the same order as its rows.
     */
    @JvmField var mentionResults: List<Peer> = emptyList()
    /** Start offset and query of the @token before the cursor, or null. */
    @JvmField var mentionToken: Pair<Int, String>? = null
    @JvmField var cachedMentions: List<Peer> = emptyList()
    /**
     * A query equal to this one does not start a new member search in updateMentionToken.
     */
    @JvmField var lastMentionQuery: String? = null
    /**
     * getMentionCandidates merges this after knownPeers and the conversation's participants, and
     * before cachedMentions.
     */
    @JvmField var extraPeers: List<Peer> = emptyList()
    /**
     * The running mention search; each new non-empty query cancels it before the next one is
     * launched.
     */
    private var mentionJob: Job? = null
    /**
     * The running message search from the search bar; a new query or hideSearchBar cancels it.
     */
    private var searchJob: Job? = null

    /** Frame of the typing dots. */
    @JvmField var dotIndex = 0

    override fun getScreenTag(): String = "thread/[id]"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops when ensureLoggedIn returns false, and the lateinit fields then stay unset.
        if (!ensureLoggedIn()) return
        conversationId = intent.getIntExtra("conversationId", 0)
        // A missing or zero root id means a whole conversation, so threadRoot is null.
        threadRoot = intent.getLongExtra("threadRoot", 0L).takeIf { it != 0L }
        // The channel post arrives as JSON in the "post" extra and is decoded with the shared Json
        // instance; without that extra sharedPost stays null.
        sharedPost = intent.getStringExtra("post")?.let { ApiDefaults.json.decodeFromString(Message.serializer() as KSerializer<Message>, it) }
        selfId = (ServiceLocator.getSession().userFlow.value as Self?)?.id ?: 0
        labels = AppInitializer(this, false)
        unitLabels = LabelFormatter(this)
        photos = PhotoProcessor(this)

        // The known conversation is taken from the store only for a whole conversation; a comment
        // thread starts with none.
        val store = ServiceLocator.getChatStore()
        // A comment thread has its own conversation state; the list's copy is only for the chat itself.
        val known = if (threadRoot == null) store.state.value.conversations.firstOrNull { it.id == conversationId } else null
        // The repository starts from the known conversation and its peer id (0 when unknown), and
        // every message it reports is applied to the shared chat store under this conversation id.
        repository = MessageRepository(
            ServiceLocator.apiClient(), store.files, ProviderFactory<Self?>(27), conversationId,
            known?.peer?.id ?: 0, known, threadRoot, 0L,
        ) { message -> store.applyMessage(conversationId, message, true) }

        binding = ActivityThreadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseActivity.applyInsets(binding.root)
        composerBinding = ThreadViewBinding.bind(binding.root)
        // Registered during onCreate, as the Activity Result API requires registration before the
        // activity is started.
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // An unknown MIME type becomes the empty string, which falls through to the image
                // branch since it neither equals "image/gif" nor starts with "video/".
                val type = contentResolver.getType(uri).orEmpty()
                // A GIF is loaded as a pasted one is (copied here and made a clip; sending reads that local file).
                if (type == "image/gif") contentResolver.openInputStream(uri)?.let { lifecycleScope.launch(block = MediaFileLoader(MediaKind.GIF, ThreadActivityHandler(this, 4) as (LoadedMedia?) -> Unit, applicationContext, it, type, null)) }
                else stageAttachment(uri.toString(), type.startsWith("video/"), false, uri.toString())
            }
        }
        // Wiring runs only after both bindings exist, because each setup step reads views from
        // them.
        setupHeader()
        setupList()
        setupComposer()
        // Content handed over by ShareActivity is put in the composer, not sent.
        intent.getStringExtra("sharedText")?.let { composerBinding.input.setText(it) }
        // Setting the shared text after setupComposer lets the composer's watcher handle it like
        // typed text. A shared photo is staged with its own uri as the thumbnail.
        intent.getStringExtra("sharedPhoto")?.let { stageAttachment(it, false, false, it) }

        // Two ThreadActivityJob kinds start with the screen; kind 1 is the same job the composer
        // launches on each non-empty text change.
        lifecycleScope.launch(block = ThreadActivityJob(this, null, 13))
        lifecycleScope.launch(block = ThreadActivityJob(this, null, 1))
    }

    private fun setupHeader() {
        val header = binding.header
        // The header buttons and the search, selection, pinned, notice and request bars only
        // forward to handler objects by kind number; the handlers hold the behaviour.
        header.showBackButton { (ThreadActionHandler(this, 0) as () -> Any?)() }
        header.setOnTitleClick { (ThreadActionHandler(this, 1) as () -> Any?)() }
        header.addActionButton(2131165457, 2131756764, false) { (ThreadActionHandler(this, 7) as () -> Any?)() }
        header.addActionButton(ICON_MORE, STR_MORE, false) { (ThreadActionHandler(this, 2) as () -> Any?)() }
        // A comment thread takes its title from the "channelTitle" extra.
        if (threadRoot != null) header.setTitle(intent.getStringExtra("channelTitle"))
        binding.searchClose.setOnClickListener { (ThreadActionHandler(this, 15) as () -> Any?)() }
        // Each change cancels the previous search and hides both the result list and the empty
        // text. A search starts only for a non-blank query, which is trimmed, so clearing the
        // field leaves both hidden.
        binding.searchInput.addTextChangedListener(afterChange { q ->
            searchJob?.cancel()
            binding.messageList.visibility = View.GONE
            binding.emptyText.visibility = View.GONE
            if (q.isNotBlank()) searchJob = lifecycleScope.launch { loadMessages(q.trim()) }
        })
        binding.selectionClose.setOnClickListener { (ThreadActionHandler(this, 10) as () -> Any?)() }
        binding.selectionCopy.setOnClickListener { (ThreadActionHandler(this, 11) as () -> Any?)() }
        binding.selectionForward.setOnClickListener { (ThreadActionHandler(this, 12) as () -> Any?)() }
        binding.selectionDelete.setOnClickListener { (ThreadActionHandler(this, 14) as () -> Any?)() }
        binding.jumpBox.setOnClickListener(ThreadClickListener(this, 0))
        binding.retryButton.setOnClickListener(ThreadClickListener(this, 1))
        binding.errorBanner.setOnClickListener(ThreadClickListener(this, 2))
        binding.pinnedBar.setOnClickListener(ThreadClickListener(this, 3))
        binding.pinnedList.setOnClickListener(ThreadClickListener(this, 4))
        binding.pinnedClose.setOnClickListener(ThreadClickListener(this, 5))
        binding.noticeBar.setOnClickListener(ThreadClickListener(this, 6))
        binding.acceptButton.setOnClickListener(ThreadClickListener(this, 7))
        binding.blockButton.setOnClickListener(ThreadClickListener(this, 8))
        binding.roomButton.setOnClickListener(ThreadClickListener(this, 11))
    }

    private fun setupList() {
        // stackFromEnd fills the list from the bottom, so a short conversation sits against the
        // composer.
        layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        // Bound references to this screen's callbacks; the merged classes pick the body by kind.
        fun ref1(kind: Int, name: String) = app.factory.ThreadActionHandler(1, this, ThreadActivity::class.java, name, "", 0, 0, kind)
        fun ref2(kind: Int, name: String) = ThreadActionAdapter(2, this, ThreadActivity::class.java, name, "", 0, 0, kind)
        // Each bound reference carries the callback's name and a kind number and is cast to the
        // function type that the adapter parameter expects.
        val openDiscussion = ref1(3, "openDiscussion") as (Message) -> Any?
        val openMedia = ref2(2, "openMedia") as (Message, MessageKind) -> Any?
        val openArticleImages = ref2(5, "openArticleImages") as (Message, Int) -> Any?
        val vote = ref2(4, "votePoll") as (Message, List<*>) -> Any?
        val messageMenu = MessageActionHandler(this, 0)
        val select = MessageActionHandler(this, 2)
        val openProfile = ThreadActivityHandler(this, 10) as (Int) -> Any?
        val jump = ThreadActivityHandler(this, 7) as (Long) -> Any?
        adapter = ThreadAdapter(
            this,
            selfId,
            ::nameOf,
            { senderInfo(this, it) },
            ThreadActionHandler(this, 3) as () -> Boolean,
            ThreadActionHandler(this, 4) as () -> Boolean,
            { m -> openProfile(m.fromId) },
            { m -> openDiscussion(m) },
            { m -> setReplyTo(m) },
            { r -> jump(r.replyId) },
            { m -> messageMenu.invoke(m, binding.recycler) },
            { m -> select.invoke(m, binding.recycler) },
            { m -> toggleSelection(m) },
            ThreadActivityHandler(this, 9) as (String) -> Unit,
            ref1(5, "addPollOption") as (Message) -> Unit,
            ref1(2, "showRetryDialog") as (app.account.PendingMessage) -> Unit,
            { m, _ -> openMedia(m, kindOf(m)) },
            { m -> openMedia(m, MessageKind.Sticker) },
            ThreadActivityHandler(this, 6) as (app.velvilin.lite.api.PostCard) -> Unit,
            databinding.PollOptionListener({ m, ids -> vote(m, ids) }, ThreadActivityHandler(this, 2) as (Message) -> Boolean,
                bindings.PollBinding(MessageActionHandler(this, 1)), ThreadActivityHandler(this, 3) as (Message) -> Any?),
            { m -> openArticleImages(m, 0) },
            ref1(4, "openUrl") as (String) -> Unit,
            ThreadActivityHandler(this, 17) as (String) -> Unit,
        )
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        // The swipe-to-reply threshold is 72 dp converted to pixels, e.g. 216 px at a density of
        // 3.
        ItemTouchHelper(ReplySwipeCallback(this, 72 * resources.displayMetrics.density)).attachToRecyclerView(binding.recycler)
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false once the last row is fully shown, so reaching
                // the bottom also clears the count of unseen new rows.
                atBottom = !recyclerView.canScrollVertically(1)
                if (atBottom) jumpCount = 0
                updateJumpBox()
                // Older history is paged in when the first rows come into view.
                val state = threadState()
                // History pages in only on an upward scroll (dy < 0) while one of the first six
                // rows is visible, the repository reports more history and no load is in flight.
                // The last check keeps repeated scroll events from starting parallel loads.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= 5 && state.hasMoreHistory && !state.loadingHistory) {
                    lifecycleScope.launch(block = ThreadActivityJob(this@ThreadActivity, null, 2))
                }
            }
        })
    }

    private fun setupComposer() {
        val c = composerBinding
        // The composer buttons also forward to ThreadClickListener kinds; a long press on send
        // goes to ThreadLongClickListener.
        c.attachButton.setOnClickListener(ThreadClickListener(this, 14))
        c.stickerButton.setOnClickListener(ThreadClickListener(this, 15))
        c.sendButton.setOnClickListener(ThreadClickListener(this, 13))
        c.sendButton.setOnLongClickListener(ThreadLongClickListener(this, 2))
        c.toggleIcon.setOnClickListener(ThreadClickListener(this, 10))
        c.replyClose.setOnClickListener(ThreadClickListener(this, 16))
        c.previewClose.setOnClickListener(ThreadClickListener(this, 12))
        c.stagedClose.setOnClickListener(ThreadClickListener(this, 17))
        c.scheduledButton.setOnClickListener(ThreadClickListener(this, 9))
        c.stagedExpiry.setOnClickListener { showExpiryPicker() }
        // The link card controller runs in this screen's lifecycle scope and calls back
        // uploadImage and renderLinkPreview of this activity by name.
        linkCard = LinkPreviewController(
            lifecycleScope,
            InitCoroutine(1),
            ThreadActionAdapter(2, this, ThreadActivity::class.java, "uploadImage", "", 0, 0, 1),
            app.factory.ThreadActionHandler(1, this, ThreadActivity::class.java, "renderLinkPreview", "", 0, 0, 1),
        )
        mentionPopup = ListPopupWindow(this)
        // The mention popup hangs under the input; picked rows go to MentionClickListener.
        mentionPopup.anchorView = c.input
        mentionPopup.setOnItemClickListener(MentionClickListener(this))
        // Every edit hides the hint and the send error, then updates the link card and the mention
        // token from the new text.
        c.input.addTextChangedListener(afterChange { text ->
            c.hint.visibility = View.GONE
            c.sendErrorText.visibility = View.GONE
            // An edit keeps its own card until it is saved.
            if (editing == null) linkCard.onTextChanged(text)
            updateMentionToken(text)
            // Typing announces itself (the tracker keeps it to one post in a few seconds); clearing after a send does not.
            if (text.isNotEmpty()) lifecycleScope.launch(block = ThreadActivityJob(this, null, 1))
        })
    }

    // ── Running work for the handlers ────────────────────────────────────────

    /** Runs a thread action; an ApiException from it is shown as a message. */
    fun runAction(block: suspend () -> Unit): Job =
        lifecycleScope.launch { ActivityTaskContinuation(26, this@ThreadActivity, block).invoke(null) }

    /**
     * Runs a send. The list follows the bottom so the new message comes into view; a send refused
     * for slow mode starts the composer countdown, any other failure is shown as a toast.
     */
    fun loadAround(block: suspend () -> Unit): Job {
        // These are set before launching, so the list already counts as at the bottom when the
        // send's rows arrive.
        atBottom = true
        jumpCount = 0
        return lifecycleScope.launch {
            try {
                block()
            } catch (e: ApiException) {
                // Only ApiException is caught. A "slow_mode" code runs runSlowModeTimer inside
                // this same coroutine, which then lives until the countdown ends; any other code
                // becomes a toast.
                if (e.code == "slow_mode") runSlowModeTimer(this@ThreadActivity) else Dialogs.showToast(this@ThreadActivity, errorText(e))
            }
        }
    }

    fun jumpToMessage(messageId: Long) {
        // Cancelling first keeps only the latest highlight running when jumps come one after
        // another.
        jumpJob?.cancel()
        jumpJob = lifecycleScope.launch { highlightMessage(messageId) }
    }

    /**
     * Reloads the conversation, which carries the comment and scheduled counts. Without [force]
     * only a comment thread reloads; a forced reload reports its failure.
     */
    suspend fun refreshCommentCount(force: Boolean) {
        // A whole conversation without force does nothing, and the failure of an unforced reload
        // is swallowed without a message.
        if (threadRoot == null && !force) return
        try {
            repository.fetchConversation()
        } catch (e: ApiException) {
            if (force) Dialogs.showToast(this, errorText(e))
        }
    }

    fun updateCommentCount(count: Int) {
        // The count fills the "{{count}}" placeholder; a whole conversation keeps the subtitle
        // that updateSubtitle draws.
        if (threadRoot != null) binding.header.setSubtitle(getString(STR_COMMENTS).replace("{{count}}", count.toString()))
    }

    /** Collects the screen's state flows until cancelled. */
    suspend fun observeThread() = coroutineScope {
        // coroutineScope returns only when all launched collectors end, so this call suspends
        // until its caller's scope is cancelled. The kind 6 collector runs only for a whole
        // conversation.
        launch(block = ThreadActivityJob(this@ThreadActivity, null, 5))
        launch(block = ThreadActivityJob(this@ThreadActivity, null, 7))
        if (threadRoot == null) launch(block = ThreadActivityJob(this@ThreadActivity, null, 6))
    }

    fun openConversationDetails() {
        // When no conversation is loaded, nothing opens.
        val conversation = repository.conversation.value ?: return
        val peer = conversation.peer
        // A direct chat with a known peer opens that user's profile; groups, channels and a chat
        // without a peer open GroupActivity with the conversation id.
        if (!conversation.isGroupOrChannel() && peer != null) {
            startActivity(UserProfileIntents.createIntent(this, peer.id))
        } else {
            startActivity(Intent(this, GroupActivity::class.java).putExtra("conversationId", conversation.id))
        }
    }

    /** Asks before leaving; ThreadMenuAction 4 leaves. */
    fun confirmLeave(conversation: Conversation) {
        // The title and the confirm button use the same string, chosen by whether the conversation
        // is a channel.
        Dialogs.showConfirmDialog(
            this, getString(if (conversation.isChannel()) 2131755600 else 2131755599), null,
            getString(if (conversation.isChannel()) 2131755600 else 2131755599), true, ThreadMenuAction(this, conversation, 4),
        )
    }

    fun canPost(): Boolean {
        // A comment thread may always post. Otherwise posting needs a loaded conversation that is
        // not a request and whose permissions, or their defaults, allow sending.
        if (threadRoot != null) return true
        val conversation = repository.conversation.value ?: return false
        return !conversation.isRequest && conversation.getPermsOrDefault().send
    }

    // ── Selection ────────────────────────────────────────────────────────────

    fun getSelectedMessages(): List<Message> {
        // Null ids mean that nothing is selected.
        val ids = adapter.selectedIds ?: return emptyList()
        // The result follows the order of the loaded messages, not the order of selection, and ids
        // that are no longer loaded are dropped.
        return threadState().messages.filterIsInstance<Message>().filter { it.messageId in ids }
    }

    fun toggleSelection(message: Message) {
        val ids = adapter.selectedIds ?: LinkedHashSet()
        // remove returns false when the id was absent, and the id is then added, so one call flips
        // the message's state.
        if (!ids.remove(message.messageId)) ids.add(message.messageId)
        // An empty set is stored as null, which ends selection mode; e.g. deselecting the only
        // selected message hides the bar.
        adapter.selectedIds = ids.takeIf { it.isNotEmpty() }
        renderSelection()
    }

    fun clearSelection() {
        adapter.selectedIds = null
        renderSelection()
    }

    private fun renderSelection() {
        // The whole list redraws, since a change in selection can alter the look of any row.
        adapter.notifyDataSetChanged()
        val count = adapter.selectedIds?.size ?: 0
        binding.selectionBar.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.selectionCount.text = count.toString()
    }

    fun copyMessageText(text: String?) {
        // Null or empty text copies nothing and shows no toast.
        if (text.isNullOrEmpty()) return
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
        Toast.makeText(this, STR_COPIED, Toast.LENGTH_SHORT).show()
    }

    /** Sets [emoji] as the own reaction, or takes it back when it is already set; null takes it back. */
    fun toggleReaction(message: Message, emoji: String?) {
        // Only a non-null emoji is recorded among recent reactions; the server call runs through
        // runAction, so an ApiException from it is shown.
        if (emoji != null) chat.RecentReactions.record(emoji)
        runAction { repository.react(message.messageId, emoji) }
    }

    // ── Reply, edit and staged media ─────────────────────────────────────────

    fun setReplyTo(message: Message?) {
        replyTo = message
        // Starting a reply ends an edit, while clearing the reply (null) leaves an edit as it is.
        if (message != null) {
            editing = null
            showKeyboard()
        }
        renderComposerBars()
    }

    fun setEditing(message: Message?) {
        editing = message
        if (message != null) {
            replyTo = null
            // The body goes into the input with the cursor at its end; a null body gives an empty
            // field.
            composerBinding.input.setText(message.body.orEmpty())
            composerBinding.input.setSelection(composerBinding.input.length())
            showKeyboard()
        }
        // The link card follows the edited message's link and is cleared when the edit ends.
        linkCard.setCard(message?.link)
        renderComposerBars()
    }

    /** The id of the message being replied to, clearing the reply. */
    fun consumeReplyId(): Long? {
        // The id is read before setReplyTo(null) clears replyTo; with no reply nothing changes and
        // null is returned.
        val id = replyTo?.messageId ?: return null
        setReplyTo(null)
        return id
    }

    private fun renderComposerBars() {
        val c = composerBinding
        // An edit takes precedence over a reply; a message without a body is labelled by its media
        // type.
        val target = editing ?: replyTo
        c.replyBar.visibility = if (target != null) View.VISIBLE else View.GONE
        if (target != null) {
            val title = if (editing != null) getString(2131756703) else nameOf(target.fromId).orEmpty()
            c.replyText.text = "$title: ${target.body ?: ChatUtils.mediaLabel(this, target.mediaType)}"
        }
    }

    fun stageAttachment(uri: String, video: Boolean, gif: Boolean, thumb: String?) {
        // A null thumb falls back to the content uri itself, and the view-once timer starts as
        // null, which means keep.
        stagedAttachment = StagedMedia(uri, video, null, gif, thumb ?: uri)
        showExpiryOptions()
    }

    fun clearStaged() {
        stagedAttachment = null
        showExpiryOptions()
    }

    /** Shows the staged attachment and its view-once timer, or hides the strip. */
    fun showExpiryOptions() {
        val c = composerBinding
        val staged = stagedAttachment
        c.stagedBar.visibility = if (staged != null) View.VISIBLE else View.GONE
        if (staged == null) return
        // The strip shows the thumbnail uri and the label of the current timer.
        c.stagedImage.setImageURI(android.net.Uri.parse(staged.thumb))
        c.stagedExpiry.text = expiryLabel(staged.budget)
    }

    /**
     * Null gives the keep label; a number fills the "{{count}}" placeholder of the seconds string,
     * e.g. 10.
     */
    private fun expiryLabel(seconds: Int?) = if (seconds == null) getString(STR_KEEP) else getString(STR_SECONDS).replace("{{count}}", seconds.toString())

    private fun showExpiryPicker() {
        val staged = stagedAttachment ?: return
        // The order of this list matches the dialog rows, so the third row picks 10 seconds and
        // the first picks null (keep). The choice goes to ActionClickListener kind 15 with the
        // staged item as it was when the picker opened.
        val choices = listOf(null, 5, 10, 30)
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setItems(choices.map { expiryLabel(it) }.toTypedArray()) { _, which ->
                ActionClickListener(this, staged, choices[which], 15).onClick(composerBinding.stagedExpiry)
            }
            .show()
    }

    fun setupAttachIcon() {
        composerBinding.previewImage.setImageResource(2131165460)
    }

    fun showKeyboard() {
        val input = composerBinding.input
        // The input is focused before showSoftInput, which opens the keyboard only for the focused
        // view.
        input.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
    }

    /** Sends the composer content later: picks a date and time, then ActionDispatcher sends it. */
    fun sendMessage() {
        val text = composerBinding.input.text.toString()
        val staged = stagedAttachment
        // Nothing is scheduled when there is no attachment and the text is blank.
        if (staged == null && text.isBlank()) return
        // Both pickers start at the current date and time, and the time picker uses 24-hour form.
        val now = Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            TimePickerDialog(this, { _, h, min ->
                val at = Calendar.getInstance().apply { set(y, m, d, h, min, 0) }
                val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
                (ActionDispatcher(this, staged, text, 4) as (String) -> Any?)(iso.format(at.time))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    // ── Rendering for ThreadUpdateHandler ────────────────────────────────────

    fun updateComposerState(conversation: Conversation?) {
        val c = composerBinding
        val canPost = canPost()
        // The input row shows when posting is allowed. The read-only bar shows only when posting
        // is not allowed and the conversation is loaded, so it stays hidden while loading.
        c.inputRow.visibility = if (canPost) View.VISIBLE else View.GONE
        c.readOnlyBar.visibility = if (canPost || conversation == null) View.GONE else View.VISIBLE
        // The read-only bar's listeners are set again on each call with the current conversation,
        // replacing the earlier ones.
        if (!canPost && conversation != null) {
            c.readOnlyText.setOnClickListener(ThreadActionClickListener(this, conversation, 0))
            c.leaveButton.setOnClickListener(ThreadActionClickListener(this, conversation, 1))
        }
        // The channel toggle shows only for channels. The scheduled button shows only outside
        // comment threads and only with at least one scheduled message.
        c.toggleIcon.visibility = if (conversation != null && conversation.isChannel()) View.VISIBLE else View.GONE
        val scheduled = conversation?.scheduledCount ?: 0
        c.scheduledButton.visibility = if (scheduled > 0 && threadRoot == null) View.VISIBLE else View.GONE
        c.scheduledButton.text = scheduled.toString()
        val until = threadState().slowModeUntil
        // Send stays off until slowModeUntil has passed; the countdown itself is drawn by
        // runSlowModeTimer.
        c.sendButton.isEnabled = until == null || until <= System.currentTimeMillis()
        renderComposerBars()
        showExpiryOptions()
    }

    fun updatePinnedBar(state: ThreadState, conversation: Conversation?) {
        val (pinned, total) = pinnedMessages(state, conversation)
        // The pinned bar belongs to whole conversations only.
        val show = threadRoot == null && pinned.isNotEmpty()
        binding.pinnedBar.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) return
        // pinnedIndex is reduced modulo the loaded list and the title modulo the total; e.g. with
        // three pinned and pinnedIndex 4, the second one shows, titled 2/3.
        val message = pinned[pinnedIndex % pinned.size]
        binding.pinnedTitle.text = if (total > 1) "${getString(STR_PINNED)} ${pinnedIndex % total + 1}/$total" else getString(STR_PINNED)
        binding.pinnedText.text = message.body ?: ChatUtils.mediaLabel(this, message.mediaType)
    }

    fun updateJumpBox() {
        // The jump box hides at the bottom and shows the unseen-row count only when it is above
        // zero.
        binding.jumpBox.visibility = if (atBottom) View.GONE else View.VISIBLE
        binding.jumpBox.text = if (jumpCount > 0) jumpCount.toString() else ""
    }

    /** Lists the pinned messages; a tap jumps to one. */
    fun showMessageMenu() {
        // When no pinned messages are loaded, no dialog opens; each row of the dialog goes to
        // MessageActionHandler2 kind 0.
        val (pinned, _) = pinnedMessages(threadState(), repository.conversation.value)
        if (pinned.isEmpty()) return
        val dialog = app.ui2.OptionsDialog(this, 3)
        for (message in pinned) {
            dialog.addItem(2131165451, message.body ?: ChatUtils.mediaLabel(this, message.mediaType), false, MessageActionHandler2(this, message, 0))
        }
        dialog.show(null, true)
    }

    fun showSearchBar() {
        binding.searchBar.visibility = View.VISIBLE
        // The field is focused first, so the keyboard opens on the search input.
        binding.searchInput.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, 0)
    }

    fun hideSearchBar() {
        // Closing cancels any search and clears the field. Clearing fires the search watcher,
        // which for a blank query only hides the results again.
        searchJob?.cancel()
        binding.searchInput.setText("")
        binding.searchBar.visibility = View.GONE
        binding.messageList.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /** Whether the row at [index] is on screen. */
    fun isMessageVisible(index: Int): Boolean =
        index in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()

    fun nameOf(userId: Int): String? {
        // Lookup order is senders, then the participants and the direct-chat peer, then the
        // signed-in user; an unknown id gives null. For a peer, a blank nickname falls back to the
        // username.
        val peer = senders[userId] ?: conversationPeers().firstOrNull { it.id == userId }
        if (peer == null) {
            val self = ServiceLocator.getSession().userFlow.value as Self?
            return if (self != null && self.id == userId) self.nickname ?: self.username else null
        }
        return peer.nickname?.takeIf { it.isNotBlank() } ?: peer.username
    }

    fun senderName(userId: Int): String? = nameOf(userId)

    private fun conversationPeers(): List<Peer> {
        val conversation = repository.conversation.value ?: return emptyList()
        // The direct-chat peer is appended after the participants; a null peer and any non-Peer
        // entries are left out.
        return conversation.participants.orEmpty().filterIsInstance<Peer>() + listOfNotNull(conversation.peer)
    }

    fun describeTyping(conversation: Conversation): String? {
        // The own id is dropped, so only other people's typing is shown.
        val ids = viewModel.typingFlow.value.filter { it != selfId }
        if (ids.isEmpty()) return null
        // dotIndex picks a frame modulo four; e.g. 6 gives "..".
        val dots = loadingDots[dotIndex % loadingDots.size]
        // A direct chat shows no name. In groups and channels ids without a known name are
        // skipped, so fewer names than typers can show.
        if (!conversation.isGroupOrChannel()) return getString(STR_TYPING) + dots
        return ids.mapNotNull { nameOf(it) }.joinToString(", ") + " " + getString(STR_TYPING) + dots
    }

    fun describeConversation(conversation: Conversation): String {
        // Groups and channels show the member count in the "{{count}}" placeholder. A direct chat
        // shows online, last seen relative to now, or nothing.
        if (conversation.isGroupOrChannel()) return getString(STR_MEMBERS).replace("{{count}}", conversation.memberCount.toString())
        return when (val status = PeerStatusHelper.statusOf(PeerStatus.Companion, conversation.peer)) {
            OnlineStatus -> getString(R.string.status_online)
            is LastSeenStatus -> getString(R.string.status_last_seen)
                .replace("{{date}}", android.text.format.DateUtils.getRelativeTimeSpanString(status.time).toString())
            else -> ""
        }
    }

    /** Redraws the header subtitle; the typing dots animation calls it for each frame. */
    fun updateSubtitle() {
        // A comment thread keeps the comment-count subtitle from updateCommentCount.
        if (threadRoot != null) return
        val conversation = repository.conversation.value ?: return
        // Typing takes precedence over the member count or presence.
        binding.header.setSubtitle(describeTyping(conversation) ?: describeConversation(conversation))
    }

    /** Plays the emoji rain over the list when [text] holds exactly one of its trigger emoji. */
    fun maybeShowRain(text: String) {
        // No match, or more than one match, plays nothing, since singleOrNull returns null in both
        // cases.
        val emoji = RainEmoji.matchAll(text)?.singleOrNull() ?: return
        val view = EmojiRainView(this)
        // -1 is MATCH_PARENT, so the rain covers the whole content frame; the view is removed
        // after 2500 ms.
        binding.content.addView(view, FrameLayout.LayoutParams(-1, -1))
        view.setEmoji(emoji as String)
        view.postDelayed({ binding.content.removeView(view) }, 2500)
    }

    // ── Mentions ─────────────────────────────────────────────────────────────

    /** Peers whose @username in the text counts as a mention. */
    fun getMentionCandidates(): List<Peer> = (knownPeers + conversationPeers() + extraPeers + cachedMentions).distinctBy { it.id }

    private fun updateMentionToken(text: String) {
        // selectionStart is -1 when there is no selection, and the whole text is then searched.
        val cursor = composerBinding.input.selectionStart
        val before = if (cursor in 0..text.length) text.substring(0, cursor) else text
        // MENTION_TOKEN matches only at the end of the text before the cursor. For example, "hi
        // @an" gives start 3 and query "an", while "mail@an" gives no token because the @ follows
        // a letter.
        val match = MENTION_TOKEN.find(before)
        mentionToken = match?.let { Pair(it.range.first, it.groupValues[1]) }
        val query = mentionToken?.second
        // The popup is refreshed from the peers known now, before any search. An empty query (a
        // bare "@") shows candidates but starts no search.
        updateMentionPopup()
        if (query == null || query.isEmpty() || query == lastMentionQuery) return
        // Members come from the group's member list; in a chat any user can be mentioned.
        val group = repository.conversation.value?.isGroupOrChannel() == true
        // Cancelling first keeps only the newest query's search running.
        mentionJob?.cancel()
        mentionJob = lifecycleScope.launch {
            // A group or channel loads matching members through AsyncLoadTask; a direct chat
            // searches users and stores the results for mentions.
            if (group) AsyncLoadTask(2, conversationId, query, this@ThreadActivity).run() else searchAndStoreMentions(query)
        }
    }

    fun updateMentionPopup() {
        val query = mentionToken?.second?.lowercase(Locale.ROOT)
        // Matches are case-insensitive username prefixes, the own user is excluded, and at most
        // eight are kept; e.g. "an" keeps anna and Andre but not joanna.
        mentionResults = if (query == null) emptyList() else getMentionCandidates()
            .filter { it.id != selfId && it.username.lowercase(Locale.ROOT).startsWith(query) }.take(8)
        // With no matches the popup is dismissed.
        if (mentionResults.isEmpty()) {
            mentionPopup.dismiss()
            return
        }
        // The adapter is rebuilt on every call, and the popup is shown only when it is not already
        // showing.
        mentionPopup.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, mentionResults.map { "@" + it.username }))
        if (!mentionPopup.isShowing) mentionPopup.show()
    }

    /** The repository's message state. */
    private fun threadState(): ThreadState = repository.messages.value as ThreadState

    /** The kind the list drew for [message], looked up among the submitted rows. */
    private fun kindOf(message: Message): MessageKind =
        peersCache.filterIsInstance<MessageItem>().firstOrNull { it.message.messageId == message.messageId }?.kind ?: MessageKind.Text

    private fun errorText(e: ApiException): String = views.ViewUtils.errorMessage(this, e)

    companion object {
        /** Frames of the typing dots. */
        @JvmField val loadingDots = listOf("", ".", "..", "...")

        // Drawable and string resource ids; the strings that hold {{count}} have it replaced in
        // code.
        private const val ICON_MORE = 2131165446
        private const val STR_MORE = 2131756861
        private const val STR_TYPING = 2131756862
        private const val STR_MEMBERS = 2131756863
        private const val STR_COMMENTS = 2131756864
        private const val STR_KEEP = 2131756865
        private const val STR_SECONDS = 2131756866
        private const val STR_PINNED = 2131756867
        private const val STR_COPIED = 2131756868
        private const val STR_SLOW_MODE = 2131756869
        // The @ must not follow a letter, digit or underscore. The token then runs to the end of
        // the input with at most 30 lowercase letters or digits, possibly none.
        private val MENTION_TOKEN = Regex("(?<![A-Za-z0-9_])@([a-z0-9]{0,30})$")

        // @JvmStatic exposes this as a static method for Java callers.
        @JvmStatic
        fun updateMentionPopup(activity: ThreadActivity) = activity.updateMentionPopup()

        /** The loaded pinned messages and the total the server counts. */
        @JvmStatic
        fun pinnedMessages(state: ThreadState, conversation: Conversation?): Pair<List<Message>, Int> {
            val pinned = state.pinned.filterIsInstance<Message>()
            // The total never falls below the loaded list; e.g. a server count of 2 with 3 loaded
            // gives 3, and no conversation gives the loaded size.
            return Pair(pinned, maxOf(conversation?.pinnedCount ?: 0, pinned.size))
        }

        /** The inline stickers drawn in the composer text, with their place in it. */
        @JvmStatic
        fun collectInlineStickers(text: Editable): List<InlineSticker> =
            text.getSpans(0, text.length, StickerSpan::class.java).map { span ->
                val start = text.getSpanStart(span)
                // Length is end minus start; e.g. a span over 4..6 gives offset 4 and length 2.
                // The result is sorted by offset whatever order getSpans returns.
                InlineSticker(start, text.getSpanEnd(span) - start, span.sticker.id, span.sticker.packId, span.sticker.url)
            }.sortedBy { it.offset }

        /** The avatar of a message author, or null when the author is not known here. */
        @JvmStatic
        fun senderInfo(activity: ThreadActivity, userId: Int): FaceKey? {
            // Authors are found as nameOf finds peers, minus the signed-in user fallback; an
            // unknown id yields no avatar.
            val peer = activity.senders[userId] ?: activity.conversationPeers().firstOrNull { it.id == userId } ?: return null
            return FaceKey('u', peer.id, activity.nameOf(peer.id).orEmpty(), peer.avatarUrl, peer.avatarVersion)
        }

        /**
         * Uploads the image of a link card and returns the link as it goes out with a message. A
         * card without an image, or whose image cannot be loaded or uploaded, goes without one.
         */
        @JvmStatic
        suspend fun uploadImage(activity: ThreadActivity, card: PageCard): LinkInput {
            val imageUrl = card.imageUrl
            var path: String? = null
            var ratio: Double? = null
            var file: File? = null
            if (imageUrl != null) {
                // Coil loads the image at size 800 with hardware bitmaps off; a result that is not
                // a BitmapDrawable gives no bitmap.
                val request = coil.request.ImageRequest.Builder(activity).data(imageUrl).size(800).allowHardware(false).build()
                val bitmap = (ServiceLocator.imageLoader().execute(request).drawable as? BitmapDrawable)?.bitmap
                // A zero height is skipped, which also keeps the ratio below from dividing by
                // zero.
                if (bitmap != null && bitmap.height > 0) {
                    val out = ByteArrayOutputStream()
                    // The bitmap is compressed as WEBP at quality 85, and the bytes are both
                    // uploaded and written to a cache file named by the URL's hash code, so the
                    // same URL reuses one name.
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 85, out)
                    val bytes = out.toByteArray()
                    file = File(activity.cacheDir, "link-${imageUrl.hashCode()}.webp").apply { writeBytes(bytes) }
                    // An ApiException from the upload leaves path null, but the local file path
                    // still goes out.
                    path = try {
                        activity.repository.uploader.uploadMedia("image/webp", bytes)
                    } catch (e: ApiException) {
                        null
                    }
                    // The ratio is width over height and is set only after a successful upload;
                    // e.g. 800×400 gives 2.0.
                    if (path != null) ratio = bitmap.width.toDouble() / bitmap.height
                }
            }
            return LinkInput(card.url, card.title, card.description, card.siteName, path, ratio, card.article, file?.path)
        }

        /** Keeps the send button off, with a countdown, while slow mode holds. */
        @JvmStatic
        suspend fun runSlowModeTimer(activity: ThreadActivity) {
            val c = activity.composerBinding
            while (true) {
                // The loop ends when slow mode is cleared or its end has passed.
                val until = activity.threadState().slowModeUntil ?: break
                // Seconds left are rounded up: 1500 ms gives 2, 1 ms gives 1, and 0 or less ends
                // the loop.
                val left = (until - System.currentTimeMillis() + 999) / 1000
                if (left <= 0) break
                c.sendButton.isEnabled = false
                c.hint.visibility = View.VISIBLE
                c.hint.text = activity.getString(STR_SLOW_MODE).replace("{{count}}", left.toString())
                // The countdown redraws once a second; the button is re-enabled and the hint
                // hidden once the loop ends.
                delay(1000)
            }
            c.sendButton.isEnabled = true
            c.hint.visibility = View.GONE
        }

        // Only afterTextChanged forwards the text, and a null Editable is passed on as an empty
        // string.
        private fun afterChange(onText: (String) -> Unit) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
        }
    }
}
