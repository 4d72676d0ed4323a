/*
 * Holds an object id, a method name, a header map and a URL.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Map;

public class CloudRequest {
	
	public String ObjectID;
	
	public String Method;
	
	public Map<String,String> Headers;
	
	public String Url;
	
}
