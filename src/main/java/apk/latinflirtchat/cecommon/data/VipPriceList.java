/*
 * Fills display fields on each ProductPrice, using a one-month baseline price and either the
 * server Price or a store SkuDetails price. The one-month baseline comes from getOneMonthPrice.
 * trimVipPriceWithGoogleSku then sets each entry's old price, current price, daily average text
 * and discount percent.
 */
package apk.latinflirtchat.cecommon.data;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.cecommon.utils.billing.Inventory;
import apk.latinflirtchat.cecommon.utils.billing.SkuDetails;

import java.text.NumberFormat;
import java.util.List;

public class VipPriceList {
	public int VipLevel;
	
	public String DiscountDesc;
	
	public List<ProductPrice> PriceList;

	public void trimVipPriceWithGoogleSku(Inventory inventory,double oneMonthPrice) {
		
		for(ProductPrice pp:PriceList) {
			
			// Integer division: 90 days gives 3, 45 gives 1, and under 30 gives 0, which makes
			// OldPrice 0.
			int month=pp.Days/30;
			int discount;
			NumberFormat format=NumberFormat.getCurrencyInstance();
			pp.OldPrice=oneMonthPrice*month;
			pp.originalPrice=format.format(pp.OldPrice);
			pp.monthInt=month;

			if(inventory==null) {
				pp.currentPrice=String.valueOf(pp.Price);
				pp.localDailyAverage=String.format(StringHelper.getStringRes(R.string.kywyptxoobga), pp.DailyAverage);
				// The ratio is truncated to tenths. With Price 20 and OldPrice 30, 0.667 becomes
				// 6, and the discount is 100 - 60 = 40.
				discount=(int)((pp.Price/pp.OldPrice)*10);
				discount=100-discount*10;
				pp.discountValue=discount;
				continue;
			}
			
			
			SkuDetails sd=inventory.getSkuDetails(pp.ProductId);
			
			
			if(sd!=null) {
				pp.currentPrice=sd.getPrice();
				// Converts micros to units, divides by Days, and truncates to cents. For 29990000
				// micros over 30 days, 99.97 becomes 99, which is formatted as 0.99.
				int newDailyPrice=(int)(((sd.getPriceAmountMicros()*1.0/1000000)/pp.Days)*100);
					
				pp.localDailyAverage=String.format(StringHelper.getStringRes(R.string.kywyptxoobga), format.format(newDailyPrice*1.0/100));
				// The micros are divided with long division first, so 29990000 becomes 29. With
				// OldPrice 30 the truncated tenth is 9, giving a discount of 10.
				discount=(int)((sd.getPriceAmountMicros()/1000000)/pp.OldPrice*10);
				discount=100-discount*10;
				pp.discountValue=(int)discount;
				continue;
			}
			// When no SkuDetails is found for the ProductId, the entry uses the same server-price
			// values as the no-inventory path.
			pp.currentPrice=String.valueOf(pp.Price);
			pp.localDailyAverage=String.format(StringHelper.getStringRes(R.string.kywyptxoobga), pp.DailyAverage);
			discount=(int)((pp.Price/pp.OldPrice)*10);
			discount=100-discount*10;
			pp.discountValue=(int)discount;
		}
	}

	/**
	 * Returns 0.0 when no entry spans one month. Without inventory it stops at the first one-month
	 * entry. With inventory the last one-month entry wins, and micros are converted with long
	 * division.
	 */
	public double getOneMonthPrice(Inventory inventory) {
		double price=0.0d;
		for(ProductPrice pp:PriceList) {
			int month=pp.Days/30;
			if(month==1) {
				if(inventory==null) {
					price=pp.Price;
					break;
				}
				SkuDetails sd=inventory.getSkuDetails(pp.ProductId);
				if(sd!=null) {
					price=sd.getPriceAmountMicros()/1000000;
				} else {
					price=pp.Price;
				}
			}
		}
		return price;
	}
}
