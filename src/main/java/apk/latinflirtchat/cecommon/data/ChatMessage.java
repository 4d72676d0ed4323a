/*
 * Adds read state, content and behavior codes, and a recipient id. getOtherSideUserId returns
 * ToUserId when the inherited UserId equals the current user, otherwise UserId.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.utils.UserProfileHelper;

public class ChatMessage extends BaseChatMessage {
    public boolean isSayHiChatMessage=false;
    public CoreEnums.DBReaded Readed = CoreEnums.DBReaded.NotRead;
    public int ContentType;
    public int BehaviorType;
    public long ToUserId;

    public long getOtherSideUserId() {
        return UserId == UserProfileHelper.getUserId() ? ToUserId : UserId;
    }
}
