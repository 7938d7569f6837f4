/*
 * Builds a widget tree by recursive descent. parseElement creates the widget for a tag and copies
 * the tag's attributes into a flat name/value array. It then applies geometry and shared settings
 * (setBase), parses the children into the widget, and only then applies the type-specific settings
 * (setOwn, setLabel). All attribute values go through num, nums and text, so numbers may be
 * decimal or hex and lists are comma-separated. parseUI does not reset the stream and leaves it
 * partly read, so parseGWidgetLib must run before it on the same stream.
 */
package com.hz.ui;

import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameView;

import android.util.Xml;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a layout file /ui/<id>.ui, an XML document described in src/main/resources/ui/FORMAT.md:
 * a root <ui> holding an optional <lib> of template widgets and then the root container of the
 * tree. Both parsers read the same in-memory stream: parseGWidgetLib marks it and resets it to
 * the start when done, and parseUI reads the tree past the library. Every widget with an event id
 * is registered with the handler, the library's first so that the tree's win on a clash.
 */
public class XmlParse {
	/**
	 * Length of the int array each widget is built on; setBase writes entries 2 to 5 (x, y, w, h),
	 * 8 to 11 (pad) and 14 (maxw).
	 */
	private static final int VM_SIZE = 40;

	/** The <lib> widgets in order (getLibGWidget's index); empty when the file has none. */
	public static Vector parseGWidgetLib(UIHandler ui, DataInputStream stream) throws IOException, XmlPullParserException {
		Vector lib = new Vector();
		// An unbounded read limit keeps the mark valid after the parser has read to the end of
		// <ui>; the stream must support mark, or the reset below throws.
		stream.mark(Integer.MAX_VALUE);
		XmlPullParser parser = openRoot(stream);
		// Visits every child of <ui>: the end tag of <ui> ends the loop, and non-space text
		// between tags makes nextTag throw.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (parser.getName().equals("lib")) {
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					// The parent is null here, so a library <selectrect> is built but attached
					// nowhere, and the instanceof check keeps it out of the list; each library
					// widget is still registered with the handler inside parseElement.
					Object w = parseElement(ui, parser, null);
					if (w instanceof GWidget) {
						lib.addElement(w);
					}
				}
			} else {
				// The tree itself is skipped here; only the contents of <lib> are built.
				skip(parser);
			}
		}
		// Returns to the mark, so the next parser opens the document at its start again.
		stream.reset();
		return lib;
	}

	/** The root container of the tree, which is the first element of <ui> other than <lib>. */
	public static GContainer parseUI(UIHandler ui, DataInputStream stream) throws IOException, XmlPullParserException {
		XmlPullParser parser = openRoot(stream);
		// Only the first child that is not <lib> is built; anything after it in <ui> is never
		// read.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (parser.getName().equals("lib")) {
				skip(parser);
			} else {
				// A first element that is not a container, including a <selectrect>, fails this
				// cast with ClassCastException.
				return (GContainer) parseElement(ui, parser, null);
			}
		}
		// Reached when <ui> is empty or holds only <lib>.
		throw new XmlPullParserException("layout has no root container");
	}

	private static XmlPullParser openRoot(DataInputStream stream) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, "UTF-8");
		// nextTag skips the XML declaration and whitespace and stops on the first start tag;
		// require throws unless that tag is <ui>.
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, "ui");
		return parser;
	}

	private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Starts at 1 because the parser stands on a start tag. Each nested start tag adds one and
		// each end tag subtracts one, so it stops on the matching end tag: for <a><b/></a>, <b>
		// gives 2, </b> gives 1 and </a> gives 0.
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	/**
	 * Builds the element the parser stands on, with its children, and leaves the parser on its end
	 * tag. A <selectrect> goes to the parent's top draws and gives no widget.
	 */
	private static Object parseElement(UIHandler ui, XmlPullParser parser, GContainer parent) throws IOException, XmlPullParserException {
		String tag = parser.getName();
		if (tag.equals("selectrect")) {
			// The colour is 0xFFFFFF when the attribute is absent.
			UISelectRect rect = new UISelectRect(num(parser.getAttributeValue(null, "color"), 0xFFFFFF));
			// The parent is null for library and root elements, and the rect is then drawn
			// nowhere.
			if (parent != null) {
				parent.addTopDraw(rect);
			}
			// Consumes the rect's body, nested tags included, so the caller's nextTag moves on to
			// the next sibling.
			skip(parser);
			return rect;
		}
		// Each widget gets its own fresh, zero-filled array.
		int[] vm = new int[VM_SIZE];
		GWidget w;
		if (tag.equals("container")) {
			w = new GContainer(vm);
		} else if (tag.equals("linepanel")) {
			w = new GLinePanel(vm);
		} else if (tag.equals("window")) {
			w = new GWindow(vm);
		} else if (tag.equals("textarea")) {
			w = new GTextArea(vm);
		} else if (tag.equals("label")) {
			w = new GLabel(vm);
		} else if (tag.equals("pixellabel")) {
			w = new GPixelLabel(vm);
		} else if (tag.equals("icon")) {
			w = new GIcon(vm);
		} else if (tag.equals("gameicon")) {
			w = new GGameIcon(vm);
		} else if (tag.equals("gamebar")) {
			w = new GGameBar(vm);
		} else if (tag.equals("scrollbar")) {
			w = new GScrollBar(vm);
		} else if (tag.equals("imagenumber")) {
			w = new GImageNumer(vm);
		} else {
			throw new XmlPullParserException("unknown widget <" + tag + ">", parser, null);
		}
		// Attributes are copied out now because the parser exposes them only while it stands on
		// this start tag, and the children are read before setOwn. Each name sits at an even index
		// with its value right after it.
		String[] attrs = new String[parser.getAttributeCount() * 2];
		for (int i = 0; i < attrs.length / 2; i++) {
			attrs[2 * i] = parser.getAttributeName(i);
			attrs[2 * i + 1] = parser.getAttributeValue(i);
		}
		// Geometry first, so a container's children are placed against it.
		setBase(w, attrs);
		// Registered after setBase has set the event type and before the children, so a parent is
		// registered ahead of its descendants.
		ui.addEventGWidget(w);
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			// A leaf widget with any child element is rejected.
			if (!(w instanceof GContainer)) {
				throw new XmlPullParserException("<" + tag + "> cannot hold widgets", parser, null);
			}
			// A <selectrect> child has already added itself to this container's top draws, so only
			// widgets are added here.
			Object child = parseElement(ui, parser, (GContainer) w);
			if (child instanceof GWidget) {
				((GContainer) w).add((GWidget) child);
			}
		}
		// The rest after the children: a text area wraps its text against its scroll bar.
		setOwn(w, attrs);
		return w;
	}

	/**
	 * Linear search over the name slots; returns the first match, or null when the attribute is
	 * absent, which every caller treats as "use the default".
	 */
	private static String get(String[] attrs, String name) {
		for (int i = 0; i < attrs.length; i += 2) {
			if (attrs[i].equals(name)) {
				return attrs[i + 1];
			}
		}
		return null;
	}

	private static void setBase(GWidget w, String[] attrs) {
		int[] vm = w.vmData;
		// Absent coordinates and sizes become 0.
		vm[2] = num(get(attrs, "x"), 0);
		vm[3] = num(get(attrs, "y"), 0);
		vm[4] = num(get(attrs, "w"), 0);
		vm[5] = num(get(attrs, "h"), 0);
		int[] pad = nums(get(attrs, "pad"));
		// pad is applied only with exactly four numbers; otherwise entries 8 to 11 keep what the
		// constructor left.
		if (pad != null && pad.length == 4) {
			System.arraycopy(pad, 0, vm, 8, 4);
		}
		w.setMinWidth(num(get(attrs, "minw"), 0));
		w.setMinHeight(num(get(attrs, "minh"), 0));
		vm[14] = num(get(attrs, "maxw"), 0);
		w.setMaxHeight(num(get(attrs, "maxh"), 0));
		// With no event attribute the value is -1.
		w.setEventType(num(get(attrs, "event"), -1));
		// Only the literal "false" hides the widget; any other value, or none, shows it.
		w.setShow(!"false".equals(get(attrs, "show")));
		w.setEnableFocus(num(get(attrs, "focus"), 1));
		// An absent list reaches these setters as null.
		w.setColorTable(nums(get(attrs, "colors")));
		w.setShadeColorTable(nums(get(attrs, "shade")));
		w.setFragmentTable(nums(get(attrs, "fragment")));
		w.setFocusColorTable(nums(get(attrs, "focuscolors")));
		w.setFocusShadeColorTable(nums(get(attrs, "focusshade")));
		w.setFocusFragmentTable(nums(get(attrs, "focusfragment")));
		int[] font = nums(get(attrs, "font"));
		// font needs exactly three numbers, passed to Font.getFont as face, style and size.
		if (font != null && font.length == 3) {
			w.setFont(Font.getFont(font[0], font[1], font[2]));
		}
		if (w instanceof GContainer) {
			GContainer c = (GContainer) w;
			int[] layout = nums(get(attrs, "layout"));
			// layout takes effect only with exactly six numbers.
			if (layout != null && layout.length == 6) {
				c.setLayoutMode(layout[0], layout[1], layout[2], layout[3], layout[4], layout[5]);
			}
			c.setSystemType(num(get(attrs, "system"), 0));
		}
	}

	private static void setOwn(GWidget w, String[] attrs) {
		if (w instanceof GContainer) {
			GContainer c = (GContainer) w;
			// catchkey is applied only when present; otherwise the container keeps its own
			// default.
			String catchKey = get(attrs, "catchkey");
			if (catchKey != null) {
				c.setCatchKey(catchKey.equals("true"));
			}
			// The default, 3840, has all four bits 256, 512, 1024 and 2048 set. The loop writes
			// each of these four bits on or off, so keys="768" turns on 256 and 512 and turns off
			// 1024 and 2048; any other bits of the value are ignored.
			int keys = num(get(attrs, "keys"), 256 | 512 | 1024 | 2048);
			for (int bit = 256; bit <= 2048; bit <<= 1) {
				c.setGWidgetSetting(bit, (keys & bit) != 0);
			}
			c.setCatchHotKey("true".equals(get(attrs, "hotkey")));
			// needlayout stays on unless it is given as "false".
			c.SetNeedLayout(!"false".equals(get(attrs, "needlayout")));
		}
		// These type checks are independent rather than else-if, so a widget runs every block for
		// a type it is an instance of.
		if (w instanceof GLinePanel) {
			GLinePanel p = (GLinePanel) w;
			int[] corner = nums(get(attrs, "corner"));
			// corner needs at least two numbers, and a missing third repeats the second: "3,5"
			// calls setData with getImageSet(3), 5, 5. The colour table set in setBase is passed
			// back in.
			if (corner != null && corner.length >= 2) {
				p.setData(p.colorTable, GameView.getImageSet(corner[0]), corner[1], corner.length > 2 ? corner[2] : corner[1]);
			}
			// With no underline attribute the value is -1.
			p.setUnderLineColor(num(get(attrs, "underline"), -1));
			p.setIsDrawViewImage("true".equals(get(attrs, "viewimage")));
			p.setLeftRightBgColorDisable("true".equals(get(attrs, "widebox")));
		}
		if (w instanceof GWindow) {
			GWindow win = (GWindow) w;
			win.setXYMove("true".equals(get(attrs, "xymove")));
			win.setHotKeyTable(nums(get(attrs, "hotkeys")));
			win.fullScreen = "true".equals(get(attrs, "fullscreen"));
		}
		if (w instanceof GTextArea) {
			GTextArea t = (GTextArea) w;
			t.setLineColor(num(get(attrs, "linecolor"), -1));
			t.setLineSpace(num(get(attrs, "linespace"), 0));
			// The anchor defaults to 6 and the colour to 0; the text goes through text(), so the
			// two characters \n in the attribute break lines.
			t.setData(text(get(attrs, "text")), num(get(attrs, "color"), 0), num(get(attrs, "anchor"), 6),
					"true".equals(get(attrs, "autoscroll")));
		}
		if (w instanceof GLabel) {
			setLabel((GLabel) w, attrs);
		}
		if (w instanceof GGameIcon) {
			GGameIcon icon = (GGameIcon) w;
			int[] bg = nums(get(attrs, "bg"));
			if (bg != null && bg.length == 3) {
				icon.setBackground(GameView.getImageSet(bg[0]), bg[1], bg[2]);
			}
			icon.setRotate("true".equals(get(attrs, "rotate")));
			// Unlike GIcon's clear below, this one defaults to true and only "false" turns it off.
			icon.isClear = !"false".equals(get(attrs, "clear"));
		}
		if (w instanceof GGameBar) {
			GGameBar bar = (GGameBar) w;
			int[] type = nums(get(attrs, "bartype"));
			// Each bar setter runs only when its attribute has exactly the stated count: three
			// numbers for bartype, bgcolor and fgcolor, two for value.
			if (type != null && type.length == 3) {
				bar.setBarType(type[0], type[1], type[2]);
			}
			int[] bg = nums(get(attrs, "bgcolor"));
			if (bg != null && bg.length == 3) {
				bar.setBgColor(bg[0], bg[1], bg[2]);
			}
			int[] fg = nums(get(attrs, "fgcolor"));
			if (fg != null && fg.length == 3) {
				bar.setFgColor(fg[0], fg[1], fg[2]);
			}
			int[] value = nums(get(attrs, "value"));
			if (value != null && value.length == 2) {
				bar.setValue(value[0], value[1]);
			}
		}
		if (w instanceof GImageNumer) {
			GImageNumer n = (GImageNumer) w;
			int[] data = nums(get(attrs, "numberdata"));
			if (data != null && data.length == 3) {
				n.setData(GameView.getImageSet(data[0]), data[1], data[2]);
			}
			String text = get(attrs, "text");
			// Without a text attribute the number string is left as constructed.
			if (text != null) {
				n.setNumerString(text);
			}
		}
	}

	private static void setLabel(GLabel l, String[] attrs) {
		if (l instanceof GPixelLabel) {
			GPixelLabel p = (GPixelLabel) l;
			String pixelFont = get(attrs, "pixelfont");
			if (pixelFont != null) {
				// pixelfont is applied only when present.
				p.setFont(num(pixelFont, 0));
			}
			p.setPixelColorTable(nums(get(attrs, "pixelcolors")));
			p.setFocusPixelColorTable(nums(get(attrs, "focuspixelcolors")));
		}
		// a label without text holds an empty one, so a power text set later is drawn (GLabel.paint
		// draws a label's text only when it holds one)
		String text = text(get(attrs, "text"));
		// Defaults are colour 0, select colour -1 and anchor 20.
		l.setData(text == null ? "" : text, num(get(attrs, "color"), 0), num(get(attrs, "selectcolor"), -1), num(get(attrs, "anchor"), 20));
		// Power text needs both a text attribute and power="true".
		if (text != null && "true".equals(get(attrs, "power"))) {
			l.setPowerText(text);
		}
		l.setBorderColor(num(get(attrs, "border"), -1));
		String selectBorder = get(attrs, "selectborder");
		if (selectBorder != null) {
			// selectborder is set only when present, unlike border, which is always set (to -1
			// when absent).
			l.setSelectBorderColor(num(selectBorder, -1));
		}
		int[] corner = nums(get(attrs, "corner"));
		if (corner != null && corner.length >= 2) {
			// Same corner rule as the line panel: at least two numbers, with the third defaulting
			// to the second. The colour table from setBase is passed back in.
			l.setBack(l.colorTable, GameView.getImageSet(corner[0]), corner[1], corner.length > 2 ? corner[2] : corner[1]);
		}
		int[] bg = nums(get(attrs, "bg"));
		if (bg != null && bg.length == 4) {
			l.setBackground(GameView.getImageSet(bg[0]), bg[1], bg[2], bg[3]);
		}
		int[] lines = nums(get(attrs, "lines"));
		if (lines != null) {
			// Any number of line colours is accepted; linesunder defaults to false.
			l.setLineColorTable(lines, "true".equals(get(attrs, "linesunder")));
		}
		int settings = num(get(attrs, "settings"), 0);
		// Walks the bits 1, 2, 4 and so on up to the value and turns on each bit that is set; none
		// is turned off. settings="5" turns on bits 1 and 4. The check bit != 0 ends the loop once
		// the shift passes the top bit, and a value of 0 or below sets nothing.
		for (int bit = 1; bit != 0 && bit <= settings; bit <<= 1) {
			if ((settings & bit) != 0) {
				l.setSetting(bit, true);
			}
		}
		String scroll = get(attrs, "scroll");
		if (scroll != null) {
			// Any scroll value turns on the per-cycle update. "loop" and "focus" each pick a mode,
			// and any other value leaves both off.
			l.setNeedExecuteCycle(true);
			l.setSingleDirScroll(scroll.equals("loop"));
			l.setFoucsScroll(scroll.equals("focus"));
		}
		if (l instanceof GIcon) {
			GIcon icon = (GIcon) l;
			int[] data = nums(get(attrs, "icondata"));
			// icondata needs exactly four numbers and numberdata exactly five.
			if (data != null && data.length == 4) {
				icon.setIconData(GameView.getImageSet(data[0]), data[1], data[2], data[3]);
			}
			int[] number = nums(get(attrs, "numberdata"));
			if (number != null && number.length == 5) {
				icon.setNumberData(GameView.getImageSet(number[0]), number[1], number[2], number[3], number[4]);
			}
			// Here clear defaults to false.
			icon.isClear = "true".equals(get(attrs, "clear"));
		}
	}

	/** Attribute text with the two characters \n standing for a line break. */
	private static String text(String s) {
		// Null stays null, so callers can tell an absent attribute from an empty one.
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int i = 0;
		int j;
		// Each backslash-n pair becomes a line break: A\nB written in the file gives A, a line
		// break, then B. Any other backslash is kept as it is.
		while ((j = s.indexOf("\\n", i)) >= 0) {
			sb.append(s.substring(i, j)).append('\n');
			i = j + 2;
		}
		// Appends the text after the last pair, or the whole string when there is no pair.
		return sb.append(s.substring(i)).toString();
	}

	/** A decimal number, or hexadecimal after "#" or "0x"; def when absent. */
	static int num(String s, int def) {
		if (s == null) {
			return def;
		}
		// Whitespace around the value is ignored.
		s = s.trim();
		if (s.startsWith("#")) {
			// Hex is parsed as a long and then cut to int, so eight hex digits such as #FFFFFFFF
			// give -1 instead of overflowing. Decimal goes through Integer.parseInt and must fit
			// an int, and malformed text throws NumberFormatException.
			return (int) Long.parseLong(s.substring(1), 16);
		}
		if (s.startsWith("0x") || s.startsWith("0X")) {
			return (int) Long.parseLong(s.substring(2), 16);
		}
		return Integer.parseInt(s);
	}

	/** A comma-separated list of numbers; null when absent. */
	static int[] nums(String s) {
		if (s == null) {
			return null;
		}
		Vector parts = new Vector();
		int start = 0;
		int comma;
		// Splits at every comma, and each part goes through num, which trims it, so "1, 0x10,#FF"
		// gives {1, 16, 255}. A string with no comma gives one element.
		while ((comma = s.indexOf(',', start)) >= 0) {
			parts.addElement(s.substring(start, comma));
			start = comma + 1;
		}
		parts.addElement(s.substring(start));
		int[] v = new int[parts.size()];
		for (int i = 0; i < v.length; i++) {
			v[i] = num((String) parts.elementAt(i), 0);
		}
		return v;
	}
}
