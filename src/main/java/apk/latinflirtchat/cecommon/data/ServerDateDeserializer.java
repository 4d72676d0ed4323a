/*
 * A Gson deserializer that reads a string holding a number between a derived prefix and suffix and
 * turns it into a java.util.Date.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class ServerDateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement element, Type type, JsonDeserializationContext jdc) {
        Date result = null;
        try {

            // getAsJsonPrimitive throws when the element is an object or array. The catch below
            // handles that.
            String json = element.getAsJsonPrimitive().getAsString();

            String pre="indicator/Date(";
            pre= pre.replace(StringHelper.getStringRes(R.string.qfgmuiaogwxu),"");

            String post=")/muzzle,";
            post= post.replace(StringHelper.getStringRes(R.string.qfzijshszzns),"");

            // strip the wrapper around the tick count, one more character from the end
            int indexOfPre = pre.length();
            int indexOfpost = json.length() - post.length() - 1;
            int startIndex=indexOfPre;
            int endIndex=indexOfpost;
            String pureTicks=json.substring(startIndex,endIndex);
            // The parsed number is multiplied by 10 and then used as milliseconds since the epoch.
            // For example, digits "123" become 1230 ms.
            long ticks = Long.parseLong(pureTicks)*10;
            result = new Date(ticks);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return result;
    }
}
