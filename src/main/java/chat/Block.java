package chat;

/** One block of an article message: a heading, paragraph, quote, image or foldable section. */
public interface Block {
}
