/*
 * One survey question with its category, title and answer choices, mapped by Gson to keys "1" to
 * "4", plus a lookup of a choice by its id.
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyQuestion {
    @SerializedName("1")
    public long CategoryId;
    @SerializedName("2")
    public long QuestionId;
    @SerializedName("3")
    public String QuestionTitle;
    @SerializedName("4")
    public List<Choice> Choices;


    /**
     * Returns the first choice whose ChoiceId matches, or null when none does; Choices must not be
     * null.
     */
    public Choice getQuestionChoice(long choiceId) {
        Choice tChoice = null;
        for (Choice choice: Choices){
            if(choice.ChoiceId==choiceId){
                tChoice = choice;
                break;
            }
        }
        return tChoice;
    }
}
