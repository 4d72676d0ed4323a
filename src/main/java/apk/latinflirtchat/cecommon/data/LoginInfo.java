/*
 * Groups an id, a password, a member record and area options.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.List;

public class LoginInfo {
	public long id;
	public String password;
    public MemberProfile.MemberWithBatchHi Member;
	public List<OptionItem> Area;
}
