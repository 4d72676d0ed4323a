/*
 * Holds a show-all-messages flag, false by default, and an EmojiConfig.
 */
package apk.latinflirtchat.cecommon.data;

public class MemberSetting {
	public boolean ShowAllMessage=false;
	public EmojiConfig EmojiConfig;
}
