/*
 * One question category with its id, display name and icon, read by Gson from keys "1" to "3".
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("1")
    public long CategoryId;
    @SerializedName("2")
    public String CategoryName;
    @SerializedName("3")
    public String CategoryIcon;
}
