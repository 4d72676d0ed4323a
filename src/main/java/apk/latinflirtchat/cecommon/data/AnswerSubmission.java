/*
 * Bundles free text with a list of question and answer pairs; Gson maps the two fields to keys "1"
 * and "2", and each list entry is serialized as an AnswerItem.
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerSubmission {
    @SerializedName("1")
    public String Content;
    @SerializedName("2")
    public List<AnswerItem> Questions;

    public AnswerSubmission() {
    }

    public AnswerSubmission(String content, List<AnswerItem> questions) {
        Content = content;
        Questions = questions;
    }
}
