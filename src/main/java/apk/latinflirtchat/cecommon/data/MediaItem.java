/*
 * Media fields for one item. getUrls lists each item's PhotoUrl.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.ArrayList;
import java.util.List;

public class MediaItem {
    public long BodyShowId;
    public String PhotoUrl;
    public String PhotoUrlIcon;
    public String RecordingUrl;

	/**
	 * Keeps list order and keeps null PhotoUrl values as entries. A null list throws.
	 */
	public static List<String> getUrls(List<? extends MediaItem> mediaItmes) {
		List<String> urls=new ArrayList<String>();
		for(MediaItem mi:mediaItmes) {
			urls.add(mi.PhotoUrl);
		}
		return urls;
	}
}
