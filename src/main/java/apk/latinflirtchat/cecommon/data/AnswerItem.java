/*
 * Pairs a question id with the id of the chosen answer; Gson reads and writes the two fields under
 * the JSON keys "1" and "2".
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

public class AnswerItem {
    @SerializedName("1")
    public long QuestionId;
    @SerializedName("2")
    public long AnswerChoiceId;

    public AnswerItem() {
    }

    public AnswerItem(long questionId, long answerChoiceId) {
        QuestionId = questionId;
        AnswerChoiceId = answerChoiceId;
    }
}
