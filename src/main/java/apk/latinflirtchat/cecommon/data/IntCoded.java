/*
 * The enums' valueOf(int) lookups key their maps on the int this returns.
 */
package apk.latinflirtchat.cecommon.data;

public interface IntCoded {
	public int val();
}
