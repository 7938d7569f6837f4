package com.hz.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GContainer;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(MidpTestRunner.class)
public class XmlParseTest {

	private static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<ui>\n"
			+ "  <lib><label event=\"7\" w=\"80\" h=\"16\" text=\"template\"/></lib>\n"
			+ "  <container event=\"100\" w=\"200\" h=\"150\" system=\"1\">\n"
			+ "    <label event=\"1\" x=\"4\" y=\"4\" w=\"120\" h=\"18\" text=\"Title\" color=\"#FFFF00\"/>\n"
			+ "    <window event=\"2\" y=\"30\" w=\"200\" h=\"100\" layout=\"2,0,0,0,2,0\" colors=\"#806040,#201810\">\n"
			+ "      <icon event=\"21\" w=\"24\" h=\"24\"/>\n"
			+ "      <label event=\"7\" w=\"80\" h=\"16\" text=\"row\"/>\n"
			+ "      <label w=\"80\" h=\"16\" text=\"no event\"/>\n"
			+ "      <scrollbar w=\"6\"/>\n"
			+ "    </window>\n"
			+ "    <selectrect color=\"#FF0000\"/>\n"
			+ "  </container>\n"
			+ "</ui>\n";

	private static DataInputStream stream(String xml) throws Exception {
		return new DataInputStream(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void layoutIsBuiltAndItsWidgetsAreFoundByEventType() throws Exception {
		// no /ui/-1.ui: a handler without a frame, filled here the way the loader does it
		UIHandler ui = UIHandler.createUIFromXML(-1);
		DataInputStream in = stream(LAYOUT);

		Vector lib = XmlParse.parseGWidgetLib(ui, in);
		GContainer frame = XmlParse.parseUI(ui, in);

		assertEquals(1, lib.size());
		assertEquals("template", ((GLabel) lib.elementAt(0)).getText());
		assertEquals(100, frame.getEventType());
		assertEquals(1, frame.getSystemType());
		assertEquals(200, frame.getW());

		GLabel title = (GLabel) ui.getGWidgetByEventType(1);
		assertEquals("Title", title.getText());
		assertEquals(0xFFFF00, title.getLabelColor());
		assertSame(frame, title.getParent());

		GWindow window = ui.getGWindowByEventType(2);
		assertSame(frame.getJavaChild(1), window);
		assertEquals(3, window.getChildNum());
		assertNotNull(window.getScrollBar());
		assertArrayEquals(new int[] { 0x806040, 0x201810 }, window.colorTable);
		assertEquals(2, window.layoutData[0]);

		GWidget icon = ui.getGWidgetByEventType(21);
		assertTrue(icon instanceof GIcon);
		assertSame(icon, frame.getJavaChildByEvent(21));
		// the tree's widget wins over the library's with the same event id
		assertSame(window.getJavaChild(1), ui.getGWidgetByEventType(7));
		assertEquals(-1, window.getJavaChild(2).getEventType());
		assertTrue(frame.getJavaTopDraw(0) instanceof UISelectRect);
	}

	@Test(expected = XmlPullParserException.class)
	public void unknownElementIsRejected() throws Exception {
		XmlParse.parseUI(UIHandler.createUIFromXML(-1), stream("<ui><container><button/></container></ui>"));
	}
}
