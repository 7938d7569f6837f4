/*
 * Animates screen-wide weather particles (snow, rain in several colours, falling flowers and
 * coloured squares) and full-screen lightning flashes. update chooses the kind, maps the rain
 * variants to rain and the coloured squares to snow with a subtype, and sets the wait and run
 * timers. It also sets the grid cell sizes used to place particles. run is called once per frame:
 * it counts the timers down, then moves, draws and drops each particle and refills the pool
 * through makeWeather. Particles keep map-relative coordinates, so they scroll with GameMap
 * offsets.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Weather {
	private static final byte WEATHER_NONE = 0x0;

	private static final byte WEATHER_SNOW = 0x1;

	private static final byte WEATHER_RAIN = 0x2;

	private static final byte WEATHER_FIRE_RAIN = 0x3;

	private static final byte WEATHER_BLACK_RAIN = 0x4;

	private static final byte WEATHER_SAND_RAIN = 0x5;

	private static final byte WEATHER_FLOWER = 0x6;

	private static final byte WEATHER_COLOUR_BAR = 0x7;

	/** 记录出场顺序 */
	private static byte snowCreateIndex = 0;

	/** 每个单元块的行数 */
	private final static int SNOW_ROW = 4;

	/** 每个单元块的列数 */
	private final static int SNOW_COLUMN = 4;

	/** 单元块总数(行数*列数) */
	private final static int MAX_RANGE = 16;

	private static final int SAND_TOP_OFFSET_WIDTH = 30;

	private static final int SNOW_TOP_OFFSET_HEIGHT = 30;

	/** 同时存在雪花最大值 */
	private final static int SNOW_NUM = 40;

	private static final byte SNOW_SPEED_Y = 2;

	private static final int SAND_SIZE = 2;

	private static final byte SAND_SPEED_Y = 12;

	private static final int SAND_COLOR = 1;

	/** 天气粒子类型:雪、雨或花 */
	byte type;

	/** 当前粒子坐标 */
	short px, py;

	/** 粒子活动的最下方 */
	short targetPy;

	/** 粒子的移动速度xy */
	byte speedX, speedY;

	// 雨落到多远.
	short distance;

	/** 天气类型 */
	private static byte WeatherType = 0;

	/**
	 * The main particle pool; update sets it to null and run creates it again on the first active
	 * frame.
	 */
	private static Vector weatherVector;

	/**
	 * One extra particle slot per column, filled by makeWeather when it places a particle in the
	 * middle row.
	 */
	private static Weather addWeather[];

	static {
		addWeather = null;
	}

	/**
	 * Frame counters: startTime is the delay before particles appear and endTime is how long they
	 * run; both count down once per run call.
	 */
	private static short startTime, endTime;

	/** 闪电类型 */
	private final static byte FLASH_NONE = 0x0;

	private final static byte FLASH_RAIN = 0x1;

	/** 闪电类型 */
	private static byte flashType = FLASH_NONE;

	/** 闪电的时间 */
	static byte flashTime = 0;

	/** 每次闪电时间间隔 */
	static short flashInterval = -1;

	/**
	 * Size of one spawn cell; the spawn area is split into SNOW_ROW by SNOW_COLUMN cells, both
	 * computed in update.
	 */
	static int pieWidth, pieHeight;

	static int weatherHeight;

	/** 子类型: 下雨时,这里的天气类型与全局天气类型的关系表..因为WeatherType始终是SNOW或RAIN,故设个子类型.用来区分下雨的多个类型. */
	private static byte subWeatherType = 0;

	private static final byte[] RAIN_POINT_ROUND_X = { 16, 10, 6, 2 };

	private static final byte[] RAIN_POINT_ROUND_Y = { 8, 6, 4, 2 };

	/** 雨点个数 */
	private static final byte RAIN_POINT_COUNT = 4;

	/** 火雨点个数 */
	private static final byte FIRE_RAIN_POINT_COUNT = 2;

	/** 黑雨和酸雨的X轴偏移为2点像素(示意速度) */
	private static final byte RAIN_X_OFFSET = 2;

	/** 点-1:标识无雨点.0-3:雨点状态 */
	byte rainPointCount = -1;

	private static final byte RAIN_SPEED_X = -2;

	private static final byte RAIN_SPEED_Y = 10;

	/**
	 * @param type
	 *            粒子类型
	 * @param x
	 *            起始X坐标(相对于地图)
	 * @param y
	 *            起始Y坐标(相对于地图)
	 * @param subSpeedX
	 *            X方向速度
	 * @param subSpeedY
	 *            Y方向速度
	 * @param fightY
	 *            下落距离
	 */
	protected Weather(byte type, short x, short y, byte subSpeedX, byte subSpeedY, short fightY) {
		this.type = type;

		// 起始坐标.
		this.px = x;
		this.py = y;

		// 移动的最远距离
		this.distance = fightY;
		// A negative fall distance is made positive so targetPy always lies below the start.
		if (this.distance < 0) {
			this.distance = (short) -distance;
		}

		// 移动的目标地点
		this.updateTargetPy();

		// 移动速度
		this.speedX = subSpeedX;
		this.speedY = subSpeedY;
	}

	private static final short WEATHER_START_INTERVAL = 300;

	private static final short WEATHER_INTERVAL = 1500;

	private static final short WEATHER_INTERVAL_TITLE = 4000;

	/**
	 * 创建花花草草 .
	 * 
	 * @return
	 */
	private static Weather createFlower() {
		// 取一个位置.
		short px = (short) Tool.rand(0, GameCanvas.SCREEN_WIDTH), py = (short) Tool.rand(0, GameCanvas.SCREEN_HALF_HEIGHT);

		// 创建.
		Weather k = new Weather(WEATHER_FLOWER, (short) (px - GameMap.offsetX), (short) (py - GameMap.offsetY), (byte) Tool.rand(-1, 1),
				(byte) 2, py);
		k.rainPointCount = (byte) Tool.rand(0, 2);
		return k;

	}

	/**
	 * 创建雨.
	 * 
	 * @param row
	 *            当前因该放哪一行
	 * @param col
	 *            当前因该放哪一列
	 */
	private static Weather createRain(int row, int col) {
		// 显示在屏幕上的起点.
		int top = pieWidth * col, left = pieHeight * row - SNOW_TOP_OFFSET_HEIGHT;

		if (subWeatherType == WEATHER_SAND_RAIN) {
			top += SAND_TOP_OFFSET_WIDTH;
			left += SAND_TOP_OFFSET_WIDTH;
		}

		// 显示在屏幕上的起点坐标.
		short px = (short) Tool.rand(top, top + pieWidth), py = (short) Tool.rand(left, left + pieHeight);

		// 创建.
		byte speedx = (subWeatherType == WEATHER_SAND_RAIN ? (byte) 3 : (byte) Tool.rand(RAIN_SPEED_Y, 15));
		Weather k = new Weather(WEATHER_RAIN, (short) (px - GameMap.offsetX), (short) (py - GameMap.offsetY), speedx,
				RAIN_SPEED_Y, py);

		if (subWeatherType == WEATHER_SAND_RAIN) {
			// 沙子大小不会变, 用rainPointCount的最低位区分颜色.
			k.rainPointCount = 0;
			// The sand colour alternates with the parity of endTime, so sand made on the same
			// frame shares one colour.
			if ((endTime & 1) == 0) {
				k.rainPointCount |= 1;
			}
		}
		return k;
	}

	/**
	 * 创建雪.
	 * 
	 * @param row
	 *            当前因该放哪一行
	 * @param col
	 *            当前因该放哪一列
	 */
	private static Weather createSnow(int row, int col) {
		// 显示在屏幕上的起点.
		int top = pieWidth * col, left = pieHeight * row - SNOW_TOP_OFFSET_HEIGHT;

		// 显示在屏幕上的起点坐标.
		short px = (short) Tool.rand(top, top + pieWidth), py = (short) Tool.rand(left, left + pieHeight);

		// 创建.
		Weather k = new Weather(WEATHER_SNOW, (short) (px - GameMap.offsetX), (short) (py - GameMap.offsetY), (byte) (Tool.rand(-1, 1)),
				SNOW_SPEED_Y, py);

		if (subWeatherType == WEATHER_COLOUR_BAR) {
			// Uses the cell index before makeWeather advances it, so colours cycle 0 to 3 across
			// consecutive cells.
			k.rainPointCount = (byte) (snowCreateIndex & 0x03);
		}

		return k;
	}

	static Image flowerImg = null;

	private final static int FLOWER_NUM = 15;

	private final static byte FLOWER_IMG_NUM = 3;

	private final static byte FLOWER_HEIGHT = 6;

	/**
	 * 补充天气粒子.
	 * 一次补满到最大个数
	 */
	private static void makeWeather() {
		switch (WeatherType) {
		case WEATHER_RAIN:
		case WEATHER_SNOW:
			// 如果雪花小于最多个数.那就可以下
			if (weatherVector.size() < SNOW_NUM) {
				// Tops the pool up to SNOW_NUM in one pass; each new particle takes the next of
				// the 16 cells, for example index 9 gives row 2, col 1, then wraps to 0 after 15.
				int harf = weatherVector.size();
				// 一次出几片
				for (int i = 0; i < SNOW_NUM - harf; ++i) {
					// 取行和列.
					int row = snowCreateIndex / SNOW_COLUMN, col = snowCreateIndex % SNOW_COLUMN;

					// 放下.
					Weather k = null;
					if (WeatherType == WEATHER_RAIN) {
						k = createRain(row, col);
					} else {
						k = createSnow(row, col);
					}
					weatherVector.addElement(k);

					// 计算下一个单元块.
					snowCreateIndex++;
					if (snowCreateIndex >= MAX_RANGE) {
						snowCreateIndex = 0;
					}

					// 准备.
					if (row == SNOW_ROW / 2) {
						if (WeatherType == WEATHER_RAIN) {
							k = createRain(0, col);
						} else {
							k = createSnow(0, col);
						}

						if (addWeather[col] == null) {
							addWeather[col] = k;
						}
					}
				}
			}
			break;
		case WEATHER_FLOWER:
			// flashInterval is reused here as the flower spawn countdown, so at most one flower is
			// added every few frames, up to FLOWER_NUM.
			if (--flashInterval < 0) {
				if (weatherVector.size() < FLOWER_NUM) {
					Weather k = createFlower();
					weatherVector.addElement(k);
					flashInterval = (byte) Tool.rand(3, 8);
				}
			}
			break;
		}
	}

	public static void run(Graphics g) {
		// Does nothing when weather is off or the kind is out of range.
		if (WeatherType == 0 || WeatherType > WEATHER_COLOUR_BAR) {
			return;
		}

		// 等待天气开始.
		startTime--;
		if (startTime > 0) {
			return;
		}

		// 下雪阶段.
		endTime--;
		// When the run time is over, all particles are dropped and the kind resets to none;
		// flowerImg is kept until update turns weather off.
		if (endTime < 0) {
			// 将所有雪花干掉.
			if (weatherVector != null) {
				weatherVector.removeAllElements();
			}
			addWeather = null;
			WeatherType = 0;
			return;
		}

		if (weatherVector == null) {
			weatherVector = new Vector();
		}
		if (addWeather == null) {
			addWeather = new Weather[SNOW_COLUMN];
		}

		// 下雪阶段.
		if (flashType == FLASH_NONE) {
			// 更新并绘制所有天气粒子.
			for (int i = weatherVector.size() - 1; i >= 0; --i) {
				Weather k = (Weather) weatherVector.elementAt(i);
				boolean rm = k.logic();
				k.draw(g);
				if (rm) {
					weatherVector.removeElementAt(i);
				}
			}

			for (int i = 0; i < addWeather.length; ++i) {
				Weather k = addWeather[i];
				if (k != null) {
					boolean rm = k.logic();
					k.draw(g);
					if (rm) {
						addWeather[i] = null;
					}
				}
			}
			// Refill happens after removal so this frame's losses are replaced at once.
			makeWeather();
			return;
		}

		// 有闪电.
		int c = 0xffffff;
		int a = 0x000000;
		if (subWeatherType == WEATHER_FIRE_RAIN) {
			c = 0xfaf0ab;
			a = 0xd33b02;
		}

		// Even and odd flashTime alternate the dark and light colours each frame, so a count of 4
		// gives four alternating frames before the flash ends.
		if ((flashTime & 1) == 0) {
			g.setColor(a);
		} else {
			g.setColor(c);
		}
		g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);

		if (--flashTime <= 0) {
			flashType = FLASH_NONE;
		}
	}

	/**
	 * count is cast to byte, so it should stay within byte range.
	 */
	static void setFlash(byte t, int count) {
		flashType = t;
		flashTime = (byte) count;
	}

	public static void update(byte t) {
		WeatherType = t;
		weatherVector = null;
		addWeather = null;

		subWeatherType = 0;
		// Only the global kind is changed; subWeatherType keeps the variant so createRain, draw
		// and logic can pick colours and motion.
		if (WeatherType == WEATHER_FIRE_RAIN || WeatherType == WEATHER_BLACK_RAIN || WeatherType == WEATHER_SAND_RAIN) {
			// 下火雨,酸雨,都按照下雨处理,只是变个颜色.
			subWeatherType = WeatherType;
			WeatherType = WEATHER_RAIN;
		} else if (WeatherType == WEATHER_COLOUR_BAR) {
			// 将各种方形色块堆叠写
			subWeatherType = WeatherType;
			WeatherType = WEATHER_SNOW;
		}

		// 关闭.
		if (WeatherType == WEATHER_NONE) {
			flowerImg = null;
			return;
		}

		if (WeatherType == WEATHER_FLOWER && flowerImg == null) {
			flowerImg = Utilities.readPNGFile("/common/flow.png");
		}

		startTime = WEATHER_START_INTERVAL;

		endTime = WEATHER_INTERVAL;
		// Rain runs twice as long, 3000 frames against 1500.
		if (WeatherType == WEATHER_RAIN)
			endTime <<= 1;

		if (subWeatherType == WEATHER_COLOUR_BAR) {
			startTime = 0;
			endTime = WEATHER_INTERVAL_TITLE;
		}

		// For example a half height of 160 gives 160 + 80 + 30 = 270, so pieHeight is 67; a width
		// of 240 gives pieWidth 60.
		weatherHeight = GameCanvas.SCREEN_HALF_HEIGHT + GameCanvas.SCREEN_HALF_HEIGHT / 2 + SNOW_TOP_OFFSET_HEIGHT;
		pieHeight = weatherHeight / SNOW_ROW;
		pieWidth = GameCanvas.SCREEN_WIDTH / SNOW_COLUMN;
	}

	protected void draw(Graphics g) {
		// 更改成相对于地图的位置.
		int x = px + GameMap.offsetX, y = py + GameMap.offsetY;

		switch (type) {
		case WEATHER_SNOW:
			if (subWeatherType == WEATHER_COLOUR_BAR) {
				g.setColor(0xfcffa6);
				// Index 3 matches no case and keeps the first colour set above.
				switch (rainPointCount) {
				case 0:
					g.setColor(0x7b6dff);
					break;
				case 1:
					g.setColor(0xffb2e1);
					break;
				case 2:
					g.setColor(0x8dff48);
					break;
				default:
					break;
				}
				g.fillRect(x, y, 4, 4);
				break;
			}

			g.setColor(0xfeffff);
			// A 4x4 square plus a vertical and a horizontal bar give a small cross-shaped flake.
			g.fillRect(x - 1, y - 1, 4, 4);

			// 雪花.
			g.fillRect(x, y - 2, 2, 6);
			g.fillRect(x - 2, y, 6, 2);
			break;
		case WEATHER_FLOWER:
			if (flowerImg != null) {
				// rainPointCount selects a 6-pixel-high band of the image, so frame 2 starts at
				// source y 12.
				Utilities.drawGameRegion(g, flowerImg, 0, rainPointCount * FLOWER_HEIGHT, flowerImg.getWidth(), FLOWER_HEIGHT,
						Utilities.getTranslate((byte) 0), x, y, Graphics.TOP | Graphics.LEFT);
			}
			break;
		case WEATHER_RAIN:
			byte count = rainPointCount;

			// 定死了.
			g.setColor(0xffffff);

			// 沙子.
			if (subWeatherType == WEATHER_SAND_RAIN) {
				if ((rainPointCount & 1) != 0) {
					g.setColor(0xfffbac);
				} else {
					g.setColor(0xecb432);
				}
				g.fillRect(x, y, SAND_SIZE, SAND_SIZE);
				break;
			}

			// 下雨时.
			int bottomX = x - RAIN_X_OFFSET, bottomY = y + speedX;

			// 仍在下落.
			if (count < 0) {
				if (subWeatherType == WEATHER_FIRE_RAIN) {
					// 火雨, 分三段绘制.
					int lineCount = (bottomY - y) / 3;
					for (int i = 0; i < 3; ++i) {
						int nextX = x - 1, nextY = y + (lineCount + 1);
						if (i == 0)
							g.setColor(0xec660e);
						else if (i == 1)
							g.setColor(0xfaab14);
						else
							g.setColor(0xf9e48f);
						g.drawLine(x, y, nextX, nextY);
						g.drawLine(x + 1, y, nextX + 1, nextY);
						x = nextX;
						y = nextY;
					}
				} else if (subWeatherType == WEATHER_BLACK_RAIN) {
					// 黑雨
					g.setColor(0x16283f);
					g.drawLine(x, y, bottomX, bottomY);
					g.setColor(0x2f61ad);
					g.drawLine(x + 1, y, bottomX + 1, bottomY);
				} else {
					g.drawLine(x, y, bottomX, bottomY);
				}
				break;
			}

			// 落地后的雨点, 超出表长时使用默认大小.
			int w = 18, h = 18;
			// Splash sizes shrink by stage, from 16x8 at stage 0 to 2x2 at stage 3; fire and black
			// rain ignore them and draw two fixed squares.
			if (count < RAIN_POINT_ROUND_X.length) {
				w = RAIN_POINT_ROUND_X[count];
				h = RAIN_POINT_ROUND_Y[count];
			}

			if (subWeatherType == WEATHER_FIRE_RAIN) {
				g.setColor(0xcf5a1f);
				g.fillRect(bottomX - 1, bottomY - 2, 3, 3);

				g.setColor(0xf9e591);
				g.fillRect(bottomX + 3, bottomY - 2 - 2, 3, 3);
			} else if (subWeatherType == WEATHER_BLACK_RAIN) {
				g.setColor(0x0a2351);
				g.fillRect(bottomX - 1, bottomY - 2, 3, 3);

				g.setColor(0x497580);
				g.fillRect(bottomX + 3, bottomY - 2 - 2, 3, 3);
			} else {
				g.drawArc(bottomX - (w >> 1), bottomY - (h >> 1), w, h, 0, 360);
			}
			break;
		}
	}

	/** 该信息是否可以移除 */
	protected boolean logic() {
		boolean rm = false;
		int ssx;
		switch (type) {
		case WEATHER_FIRE_RAIN:
		case WEATHER_SAND_RAIN:
		case WEATHER_BLACK_RAIN:
			break;
		case WEATHER_FLOWER:
			// 向下飞.
			px += speedX;
			py += speedY;

			// 是否越界.
			if (py >= targetPy) {
				rm = true;
			} else if ((ssx = (px + GameMap.offsetX)) < 0 || ssx >= GameCanvas.SCREEN_WIDTH || (py + GameMap.offsetY) >= GameCanvas.SCREEN_HEIGHT) {
				rm = true;
			}
			break;
		case WEATHER_SNOW:
			px += speedX;
			py += speedY;

			if (py >= targetPy) {
				rm = true;
			} else if ((ssx = (px + GameMap.offsetX)) < 0 || ssx >= GameCanvas.SCREEN_WIDTH || (py + GameMap.offsetY) >= GameCanvas.SCREEN_HEIGHT) {
				rm = true;
			}
			break;
		case WEATHER_RAIN:
			// 已超出范围, 移除.
			if ((py + GameMap.offsetY) >= GameCanvas.SCREEN_HEIGHT) {
				rm = true;
				break;
			}

			final int fx = px + GameMap.offsetX;
			if (subWeatherType == WEATHER_SAND_RAIN) {
				// 沙子下落
				if (fx < -10 || py >= targetPy) {
					rm = true;
				} else {
					// Sand speeds up sideways by 2 per frame until speedX reaches 100, while its
					// downward step shrinks by 2 to a floor of 1; from 3 and 10 it moves 3 left
					// and 10 down, then 5 and 8, then 7 and 6.
					px -= speedX;
					py += speedY;

					if (speedX < 100) {
						speedX += 2;
					}
					speedY -= 2;
					if (speedY <= 0) {
						speedY = 1;
					}
				}
				break;
			}

			if ((fx >= (GameCanvas.SCREEN_WIDTH + 10)) || (fx < (-10))) {
				rm = true;
			} else {
				// 仍在下落.
				if (rainPointCount < 0) {
					px -= RAIN_X_OFFSET;
					py += speedY;
				}

				// Once a drop reaches its target it stops moving and plays splash stages, one per
				// frame; after the last stage it resets to falling and gets a new target below its
				// current position, so one drop can splash several times on its way down.
				if (py >= targetPy) {
					// 落在地上之后,播放雨点变化.
					byte maxCount = RAIN_POINT_COUNT;
					if (subWeatherType == WEATHER_FIRE_RAIN) {
						maxCount = FIRE_RAIN_POINT_COUNT;
					}

					if (++rainPointCount >= maxCount) {
						// 雨点消失后, 将新生成雨点.
						rainPointCount = -1;
						updateTargetPy();
					}
				}
			}
			break;
		}
		return rm;
	}

	void updateTargetPy() {
		// Target is the start plus the fall distance plus a quarter of the half screen height; a
		// start at screen y 50 with half height 160 ends 90 pixels lower.
		targetPy = (short) (py + distance + (GameCanvas.SCREEN_HALF_HEIGHT >> 2));
	}
}
