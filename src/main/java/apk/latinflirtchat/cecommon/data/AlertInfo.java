/*
 * Holds an alert flag, a free message count, and alert and button texts. Alert is set false in the
 * constructor, which is also the Java default.
 */
package apk.latinflirtchat.cecommon.data;

public class AlertInfo {
    public boolean Alert;
    public int FreeMessageCount;
    public String AlertTitle;
    public String AlertContent;
    public String AlertOption;
    public String AlertGoButtonText;
    public String AlertCancelButtonText;

    public AlertInfo() {
        Alert = false;
    }
}
