/*
 * Holds one photo's id and URL, plus a helper that collects the URLs from a list of photos.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.ArrayList;
import java.util.List;

public class Photo {
    public long PhotoId;
    public String PhotoUrl;

    /**
     * Returns a new list of the URLs in input order, including null URLs; a null list or a null
     * element throws NullPointerException.
     */
    public static List<String> getUrlsList(List<Photo> photos) {
        List<String> urls = new ArrayList<>();
        for (Photo photo : photos) {
            urls.add(photo.PhotoUrl);
        }
        return urls;
    }
}
