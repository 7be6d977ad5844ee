package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Peer;
import chat.MentionParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlinx.serialization.KSerializer;
import org.junit.Test;

/** Mention rule: @usernames in a sent text become mention ids of known peers, case-blind, once each, in the peers' order; an @ inside a word is no mention. */
public class ThreadMentionRulesTest {
    @Test
    public void mentionIds() {
        List<Peer> peers = new ArrayList<>();
        for (String name : new String[] {"carol", "bob", "dave", "erin"}) peers.add(peer(peers.size() + 1, name));
        assertEquals(Arrays.asList(1, 2), MentionParser.findMentionedIds("hi @Bob and @carol, mail a@dave or @bob again", peers));
        assertEquals(List.of(), MentionParser.findMentionedIds("no one here, @nobody", peers));
    }

    @SuppressWarnings("unchecked")
    static Peer peer(int id, String username) {
        return (Peer) ApiDefaults.json.decodeFromString((KSerializer<Object>) (KSerializer<?>) Peer.Companion.serializer(),
                "{\"id\":" + id + ",\"username\":\"" + username + "\"}");
    }
}
