/*
 * Plain holder pairing a top-bar message type with its text; TipMessageQueue orders these by the
 * type's val().
 */
package apk.latinflirtchat.us.toptip;

import apk.latinflirtchat.cecommon.data.CoreEnums;

//消息体
public class TipMessage {
    public CoreEnums.TopMessageBarType type;
    public String text;

    public TipMessage(CoreEnums.TopMessageBarType type, String text) {
        this.type = type;
        this.text = text;
    }

}
