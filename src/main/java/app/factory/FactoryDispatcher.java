/*
 * Supplies zero-argument factories, with an id fixed at construction choosing what invoke builds.
 * Ids 0 to 4 construct app services from shared ServiceLocator dependencies: an account manager,
 * an invitation repository, a media uploader, a content repository and a video thumbnailer. The
 * remaining ids return kotlinx.serialization serializers for list and map fields of API models,
 * built from element serializers such as Peer, Message or String. Each call builds a fresh object
 * and nothing is cached here, so a caller that needs one shared instance must keep the result.
 */
package app.factory;

import app.account.AccountManager;
import app.account.MediaUploader;
import app.account.SessionManager;

import app.velvilin.lite.api.Article;
import app.velvilin.lite.api.CataloguePage;
import app.velvilin.lite.api.CatalogueSticker;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.GalleryPage;
import app.velvilin.lite.api.GifItem;
import app.velvilin.lite.api.GifPage;
import app.velvilin.lite.api.GroupAdminExtras;
import app.velvilin.lite.api.GroupAdminMyPacks;
import app.velvilin.lite.api.GroupAdminPacks;
import app.velvilin.lite.api.GroupAdminPatched;
import app.velvilin.lite.api.GroupSettings;
import app.velvilin.lite.api.GroupStats;
import app.velvilin.lite.api.GroupStatsDay;
import app.velvilin.lite.api.InlineSticker;
import app.velvilin.lite.api.MembersPage;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.MessageReader;
import app.velvilin.lite.api.MessageReaders;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Poll;
import app.velvilin.lite.api.PollOption;
import app.velvilin.lite.api.PopularPack;
import app.velvilin.lite.api.Presign;
import app.velvilin.lite.api.Reaction;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.api.StickerPack;
import app.velvilin.lite.data.ContentRepository;
import app.velvilin.lite.data.InvitationRepository;
import app.media.VideoThumbnailer;
import app.network.ApiClient;

import android.app.Application;

import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementSerializer;

import kotlinx.serialization.internal.LinkedHashMapSerializer;

/**
 * One class stands in for many factories. Callers build it with the id of the object they need and
 * then call invoke, possibly many times.
 */
public final class FactoryDispatcher implements Function0 {
    /**
     * Selects the case. Ids above 28 or below 0 fall into the default branch, which builds the
     * Sticker list serializer.
     */
    public final int $r8$classId;

    public FactoryDispatcher(int i) {
        this.$r8$classId = i;
    }

    /**
     * The return type is Object, so callers cast the result to the type their id produces.
     */
    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                ServiceLocator instance = ServiceLocator.INSTANCE;
                // AccountManager needs both the shared worker and the current session, so
                // ServiceLocator must be able to supply both before this runs.
                return new AccountManager(ServiceLocator.getWorker(), ServiceLocator.getSession());
            }
            case 1: {
                ServiceLocator instance = ServiceLocator.INSTANCE;
                // Cases 1 to 3 each wrap the shared worker. Every invoke creates a new repository
                // or uploader around that same worker.
                return new InvitationRepository(ServiceLocator.getWorker());
            }
            case 2: {
                ServiceLocator instance = ServiceLocator.INSTANCE;
                return new MediaUploader(ServiceLocator.getWorker());
            }
            case 3: {
                ServiceLocator instance = ServiceLocator.INSTANCE;
                return new ContentRepository(ServiceLocator.getWorker());
            }
            case 4: {
                ServiceLocator instance = ServiceLocator.INSTANCE;
                Application application = ServiceLocator.getApp();
                // The uploader comes from ServiceLocator's lazy holder rather than from case 2, so
                // the thumbnailer shares that single uploader instead of creating another. The
                // HTTP client is the worker's lazily built OkHttpClient, which is created here if
                // nothing used it earlier.
                MediaUploader uploader = (MediaUploader) ServiceLocator.workflowLazy.getValue();
                OkHttpClient httpClient = (OkHttpClient) ServiceLocator.getWorker().getLazyInstance().getValue();
                return new VideoThumbnailer(application, uploader, httpClient);
            }
            case 5: {
                // From here on each case returns a serializer. The companion reference names the
                // model the serializer serves, but the result depends only on the element
                // serializers passed in.
                Article.Companion companion = Article.Companion;
                JsonElementSerializer serializer = JsonElementSerializer.INSTANCE;
                // Article lists are read as raw JSON elements, so their items stay untyped trees.
                return new ArrayListSerializer(serializer);
            }
            case 6: {
                CataloguePage.Companion companion = CataloguePage.Companion;
                CatalogueSticker.$serializer serializer2 = CatalogueSticker.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer2);
            }
            case 7: {
                Conversation.Companion companion = Conversation.Companion;
                Peer.$serializer serializer3 = Peer.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer3);
            }
            case 8: {
                GalleryPage.Companion companion = GalleryPage.Companion;
                Message.$serializer serializer4 = Message.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer4);
            }
            case 9: {
                GifPage.Companion companion = GifPage.Companion;
                GifItem.$serializer serializer5 = GifItem.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer5);
            }
            case 10: {
                GroupAdminExtras.Companion companion = GroupAdminExtras.Companion;
                StringSerializer keySerializer = StringSerializer.INSTANCE;
                BooleanSerializer valueSerializer = BooleanSerializer.INSTANCE;
                // Builds a map with string keys and boolean values, as cases 13 and 15 also do.
                // LinkedHashMapSerializer decodes into a LinkedHashMap, so entry order from the
                // JSON input is kept.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, valueSerializer);
            }
            case 11: {
                GroupAdminMyPacks.Companion companion = GroupAdminMyPacks.Companion;
                StickerPack.$serializer serializer6 = StickerPack.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer6);
            }
            case 12: {
                GroupAdminPacks.Companion companion = GroupAdminPacks.Companion;
                PackBrief.$serializer serializer7 = PackBrief.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer7);
            }
            case 13: {
                GroupAdminPatched.Companion companion = GroupAdminPatched.Companion;
                StringSerializer keySerializer = StringSerializer.INSTANCE;
                BooleanSerializer valueSerializer = BooleanSerializer.INSTANCE;
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, valueSerializer);
            }
            case 14: {
                GroupSettings.Companion companion = GroupSettings.Companion;
                // Unlike the other GroupSettings case, this one is a plain list of strings.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                return new ArrayListSerializer(stringSerializer);
            }
            case 15: {
                GroupSettings.Companion companion = GroupSettings.Companion;
                StringSerializer keySerializer = StringSerializer.INSTANCE;
                BooleanSerializer valueSerializer = BooleanSerializer.INSTANCE;
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, valueSerializer);
            }
            case 16: {
                GroupStats.Companion companion = GroupStats.Companion;
                GroupStatsDay.$serializer serializer8 = GroupStatsDay.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer8);
            }
            case 17: {
                GroupStats.Companion companion = GroupStats.Companion;
                // Cases 17 and 18 return identical list-of-int serializers, as do cases 22, 25 and
                // 26. Each call still yields a distinct serializer object.
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                return new ArrayListSerializer(intSerializer);
            }
            case 18: {
                GroupStats.Companion companion = GroupStats.Companion;
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                return new ArrayListSerializer(intSerializer);
            }
            case 19: {
                MembersPage.Companion companion = MembersPage.Companion;
                Peer.$serializer serializer9 = Peer.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer9);
            }
            case 20: {
                Message.Companion companion = Message.Companion;
                InlineSticker.$serializer serializer10 = InlineSticker.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer10);
            }
            case 21: {
                Message.Companion companion = Message.Companion;
                Reaction.$serializer serializer11 = Reaction.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer11);
            }
            case 22: {
                Message.Companion companion = Message.Companion;
                // Cases 20 to 22 give Message's three list serializers: inline stickers, reactions
                // and integers.
                IntSerializer serializer12 = IntSerializer.INSTANCE;
                return new ArrayListSerializer(serializer12);
            }
            case 23: {
                MessageReaders.Companion companion = MessageReaders.Companion;
                MessageReader.$serializer serializer13 = MessageReader.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer13);
            }
            case 24: {
                Poll.Companion companion = Poll.Companion;
                PollOption.$serializer serializer14 = PollOption.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer14);
            }
            case 25: {
                Poll.Companion companion = Poll.Companion;
                IntSerializer serializer15 = IntSerializer.INSTANCE;
                return new ArrayListSerializer(serializer15);
            }
            case 26: {
                PollOption.Companion companion = PollOption.Companion;
                IntSerializer serializer16 = IntSerializer.INSTANCE;
                return new ArrayListSerializer(serializer16);
            }
            case 27: {
                PopularPack.Companion companion = PopularPack.Companion;
                StringSerializer serializer17 = StringSerializer.INSTANCE;
                return new ArrayListSerializer(serializer17);
            }
            case 28: {
                Presign.Companion companion = Presign.Companion;
                StringSerializer valueSerializer = StringSerializer.INSTANCE;
                // Presign gets a string-to-string map, the only map here whose values are strings.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, valueSerializer);
            }
            // Every id not matched above yields the list serializer for Sticker, paired here with
            // StickerPack's companion.
            default: {
                StickerPack.Companion companion = StickerPack.Companion;
                Sticker.$serializer serializer18 = Sticker.$serializer.INSTANCE;
                return new ArrayListSerializer(serializer18);
            }
        }
    }
}
