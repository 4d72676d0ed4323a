/*
 * An integer Key with Abbr and Value strings, listed in LoginInfo and RegisterInfo.
 */
package apk.latinflirtchat.cecommon.data;

public class OptionItem {
	public int Key;
	public String Abbr;
	public String Value;
}
