package app.account;

/**
 * One premium perk in the catalog: the tier level that unlocks it, its emoji, accent colour and
 * the string ids of its title and description.
 */
public final class ReactionEmoji {
    public final int level;
    public final String emoji;
    public final int accent;
    public final int title;
    public final int description;

    public ReactionEmoji(int level, String emoji, int accent, int title, int description) {
        this.level = level;
        this.emoji = emoji;
        this.accent = accent;
        this.title = title;
        this.description = description;
    }
}
