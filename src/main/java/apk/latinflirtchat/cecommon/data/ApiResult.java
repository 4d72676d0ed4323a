/*
 * Pairs an integer result code with a message string.
 */
package apk.latinflirtchat.cecommon.data;

public class ApiResult {
    public int result;
    public String msg;

}
