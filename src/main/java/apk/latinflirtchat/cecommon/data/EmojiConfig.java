/*
 * Pairs an emoji version number with a list of EmojiItem entries.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.List;

public class EmojiConfig {
    public int EmojisVersion;
    public List<EmojiItem> Emojis;
}
