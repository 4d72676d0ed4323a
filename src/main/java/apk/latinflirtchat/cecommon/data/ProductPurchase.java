/*
 * A purchase: user id, product id, server order id, purchase time and deadline.
 */
package apk.latinflirtchat.cecommon.data;

import java.util.Date;

public class ProductPurchase {
    public long UserId;
    public String ProductId;
    public String ServerOrderId;
    public Date PurchaseTime;
    public Date Deadline;
}
