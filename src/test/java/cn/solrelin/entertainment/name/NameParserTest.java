/*
 * Feeds a small namespaced RSS string to NameParser as a SAX content handler, then checks getData:
 * one NameItem per item element, the channel's count on each, and each description decoded and
 * kept whole.
 */
package cn.solrelin.entertainment.name;

import static org.junit.Assert.assertEquals;

import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class NameParserTest {

	@Test
	public void collectsItemsWithCountAndJoinedDescriptions() throws Exception {
		String xml = "<rss xmlns:opensearch=\"urn:opensearch\"><channel>"
				+ "<opensearch:totalResults>17</opensearch:totalResults>"
				+ "<item>\n<title>子涵</title>\n<description>甲&lt;br/&gt;乙</description>\n<author>王子涵</author>\n</item>"
				+ "<item>\n<title>浩然</title>\n<description>丙</description>\n<author>王浩然</author>\n</item>"
				+ "</channel></rss>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness changes how prefixed names such as opensearch:totalResults reach the
		// handler, so this setting is part of what the test pins down.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		NameParser parser = new NameParser();
		reader.setContentHandler(parser);
		reader.parse(new InputSource(new StringReader(xml)));
		ArrayList<NameItem> names = parser.getData();
		assertEquals(2, names.size());
		assertEquals("王子涵", names.get(0).getAuthor());
		// The escaped markup arrives as the literal text <br/>, and SAX may split such text over
		// several characters calls, so this checks that the pieces are joined.
		assertEquals("甲<br/>乙", names.get(0).getDescription());
		assertEquals("王浩然", names.get(1).getAuthor());
		// 17 comes from totalResults, not from the two items present.
		assertEquals(17, names.get(0).getTotal());
		assertEquals(17, names.get(1).getTotal());
	}
}
