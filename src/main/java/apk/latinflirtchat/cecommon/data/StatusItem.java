/*
 * Pairs an id with an integer status code.
 */
package apk.latinflirtchat.cecommon.data;

public class StatusItem {
    public long Id;
    public int Status;
}
