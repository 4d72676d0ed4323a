/*
 * Groups a member's profile with their posts and private photos in one detail record.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.List;

public class ProfileDetail {
    public MemberProfile Member;
    public List<UserPost> BodyShows;
    public List<Photo> PrivatePhotos;
}
