/*
 * Carries a member record, a password and area options, like LoginInfo without the id.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.List;

public class RegisterInfo {
    public MemberProfile.MemberWithBatchHi Member;
    public String password;
    public List<OptionItem> Area;
}
