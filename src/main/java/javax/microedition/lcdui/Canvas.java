/*
 * Maps the MIDP Canvas onto an Android SurfaceView. Static tables translate Android key codes into
 * MIDP key codes, and MIDP key codes to and from game actions. initDisplayable must run first: it
 * builds the CanvasView, registers it as the surface callback and places it in an inflated
 * AbsoluteLayout. After that, key events go through onKey to the key callbacks, and touches go
 * through CanvasView to the pointer callbacks. repaint draws each frame directly onto the locked
 * surface, gated by the static surface flag that the CanvasView keeps current.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;

import com.lori.app.PipActivity;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas extends Displayable implements View.OnKeyListener {

    public final static int UP    = 1;
    public final static int LEFT  = 2;
    public final static int DOWN  = 6;
    public final static int RIGHT = 5;
    public final static int FIRE  = 8;
    
    public final static int GAME_A = 9;
    public final static int GAME_B = 10;
    public final static int GAME_C = 11;
    public final static int GAME_D = 12;
    
    public final static int KEY_NUM0 = 48;
    public final static int KEY_NUM1 = 49;
    public final static int KEY_NUM2 = 50;
    public final static int KEY_NUM3 = 51;
    public final static int KEY_NUM4 = 52;
    public final static int KEY_NUM5 = 53;
    public final static int KEY_NUM6 = 54;
    public final static int KEY_NUM7 = 55;
    public final static int KEY_NUM8 = 56;
    public final static int KEY_NUM9 = 57;

    public final static int KEY_STAR = 42;
    public final static int KEY_POUND = 35;

    public final static int RightSoftKey = 249;
    
    /**
     * Android key code to MIDP key code; only keys present here reach the MIDP key callbacks.
     */
    private static Map codes = new HashMap();
    /**
     * Keyed by MIDP key code and yielding the game action, whatever the name suggests: KEY_NUM1
     * (49) maps to GAME_A (9).
     */
    private static Map keyCodeFromGameAction = new HashMap();
    /**
     * The reverse direction, from game action to MIDP key code: GAME_A (9) gives 49.
     */
    private static Map gameActionFromKeyCode = new HashMap();
 // 判断Surface是否销毁
    private static boolean isSurfaceDestroy = false;
    static {
    	code(KeyEvent.KEYCODE_DPAD_CENTER, FIRE, FIRE);
    	code(KeyEvent.KEYCODE_DPAD_UP, UP, UP);
    	code(KeyEvent.KEYCODE_DPAD_DOWN, DOWN, DOWN);
    	code(KeyEvent.KEYCODE_DPAD_LEFT, LEFT, LEFT);
    	code(KeyEvent.KEYCODE_DPAD_RIGHT, RIGHT, RIGHT);
    	code(KeyEvent.KEYCODE_0, KEY_NUM0);
    	code(KeyEvent.KEYCODE_1, KEY_NUM1, GAME_A);
    	code(KeyEvent.KEYCODE_2, KEY_NUM2);
    	code(KeyEvent.KEYCODE_3, KEY_NUM3, GAME_B);
    	code(KeyEvent.KEYCODE_4, KEY_NUM4);
    	code(KeyEvent.KEYCODE_5, KEY_NUM5);
    	code(KeyEvent.KEYCODE_6, KEY_NUM6);
    	code(KeyEvent.KEYCODE_7, KEY_NUM7, GAME_C);
    	code(KeyEvent.KEYCODE_8, KEY_NUM8);
    	code(KeyEvent.KEYCODE_9, KEY_NUM9, GAME_D);
    	code(KeyEvent.KEYCODE_STAR, KEY_STAR);
    	code(KeyEvent.KEYCODE_POUND, KEY_POUND);

    	// BACK is in the table, but onKey returns false for it, which leaves Android to handle it.
    	code(KeyEvent.KEYCODE_BACK, -1);
    }
    private static void code(int canvasCode, int midpCode) {
    	codes.put(new Integer(canvasCode), new Integer(midpCode));
    }

    /**
     * Directional keys pass the same value as key code and game action, so UP (1) is also its own
     * game action.
     */
    private static void code(int canvasCode, int midpCode, int gameAction) {
    	code(canvasCode, midpCode);
    	keyCodeFromGameAction.put(new Integer(midpCode), new Integer(gameAction));
    	gameActionFromKeyCode.put(new Integer(gameAction), new Integer(midpCode));
    }
    
    private AbsoluteLayout view;
    private SurfaceHolder holder;
    private Graphics graphics;

    private CanvasView canvasView;

    protected Canvas() {
   	}

           
    /**
     * Must follow initDisplayable, because canvasView is dereferenced without a null check;
     * afterwards canvasView is null.
     */
    public void disposeDisplayable() {
    	this.canvasView.setOnKeyListener(null);
    	this.canvasView = null;
	}

	public SurfaceView getCanvasView() {
		return this.canvasView;
	}

	/**
	 * Returns 0 for key codes that have no game action, for example KEY_NUM2.
	 */
	public int getGameAction(int keyCode) {
        Integer gameAction = (Integer)keyCodeFromGameAction.get(new Integer(keyCode));
        return gameAction == null ? 0 : gameAction.intValue();
	}

	public int getKeyCode(int gameAction) {
        Integer keyCode = (Integer)gameActionFromKeyCode.get(new Integer(gameAction));
        return keyCode == null ? 0 : keyCode.intValue();
	}

	public String getKeyName(int keycode) {
		return "" + (char)keycode;
	}

	public AbsoluteLayout getView() {
		return this.view;
	}

	public boolean hasPointerEvents() {
		return true;
	}

	protected void hideNotify() {	}

	public void initDisplayable(MIDlet midlet) {
		System.out.println("Canvas.initDisplayable!!!!!!!!!!!!!!");
    	if (this.canvasView == null) {
    		this.canvasView = new CanvasView(midlet.getActivity());
    		holder = canvasView.getHolder();
    		// Registering the view as the surface callback keeps isSurfaceDestroy in step with the
    		// surface's lifetime.
    		holder.addCallback(canvasView);
    		this.canvasView.setId(10000);
    	}

    	// Focus is requested on every call so that the key listener set next receives key events
    	// each time the canvas is shown.
    	canvasView.setFocusable(true);
    	canvasView.setFocusableInTouchMode(true);
    	canvasView.requestFocus();
    	canvasView.setOnKeyListener(this);
    	// The layout is inflated only once, and the surface view is added at 0,0 filling the
    	// parent; later calls reuse it.
    	if (this.view == null) {
    		this.view = (AbsoluteLayout)MIDlet.DEFAULT_TOOLKIT.inflate(
    			MIDlet.DEFAULT_TOOLKIT.getResourceId("layout.absolutelayout"));

    		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
    			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0, 0);
 	    	this.view.addView(canvasView, layoutParams);
    	}
    }

	protected void keyPressed(int keyCode) { }

	protected void keyReleased(int keyCode) {   }

	protected void keyRepeated(int keyCode) {  }

	protected abstract void paint(Graphics g);

	protected void pointerDragged(int x, int y) { }

	protected void pointerPressed(int x, int y) {   }

	protected void pointerReleased(int x, int y) { }

	public void repaint() {

		// Drawing happens synchronously on the calling thread, and only while the activity is
		// active and the surface exists; otherwise the call does nothing.
		if (PipActivity.isActive&&isSurfaceDestroy == false) {
			if (holder == null) {
				System.out.println("surfaceholder is null !!!!!!!!!!!!!!!!");
			} else {
				// A null rectangle locks the whole surface. lockCanvas returns null when the
				// surface is not ready, and then nothing is drawn.
				android.graphics.Canvas canvas = holder
						.lockCanvas(null);
				if (canvas != null) {
					try {
						// The same Graphics object is reused across repaints; only its target
						// canvas is replaced with the one just locked.
						if (this.graphics == null) {
							this.graphics = new Graphics(canvas, null);
						} else {
							this.graphics.canvas = canvas;
						}
						paint(this.graphics);
					} catch (Exception ex) {

						ex.printStackTrace();
					}finally{
						// Posting in finally releases the surface even when paint throws, which
						// would otherwise leave it locked for the next repaint.
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas);	
						}
					}
				}
			}

		}
	}

    public void repaint(int x, int y, int width, int height) {
    	// TODO repaint only part of the canvas
    }

    public final void serviceRepaints() {
    }

    public void setFullScreenMode(boolean fullscreenMode) {
    }

    public void sizeChanged() {	}


    /**
     * Ignores events from other views, and keys absent from codes, by returning false. BACK also
     * returns false, after its lookup succeeds. Every other mapped key is consumed.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
    	if(v != this.canvasView)
    		return false;
        Integer canvasKeyCode = (Integer)codes.get(new Integer(keyCode));
        if (canvasKeyCode == null) {
            return false;
        }
        int code = canvasKeyCode.intValue();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        	// A repeat count of 0 marks the first press; auto-repeat events carry higher counts
        	// and become keyRepeated.
        	if (event.getRepeatCount() == 0) {
        		keyPressed(code);
        	}
        	else {
        		keyRepeated(code);
        	}
        	return true;
        }

        else if (event.getAction() == KeyEvent.ACTION_UP) {
        	keyReleased(code);
        	return true;
        }

        // Other actions on a mapped key are consumed without any callback.
        return true;
    }

    
	/**
	 * Surface view that forwards touches to the enclosing Canvas and records the surface's
	 * lifetime in the shared static flag. Its onDraw does nothing, because frames are drawn
	 * through Canvas.repaint.
	 */
	class CanvasView extends SurfaceView implements SurfaceHolder.Callback {
		final Canvas outer;
		/**
		 * True between a forwarded press and its release. Drags and releases without a forwarded
		 * press are dropped, and a second down while pressed is ignored.
		 */
		private boolean mousePressed;


		public CanvasView(Context context) {
			super(context);
			outer = Canvas.this;
			setFocusable(true);
           
        }
        
        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
          
         
        }

        
    	public boolean onKeyDown(int keyCode, KeyEvent event) {
    		return super.onKeyDown(keyCode, event);
    	}
    	public boolean onKeyUp(int keyCode, KeyEvent event) {
    		return super.onKeyUp(keyCode,event);
    	}


        @Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!mousePressed) {
					// Android reports coordinates as floats; they are rounded to the nearest pixel
					// for the int callbacks.
					int pointerX = Math.round(event.getX());
					int pointerY = Math.round(event.getY());
					outer.pointerPressed(pointerX, pointerY);
					mousePressed = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mousePressed) {
					int pointerX = Math.round(event.getX());
					int pointerY = Math.round(event.getY());
					outer.pointerDragged(pointerX, pointerY);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mousePressed) {
					int pointerX = Math.round(event.getX());
					int pointerY = Math.round(event.getY());
					outer.pointerReleased(pointerX, pointerY);
					mousePressed = false;
				}
				break;
			}
			// Consuming every event, ACTION_DOWN included, keeps Android delivering the rest of
			// the gesture to this view.
			return true;
		}

		@Override
        protected void onSizeChanged(int w, int h, int oldW, int oldH) {
               invalidate();
        }

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {


		}
		public void surfaceCreated(SurfaceHolder holder) {
			// The flag is static, so all Canvas instances share it: the most recent surface
			// created or destroyed decides whether any repaint draws.
			Canvas.isSurfaceDestroy = false;
		}
		public void surfaceDestroyed(SurfaceHolder holder) {
			Canvas.isSurfaceDestroy = true;
		}


    }
}
