package app.velvilin.lite;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Sticker-hub test set-up: sticker packs made on the stand-in as their owners' apps would (upload, then add). */
final class SettingsStickers {
    /** Makes a pack titled title for the session token, with one uploaded sticker per emoji; returns the pack id. */
    static int pack(String token, String title, String... emojis) throws Exception {
        int pack = ChatList.id(ChatList.call("POST", token, "sticker-packs", "{\"title\":\"" + title + "\"}"));
        for (String emoji : emojis) {
            String upload = ChatList.call("POST", token, "media/presign", "{\"type\":\"image/webp\",\"size\":4}");
            String path = upload.replaceAll("(?s).*\"path\":\"([^\"]+)\".*", "$1");
            String url = upload.replaceAll("(?s).*\"url\":\"([^\"]+)\".*", "$1");
            new OkHttpClient().newCall(new Request.Builder().url(url)
                    .put(RequestBody.create(new byte[] {1, 2, 3, 4}, MediaType.get("image/webp"))).build()).execute().close();
            ChatList.call("POST", token, "sticker-packs/" + pack + "/stickers", "{\"mediaPath\":\"" + path + "\",\"emoji\":\"" + emoji + "\"}");
        }
        return pack;
    }

    static String token() {
        return AppTest.server.sessionFor(app.factory.ServiceLocator.getSession().userState.getValue().id);
    }
}
