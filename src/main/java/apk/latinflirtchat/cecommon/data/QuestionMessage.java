/*
 * Gson reads and writes these fields under the JSON keys "1", "2" and "3". Renaming a Java field
 * therefore leaves its JSON key unchanged.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.List;

public class QuestionMessage {
    @com.google.gson.annotations.SerializedName("1")
    public long QuestionMessageId;

    @com.google.gson.annotations.SerializedName("2")
    public List<AnswerItem> Answers;

    @com.google.gson.annotations.SerializedName("3")
    public int MatchRate;
}
