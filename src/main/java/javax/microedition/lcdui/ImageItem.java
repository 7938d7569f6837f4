/*
 * Adapts an MIDP image item to Android views. The constructors store the label, layout, image, alt
 * text and appearance; init later builds a LinearLayout holding a TextView label followed by an
 * ImageView of the image's bitmap. getView returns that layout only after init has run and until
 * dispose clears it, while the paint, height and traversal hooks all return 0.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lori.android.lcdui.Toolkit;

import javax.microedition.midlet.MIDlet;

public class ImageItem extends Item {
	private TextView labelView;
	private int appearanceMode;
	private View view;
	private MIDlet midlet;
	Image img;
	String altText;
	
	public static final int LAYOUT_DEFAULT = 0, LAYOUT_LEFT = 1, LAYOUT_CENTER = 3, LAYOUT_RIGHT = 2, LAYOUT_NEWLINE_AFTER = 512, LAYOUT_NEWLINE_BEFORE = 256;
	
	public ImageItem(String label, Image img, int pLayout, String altText) {
		this(label, img, pLayout, altText, Item.PLAIN);
	}

	public ImageItem(String label, Image img, int pLayout, String altText, int appearance) {
		super(label);
		setLayout(pLayout);
		// Only BUTTON, HYPERLINK and PLAIN are accepted; any other value throws
		// IllegalArgumentException before the image and alt text are stored.
		switch (appearance)
		{
		case Item.BUTTON:
		case Item.HYPERLINK:
		case Item.PLAIN:
			break;
		default:
			throw new IllegalArgumentException();
		}
		setImage(img);
		this.altText = altText;
		appearanceMode = appearance;
	}

	/**
	 * Only the view reference is dropped; the image, label view and midlet stay set, so a later
	 * init can build a new view.
	 */
	public void dispose() {
		view = null;
	}
	
	public String getAltText() {
		return altText;
	}

	public int getAppearanceMode() {
		return appearanceMode;
	}

	int getHeight() {
		return 0;
	}
	
	public Image getImage() {
		return img;
	}

	@Override
	public int getLayout() {
		return super.getLayout();
	}
	
	@Override
    public View getView() {
		return view;
	}
	
	@Override
    public void init(MIDlet midlet, ViewGroup parent) {
		this.midlet = midlet;
		Activity activity = midlet.getActivity();
		Toolkit tk = midlet.getToolkit();
		LinearLayout ll = (LinearLayout)tk.inflate(tk.getResourceId("layout.midpform"));
		labelView = new TextView(activity);
		String label = getLabel();
		labelView.setText(label);
		ll.addView(labelView);
		ImageView view = new ImageView(activity);
		// setImage does not check for null, so a null image fails only here when init runs.
		view.setImageBitmap(img.getBitmap());
		ll.addView(view);
		// The layout, not the local ImageView (which shadows the field), becomes the item's view,
		// so getView returns the label and image together.
		this.view = ll;
		ll.setPadding(0, 0, 0, 10);
	}

	int paint(Graphics g) {
		return 0;
	}
	
	public void setAltText(String altText) {
		this.altText = altText;
	}
	
	public void setImage(Image img) {
		this.img = img;
	}
	
	@Override
	public void setLayout(int pLayout) {
		super.setLayout(pLayout);
	}
	
	public String toString() {
		return "ImageItem";
	}
	
	int traverse(int dir, int viewPortWidth, int viewPortHeight, boolean visRect_inout) {
		return 0;
	}

}
