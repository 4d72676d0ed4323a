/*
 * A session row: the other user, behavior, status codes, read state, time, last message and a
 * selection flag.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import java.util.Date;

public class SessionItem {

    public long Id = -1;
    public long OtherSideUserId;
    public CoreEnums.OnlineStatus OnlineStatus;
    public CoreEnums.MessageBehaviorType BehaviorType = CoreEnums.MessageBehaviorType.Chat;
    public int SessionStatus;
    public long ExtendStatus;
    public CoreEnums.DBReaded Readed = CoreEnums.DBReaded.NotExist;
    public Date Time;
    public String Message;
    public boolean Selected;

    /**
     * Id starts at -1 and Readed at NotExist. SessionStatus stores Normal's int code, 0, not the
     * enum. Message starts as a literal with a string resource removed.
     */
    public SessionItem() {
        OtherSideUserId = 0;
        SessionStatus = CoreEnums.SessionStatus.Normal.val();
        ExtendStatus = 0;
        String message = "false";
        message = message.replace(StringHelper.getStringRes(R.string.zjdqgxlrkjqr), "");

        Message = message;
        Selected = false;
    }


}
