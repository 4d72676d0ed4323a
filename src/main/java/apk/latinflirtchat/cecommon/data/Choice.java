/*
 * One answer option, linked to its question by QuestionId; Gson maps the ids and the short and
 * full texts to keys "1" to "4".
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

public class Choice {
    @SerializedName("1")
    public long QuestionId;
    @SerializedName("2")
    public long ChoiceId;
    @SerializedName("3")
    public String ShortChoiceContent;
    @SerializedName("4")
    public String FullChoiceContent;
}
