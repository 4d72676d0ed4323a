/*
 * Five operations coded 1 to 5. valueOf(int) looks the code up in a map filled by the static block
 * and returns null for other codes, such as 0.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.HashMap;

public enum VipOperationBehavior implements IntCoded {
	MessageVip(1),
	DiamondVip(2),
	TopVip(3),
	ChatVip(4),
	DiamondIntercept(5);

	private int code;

	private VipOperationBehavior(int value) {
		code = value;
	}

	private static HashMap<Integer, VipOperationBehavior> map = new HashMap<Integer, VipOperationBehavior>();

	static {
		for (VipOperationBehavior t : VipOperationBehavior.values()) {
			map.put(t.val(), t);
		}
	}

	public static VipOperationBehavior valueOf(int behaviorType) {
		return map.get(behaviorType);
	}

	@Override
	public int val() {
		return code;
	}
}
