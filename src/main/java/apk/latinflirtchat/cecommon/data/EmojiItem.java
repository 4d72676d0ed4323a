/*
 * One emoji entry: Id, Index, Name, Url, Group and an integer ResId.
 */
package apk.latinflirtchat.cecommon.data;

public class EmojiItem {
	public int Id;
	public int Index;
	public String Name;
	public String Url;
	public String Group;
    public int ResId;
}
