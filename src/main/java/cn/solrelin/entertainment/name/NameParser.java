/*
 * Builds a list of NameItem objects from an XML feed through SAX callbacks. startElement opens a
 * new item at each item tag and records the current tag, characters fills that item's fields, and
 * endElement adds the item to the list. The opensearch:totalResults count is kept for
 * getTotalResult and copied into items. Read getData and getTotalResult only after parsing ends,
 * since startDocument replaces the list.
 */
package cn.solrelin.entertainment.name;

import android.util.Log;

import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NameParser extends DefaultHandler{
	
	private ArrayList<NameItem> names;
	private NameItem name;
	/**
	 * Local and qualified names of the element whose text is being read; both are cleared when any
	 * element closes.
	 */
	private String sCurTag, sqCurTag;
	private boolean bItem;
	private int total;
	private int TotalResult;
	
	public int getTotalResult() {
		return TotalResult;
	}
	
	public ArrayList<NameItem> getData() {
		return names;
	}
	
	@Override
	public void startDocument() throws SAXException {
		names = new ArrayList<NameItem>();
		sCurTag = "";
		bItem = false;
	}
	
	@Override
	public void endDocument() throws SAXException {
		
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if(localName.equals("item")) {
			bItem = true;
			name  = new NameItem();
		}
		sCurTag = localName;
		sqCurTag = qName;
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// With the tags cleared, text that follows a closing tag inside an item reaches the final
		// else branch instead of the last field.
		sCurTag = "";
		sqCurTag = "";
		if(localName.equals("item")) {
			bItem = false;
			names.add(name);
			name = null;
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		String data = new String(ch,start,length);
		Log.v("characters", "data:"+data);
		if(sqCurTag.equals("opensearch:totalResults")) {
			Log.v("characters", data);
			// Throws NumberFormatException if this text is not a plain integer.
			total = Integer.parseInt(data);
			TotalResult = total;
		}
		if(bItem) {
			if(sCurTag.equals("title")) {
				name.setTitle(name.getTitle() != null ? name.getTitle()+data : data);
			}
			else if(sCurTag.equals("description")) {
				name.setDescription(name.getDescription()+data);
			}
			else if(sCurTag.equals("author")) {
				// Appended like the description, since an entity splits the text into several calls.
				name.setAuthor(name.getAuthor() != null ? name.getAuthor()+data : data);
			}
			else{
				// Text under any other tag, including whitespace between child tags, writes the
				// latest totalResults value onto the item.
				name.setTotal(total);
				Log.v("characters", "total"+name.getTotal());
			}
		}
	}
}
