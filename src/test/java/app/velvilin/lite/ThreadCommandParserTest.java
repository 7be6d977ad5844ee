/*
 * Unit-checks CommandParser.parse on bare strings, with no app or server running. A valid command
 * gives a CommandInput whose command, duration and username fields are read directly, and any
 * rejected text gives null.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import chat.CommandInput;
import chat.CommandParser;
import org.junit.Test;

/** The composer's moderation command syntax: known lower-case names only, a target and a duration in either order, anything else is plain text. */
public class ThreadCommandParserTest {
    @Test
    public void parsesTargetAndDurationInAnyOrder() {
        // Spaces around the text are tolerated, the duration may come before the target, and the @
        // is stripped from the stored username.
        CommandInput mute = CommandParser.parse("  /mute 2h @bob ");
        assertEquals("mute", mute.command);
        assertEquals("2h", mute.duration);
        assertEquals("bob", mute.username);
        // A bare name without @ still counts as the target, and a missing duration leaves that
        // field null.
        CommandInput ban = CommandParser.parse("/ban carol");
        assertEquals("carol", ban.username);
        assertNull(ban.duration);
        CommandInput del = CommandParser.parse("/del");
        assertNull(del.username);
        assertNull(del.duration);
    }

    @Test
    public void otherTextIsNoCommand() {
        // Each line breaks one rule: an unknown name, a last word that is neither target nor
        // duration, a third argument, no leading slash, and an upper-case name.
        assertNull(CommandParser.parse("/shout @bob"));
        assertNull(CommandParser.parse("/mute @bob soon!"));
        assertNull(CommandParser.parse("/mute @bob 1h extra"));
        assertNull(CommandParser.parse("mute @bob"));
        assertNull(CommandParser.parse("/MUTE @bob"));
    }
}
