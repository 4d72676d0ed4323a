/*
 * Holds a versioned, culture-tagged set of survey categories and questions, read by Gson from keys
 * "1" to "4", and filters the questions by category.
 */
package apk.latinflirtchat.cecommon.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionBank {
    @SerializedName("1")
    public int Version;
    @SerializedName("2")
    public String Culture;
    @SerializedName("3")
    public List<Category> Categories;
    @SerializedName("4")
    public List<SurveyQuestion> Questions;

    /**
     * Returns a new list of the questions whose CategoryId matches, in bank order, or an empty
     * list if none match; Questions must not be null.
     */
    public List<SurveyQuestion> getQuestionsByCategoryId(Category category) {
        List<SurveyQuestion> questionList = new ArrayList<>();
        for (SurveyQuestion question : Questions) {
            if (category.CategoryId == question.CategoryId) questionList.add(question);
        }
        return questionList;
    }
}
