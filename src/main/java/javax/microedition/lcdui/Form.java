/*
 * Maps a form-style screen onto Android views: a ScrollView wraps a LinearLayout that holds the
 * title TextView, each item's view in list order, and a table of command buttons. Items are kept
 * in a list whether or not the form is shown. initDisplayable builds the view tree once and
 * attaches the stored items. After that, append, insert and deleteAll post their view changes
 * through the midlet's handler. setTitle posts the form itself, whose run method copies the title
 * into the title view, and disposeDisplayable drops the view so that the next initDisplayable
 * builds a new one.
 */
package javax.microedition.lcdui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lori.android.lcdui.Toolkit;

import java.util.ArrayList;

import javax.microedition.midlet.MIDlet;

public class Form extends Screen implements Runnable {

    /**
     * Set only by initDisplayable and cleared by disposeDisplayable; while it is null, append,
     * insert and setTitle change only stored state.
     */
    private MIDlet midlet;

    /**
     * A non-null value means the view tree exists, so initDisplayable only requests focus.
     */
    private ScrollView view;

    /**
     * Holds the title view, then the item views, then the button area, in that order; each rebuild
     * re-adds them in this order.
     */
    private LinearLayout linearView;

    private TableLayout buttonArea;

    // Android 原生控件属性控制值( View vs LayoutInfos)
    private final int WC = -1;

    private String title;

    /**
     * Created in the constructor so that the title has a view before the form is shown.
     */
    private TextView titleView;

    // J2ME Form可以放置多个item
    private java.util.List items = new ArrayList();


    /**
     * No midlet exists yet, so the title view is built on MIDlet.DEFAULT_ACTIVITY.
     */
    public Form(final String title) {
        this.title = title;

        titleView = new TextView(MIDlet.DEFAULT_ACTIVITY);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(titleView);
        titleView.setPadding(0, 0, 0, 5);
    }

    /**
     * The array must not be null; each element goes through append.
     */
    public Form(final String title, final Item[] items) {
        this(title);
        for (int i = 0; i < items.length; i++) {
            this.append(items[i]);
        }
    }

    /**
     * Needs midlet and linearView to be set. Buttons go three per row, and the row count is
     * rounded up: 7 commands give 7/3 = 2 and 7%3 = 1, so 3 rows.
     */
    private void addButtonArea() {
        // 添加Action to Softkey
        final Toolkit toolkit = midlet.getToolkit();
        buttonArea = (TableLayout) toolkit
                .inflate(toolkit.getResourceId("layout.commandarea"));
        // Top padding of one default-font line separates the buttons from the items above.
        buttonArea.setPadding(0, Font.getDefaultFont().getHeight(), 0, 0);
        buttonArea.setStretchAllColumns(true);
        linearView.addView(buttonArea);

        final int numCommands = commands.size();
        int rows = numCommands / 3;
        rows = numCommands % 3 > 0 ? rows + 1 : rows;
        TableRow[] tableRows = new TableRow[rows];
        TableRow row = null;
        for (int i = 0; i < numCommands; i++) {
            final Command command = (Command) commands.elementAt(i);
            final Button cmd = new Button(midlet.getActivity());
            cmd.setText(command.getLabel());
            MIDlet.DEFAULT_TOOLKIT.setDefualTypeface(cmd);
            cmd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // For one given title and label pair, the command is withheld while the first
                    // item's text is null or empty; that item must then be a TextField.
                    boolean toNext = true;
                    if ("\u9359\u6226".equals(Form.this.title)) {
                        if ("\u9359".equals(command.getLabel())) {
                            final TextField feedback = (TextField) Form.this.items.get(0);
                            if (feedback.getString() == null || feedback.getString().length() == 0) {
                                toNext = false;
                            }
                        }
                    }
                    if (toNext) {
                        // A command listener must have been set before any button is clicked.
                        Form.this.commandListener.commandAction(command, Form.this);
                    }
                }
            });

            // Commands 0, 3, 6 and so on start a new row; the next two share it.
            if (i % 3 == 0) {
                tableRows[0] = new TableRow(midlet.getActivity());
                row = tableRows[0];
                buttonArea.addView(row, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
            }

            //显示调整
            if ("\u9359\u6226".equals(title)) {
                //按钮右移
                if ("\u6769".equals(command.getLabel())) {
                    // The two empty TextViews fill the first two stretched columns, so the button
                    // lands in the third column.
                    row.addView(new TextView(midlet.getActivity()));
                    row.addView(new TextView(midlet.getActivity()));
                    row.addView(cmd);
                } else {
                    row.addView(cmd);
                }
            } else {
                row.addView(cmd);
            }
        }
    }

    public int append(final String str) {
        // As MIDP has it, the text is a StringItem without a label, so a Form not shown yet keeps
        // it too.
        return this.append(new StringItem(null, str));
    }

    public int append(final Image img) {
        return this.append(new ImageItem(null, img, ImageItem.LAYOUT_DEFAULT, null));
    }

    /**
     * Returns the new item's index. A null item is still stored, and the item is stored even when
     * the form has not been shown.
     */
    public int append(final Item item) {
        if (item != null && midlet != null) {
            item.init(this.midlet, this.view);

            if (midlet != null && linearView != null) {
                // The view change is posted through the midlet's handler rather than made
                // directly.
                midlet.getHandler().post(new Runnable() {
                    private final Item formItem = item;
                    public void run() {
                        linearView.addView(formItem.getView());
                    };
                });

            }
        }
        this.items.add(item);
        return this.items.size() - 1;
    }

    /**
     * The items list is cleared and the item views are removed; the title and buttons stay.
     */
    public void deleteAll() {
        // The item list is cleared right away, so size() is 0 before the posted rebuild runs.
        if (midlet != null && linearView != null) {
            midlet.getHandler().post(new Runnable() {
                public void run() {
                    linearView.removeAllViews();
                    linearView.addView(titleView);
                    addButtonArea();
                };
            });
        }
        this.items.clear();
    }

    /**
     * Stored items stay in the list, so a later initDisplayable shows them in a new view tree.
     */
    public void disposeDisplayable() {
        for (int i = 0; i < this.items.size(); i++) {
            ((Item) this.items.get(i)).dispose();
        }
        this.midlet = null;
        this.view = null;
    }

    public Item get(final int i) {
        return (Item) this.items.get(i);
    }

    public String getTitle() {
        return this.title;
    }

    public android.view.View getView() {
        return this.view;
    }

    /**
     * The midlet has to be recorded before items are attached, because later appends use it.
     */
    public void initDisplayable(final MIDlet midlet) {
        if (this.view == null) {
            System.out
                    .println("Form.initDisplayable() New Form View!!!!!!!!!!!!!!!!!!!");
            Toolkit toolkit = midlet.getToolkit();
            this.view = (ScrollView) toolkit.inflate(toolkit.getResourceId("layout.scrollview"));
            linearView = (LinearLayout) toolkit.inflate(toolkit.getResourceId("layout.linearlayout"));
            this.view.setFocusable(true);
            this.view.setFocusableInTouchMode(true);
            this.view.requestFocus();

            this.midlet = midlet;
            this.titleView.setText(title);
            this.view.addView(linearView);
            // An Android view can have only one parent, so the title is taken off any earlier
            // layout first.
            if (titleView.getParent() != null) {
                ((ViewGroup) titleView.getParent()).removeView(titleView);
            }
            linearView.addView(titleView);

            int i;
            for (i = 0; i < this.items.size(); i++) {
                final Item item = (Item) this.items.get(i);
                // Items stored before the form was shown are set up here with the layout as their
                // parent.
                item.init(midlet, linearView);
                linearView.addView(item.getView());
            }
            addButtonArea();
        } else {
            System.out
                    .println("Form.initDisplayable() view != null,only requestFocus()");
            this.view.requestFocus();

        }
    }

    /**
     * The list is rebuilt around the new item: items [A, B] with num 1 become [A, X, B]. A null
     * item leaves the list unchanged.
     */
    public void insert(final int num, final Item item) {
        final int size = this.items.size();
        // num equal to size adds at the end. If midlet is null the item is only stored and
        // initDisplayable shows it later.
        if (num >= 0 && num <= size) {
            if (item != null) {
                final ArrayList arraylist = new ArrayList();
                arraylist.addAll(this.items.subList(0, num));
                arraylist.add(item);
                arraylist.addAll(this.items.subList(num, size));
                this.items = arraylist;
                if (this.midlet != null) {
                    item.init(this.midlet, linearView);
                    // A copy is taken so that the posted rebuild shows the list as it stood at
                    // this insert.
                    final ArrayList shown = new ArrayList(arraylist);
                    midlet.getHandler().post(new Runnable() {
                        public void run() {
                            linearView.removeAllViews();
                            linearView.addView(titleView);
                            for (int i = 0; i < shown.size(); i++) {
                                linearView.addView(((Item) shown.get(i)).getView());
                            }
                            addButtonArea();
                        }
                    });
                }
            }
        } else {
            // Thrown for num below 0 or above size, whether or not the item is null.
            throw new IndexOutOfBoundsException(
                    "item number is outside range of Form");
        }
    }

    /**
     * Posted by setTitle through the midlet's handler.
     */
    @Override
    public void run() {
        this.titleView.setText(this.title);
    }

    /**
     * The title is stored at once; if the form is not shown yet, initDisplayable applies it later.
     */
    public void setTitle(final String title) {
        this.title = title;
        if (this.titleView != null && this.midlet != null) {
            this.midlet.getHandler().post(this);
        }
    }

    public int size() {
        return this.items.size();
    }
}
