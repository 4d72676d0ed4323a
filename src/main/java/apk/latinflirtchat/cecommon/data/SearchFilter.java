/*
 * Search criteria: province, work and education strings, minimum and maximum pairs for age, height
 * and income, and online and nearby flags.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class SearchFilter {
    public String Province;
    public String Work;
    public String Education;
    public int AgeMin;
    public int AgeMax;
    public int HeightMin;
    public int HeightMax;
    public int IncomeMin;
    public int IncomeMax;
    public boolean IsOnline;
    public boolean OnlyNearByUser;
    public int OnlineFlag;

    /**
     * Province starts as a literal with a string resource removed. Every other field keeps its
     * Java default, so each range starts at 0 to 0 and each flag at false.
     */
    public SearchFilter() {
        String province="0systems.";
        province=province.replace(StringHelper.getStringRes(R.string.kwtvsrbazitn),"");

        Province =province;
    }
}
