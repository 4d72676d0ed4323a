/*
 * Holds basic profile fields and exposes some of them through BodyInfo. Height and weight are
 * returned straight from their fields. Body type and height in feet are built from fixed text, not
 * from any field.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class BaseProfile implements BodyInfo {
    public long Id;
    public String Name;
    public int Age;
    public int Height;
    public byte Gender;
    public String IconUrl;
    public String BigIconUrl;
    public String Constellation;
    public int Weight;

    @Override
    public int getHeight() {
        return Height;
    }

    @Override
    public int getWeight() {
        return Weight;
    }

    @Override
    public String getBodyType() {
        // The result is the literal with every occurrence of a string resource's text removed, so
        // it depends on the resource. getHeightFt below is built the same way.
        return "revision,".replace(StringHelper.getStringRes(R.string.piquyhdqkwtx), "");
    }

    @Override
    public String getHeightFt() {
        return "studies,".replace(StringHelper.getStringRes(R.string.ouzsjyelzmgf), "");
    }
}
