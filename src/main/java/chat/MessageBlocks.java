/*
 * Turns a list of JSON values into typed content blocks, and collects the image blocks that carry
 * a url from a block tree. parseBlocks reads each object's "type" through getStringValue and
 * builds at most one block per entry. Entries that are not objects, have no string type, have an
 * unknown type or lack a required field are dropped, so the result can be shorter than the input.
 * A section parses its own "blocks" by calling parseBlocks again with insideSection set, which
 * limits nesting to one level. flattenBlocks then walks such a tree depth-first and keeps only
 * image blocks that have a url.
 */
package chat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class MessageBlocks {
    // Nested sections are skipped when insideSection is set
    public static ArrayList parseBlocks(List raw, boolean insideSection) {
        // Holds only the entries that produced a block, in input order.
        ArrayList arrayList = new ArrayList();
        Iterator it = raw.iterator();
        while (it.hasNext()) {
            // Reset to null for each entry, so any case that builds nothing leaves the entry out
            // at the end.
            Block block = null;
            Object next = it.next();
            JsonObject jsonObject = next instanceof JsonObject ? (JsonObject) next : null;
            if (jsonObject != null) {
                String stringValue = getStringValue(jsonObject, "type");
                if (stringValue != null) {
                    // The switch uses the string's hashCode, and each case then calls equals to
                    // confirm the exact type, so a different string that shares a hash still
                    // produces no block.
                    switch (stringValue.hashCode()) {
                        case -1890252483:
                            if (stringValue.equals("sticker")) {
                                Object idElement = jsonObject.get("id");
                                JsonPrimitive idPrimitive = idElement instanceof JsonPrimitive ? (JsonPrimitive) idElement : null;
                                if (idPrimitive != null) {
                                    try {
                                        // getLongOrNull gives null when the content does not parse
                                        // as a long, such as "abc", and the sticker is then
                                        // dropped; a SerializationException is caught and has the
                                        // same effect.
                                        Number id = JsonElementKt.getLongOrNull(idPrimitive);
                                        if (id != null) {
                                            // The url may be null because getStringValue returns
                                            // null for a missing or non-string value.
                                            block = new StickerBlock(getStringValue(jsonObject, "url"), id.longValue());
                                            break;
                                        } else {
                                            break;
                                        }
                                    } catch (SerializationException e) {
                                        break;
                                    }
                                }
                            }
                            break;
                        case 100313435:
                            if (stringValue.equals("image")) {
                                // The count defaults to 0 when "n" is missing, is not a primitive
                                // or is not an int; for example "n": "x" gives 0.
                                int count = 0;
                                Object countElement = jsonObject.get("n");
                                JsonPrimitive countPrimitive = countElement instanceof JsonPrimitive ? (JsonPrimitive) countElement : null;
                                if (countPrimitive != null) {
                                    Integer countValue = JsonElementKt.getIntOrNull(countPrimitive);
                                    count = countValue != null ? countValue.intValue() : 0;
                                }
                                Object ratioElement = jsonObject.get("ratio");
                                JsonPrimitive ratioPrimitive = ratioElement instanceof JsonPrimitive ? (JsonPrimitive) ratioElement : null;
                                String caption = null;
                                Double ratio = null;
                                if (ratioPrimitive != null) {
                                    String content = ratioPrimitive.getContent();
                                    try {
                                        if (StringsKt.toDoubleOrNull(content) != null) {
                                            ratio = Double.parseDouble(content);
                                        }
                                    } catch (NumberFormatException e) {
                                        ratio = null;
                                    }
                                }
                                String captionValue = getStringValue(jsonObject, "caption");
                                // The caption is kept only when it is present and t4.o_2.b1 is
                                // false for it; otherwise caption stays null.
                                if (!(captionValue == null || t4.o_2.b1(captionValue))) {
                                    caption = captionValue;
                                }
                                // Image blocks are built even when url is null; flattenBlocks is
                                // where those get filtered out.
                                block = new ImageBlock(count, ratio, caption, getStringValue(jsonObject, "url"));
                                break;
                            }
                            break;
                        case 107953788:
                            if (stringValue.equals("quote")) {
                                // A quote needs a string "text"; without one the entry is dropped,
                                // and heading and paragraph below follow the same rule.
                                String text = getStringValue(jsonObject, "text");
                                if (text != null) {
                                    block = new Quote(text);
                                    break;
                                }
                            }
                            break;
                        case 795311618:
                            if (stringValue.equals("heading")) {
                                String text = getStringValue(jsonObject, "text");
                                if (text != null) {
                                    block = new HeadingItem(text);
                                    break;
                                }
                            }
                            break;
                        case 1949288814:
                            if (stringValue.equals("paragraph")) {
                                String text = getStringValue(jsonObject, "text");
                                if (text != null) {
                                    block = new Paragraph(text);
                                    break;
                                }
                            }
                            break;
                        case 1970241253:
                            // When insideSection is true a "section" entry matches no case and is
                            // dropped, together with everything inside it.
                            if (stringValue.equals("section") && !insideSection) {
                                String title = getStringValue(jsonObject, "title");
                                if (title == null) {
                                    // A missing title becomes "", so a Section never receives a
                                    // null title.
                                    title = "";
                                }
                                Object blocksElement = jsonObject.get("blocks");
                                List sectionBlocks;
                                // A "blocks" value that is not an array is treated like a missing
                                // one and falls back to EmptyList.INSTANCE.
                                if (blocksElement instanceof JsonArray) {
                                    sectionBlocks = (JsonArray) blocksElement;
                                } else {
                                    sectionBlocks = null;
                                }
                                if (sectionBlocks == null) {
                                    sectionBlocks = EmptyList.INSTANCE;
                                }
                                // Passing true here makes any section inside this one disappear
                                // from the result.
                                block = new Section(title, parseBlocks(sectionBlocks, true));
                                break;
                            }
                    }
                }
            }
            if (block != null) {
                arrayList.add(block);
            }
        }
        return arrayList;
    }

    // Collects image blocks that have a url, including those inside sections
    public static ArrayList flattenBlocks(List blocks) {
        l4.h_2.e(blocks, "blocks");
        ArrayList arrayList = new ArrayList();
        Iterator it = blocks.iterator();
        while (it.hasNext()) {
            Block block = (Block) it.next();
            // An ImageBlock with a url adds itself, an ImageBlock without a url adds nothing, a
            // Section adds its own flattened children, and every other block adds nothing;
            // toCollection appends each piece to arrayList, so the output keeps depth-first tree
            // order.
            CollectionsKt.toCollection((Iterable) (block instanceof ImageBlock ? ((ImageBlock) block).url != null ? CollectionsKt.listOf(block) : EmptyList.INSTANCE : block instanceof Section ? flattenBlocks(((Section) block).blocks) : EmptyList.INSTANCE), arrayList);
        }
        return arrayList;
    }

    // Returns the string content of a string primitive under key, or null
    public static String getStringValue(JsonObject jsonObject, String key) {
        Object element = jsonObject.get(key);
        JsonPrimitive primitive;
        if (element instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) element;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            // Only string primitives count, so a number such as {"type": 5} or a boolean yields
            // null rather than its text content.
            if (!primitive.isString()) {
                primitive = null;
            }
            if (primitive != null) {
                if (primitive instanceof JsonNull) {
                    return null;
                }
                return primitive.getContent();
            }
        }
        return null;
    }
}
