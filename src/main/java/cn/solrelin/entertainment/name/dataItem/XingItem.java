/*
 * Mutable holder pairing a xing string with an isReaded flag; the flag is public, so callers can
 * change it without calling setReaded.
 */
package cn.solrelin.entertainment.name.dataItem;

public class XingItem {
	String xing;
	public boolean isReaded;
	
	public XingItem(String xing,boolean isReaded) {
		super();
		this.xing = xing;
		this.isReaded = isReaded;
	}
	public String getXing() {
		return xing;
	}
	public void setXing(String xing) {
		this.xing = xing;
	}
	public boolean isReaded() {
		return isReaded;
	}
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}
}
