/*
 * Loads, shares and draws layered character sprites. A sprite is parsed from a .spr byte stream
 * into part images, frames and animations. The factories turn packed appearance ints (icon1 to
 * icon3) into a sprite name ID, load that sprite, then rewrite each part image's ID to match hair,
 * clothes, weapons, cloak and mount. Before reading any data they clone a matching sprite or part
 * already held by the player, other models, NPCs or battle players. One int of bit flags holds
 * visibility, facing, loading mode and badges; action() steps and draw() paints the current
 * animation, with any cloak or inner sprite.
 */
package com.hz.sprite;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.AniResourceSave;
import com.hz.main.FragmentData;
import com.hz.main.GameCanvas;
import com.hz.main.GameStore;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The constructor is private, so every instance comes from a static factory. A factory either
 * clones a matching live sprite or parses a new one.
 */
public class GameSprite
{
	/**
	 * Animation IDs are looked up by getAnimation. Groups reuse the same numbers (0 is both arrow
	 * left-down and stand), so an ID only means something within the sprite whose data defines it.
	 */
	public static final byte ANIMATION_ARROW_DOWN = 2;
	public static final byte ANIMATION_ARROW_LEFT = 3;
	public static final byte ANIMATION_ARROW_LEFT_DOWN = 0;
	public static final byte ANIMATION_ARROW_RIGHT_UP = 1;
	public static final byte ANIMATION_ARROW_UP = 4;
	public static final byte ANIMATION_BATTLE_ATTACK_ACTION = 7;
	public static final byte ANIMATION_BATTLE_ATTACK_DEF = 11;
	public static final byte ANIMATION_BATTLE_ATTACK_FALLBACK = 8;
	public static final byte ANIMATION_BATTLE_ATTACK_GUN = 15;
	public static final byte ANIMATION_BATTLE_ATTACK_HURT = 12;
	public static final byte ANIMATION_BATTLE_ATTACK_MOVE = 6;
	public static final byte ANIMATION_BATTLE_ATTACK_SKILL = 13;
	public static final byte ANIMATION_BATTLE_ATTACK_START = 5;
	public static final byte ANIMATION_BATTLE_ATTACK_THROW = 10;
	public static final byte ANIMATION_BATTLE_ATTACK_USE = 9;
	public static final byte ANIMATION_BATTLE_BONES = 2;
	public static final byte ANIMATION_BATTLE_CURSOR = 0;
	public static final byte ANIMATION_BATTLE_CURSOR_CANNOT = 3;
	public static final byte ANIMATION_BATTLE_CURSOR_RANGE = 4;
	public static final byte ANIMATION_BATTLE_DEF_START = 14;
	public static final byte ANIMATION_BATTLE_DIE = 1;
	public static final byte ANIMATION_BATTLE_STAND = 4;
	public static final byte ANIMATION_MAP_POINTER_PRESS = 0;
	public static final byte ANIMATION_MOVE = 2;
	public static final byte ANIMATION_MOVE_BACK = 3;
	public static final byte ANIMATION_NONE = -99;
	public static final byte ANIMATION_STAND = 0;
	public static final byte ANIMATION_STAND_BACK = 1;
	public static final byte ANIMATION_UI_POINTER_PRESS = 1;
	/**
	 * Fixed sprite name IDs; a name ID selects the file sprite_<id>.spr in createSprite.
	 */
	public static final int ANI_BATTLE_CUR = 1207;
	public static final short EFF_HIT = 1303;
	public static final short EFF_RANGE = 1;
	/**
	 * Bits of spriteStatusFlag. Values of 0x80 and above are declared short because a byte 0x80 is
	 * -128, and widened to int it would set every high bit when ORed in.
	 */
	private static final byte FLAG_FRONT = (byte) 0x0040;
	private static final byte FLAG_HASH_DATA = (byte) 0x0001;
	private static final short FLAG_HIGH_TRANSPORT = (short) 0x0100;
	private static final byte FLAG_LOAD_PNG = (byte) 0x0020;
	private static final byte FLAG_MOTION_ALIVE = (byte) 0x0004;
	private static final byte FLAG_MOTION_TURN_OFF = (byte) 0x0002;
	private static final byte FLAG_ROTATE = (byte) 0x0010;
	private static final short FLAG_SIMPLE_SPRITE = (short) 0x0080;
	private static final byte FLAG_SPRITE_VISIBLE = (byte) 0x0008;
	private static final short FLAG_SUPERQQ = (short) 0x0400;
	private static final short FLAG_VIP = (short) 0x0200;
	public static final byte HOUSE_NUM_S40 = (byte) 6;
	/**
	 * createSpriteByIcon maps transport index 11 to a fixed house sprite. The 790 is passed in the
	 * cloak slot of doChangeSpriteIcon to switch on two-person rewriting.
	 */
	public static final byte HOUSE_TWO_PEOPLE = (byte) 11;
	public static final int HOUSE_TWO_PEOPLE_SPRITE = 790;
	/**
	 * Body-part types. A fragment's name ID divided by 1000 gives its type, so 6013 is PNG_CLOTHES
	 * and 8001 is PNG_WEAPON; doChangeSpriteIcon switches on this value.
	 */
	public static final int PNG_BACK = 5;
	public static final int PNG_CLOTHES = 6;
	public static final int PNG_EQUIP_OTHER = 11;
	public static final int PNG_FACE = 1;
	public static final int PNG_FEET = 3;
	public static final int PNG_HAIR = 0;
	public static final int PNG_HAND = 2;
	public static final int PNG_HELMET = 10;
	public static final int PNG_MINI = 16;
	public static final int PNG_PET = 12;
	public static final int PNG_PET_ORHTER = 13;
	public static final int PNG_SHOULDER = 4;
	public static final int PNG_TRANSPORT = 14;
	public static final int PNG_TROUSERS = 7;
	public static final int PNG_WEAPON = 8;
	public static final int PNG_WEAPON_FLASH = 15;
	public static final int SPRITE_BATTLE_LOADING = 1232;
	public static final int SPRITE_CURSOR = 1209;
	public static final int SPRITE_DEF_FIELD = 1225;
	public static final int SPRITE_GUIDE_ARROW = 1221;
	public static final int SPRITE_HEIGHT = 60;
	public static final int SPRITE_HLIGHT = 1212;
	public static final int SPRITE_JUMP_MAP = 1338;
	public static final int SPRITE_LEVUP_UP = 1217;
	public static final int SPRITE_MAN_HEAD = 1213;
	public static final int SPRITE_MYPLAYER_POS = 1231;
	public static final int SPRITE_POINTER_EFFECT = 1216;
	public static final int SPRITE_SUPER_QQ = 1227;
	public static final int SPRITE_USE_ITEM_EFFECT = 1215;
	public static final int SPRITE_VIP = 1228;
	public static final int SPRITE_VIP_VIP3 = 1359;
	public static final int SPRITE_VIP_VIP4 = 1360;
	public static final int SPRITE_VIP_VIP5 = 1361;
	public static final int SPRITE_VIP_VIP6 = 1362;
	public static final int SPRITE_VIP_VIP7 = 1363;
	public static final int SPRITE_VIP_VIP8 = 1364;
	public static final int SPRITE_VIP_VIP9 = 1365;
	public static final int SPRITE_WOMAN_HEAD = 1214;
	/**
	 * Base sprite name IDs. World and battle bodies start at the hundreds shown and add a weapon
	 * offset. Mounted sprites start at 2000 in blocks of 100 per transport and jump by 26000 into
	 * the 30000 range once a block would reach 4000.
	 */
	public static final short SPR_INDEX_CLOAK_START = 1100;
	public static final short SPR_INDEX_EFF_START = 1300;
	public static final short SPR_INDEX_MAN_BATTLE_MINI = 11;
	public static final short SPR_INDEX_MAN_BATTLE_START = 200;
	public static final short SPR_INDEX_MAN_HOUSE_WORLD_START = 700;
	public static final short SPR_INDEX_MAN_WORLD_MINI = 1;
	public static final short SPR_INDEX_MAN_WORLD_START = 100;
	public static final short SPR_INDEX_PET_BATTLE_MINI = 13;
	public static final short SPR_INDEX_PET_BATTLE_START = 600;
	public static final short SPR_INDEX_PET_WORLD_MINI = 3;
	public static final short SPR_INDEX_PET_WORLD_START = 500;
	public static final short SPR_INDEX_WEAPON_HOUSE_ADD_DIS = 26000;
	public static final short SPR_INDEX_WEAPON_HOUSE_END = 4000;
	public static final short SPR_INDEX_WEAPON_HOUSE_START = 2000;
	public static final short SPR_INDEX_WEAPON_HOUSE_START_ADD = 30000;
	public static final short SPR_INDEX_WOMAN_BATTLE_MINI = 12;
	public static final short SPR_INDEX_WOMAN_BATTLE_START = 400;
	public static final short SPR_INDEX_WOMAN_HOUSE_WORLD_START = 900;
	public static final short SPR_INDEX_WOMAN_WORLD_MINI = 2;
	public static final short SPR_INDEX_WOMAN_WORLD_START = 300;
	/**
	 * Last appearance ints passed to createSpriteByIcon, replayed by createRandomSprite.
	 */
	static int randIcon1;
	static int randIcon2;
	static int randIcon3;
	/**
	 * Badge variant passed to GameView.drawVipSprite. The constructor sets -1, but setVipIndex
	 * raises any value at or below 0 to 1.
	 */
	public int VipIndex;
	/**
	 * Parsed from the sprite stream or cloned per sprite; getAnimation searches them by
	 * animationID.
	 */
	Animation[] animations;
	/**
	 * Separate sprite for a cloak. It is advanced with this one in action() and painted in draw()
	 * at its own spriteX and spriteY.
	 */
	GameSprite cloakSprite;
	/**
	 * Changed only through setCurAnimation, which also sizes the sprite.
	 */
	private Animation curAnimation;
	/**
	 * Part images referenced by frames. doChangeSpriteIcon replaces entries in place to change
	 * appearance, and cloneSprite builds a fresh array for each copy.
	 */
	FragmentFile[] fragmentFiles;
	/**
	 * cloneSprite assigns this same array to the copy instead of building a new one, so copies
	 * share frames.
	 */
	Frame[] frames;
	/**
	 * Optional sprite drawn between the main animation's two passes, like the cloak. No factory in
	 * this class sets it.
	 */
	public GameSprite innerSprite;
	/**
	 * Name ID the sprite data came from. It is matched to find reusable sprites and compared with
	 * the head sprite IDs.
	 */
	int nameID = -1;
	/**
	 * Single image drawn by drawSimple for sprites without animations, such as PNG-wrapped sprites
	 * and FragmentData entries of type 2.
	 */
	public Image simplePng;
	/**
	 * Bit set of FLAG_* values. Each setter first clears its bit with a negative mask, then ORs it
	 * back in when asked.
	 */
	private int spriteStatusFlag;
	/**
	 * Offset added to the x and y given to draw(). It is stored as short, so setSpritePosition
	 * wraps larger values.
	 */
	public short spriteX;
	public short spriteY;
	/**
	 * Width and height packed by Tool.setKeyXY and read back by getWidth and getHeight. It is 0
	 * until an animation or simplePng sizes it.
	 */
	int widthAndHeight;

	/**
	 * Starts visible and motion-alive with no data; the factories fill fragments, frames and
	 * animations afterwards.
	 */
	private GameSprite(int nameID)
	{
		this.fragmentFiles = null;
		this.frames = null;
		this.animations = null;
		this.VipIndex = -1;
		this.nameID = nameID;
		setSpriteVisible(true);
		setMotionAlive(true);
	}

	/**
	 * Clones with the cloak included.
	 */
	public static GameSprite cloneSprite(GameSprite pSprite)
	{
		return cloneSprite(pSprite, true);
	}

	/**
	 * Builds a new sprite with the same nameID. simplePng and frames are shared references, while
	 * fragment files and animations go through their clone methods. The simple, high-transport,
	 * VIP and SuperQQ flags and the VIP index are copied; rotate, front and both loading flags are
	 * not, and visibility and motion come from the constructor. A null input yields null.
	 */
	public static GameSprite cloneSprite(GameSprite pSprite, boolean useCloak)
	{
		if (pSprite == null)
		{
			return null;
		}
		GameSprite tempSprite = new GameSprite(pSprite.nameID);
		tempSprite.simplePng = pSprite.simplePng;
		tempSprite.setSimpleSprite(pSprite.isSimpleSprite());
		tempSprite.setHighTransport(pSprite.isHighTransport());
		tempSprite.setVipDraw(pSprite.isVipDraw());
		tempSprite.setVipIndex(pSprite.getVipIndex());
		tempSprite.setSuperQQDraw(pSprite.isSuperQQDraw());
		tempSprite.frames = pSprite.frames;
		if (pSprite.fragmentFiles != null)
		{
			int len = pSprite.fragmentFiles.length;
			tempSprite.fragmentFiles = new FragmentFile[len];
			for (int i = 0; i < len; i++)
			{
				tempSprite.fragmentFiles[i] = FragmentFile.cloneFragmentFile(pSprite.fragmentFiles[i]);
			}
		}
		if (pSprite.animations != null)
		{
			int len = pSprite.animations.length;
			tempSprite.animations = new Animation[len];
			for (int i = 0; i < len; i++)
			{
				tempSprite.animations[i] = Animation.cloneAnimation(pSprite.animations[i], tempSprite);
			}
			// curAnimation is not copied, so the copy restarts on its own first animation.
			tempSprite.setFirstAnimation();
		}
		//判断是否 存在斗篷动画
		if (useCloak && pSprite.cloakSprite != null)
		{
			// The recursive call passes false, so a cloak's own cloak is never copied.
			tempSprite.cloakSprite = cloneSprite(pSprite.cloakSprite, false);
		}
		return tempSprite;
	}

	/**
	 * Battle context, with PNGs loaded from bytes. Battle players' sprites are searched first for
	 * a copy.
	 */
	public static GameSprite createBattleEffSprite(int nameID)
	{
		return createSprite(nameID, true);
	}

	/**
	 * Head sprite for the local player: bit 0 of icon1 picks 1213 or 1214. When Model.myHeadSprite
	 * already has that ID, that object itself is returned and its fragments are rewritten in
	 * place; otherwise a new sprite is built.
	 */
	public static GameSprite createHeadSpriteByIcon(int pIcon1)
	{
		GameSprite sprite = null;
		int sex = pIcon1 & 0x01;
		int spriteNameID = sex == 0 ? SPRITE_MAN_HEAD : SPRITE_WOMAN_HEAD;
		GameSprite myHeadSprite = Model.myHeadSprite;
		if (myHeadSprite != null)
		{
			sprite = myHeadSprite;
			if (myHeadSprite.nameID != spriteNameID)
			{
				sprite = createSprite(spriteNameID);
			}
		} else
		{
			sprite = createSprite(spriteNameID);
		}
		if (sprite != null)
		{
			// Only icon1 is given, so every part driven by icon2 or icon3 gets index 0 and is
			// cleared. Clothes and trousers are the exception, because doChangeSpriteIcon forces
			// them to 1.
			sprite.doChangeSpriteIcon(pIcon1, 0, 0, sex, 0, 0, 0, 0, false, false);
		}
		return sprite;
	}

	/**
	 * Builds the two-rider sprite 790 and dresses it twice, once per model. Passing 790 in the
	 * cloak slot makes each call rewrite only fragments of that model's sex. Only the man's call
	 * carries a transport index (icon3 bits 22-25), so the transport colour comes from his icon3.
	 * Returns null if either model is null or the sprite cannot be loaded.
	 */
	public static GameSprite createHouseTwoPeopleSprite(Model manModel, Model womanModel)
	{
		if (manModel == null || womanModel == null)
		{
			return null;
		}
		GameSprite sprite = createSprite(HOUSE_TWO_PEOPLE_SPRITE, false, false, false);
		if (sprite != null)
		{
			int icon3 = manModel.getIcon3();
			int transportIndex = (icon3 >> 22) & 0x0f;
			sprite.doChangeSpriteIcon(manModel.getIcon1(), manModel.getIcon2(), manModel.getIcon3(), manModel.getSex(), 0, 0, HOUSE_TWO_PEOPLE_SPRITE, transportIndex, false, false);
			sprite.doChangeSpriteIcon(womanModel.getIcon1(), womanModel.getIcon2(), womanModel.getIcon3(), womanModel.getSex(), 0, 0, HOUSE_TWO_PEOPLE_SPRITE, 0, false, false);
			manModel.setTabStatus(false, 524288);
			womanModel.setTabStatus(true, 524288);
			return sprite;
		}
		return null;
	}

	/**
	 * Body for game setting 268435456: base ID 1, 2, 11 or 12 by sex and battle, with no weapon
	 * offset. Weapon fields above 192 are lowered by 96 before they reach doChangeSpriteIcon, e.g.
	 * 200 becomes 104. hasWeapon is always passed as false here.
	 */
	private static GameSprite createMiniSpriteByIcon(int pIcon1, int pIcon2, int pIcon3, boolean pIsBattle)
	{
		int sex = pIcon1 & 0x01;
		int nameID = getDefaultMiniSprNameID(sex, pIsBattle);
		GameSprite sprite = createSprite(nameID, false, false, pIsBattle, sex);
		if (sprite != null)
		{
			int weapon1 = (pIcon2 >> 6) & 0xff;
			int weapon2 = (pIcon2 >> 16) & 0xff;
			if (weapon1 > 192)
			{
				weapon1 -= 96;
			}
			if (weapon2 > 192)
			{
				weapon2 -= 96;
			}
			sprite.doChangeSpriteIcon(pIcon1, pIcon2, pIcon3, sex, weapon1, weapon2, 0, 0, false, pIsBattle);
		}
		return sprite;
	}

	/**
	 * Like createHeadSpriteByIcon, but always builds a fresh sprite, so Model.myHeadSprite is
	 * neither reused nor changed.
	 */
	public static GameSprite createOtherHeadSpriteByIcon(int pIcon1)
	{
		GameSprite sprite = null;
		int sex = pIcon1 & 0x01;
		int spriteNameID = sex == 0 ? SPRITE_MAN_HEAD : SPRITE_WOMAN_HEAD;
		sprite = createSprite(spriteNameID);
		if (sprite != null)
		{
			sprite.doChangeSpriteIcon(pIcon1, 0, 0, sex, 0, 0, 0, 0, false, false);
		}
		return sprite;
	}

	/**
	 * Pet index is bits 0-5 of petIcon1; 0 means no pet and yields null. Normally the ID is the
	 * base plus index minus 1, e.g. index 5 in battle gives 604, and the action level in bits 6-7
	 * is applied. With game setting 268435456 on, fixed IDs 13 or 3 are used and no rewrite
	 * happens.
	 */
	public static GameSprite createPetSpriteByIcon(int petIcon1, boolean isBattle)
	{
		GameSprite sprite = null;
		int petIndex = petIcon1 & 0x3f;
		if (petIndex <= 0)
		{
			return null;
		}
		boolean useMini = false;
		int nameID;
		if (GameStore.isGameSetting(268435456))
		{
			useMini = true;
			if (isBattle)
			{
				nameID = SPR_INDEX_PET_BATTLE_MINI;
			} else
			{
				nameID = SPR_INDEX_PET_WORLD_MINI;
			}
		} else
		{
			if (isBattle)
			{
				nameID = SPR_INDEX_PET_BATTLE_START + (petIndex - 1);
			} else
			{
				nameID = SPR_INDEX_PET_WORLD_START + (petIndex - 1);
			}
		}
		sprite = createSprite(nameID, useMini, false, isBattle);
		if (sprite != null)
		{
			if (!useMini)
			{
				int petActionLevel = (petIcon1 >> 6) & 0x03;
				// Reuses the generic rewrite. -99 as weapon2 keeps weapon and weapon-flash
				// fragments on their own IDs. The action level rides in the cloak slot to pick the
				// PNG_PET variant, and the pet index in the transport slot enables the pet and
				// transport cases.
				sprite.doChangeSpriteIcon(petIcon1, 0, 0, 0, 0, -99, petActionLevel, petIndex, false, isBattle);
			}
		}
		return sprite;
	}

	/**
	 * Rebuilds a world sprite from the icons last given to createSpriteByIcon and starts animation
	 * 2, the value of ANIMATION_MOVE.
	 */
	public static GameSprite createRandomSprite()
	{
		GameSprite sprite = createSpriteByIcon(randIcon1, randIcon2, randIcon3, false);
		if (sprite != null)
		{
			sprite.setCurAnimation(2);
		}
		return sprite;
	}

	/**
	 * Wraps an existing image as a simple sprite with name ID 0. It has no animations, so draw()
	 * falls back to drawSimple.
	 */
	public static GameSprite createSimplePngSprite(Image pPng)
	{
		GameSprite sprite = new GameSprite(0);
		sprite.setSimpleSprite(true);
		sprite.simplePng = pPng;
		return sprite;
	}

	/**
	 * Default loader: world context, PNGs loaded from bytes, no FragmentData lookup.
	 */
	public static GameSprite createSprite(int index)
	{
		return createSprite(index, false);
	}

	public static GameSprite createSprite(int index, boolean isBattle)
	{
		return createSprite(index, true, false, isBattle);
	}

	/**
	 * Sex -1 means any house fallback in the next overload picks 901, since only sex 0 selects
	 * 701.
	 */
	private static final GameSprite createSprite(int nameID, boolean isLoadPngFromByte, boolean isHashData, boolean isBattle)
	{
		return createSprite(nameID, isLoadPngFromByte, isHashData, isBattle, -1);
	}

	/**
	 * Resolves a sprite by name ID. A live sprite with the same ID is cloned first. Otherwise data
	 * comes from FragmentData when isHashData is set (type 2 entries become a simple PNG sprite);
	 * failing that from AniResourceSave, then /ani/ani2/sprite_<id>.spr, then the resource pack.
	 * IDs at or below 0, data that cannot be found, and any exception all give null.
	 */
	private static final GameSprite createSprite(int nameID, boolean isLoadPngFromByte, boolean isHashData, boolean isBattle, int sex)
	{
		if (nameID <= 0)
		{
			return null;
		}
		try
		{
			GameSprite tempSprite = getSpriteByName(nameID, isBattle);
			if (tempSprite != null)
			{
				// cloneSprite does not copy the loading flags, so the clone takes this call's.
				tempSprite.setLoadPngFromByte(isLoadPngFromByte);
				tempSprite.setHashData(isHashData);
				return tempSprite;
			}
			tempSprite = new GameSprite(nameID);
			tempSprite.setLoadPngFromByte(isLoadPngFromByte);
			tempSprite.setHashData(isHashData);
			DataInputStream dis = null;
			if (isHashData)
			{
				FragmentData frObj = FragmentData.getSprByID(nameID);
				if (frObj != null)
				{
					byte[] data = frObj.data;
					if (frObj.type == 2)
					{
						tempSprite.setSimpleSprite(true);
						tempSprite.simplePng = Utilities.loadColorImage(data, null);
						return tempSprite;
					}
					dis = new DataInputStream(new ByteArrayInputStream(data));
				}
			}
			if (dis == null)
			{
				byte[] byteArr = AniResourceSave.doGetAniResourceFromBytes("sprite_" + nameID + ".spr");
				if (byteArr == null)
				{
					byteArr = Utilities.getFileByte("/ani/ani2/" + "sprite_" + nameID + ".spr");
				}
				if (byteArr == null)
				{
					byteArr = ResourceHandler.getAniSprDataInPack(nameID);
				}
				if (byteArr == null)
				{
					// IDs 500-699 cover both world and battle pets. A missing one is replaced by
					// base pet 600 or 500, chosen by the battle flag; missing house and mounted
					// sprites fall back to 701 or 901 by sex.
					if (nameID >= SPR_INDEX_PET_WORLD_START && nameID < SPR_INDEX_MAN_HOUSE_WORLD_START)
					{
						byteArr = isBattle ? ResourceHandler.getAniSprDataInPack(SPR_INDEX_PET_BATTLE_START) : ResourceHandler.getAniSprDataInPack(SPR_INDEX_PET_WORLD_START);
					}
					// house and mounted sprites fall back to the first house sprite of the given sex
					if ((nameID >= SPR_INDEX_MAN_HOUSE_WORLD_START && nameID <= SPR_INDEX_WOMAN_HOUSE_WORLD_START + 99) || (nameID >= SPR_INDEX_WEAPON_HOUSE_START && nameID < SPR_INDEX_WEAPON_HOUSE_END) || (nameID >= SPR_INDEX_WEAPON_HOUSE_START_ADD && nameID <= SPR_INDEX_WEAPON_HOUSE_START_ADD + 9999))
					{
						byteArr = sex == 0 ? ResourceHandler.getAniSprDataInPack(SPR_INDEX_MAN_HOUSE_WORLD_START + 1) : ResourceHandler.getAniSprDataInPack(SPR_INDEX_WOMAN_HOUSE_WORLD_START + 1);
					}
				}
				if (byteArr != null)
				{
					dis = new DataInputStream(new ByteArrayInputStream(byteArr));
				}
			}
			if (dis != null)
			{
				tempSprite.fromBytes(dis, isBattle);
				return tempSprite;
			}
		} catch (Exception ex)
		{
		}
		return null;
	}

	/**
	 * Main appearance decoder. It reads sex (icon1 bit 0), weapons (icon2 bits 6-13 and 16-23),
	 * cloak (icon3 bits 0-3 plus bit 28) and transport (icon3 bits 22-25 plus bits 29 and 31).
	 * From these it picks a sprite ID, loads it and rewrites its parts. A cloak gets its own
	 * sprite, 1100 plus the cloak index, dressed the same way. Transport is ignored in battle.
	 */
	public static GameSprite createSpriteByIcon(int pIcon1, int pIcon2, int pIcon3, boolean pIsBattle)
	{
		GameSprite sprite = null;
		randIcon1 = pIcon1;
		randIcon2 = pIcon2;
		randIcon3 = pIcon3;
		if (GameStore.isGameSetting(268435456))
		{
			sprite = createMiniSpriteByIcon(pIcon1, pIcon2, pIcon3, pIsBattle);
		} else
		{
			int sex = pIcon1 & 0x01;
			int weapon1 = (pIcon2 >> 6) & 0xff;
			int weapon2 = (pIcon2 >> 16) & 0xff;
			int cloakIndex = pIcon3 & 0x0f;
			int cloakPrivateFlag = (pIcon3 >> 28) & 0x01;
			if (cloakPrivateFlag > 0)
			{
				// Bit 28 extends the 4-bit cloak index, shifted by Tool.getBitNum(15). Bits 29 and
				// 31 extend transport at that shift and one bit higher.
				cloakIndex += cloakPrivateFlag << Tool.getBitNum(15);
			}
			int transportIndex = (pIcon3 >> 22) & 0x0f;
			int transportPrivateFlag = (pIcon3 >> 29) & 0x01;
			if (transportPrivateFlag > 0)
			{
				transportIndex += transportPrivateFlag << Tool.getBitNum(15);
			}

			int transportPrivateFlag2 = (pIcon3 >> 31) & 0x01;
			if (transportPrivateFlag2 > 0)
			{
				transportIndex += transportPrivateFlag2 << (Tool.getBitNum(15) + 1);
			}

			boolean hasWeapon = false;
			// Both hands must be set. That selects the two-weapon ID offsets and the per-fragment
			// weapon split in doChangeSpriteIcon.
			if (weapon1 > 0 && weapon2 > 0)
			{
				hasWeapon = true;
			}
			int spriteID;
			if (transportIndex > 0 && !pIsBattle)
			{
				// Transport 11 maps to a fixed house sprite: 711 for sex 0, 911 otherwise, with no
				// weapon offset.
				if (transportIndex == HOUSE_TWO_PEOPLE)
				{
					if (sex == 0)
					{
						spriteID = SPR_INDEX_MAN_HOUSE_WORLD_START + transportIndex;
					} else
					{
						spriteID = SPR_INDEX_WOMAN_HOUSE_WORLD_START + transportIndex;
					}
				} else
				{
					spriteID = getHorseSpriteNameIDByWeapon(sex, transportIndex, weapon1, weapon2, hasWeapon);
				}
			} else
			{
				// On foot or in battle: base 100 or 300 in the world, 200 or 400 in battle, plus
				// the weapon offset.
				int nameID = getDefaultSprNameID(sex, pIsBattle);
				spriteID = getSpriteNameIDByWeapon(nameID, weapon1, weapon2, hasWeapon, pIsBattle);
			}
			sprite = createSprite(spriteID, false, false, pIsBattle, sex);
			if (sprite != null)
			{
				sprite.doChangeSpriteIcon(pIcon1, pIcon2, pIcon3, sex, weapon1, weapon2, cloakIndex, transportIndex, hasWeapon, pIsBattle);
				if (cloakIndex > 0)
				{
					sprite.cloakSprite = createSprite(cloakIndex + SPR_INDEX_CLOAK_START, pIsBattle);
					if (sprite.cloakSprite != null)
					{
						sprite.cloakSprite.doChangeSpriteIcon(pIcon1, pIcon2, pIcon3, sex, weapon1, weapon2, cloakIndex, transportIndex, hasWeapon, pIsBattle);
					}
				}
				// Transports 2 and 4 set FLAG_HIGH_TRANSPORT outside battle, and cloneSprite
				// carries it over.
				if ((transportIndex == 2 || transportIndex == 4) && !pIsBattle)
				{
					sprite.setHighTransport(true);
				}
			}
		}
		return sprite;
	}

	/**
	 * Like createSprite, but data is looked up in FragmentData first and PNGs are loaded from
	 * bytes.
	 */
	public static GameSprite createWorkerSprite(int nameID, boolean isBattle)
	{
		return createSprite(nameID, true, true, isBattle);
	}

	/**
	 * Rewrites each fragment's image ID from the packed icons. icon1 gives hair bits 7-10, hair
	 * ext 11-12, face 13-16, hand 17-18, feet 21-22, helmet 25-29 and helmet colour 30-31. icon2
	 * gives shoulder bits 0-3 (plus bit 31), shoulder ext 4-5, weapon FX 14-15 and 24-25, and
	 * flash 28-30. icon3 gives clothes 6-11 with colour 12-13, trousers 14-19 with colour 20-21,
	 * and transport colour 26-27.
	 */
	private final void doChangeSpriteIcon(int pIcon1, int pIcon2, int pIcon3, int sex, int pWeapon1, int pWeapon2, int pCloakIndex, int pTransportIndex, boolean hasWeapon, boolean isBattle)
	{
		int hair = (pIcon1 >> 7) & 0x0f;
		int hairExt = (pIcon1 >> 11) & 0x03;
		int face = (pIcon1 >> 13) & 0x0f;
		int hand = (pIcon1 >> 17) & 0x03;
		int feet = (pIcon1 >> 21) & 0x03;
		// Hand value 3 forces feet variant 4, a value the 2-bit feet field cannot hold.
		if (hand == 3)
		{
			feet = 4;
		}
		int helmet = (pIcon1 >> 25) & 0x1f;
		int helmetColor = (pIcon1 >> 30) & 0x03;
		int shoulder = pIcon2 & 0x0f;
		int shoulderExt = (pIcon2 >> 4) & 0x03;
		int shoulderPrivateFlag = (pIcon2 >> 31) & 0x01;
		if (shoulderPrivateFlag > 0)
		{
			shoulder += shoulderPrivateFlag << Tool.getBitNum(15);
		}
		int weapon1FX = (pIcon2 >> 14) & 0x03;
		int weapon2FX = (pIcon2 >> 24) & 0x03;
		int flashFX = (pIcon2 >> 28) & 0x07;
		int clothes = (pIcon3 >> 6) & 0x3f;
		int clothesColor = (pIcon3 >> 12) & 0x03;
		// Clothes and trousers 0 are raised to 1, so those parts are never cleared.
		if (clothes <= 0)
		{
			clothes = 1;
		}
		int trousers = (pIcon3 >> 14) & 0x3f;
		int trousersColor = (pIcon3 >> 20) & 0x03;
		if (trousers <= 0)
		{
			trousers = 1;
		}
		// two-person outfits swap several body parts depending on the clothes index
		if (((pIcon3 >> 30) & 0x01) > 0)
		{
			// Reached only when icon3 bit 30 is set. Clothes 23 or 24 switch to hand 4 and feet 5,
			// and clothes 26 to hand 5 and feet 6.
			if (clothes == 23 || clothes == 24)
			{
				hand = 4;
				feet = 5;
			} else if (clothes == 26)
			{
				hand = 5;
				feet = 6;
			}
			// For clothes 31-40 the helmet is clothes + 2 and the shoulder clothes + 1, both
			// coloured by clothesColor. Clothes 29 and 30 set only the helmet (43 and 32), and sex
			// 1 also gets feet 5 for all of 29-40. Clothes 41 and 42 use face 16-19 or 20-23 by
			// colour, with hand 6 and feet 7.
			switch (clothes)
			{
			case 29:
				helmet = 43;
				helmetColor = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 30:
				helmet = 32;
				helmetColor = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 31:
				helmet = 33;
				helmetColor = clothesColor;
				shoulder = 32;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 32:
				helmet = 34;
				helmetColor = clothesColor;
				shoulder = 33;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 33:
				helmet = 35;
				helmetColor = clothesColor;
				shoulder = 34;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 34:
				helmet = 36;
				helmetColor = clothesColor;
				shoulder = 35;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 35:
				helmet = 37;
				helmetColor = clothesColor;
				shoulder = 36;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 36:
				helmet = 38;
				helmetColor = clothesColor;
				shoulder = 37;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 37:
				helmet = 39;
				helmetColor = clothesColor;
				shoulder = 38;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 38:
				helmet = 40;
				helmetColor = clothesColor;
				shoulder = 39;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 39:
				helmet = 41;
				helmetColor = clothesColor;
				shoulder = 40;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 40:
				helmet = 42;
				helmetColor = clothesColor;
				shoulder = 41;
				shoulderExt = clothesColor;
				if (sex == 1)
				{
					feet = 5;
				}
				break;
			case 41:
				shoulder = 42;
				face = clothesColor + 16;
				hand = 6;
				feet = 7;
				break;
			case 42:
				shoulder = 43;
				face = clothesColor + 20;
				hand = 6;
				feet = 7;
				break;
			}
		}
		int transportColor = (pIcon3 >> 26) & 0x03;
		// Simple sprites have no fragment list, so nothing below applies to them.
		if (fragmentFiles == null)
			return;
		// Two-person mode is marked by 790 in the cloak slot. It rewrites only hair, face,
		// shoulder, clothes, trousers and transport; every other part is kept.
		boolean isTwoPeople = pCloakIndex == HOUSE_TWO_PEOPLE_SPRITE;
		// first weapon fragment of a two-weapon battle sprite, reused by the second weapon
		FragmentFile firstWeapon = null;
		for (int i = 0; i < fragmentFiles.length; i++)
		{
			FragmentFile fragment = fragmentFiles[i];
			if (fragment == null)
			{
				continue;
			}
			int nameID = fragment.getNameID();
			// e.g. 6013 / 1000 = 6, PNG_CLOTHES.
			int bodyType = nameID / 1000;
			int newNameID = -1;
			boolean reuseWeapon = false;
			if (isTwoPeople)
			{
				switch (bodyType)
				{
				case PNG_HAIR:
					if (hair > 0)
					{
						// Part IDs come in blocks of 8, (n << 3) - 7 + (sex << 2) + ext, so bit 2
						// of nameID - 1 is the sex. For 14, 13 is 0b1101, bit 2 is 1, a sex-1
						// part. Parts of the other sex are left for the other model's call.
						if ((((nameID - 1) >> 2) & 0x01) != sex)
						{
							continue;
						}
						// Example: hair 2, sex 1, ext 1 gives 16 - 7 + 4 + 1 = 14.
						newNameID = (hair << 3) - 7 + (sex << 2) + hairExt;
					}
					break;
				case PNG_FACE:
					if (face > 0)
					{
						if ((((nameID - 1) >> 2) & 0x01) != sex)
						{
							continue;
						}
						newNameID = (face << 3) + 1000 - 7 + (sex << 2);
					}
					break;
				case PNG_SHOULDER:
					// Unlike the other parts, the sex check comes before the value check. A
					// right-sex shoulder with value 0 is therefore cleared, not skipped.
					if ((((nameID - 1) >> 2) & 0x01) != sex)
					{
						continue;
					}
					if (shoulder > 0)
					{
						newNameID = (shoulder << 3) + 4000 - 7 + (sex << 2) + shoulderExt;
					}
					break;
				case PNG_CLOTHES:
					if (clothes > 0)
					{
						if ((((nameID - 1) >> 2) & 0x01) != sex)
						{
							continue;
						}
						newNameID = (clothes << 3) + 6000 - 7 + (sex << 2) + clothesColor;
					}
					break;
				case PNG_TROUSERS:
					if (trousers > 0)
					{
						if ((((nameID - 1) >> 2) & 0x01) != sex)
						{
							continue;
						}
						newNameID = (trousers << 3) + 7000 - 7 + (sex << 2) + trousersColor;
					}
					break;
				case PNG_TRANSPORT:
					// Only a call carrying a transport index recolours transport. The woman's call
					// passes 0 and leaves the man's transport alone.
					if (pTransportIndex <= 0)
					{
						continue;
					}
					// Rounds down to the first ID of its group of 4 and adds the colour: 14003
					// gives 14003 - 2 + colour = 14001 + colour.
					newNameID = nameID - ((nameID - 1) & 0x03) + transportColor;
					break;
				// Any other part type keeps its ID and is only loaded if it has no image yet.
				default:
					if (fragment.isNullImage())
					{
						fragment.loadImage("/ani/", (short) nameID);
					}
					continue;
				}
			} else
			{
				switch (bodyType)
				{
				case PNG_HAIR:
					if (hair > 0)
					{
						newNameID = (hair << 3) - 7 + (sex << 2) + hairExt;
					}
					break;
				case PNG_FACE:
					if (face > 0)
					{
						newNameID = (face << 3) + 1000 - 7 + (sex << 2);
					}
					break;
				case PNG_HAND:
					if (hand > 0)
					{
						// Hand colour is icon1 bits 19-20. Example: hand 1, sex 0, colour 2 gives
						// 8 + 2000 - 7 + 0 + 2 = 2003.
						newNameID = (hand << 3) + 2000 - 7 + (sex << 2) + ((pIcon1 >> 19) & 0x03);
					}
					break;
				case PNG_FEET:
					if (feet > 0)
					{
						// Feet colour is icon1 bits 23-24.
						newNameID = (feet << 3) + 3000 - 7 + (sex << 2) + ((pIcon1 >> 23) & 0x03);
					}
					break;
				case PNG_SHOULDER:
					if (shoulder > 0)
					{
						newNameID = (shoulder << 3) + 4000 - 7 + (sex << 2) + shoulderExt;
					}
					break;
				case PNG_BACK:
					if (pCloakIndex > 0)
					{
						// Cloak back pieces use blocks of 4 with colour from icon3 bits 4-5: cloak
						// 1, colour 0 gives 4 + 5000 - 3 = 5001.
						newNameID = (pCloakIndex << 2) + 5000 - 3 + ((pIcon3 >> 4) & 0x03);
					}
					break;
				case PNG_CLOTHES:
					if (clothes > 0)
					{
						newNameID = (clothes << 3) + 6000 - 7 + (sex << 2) + clothesColor;
					}
					break;
				case PNG_TROUSERS:
					if (trousers > 0)
					{
						newNameID = (trousers << 3) + 7000 - 7 + (sex << 2) + trousersColor;
					}
					break;
				case PNG_WEAPON:
					// With two weapons, the first weapon fragment met takes weapon1 and every
					// later one takes weapon2.
					if (hasWeapon)
					{
						if (firstWeapon == null)
						{
							if (pWeapon1 > 0)
							{
								newNameID = getWeaponIcon(pWeapon1, weapon1FX);
							}
							firstWeapon = fragment;
						} else
						{
							reuseWeapon = true;
							if (pWeapon2 > 0)
							{
								newNameID = getWeaponIcon(pWeapon2, weapon2FX);
							}
						}
						break;
					}
					// With at most one weapon, weapon2 wins when set, and -99 (the pet call) keeps
					// the fragment's own ID. With no weapon at all the ID stays -1 and the
					// fragment is cleared.
					if (pWeapon1 > 0)
					{
						newNameID = getWeaponIcon(pWeapon1, weapon1FX);
					}
					if (pWeapon2 > 0)
					{
						newNameID = getWeaponIcon(pWeapon2, weapon2FX);
					} else if (pWeapon2 == -99)
					{
						newNameID = nameID;
					}
					break;
				case PNG_HELMET:
					if (helmet > 0)
					{
						// Blocks of 4 per helmet: helmet 1, colour 0 gives 10001.
						newNameID = (helmet << 2) + 10000 - 3 + helmetColor;
					}
					break;
				case PNG_PET:
					if (pTransportIndex > 0)
					{
						// The cloak-slot value picks the variant within the group of 4;
						// createPetSpriteByIcon puts the action level there.
						newNameID = nameID - ((nameID - 1) & 0x03) + pCloakIndex;
					}
					break;
				case PNG_TRANSPORT:
					if (pTransportIndex > 0)
					{
						newNameID = nameID - ((nameID - 1) & 0x03) + transportColor;
					}
					break;
				case PNG_WEAPON_FLASH:
					// Flash 1-7 picks variant flashFX - 1 within the group of 4. Flash 0 clears
					// the part unless weapon2 is -99, which keeps it.
					if (flashFX > 0)
					{
						newNameID = nameID - ((nameID - 1) & 0x03) + (flashFX - 1);
					} else if (pWeapon2 == -99)
					{
						newNameID = nameID;
					}
					break;
				case PNG_MINI:
					// Mini weapon parts take their ID from getSpriteNameIDByWeapon with base
					// 16100. A result of exactly 16100 means no offset, so the part is cleared.
					if (nameID >= 16100 && nameID < 16200)
					{
						int miniNameID = getSpriteNameIDByWeapon(16100, pWeapon1, pWeapon2, false, true);
						newNameID = miniNameID;
						if (miniNameID == 16100)
						{
							newNameID = -1;
						}
						break;
					}
					if (nameID >= 16007 && nameID < 16100)
					{
						// mini head picked by head type, sex and which of the two head parts this is
						int headType = (pIcon1 >> 3) & 0x0f;
						// Lists the first-part IDs of every head set, so a fragment already
						// switched to another set is still classed correctly on a later call.
						boolean isFirstPart = nameID == 16007 || nameID == 16008 || nameID == 16011 || nameID == 16013 || nameID == 16015 || nameID == 16017 || nameID == 16019 || nameID == 16021;
						// Head type comes from icon1 bits 3-6. Types 4, 2 and 1 use the ID sets
						// 16015-16018, 16019-16022 and 16011-16014, and anything else uses
						// 16007-16010; sex and part position choose within a set. Example: type 4,
						// sex 1, first part gives 16017.
						if (headType == 4)
						{
							if (isFirstPart)
							{
								newNameID = sex == 0 ? 16015 : 16017;
							} else
							{
								newNameID = sex == 0 ? 16016 : 16018;
							}
						} else if (headType == 2)
						{
							if (isFirstPart)
							{
								newNameID = sex == 0 ? 16019 : 16021;
							} else
							{
								newNameID = sex == 0 ? 16020 : 16022;
							}
						} else if (headType == 1)
						{
							if (isFirstPart)
							{
								newNameID = sex == 0 ? 16011 : 16013;
							} else
							{
								newNameID = sex == 0 ? 16012 : 16014;
							}
						} else if (isFirstPart)
						{
							newNameID = sex == 0 ? 16007 : 16008;
						} else
						{
							newNameID = sex == 0 ? 16009 : 16010;
						}
						break;
					}
					// Other mini parts keep their ID and are only loaded if empty.
					if (fragment.isNullImage())
					{
						fragment.loadImage("/ani/", (short) nameID);
					}
					continue;
				default:
					if (fragment.isNullImage())
					{
						fragment.loadImage("/ani/", (short) nameID);
					}
					continue;
				}
			}
			// -1 means the part is absent: its image is cleared but the slot keeps its fragment.
			if (newNameID == -1)
			{
				fragment.clearImage();
				continue;
			}
			if (newNameID != nameID)
			{
				// When weapon2 resolves to the first weapon fragment's ID, that fragment is cloned
				// instead of looked up again.
				if (reuseWeapon && firstWeapon != null && firstWeapon.getNameID() == newNameID)
				{
					fragmentFiles[i] = FragmentFile.cloneFragmentFile(firstWeapon);
					if (fragmentFiles[i].isNullImage())
					{
						fragmentFiles[i].loadImage("/ani/", (short) newNameID);
					}
					continue;
				}
				// Clones a live fragment with this ID, or else creates one. If that yields null,
				// the old fragment stays in the slot with its image cleared.
				fragment = updateFragmentByPngName("/ani/", (short) newNameID, isBattle);
				if (fragment == null)
				{
					fragmentFiles[i].clearImage();
				} else
				{
					fragmentFiles[i] = fragment;
				}
			}
			// A reused or unchanged fragment may still lack its image, so it is loaded under the
			// final ID.
			if (fragment != null && fragment.isNullImage())
			{
				fragment.loadImage("/ani/", (short) newNameID);
			}
		}
	}

	/**
	 * Draws bottom-centred at the position plus the sprite offset, passing transform 1 when rotate
	 * is set and 0 otherwise.
	 */
	private final void drawSimple(Graphics g, int x, int y)
	{
		if (simplePng != null)
		{
			Utilities.drawGameImage(g, simplePng, x + spriteX, y + spriteY, Graphics.BOTTOM | Graphics.HCENTER, getRotate() ? 1 : 0);
		}
	}

	/**
	 * Reads the animation count as a byte, then parses each animation with this sprite as its
	 * owner.
	 */
	private final void fromAnimationBytes(DataInputStream dis) throws Exception
	{
		short animationLen = Tool.byte2short(dis.readByte());
		if (animationLen > 0)
		{
			this.animations = new Animation[animationLen];
			for (int i = 0; i < animationLen; i++)
			{
				Animation animation = new Animation();
				animation.fromBytes(dis, this);
				this.animations[i] = animation;
			}
		}
	}

	/**
	 * The stream order is fixed: fragment list, frame list, animation list. Frames need the
	 * fragment byte IDs read first. The first animation then becomes current, which also sets the
	 * size.
	 */
	private final void fromBytes(DataInputStream dis, boolean isBattle) throws Exception
	{
		fromFrameBytes(dis, fromFragmentFileBytes(dis, isBattle, isLoadPngFromByte(), isHashData()));
		fromAnimationBytes(dis);
		setFirstAnimation();
	}

	/**
	 * Each entry holds a byte ID used by frames and a short name ID for the image. A live fragment
	 * with that name ID is cloned, and loaded if empty when PNGs come from bytes; otherwise a new
	 * one is made with any FragmentData bytes found. Returns the byte IDs in stream order, or null
	 * for an empty list.
	 */
	private final byte[] fromFragmentFileBytes(DataInputStream dis, boolean isBattle, boolean isLoadPngFromByte, boolean isHashData) throws Exception
	{
		short fragmentLen = Tool.byte2short(dis.readByte());
		if (fragmentLen > 0)
		{
			this.fragmentFiles = new FragmentFile[fragmentLen];
			byte[] nameIDs = new byte[fragmentLen];
			for (int i = 0; i < fragmentLen; i++)
			{
				nameIDs[i] = dis.readByte();
				short peekID = dis.readShort();

				byte[] imageByte = null;
				byte[] pngData = null;
				if (isHashData)
				{
					FragmentData frData = FragmentData.getFrDataByID(peekID);
					if (frData != null)
					{
						imageByte = frData.data;
						pngData = frData.pngData;
					}
				}

				FragmentFile tempFF = getFragmentByName(peekID, isBattle);
				if (tempFF != null)
				{
					if (tempFF.isNullImage() && isLoadPngFromByte)
					{
						tempFF.loadImage("/ani/", peekID, pngData);
					}
					this.fragmentFiles[i] = tempFF;
				} else
				{
					tempFF = FragmentFile.createFragmentFile("/ani/", peekID, isLoadPngFromByte, imageByte, pngData);
					this.fragmentFiles[i] = tempFF;
				}
			}
			return nameIDs;
		}
		return null;
	}

	/**
	 * Reads the frame count, then each frame, which resolves its fragment references through
	 * nameIDs.
	 */
	private final void fromFrameBytes(DataInputStream dis, byte[] nameIDs) throws Exception
	{
		short frameLen = Tool.byte2short(dis.readByte());
		if (frameLen > 0)
		{
			this.frames = new Frame[frameLen];
			for (int i = 0; i < frameLen; i++)
			{
				Frame frame = new Frame();
				frame.fromBytes(dis, nameIDs, this);
				this.frames[i] = frame;
			}
		}
	}

	/**
	 * Linear search by animationID. The first match wins, and null means not found.
	 */
	private final Animation getAnimation(int animationID)
	{
		if (this.animations != null)
		{
			for (int i = 0; i < this.animations.length; i++)
			{
				Animation animation;
				if ((animation = this.animations[i]) != null)
				{
					if (animation.animationID == animationID)
					{
						return animation;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Mini body IDs: 1 or 2 in the world, 11 or 12 in battle, for sex 0 or otherwise.
	 */
	private static final int getDefaultMiniSprNameID(int sex, boolean pIsBattle)
	{
		int nameID;
		if (sex == 0)
		{
			nameID = SPR_INDEX_MAN_WORLD_MINI;
			if (pIsBattle)
			{
				nameID = SPR_INDEX_MAN_BATTLE_MINI;
			}
		} else
		{
			nameID = SPR_INDEX_WOMAN_WORLD_MINI;
			if (pIsBattle)
			{
				nameID = SPR_INDEX_WOMAN_BATTLE_MINI;
			}
		}
		return nameID;
	}

	/**
	 * Base body IDs: 100 or 300 in the world, 200 or 400 in battle.
	 */
	private static final int getDefaultSprNameID(int sex, boolean isBattle)
	{
		int nameID;
		if (sex == 0)
		{
			nameID = SPR_INDEX_MAN_WORLD_START;
			if (isBattle)
			{
				nameID = SPR_INDEX_MAN_BATTLE_START;
			}
		} else
		{
			nameID = SPR_INDEX_WOMAN_WORLD_START;
			if (isBattle)
			{
				nameID = SPR_INDEX_WOMAN_BATTLE_START;
			}
		}
		return nameID;
	}

	/**
	 * Finds a loaded fragment with this name ID to copy. Battle players are searched first when
	 * isBattle, then the local player and other models, then NPCs. Each hit is returned through
	 * FragmentFile.cloneFragmentFile.
	 */
	public static FragmentFile getFragmentByName(short nameID, boolean isBattle)
	{
		FragmentFile fragment = null;
		if (isBattle)
		{
			fragment = getFragmentInBattle(nameID);
			if (fragment != null)
			{
				return fragment;
			}
		}
		fragment = getFragmentInAllModelList(nameID);
		if (fragment == null)
		{
			fragment = getFragmentInNPCList(nameID);
			if (fragment == null)
			{
				return null;
			}
			return fragment;
		}
		return fragment;
	}

	/**
	 * Returns the position of frIndex in frBytes, which is also its index in fragmentFiles, or -1
	 * when absent or when frBytes is null.
	 */
	protected static byte getFragmentFileIndex(byte[] frBytes, byte frIndex)
	{
		if (frBytes != null)
		{
			int len = frBytes.length;
			for (byte i = 0; i < len; i++)
			{
				if (frBytes[i] == frIndex)
				{
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Checks myPlayer, then every model in GameWorld.otherModels. Returns null at once when that
	 * table is null.
	 */
	private static final FragmentFile getFragmentInAllModelList(short nameID)
	{
		Hashtable models = GameWorld.otherModels;
		if (models == null)
		{
			return null;
		}
		FragmentFile fragment = getFragmentInModel(GameWorld.myPlayer, nameID);
		if (fragment != null)
		{
			return fragment;
		}
		Enumeration enums = models.elements();
		while (enums.hasMoreElements())
		{
			fragment = getFragmentInModel((Model) enums.nextElement(), nameID);
			if (fragment != null)
			{
				return fragment;
			}
		}
		return null;
	}

	/**
	 * Looks only at each battle player's battleSprite, not at cloaks or pets.
	 */
	private static final FragmentFile getFragmentInBattle(short nameID)
	{
		if (GameCanvas.battle == null)
		{
			return null;
		}
		Player[] players = GameCanvas.battle.playerList;
		if (players != null)
		{
			for (int i = 0; i < players.length; i++)
			{
				Player p = players[i];
				if (p != null)
				{
					GameSprite sprite = p.battleSprite;
					if (sprite != null)
					{
						FragmentFile ff = sprite.getFragmentFileByNameID(nameID);
						if (ff != null)
						{
							return FragmentFile.cloneFragmentFile(ff);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Checks the model's sprite, that sprite's cloak, then its pet's sprite.
	 */
	private static final FragmentFile getFragmentInModel(Model model, short nameID)
	{
		if (model == null)
		{
			return null;
		}
		GameSprite playerSprite = model.getPlayerSprite();
		FragmentFile ff;
		if (playerSprite != null)
		{
			ff = playerSprite.getFragmentFileByNameID(nameID);
			if (ff != null)
			{
				return FragmentFile.cloneFragmentFile(ff);
			}
			if (playerSprite.cloakSprite != null)
			{
				ff = playerSprite.cloakSprite.getFragmentFileByNameID(nameID);
				if (ff != null)
				{
					return FragmentFile.cloneFragmentFile(ff);
				}
			}
		}
		Model pet = model.getPet();
		if (pet != null)
		{
			playerSprite = pet.getPlayerSprite();
			if (playerSprite != null)
			{
				ff = playerSprite.getFragmentFileByNameID(nameID);
				if (ff != null)
				{
					return FragmentFile.cloneFragmentFile(ff);
				}
			}
		}
		return null;
	}

	private static final FragmentFile getFragmentInNPCList(short nameID)
	{
		NPC[] npcs = GameWorld.getNPCList();
		if (npcs != null)
		{
			for (NPC model : npcs)
			{
				if (model != null)
				{
					FragmentFile fragment = getFragmentInModel(model, nameID);
					if (fragment != null)
					{
						return fragment;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Mounted sprite ID. Each weapon becomes type ((icon - 1) >> 4) + 13, with 25-27 mapped to
	 * 34-36, and weapon2's type wins when set. Example: sex 0, transport 3, weapon1 20 gives type
	 * (19 >> 4) + 13 = 14, so the ID is 2200 + 14 = 2214.
	 */
	private static final int getHorseSpriteNameIDByWeapon(int sex, int transportIndex, int weapon1Icon, int weapon2Icon, boolean hasWeapon)
	{
		int spriteTypeID = 0;
		int weapon1 = 0;
		if (weapon1Icon > 0)
		{
			weapon1 = ((weapon1Icon - 1) >> 4) + 13;
			if (weapon1 == 25)
			{
				weapon1 = 34;
			} else if (weapon1 == 26)
			{
				weapon1 = 35;
			} else if (weapon1 == 27)
			{
				weapon1 = 36;
			}
		}
		int weapon2 = 0;
		if (weapon2Icon > 0)
		{
			weapon2 = ((weapon2Icon - 1) >> 4) + 13;
			if (weapon2 == 25)
			{
				weapon2 = 34;
			} else if (weapon2 == 26)
			{
				weapon2 = 35;
			} else if (weapon2 == 27)
			{
				weapon2 = 36;
			}
		}
		if (weapon2 != 0)
		{
			spriteTypeID = weapon2;
		} else
		{
			spriteTypeID = weapon1;
		}
		// 100 per transport after the first. Example: transport 21 gives 4000, which the next step
		// moves to 30000; sex 1 then adds 50.
		int spriteNameID = (transportIndex - 1) * 100 + SPR_INDEX_WEAPON_HOUSE_START;
		if (spriteNameID >= SPR_INDEX_WEAPON_HOUSE_END)
		{
			spriteNameID += SPR_INDEX_WEAPON_HOUSE_ADD_DIS;
		}
		if (sex == 1)
		{
			spriteNameID += 50;
		}
		switch (spriteTypeID)
		{
		// No weapon, and types 17 and 24, ride the plain house sprite: 700 or 900 plus the
		// transport index.
		case 0:
		case 17:
		case 24:
			spriteNameID = sex == 0 ? SPR_INDEX_MAN_HOUSE_WORLD_START + transportIndex : SPR_INDEX_WOMAN_HOUSE_WORLD_START + transportIndex;
			break;
		// For types 13, 15 and 21 the two-weapon variant sits 20 above the one-weapon variant.
		case 13:
			if (hasWeapon)
			{
				spriteNameID += 33;
			} else
			{
				spriteNameID += 13;
			}
			break;
		case 15:
			if (hasWeapon)
			{
				spriteNameID += 35;
			} else
			{
				spriteNameID += 15;
			}
			break;
		case 21:
			if (hasWeapon)
			{
				spriteNameID += 41;
			} else
			{
				spriteNameID += 21;
			}
			break;
		case 35:
			spriteNameID += 42;
			break;
		case 36:
			spriteNameID += 43;
			break;
		default:
			spriteNameID += spriteTypeID;
			break;
		}
		return spriteNameID;
	}

	/**
	 * Finds a live sprite to reuse. In battle it checks battle players, then NPCs; elsewhere, all
	 * world models, then NPCs. Each hit is cloned without its cloak.
	 */
	private static final GameSprite getSpriteByName(int nameID, boolean isBattle)
	{
		GameSprite sprite = null;
		if (isBattle)
		{
			sprite = getSpriteInBattle(nameID);
			if (sprite != null)
			{
				return sprite;
			}
			sprite = getSpriteInNPCList(nameID);
			if (sprite != null)
			{
				return sprite;
			}
		} else
		{
			sprite = getSpriteInAllModelList(nameID);
			if (sprite != null)
			{
				return sprite;
			}
			sprite = getSpriteInNPCList(nameID);
			if (sprite != null)
			{
				return sprite;
			}
		}
		return null;
	}

	private static final GameSprite getSpriteInAllModelList(int nameID)
	{
		Hashtable models = GameWorld.otherModels;
		if (models == null)
		{
			return null;
		}
		GameSprite sprite = getSpriteInModel(GameWorld.myPlayer, nameID);
		if (sprite != null)
		{
			return sprite;
		}
		Enumeration enums = models.elements();
		while (enums.hasMoreElements())
		{
			sprite = getSpriteInModel((Model) enums.nextElement(), nameID);
			if (sprite != null)
			{
				return sprite;
			}
		}
		return null;
	}

	private static final GameSprite getSpriteInBattle(int nameID)
	{
		if (GameCanvas.battle == null)
		{
			return null;
		}
		Player[] players = GameCanvas.battle.playerList;
		if (players != null)
		{
			for (int i = 0; i < players.length; i++)
			{
				Player p = players[i];
				if (p != null)
				{
					GameSprite sprite = p.battleSprite;
					if (sprite != null && sprite.nameID == nameID)
					{
						return cloneSprite(sprite, false);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Matches the model's sprite, then its cloak sprite, then its pet's sprite. The returned clone
	 * never includes a cloak.
	 */
	private static final GameSprite getSpriteInModel(Model model, int nameID)
	{
		if (model == null)
		{
			return null;
		}
		GameSprite playerSprite = model.getPlayerSprite();
		if (playerSprite != null)
		{
			if (playerSprite.nameID == nameID)
			{
				return cloneSprite(playerSprite, false);
			}
			if (playerSprite.cloakSprite != null && playerSprite.cloakSprite.nameID == nameID)
			{
				return cloneSprite(playerSprite.cloakSprite, false);
			}
		}
		Model pet = model.getPet();
		if (pet != null)
		{
			playerSprite = pet.getPlayerSprite();
			if (playerSprite != null && playerSprite.nameID == nameID)
			{
				return cloneSprite(playerSprite, false);
			}
		}
		return null;
	}

	/**
	 * Checks NPC sprites only, not their cloaks or pets.
	 */
	private static final GameSprite getSpriteInNPCList(int nameID)
	{
		NPC[] npcs = GameWorld.getNPCList();
		if (npcs != null)
		{
			for (Model model : npcs)
			{
				if (model != null)
				{
					GameSprite playerSprite = model.getPlayerSprite();
					if (playerSprite != null && playerSprite.nameID == nameID)
					{
						return cloneSprite(playerSprite, false);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Weapon types are computed as in getHorseSpriteNameIDByWeapon, except type 24 becomes 0 here.
	 * Types 13, 15 and 21 add 63, 65 and 71 with two weapons, or 13, 15 and 21 with one. Types 35
	 * and 36 add 72 and 73, 0 and 17 add nothing, and other types add themselves. Example: base
	 * 100, weapon1 1, no weapon2 gives type 13, so the ID is 113.
	 */
	private static final int getSpriteNameIDByWeapon(int nameID, int weapon1Icon, int weapon2Icon, boolean hasWeapon, boolean isHead)
	{
		int weapon1 = 0;
		if (weapon1Icon > 0)
		{
			weapon1 = ((weapon1Icon - 1) >> 4) + 13;
			if (weapon1 == 24)
			{
				weapon1 = 0;
			} else if (weapon1 == 25)
			{
				weapon1 = 34;
			} else if (weapon1 == 26)
			{
				weapon1 = 35;
			} else if (weapon1 == 27)
			{
				weapon1 = 36;
			}
		}
		int weapon2 = 0;
		if (weapon2Icon > 0)
		{
			weapon2 = ((weapon2Icon - 1) >> 4) + 13;
			if (weapon2 == 24)
			{
				weapon2 = 0;
			} else if (weapon2 == 25)
			{
				weapon2 = 34;
			} else if (weapon2 == 26)
			{
				weapon2 = 35;
			} else if (weapon2 == 27)
			{
				weapon2 = 36;
			}
		}
		int spriteTypeID;
		if (weapon2 != 0)
		{
			spriteTypeID = weapon2;
		} else
		{
			spriteTypeID = weapon1;
		}
		int spriteNameID = nameID;
		switch (spriteTypeID)
		{
		case 0:
		case 17:
		case 24:
			break;
		case 13:
			if (hasWeapon)
			{
				spriteNameID = nameID + 63;
			} else
			{
				spriteNameID = nameID + 13;
			}
			break;
		case 15:
			if (hasWeapon)
			{
				spriteNameID = nameID + 65;
			} else
			{
				spriteNameID = nameID + 15;
			}
			break;
		case 21:
			if (hasWeapon)
			{
				spriteNameID = nameID + 71;
			} else
			{
				spriteNameID = nameID + 21;
			}
			break;
		case 35:
			spriteNameID = nameID + 72;
			break;
		case 36:
			spriteNameID = nameID + 73;
			break;
		default:
			spriteNameID = nameID + spriteTypeID;
			break;
		}
		return spriteNameID;
	}

	/**
	 * Weapon images come in groups of 4 effects: weapon 1 with FX 0 is 8001, and with FX 3 it is
	 * 8004.
	 */
	private static final int getWeaponIcon(int weaponIcon, int weaponFX)
	{
		return (weaponIcon << 2) + 8000 - 3 + weaponFX;
	}

	/**
	 * Only fills a dimension that is still 0, so the first non-zero size stays for later
	 * animations. The jump-map sprite 1338 gets height 40 when no height is known.
	 */
	private final void initWidthAndHeight(int pWidth, int pHeight)
	{
		int width = getWidth();
		if (width == 0)
		{
			width = pWidth;
		}
		int height = getHeight();
		if (height == 0)
		{
			height = pHeight;
			if (nameID == SPRITE_JUMP_MAP)
			{
				height = 40;
			}
		}
		this.widthAndHeight = Tool.setKeyXY(width, height);
	}

	/**
	 * Reuses a live fragment, loading its image if empty, or else creates one with PNG loading
	 * from bytes on.
	 */
	private final FragmentFile updateFragmentByPngName(String pPath, short pNameID, boolean isBattle)
	{
		FragmentFile tempFF = getFragmentByName(pNameID, isBattle);
		if (tempFF == null)
		{
			tempFF = FragmentFile.createFragmentFile(pPath, pNameID, true, null, null);
		} else if (tempFF.isNullImage())
		{
			tempFF.loadImage(pPath, pNameID);
		}
		return tempFF;
	}

	/**
	 * Advances the current animation one step, then the cloak's. Nothing moves with motion off or
	 * without a current animation.
	 */
	public void action()
	{
		if (!isMotionAlive())
			return;
		Animation animation = getCurAnimation();
		if (animation == null)
			return;
		animation.action();
		if (cloakSprite != null)
		{
			cloakSprite.action();
		}
	}

	/**
	 * Paints at x, y plus the sprite offset. With a cloak or inner sprite, the main animation is
	 * first drawn with its last flag true, then that sprite at its own spriteX and spriteY, and
	 * finally the main animation again with the flag false. A VIP badge, or else a SuperQQ badge,
	 * goes 20 px toward the facing side and height - 10 above, e.g. 50 px for a 60 px sprite.
	 */
	public void draw(Graphics g, int x, int y)
	{
		if (!isSpriteVisible() || !isMotionAlive())
			return;
		Animation animation = getCurAnimation();
		if (animation == null)
		{
			if (isSimpleSprite())
			{
				drawSimple(g, x, y);
			}
			return;
		}
		boolean rotate = getRotate();
		int __x = x + spriteX;
		int __y = y + spriteY;
		Animation cloakSpriteAnimation;
		if (cloakSprite != null)
		{
			cloakSpriteAnimation = cloakSprite.getCurAnimation();
			if (cloakSpriteAnimation != null)
			{
				animation.draw(g, __x, __y, rotate, true);
				cloakSpriteAnimation.draw(g, cloakSprite.spriteX, cloakSprite.spriteY, rotate, false);
			}
		}
		if (innerSprite != null)
		{
			Animation innerSpriteAnimation = innerSprite.getCurAnimation();
			if (innerSpriteAnimation != null)
			{
				animation.draw(g, __x, __y, rotate, true);
				innerSpriteAnimation.draw(g, innerSprite.spriteX, innerSprite.spriteY, rotate, false);
			}
		}
		animation.draw(g, __x, __y, rotate, false);
		if (isVipDraw())
		{
			if (rotate)
			{
				__x -= 20;
			} else
			{
				__x += 20;
			}
			GameView.drawVipSprite(g, __x, __y - (getHeight() - 10), this.VipIndex);
		} else if (isSuperQQDraw())
		{
			if (rotate)
			{
				__x -= 20;
			} else
			{
				__x += 20;
			}
			GameView.drawSuperQQSprite(g, __x, __y - (getHeight() - 10));
		}
	}

	public int getCurAniID()
	{
		int animationID = -1;
		Animation aimation = getCurAnimation();
		if (aimation != null)
		{
			animationID = aimation.getAnimationID();
		}
		return animationID;
	}

	public Animation getCurAnimation()
	{
		return this.curAnimation;
	}

	/**
	 * Returns -1 when there is no current animation.
	 */
	public int getCurAnimationLoopTime()
	{
		Animation aimation = getCurAnimation();
		byte loopTime = -1;
		if (aimation != null)
		{
			loopTime = aimation.getLoopTime();
		}
		return loopTime;
	}

	/**
	 * Only fragments with a loaded gameImage match, so empty fragments are never shared.
	 */
	protected FragmentFile getFragmentFileByNameID(short frNameID)
	{
		if (this.fragmentFiles != null)
		{
			int ffLen = this.fragmentFiles.length;
			for (byte i = 0; i < ffLen; i++)
			{
				FragmentFile ff = this.fragmentFiles[i];
				if (ff != null && ff.gameImage != null)
				{
					if (ff.getNameID() == frNameID)
					{
						return ff;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns -1 for a null list, an index out of range or an empty slot; otherwise it returns the
	 * fragment's own lookup result.
	 */
	protected byte getFragmentIndexById(byte arrayIndex, byte frNameID)
	{
		if (this.fragmentFiles == null || arrayIndex < 0 || arrayIndex >= this.fragmentFiles.length)
		{
			return -1;
		}
		FragmentFile ff = this.fragmentFiles[arrayIndex];
		if (ff != null)
		{
			return ff.getIndexById(frNameID);
		}
		return -1;
	}

	public int getHeight()
	{
		return Tool.getYKey(this.widthAndHeight);
	}

	public boolean getRotate()
	{
		return (this.spriteStatusFlag & FLAG_ROTATE) != 0;
	}

	public int getVipIndex()
	{
		return this.VipIndex;
	}

	public int getWidth()
	{
		return Tool.getXKey(this.widthAndHeight);
	}

	public int getnameID()
	{
		return this.nameID;
	}

	public boolean isFront()
	{
		return (this.spriteStatusFlag & FLAG_FRONT) != 0;
	}

	public boolean isHashData()
	{
		return (this.spriteStatusFlag & FLAG_HASH_DATA) != 0;
	}

	public boolean isHighTransport()
	{
		return (this.spriteStatusFlag & FLAG_HIGH_TRANSPORT) != 0;
	}

	public boolean isLoadPngFromByte()
	{
		return (this.spriteStatusFlag & FLAG_LOAD_PNG) != 0;
	}

	public boolean isMotionAlive()
	{
		return (this.spriteStatusFlag & FLAG_MOTION_ALIVE) != 0;
	}

	public boolean isMotionTurnOff()
	{
		return (this.spriteStatusFlag & FLAG_MOTION_TURN_OFF) != 0;
	}

	public boolean isSimpleSprite()
	{
		return (this.spriteStatusFlag & FLAG_SIMPLE_SPRITE) != 0;
	}

	public boolean isSpriteVisible()
	{
		return (this.spriteStatusFlag & FLAG_SPRITE_VISIBLE) != 0;
	}

	public boolean isSuperQQDraw()
	{
		return (this.spriteStatusFlag & FLAG_SUPERQQ) != 0;
	}

	public boolean isVipDraw()
	{
		return (this.spriteStatusFlag & FLAG_VIP) != 0;
	}

	/**
	 * If animationID is unknown, the current animation stays and still receives the loop time.
	 */
	public void setCurAnimation(int animationID, int loopTime)
	{
		setCurAnimation(animationID);
		setCurAnimationLoopTime(loopTime);
	}

	public boolean setCurAnimation(int animationID)
	{
		return setCurAnimation(getAnimation(animationID));
	}

	/**
	 * Null keeps the current animation, sizes from simplePng if there is one, and returns false.
	 * Setting the animation already running does nothing, so it does not restart. A new animation
	 * gets loopTime -1 and init().
	 */
	public boolean setCurAnimation(Animation animation)
	{
		if (animation == null)
		{
			if (this.simplePng != null)
			{
				initWidthAndHeight(this.simplePng.getWidth(), this.simplePng.getHeight());
			}
			return false;
		}
		if (getCurAnimation() != animation)
		{
			this.curAnimation = animation;
			initWidthAndHeight(this.curAnimation.getWidth(), this.curAnimation.getHeight());
			this.curAnimation.loopTime = -1;
			this.curAnimation.init();
		}
		return true;
	}

	public void setCurAnimationLoopTime(int loopTime)
	{
		Animation aimation = getCurAnimation();
		if (aimation != null)
		{
			aimation.setLoopTime(loopTime);
		}
	}

	/**
	 * Starts animations[0]. With no animations, the sprite keeps its current state.
	 */
	public void setFirstAnimation()
	{
		if (this.animations != null && this.animations.length > 0)
		{
			setCurAnimation(this.animations[0]);
		}
	}

	/**
	 * -65 is ~0x40, the mask that clears FLAG_FRONT.
	 */
	public void setFront(boolean front)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -65;
		if (front)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_FRONT;
		}
	}

	/**
	 * -2 is ~0x01, the mask that clears FLAG_HASH_DATA.
	 */
	public void setHashData(boolean hashData)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -2;
		if (hashData)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_HASH_DATA;
		}
	}

	/**
	 * -257 is ~0x100, the mask that clears FLAG_HIGH_TRANSPORT.
	 */
	public void setHighTransport(boolean isHighTransport)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -257;

		if (isHighTransport)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_HIGH_TRANSPORT;
		}
	}

	/**
	 * -33 is ~0x20, the mask that clears FLAG_LOAD_PNG.
	 */
	public void setLoadPngFromByte(boolean loadPngFromByte)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -33;
		if (loadPngFromByte)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_LOAD_PNG;
		}
	}

	/**
	 * -5 is ~0x04; draw() and action() do nothing while this bit is off.
	 */
	public void setMotionAlive(boolean isMotionAlive)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -5;
		if (isMotionAlive)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_MOTION_ALIVE;
		}
	}

	/**
	 * -3 is ~0x02, the mask that clears FLAG_MOTION_TURN_OFF.
	 */
	public void setMotionTurnOff(boolean isMotionTurnOff)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -3;
		if (isMotionTurnOff)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_MOTION_TURN_OFF;
		}
	}

	/**
	 * -17 is ~0x10. The bit flips the draw transform and the badge side.
	 */
	public void setRotate(boolean rotate)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -17;
		if (rotate)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_ROTATE;
		}
	}

	/**
	 * -129 is ~0x80, the mask that clears FLAG_SIMPLE_SPRITE.
	 */
	public void setSimpleSprite(boolean isSimpleSprite)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -129;
		if (isSimpleSprite)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_SIMPLE_SPRITE;
		}
	}

	/**
	 * Casts to short, so values outside -32768..32767 wrap.
	 */
	public void setSpritePosition(int x, int y)
	{
		this.spriteX = (short) x;
		this.spriteY = (short) y;
	}

	/**
	 * -9 is ~0x08, the mask that clears FLAG_SPRITE_VISIBLE.
	 */
	public void setSpriteVisible(boolean isSpriteVisible)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -9;
		if (isSpriteVisible)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_SPRITE_VISIBLE;
		}
	}

	/**
	 * -1025 is ~0x400. The SuperQQ badge is drawn only when the VIP bit is off.
	 */
	public void setSuperQQDraw(boolean isSuperQQDraw)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -1025;
		if (isSuperQQDraw)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_SUPERQQ;
		}
	}

	/**
	 * -513 is ~0x200, the mask that clears FLAG_VIP.
	 */
	public void setVipDraw(boolean isVipDraw)
	{
		this.spriteStatusFlag = this.spriteStatusFlag & -513;
		if (isVipDraw)
		{
			this.spriteStatusFlag = this.spriteStatusFlag | FLAG_VIP;
		}
	}

	/**
	 * Values at or below 0 become 1, e.g. the constructor's -1 turns into 1 on a clone.
	 */
	public void setVipIndex(int VipIndex)
	{
		if(VipIndex<=0){
			VipIndex=1;
		}
		this.VipIndex = VipIndex;
	}

	/**
	 * Copies the whole flag word, including visibility, rotation, loading and badge bits, plus the
	 * offset from the battle sprite. Null does nothing.
	 */
	public void updateBattleSpriteStatus(GameSprite battleSprite)
	{
		if (battleSprite != null)
		{
			this.spriteStatusFlag = battleSprite.spriteStatusFlag;
			this.spriteX = battleSprite.spriteX;
			this.spriteY = battleSprite.spriteY;
		}
	}
}
