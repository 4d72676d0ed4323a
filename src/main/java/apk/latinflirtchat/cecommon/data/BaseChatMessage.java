/*
 * Groups a user id, message id, text and timestamp in public fields that callers read and write
 * directly.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Date;

/**
 * Plain message record with no behaviour; Time stays null until assigned.
 */
public class BaseChatMessage {
    public long UserId;
    public long MessageId;
    public String Content;
    public Date Time;
}
