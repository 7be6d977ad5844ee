/*
 * File-based message cache under one root directory, with one subfolder per selfId holding a JSON
 * file per conversation. Writes go first to a sibling .tmp file that is then renamed over the
 * target, and file errors on that path are swallowed rather than thrown.
 */
package app.account;

import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Message;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class LocalFileStore {
    public static final FileCompanion Companion = new FileCompanion();
    public final File root;

    public LocalFileStore(File root) {
        this.root = root;
    }

    public static void writeFileSafely(File file, String content) {
        try {
            // For t12.json the temporary file is t12.json.tmp in the same folder, so the rename
            // stays inside one directory.
            File tmpFile = new File(file.getParentFile(), file.getName() + ".tmp");
            FilesKt.writeText(tmpFile, content, Charsets.UTF_8);
            if (!tmpFile.renameTo(file)) {
                // If the first rename fails, the target is deleted and the rename is tried once
                // more; a second failure leaves the .tmp file behind with no signal.
                file.delete();
                tmpFile.renameTo(file);
            }
        } catch (Exception ignored) {
        }
    }

    // Deletes the whole tree bottom-up; the overall success flag is not used.
    public final void deleteContents() {
        // BOTTOM_UP visits a directory's children before the directory itself, so each folder is
        // already emptied when its turn comes; the walk includes root.
        FileTreeWalk walker = FilesKt.walk(this.root, FileWalkDirection.BOTTOM_UP);
        Iterator iterator = walker.iterator();
        while (true) {
            boolean deletedAll = true;
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                if (!file.delete() && file.exists()) {
                    deletedAll = false;
                }
            }
            return;
        }
    }

    public final File folderFor(int id) {
        File folder = new File(this.root, String.valueOf(id));
        // mkdirs runs on every call and its result is ignored, so the folder is returned whether
        // or not it exists.
        folder.mkdirs();
        return folder;
    }

    /**
     * Snapshot of a chat's loaded messages: root/selfId/t{conversationId}.json (the names
     * JsonFileFilter matches), written through writeFileSafely.
     */
    public final void saveMessages(int selfId, int conversationId, List<Message> messages) {
        String json = ApiDefaults.json.encodeToString(BuiltinSerializersKt.ListSerializer(Message.serializer()), messages);
        // For selfId 5 and conversationId 12 this writes root/5/t12.json.
        writeFileSafely(new File(folderFor(selfId), "t" + conversationId + ".json"), json);
    }
}
