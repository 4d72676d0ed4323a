/*
 * Exposes height as an int and as a feet string, plus weight and body type.
 */
package apk.latinflirtchat.cecommon.data;

public interface BodyInfo {
    int getHeight();
    String getHeightFt();
    int getWeight();
    String getBodyType();
}
