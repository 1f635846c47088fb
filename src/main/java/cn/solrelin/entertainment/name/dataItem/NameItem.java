/*
 * Holds one parsed name's fields behind plain getters and setters, and writes them to and reads
 * them back from a Parcel. writeToParcel and CREATOR.createFromParcel pass the five fields in one
 * fixed order, and that order is all that ties the two together.
 */
package cn.solrelin.entertainment.name.dataItem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One name of a page; Parcelable so the page can be handed to DetailActivity.
 */
public class NameItem implements Parcelable {
	String title;
	// An item without a description element keeps this empty text.
	String description = "";
	String author;
	/**
	 * Count of results for the whole query, not for this item; NameParserTest expects every item
	 * of one response to carry the same value.
	 */
	int total;
	boolean isReaded;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public boolean isReaded() {
		return isReaded;
	}
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(author);
		dest.writeInt(total);
		// The flag travels as an int, and the reader treats only 1 as true.
		dest.writeInt(isReaded ? 1 : 0);
	}
	public static final Parcelable.Creator<NameItem> CREATOR = new Parcelable.Creator<NameItem>() {
		@Override
		public NameItem createFromParcel(Parcel in) {
			// Reads must follow the write order above; reordering either side, or adding a field
			// to only one side, shifts every later value.
			NameItem name = new NameItem();
			name.title = in.readString();
			name.description = in.readString();
			name.author = in.readString();
			name.total = in.readInt();
			name.isReaded = in.readInt() == 1;
			return name;
		}
		@Override
		public NameItem[] newArray(int size) {
			return new NameItem[size];
		}
	};
}
