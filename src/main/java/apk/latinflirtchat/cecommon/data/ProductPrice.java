/*
 * Holds a product's price and period. Its getters fall back to values derived from Price, Days or
 * DailyAverage when the display strings are null or empty.
 */
package apk.latinflirtchat.cecommon.data;

import android.text.TextUtils;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;

public class ProductPrice {
    public String ProductId;
    public String Month;
    public int Days;
    public double Price;
    public double OldPrice;
    public String Discount;
    public String DailyAverage;

    public int monthInt = 0;
    /**
     * A nonzero monthInt wins. Otherwise whole months come from Days by integer division: 90 days
     * gives 3 and 29 days gives 0.
     */
    public int getMonthInt() {
        return monthInt==0 ? Days / 30 : monthInt;

    }
    /**
     * True for one-month products, or when discountValue is zero or negative.
     */
    public boolean hideDiscountValue(){
        return getMonthInt()==1||discountValue<=0;
    }
    public String originalPrice = "learn".replace(StringHelper.getStringRes(R.string.rrcshrzcvgwd), "");
    public String currentPrice = "1941.".replace(StringHelper.getStringRes(R.string.kadbvjqbbdcp), "");
    public String localDailyAverage = "ocean hit".replace(StringHelper.getStringRes(R.string.llfffcjtjieb), "");

    public String getCurrentPrice() {
        // If currentPrice is null or empty, Price is returned as text; for example, 9.5 gives
        // "9.5".
        return TextUtils.isEmpty(currentPrice)? String.valueOf(this.Price): currentPrice ;
    }

    public String getOriginalPrice() {
        // The fallback is three times Price; for example, Price 10.0 gives "30.0".
        return TextUtils.isEmpty(originalPrice)?String.valueOf(this.Price*3.0):originalPrice;
    }
    public int discountValue= 0;
    public String getLocalDailyAverage(){
        // With no local text, DailyAverage is formatted into a string resource template.
        return TextUtils.isEmpty(localDailyAverage)? String.format(StringHelper.getStringRes(R.string.kywyptxoobga), DailyAverage):localDailyAverage;
    }

    public String IabItemType;
}
