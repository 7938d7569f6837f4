/*
 * Models one album photo (server id, review status, creation time, raw image bytes, decoded image,
 * vote and comment counters, and a bit field) and holds the static actions behind the photo album
 * screens: listing albums, loading photo lists and details, deleting, commenting, voting, sending
 * love, uploading and camera capture. Calls to the game server go through
 * MsgHandler.waitForRequest. Photo lists, details, comment lists and uploads go through
 * sendMessage, which blocks on an HTTP request while keeping the socket alive. Search state is
 * shared through UIObject.intValue1 (search mode), intValue2 (filter, -1 for none) and object
 * (search key). Image data is always loaded in the same order: set imgData, call loadImage, then
 * set the PHOTO_DETAIL bit so that doViewPhoto skips the request next time.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.HttpRequest;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.lori.common.CameraListener;
import com.lori.common.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Photo implements CameraListener{
	public static final byte	IMG_TYPE_NONE					= 0;
	public static final byte	IMG_TYPE_JPG					= 1;
	public static final byte	IMG_TYPE_PNG					= 2;
	public static final byte	IMG_TYPE_BMP					= 3;

	public static boolean		isSetPhoto						= true;

	/**
	 * Review state read as a byte from the photo list; STATUS_UNCHECK makes getListInfo show a
	 * pending text instead of the creation time.
	 */
	public static final byte	STATUS_UNCHECK					= 0;
	public static final byte	STATUS_PASS						= 1;
	public static final byte	STATUS_NOTPASS					= 2;

	/**
	 * Byte sent by doPhotoUpDownAction to pick an up or a down vote.
	 */
	public static final byte	COMMENT_UP						= 1;
	public static final byte	COMMENT_DOWN					= 2;

	/**
	 * Sent with the upload request; onPhotoBack switches it to JPG for camera captures.
	 */
	public byte					imgType							= IMG_TYPE_PNG;
	public String				createTime;
	public int					id;
	// 图片详细数据
	private byte[]				imgData;

	public byte					status;
	/**
	 * Decoded from imgData by loadImage and stays null until then.
	 */
	public Image				viewImage;

	/**
	 * Filled from the album header in doViewPhotoAlbums and afterwards only bumped locally after a
	 * successful action, not re-read from the server.
	 */
	private int					countTop;
	private int					countDown;
	private int					countLove;
	private int					countComment;

	/**
	 * Bit field read and written through isTabStatus and setTabStatus; the PHOTO_DETAIL bit marks
	 * that imgData has been fetched.
	 */
	private int					intValue1;

	public static final byte	PHOTO_TYPE_DEFAULT				= 0;
	public static final byte	PHOTO_TYPE_IDENTIFY				= 1;

	/**
	 * Search modes stored in UIObject.intValue1.
	 */
	public static final int		SEARCH_ALBUMS_DEFAULT			= 0;
	public static final int		SEARCH_ALBUMS_ID				= 1;
	public static final int		SEARCH_ALBUMS_NAME				= 2;
	public static final int		SEARCH_ALBUMS_CURRENT			= 3;
	public static final int		SEARCH_ALBUMS_NEW				= 4;

	/**
	 * Indices into SearchAlbumsText as picked from the choice menu; index 0 matches no case in
	 * doSearchAlbumsListMenuSelect, so picking it changes nothing.
	 */
	public static final byte	SEARCH_ALBUMS_SEARCH_TYPE1		= 1;
	public static final byte	SEARCH_ALBUMS_SEARCH_TYPE2		= 2;
	public static final byte	SEARCH_ALBUMS_SEARCH_TYPE3		= 3;
	public static final byte	SEARCH_ALBUMS_SEARCH_TYPE4		= 4;
	public static final byte	SEARCH_ALBUMS_SEARCH_TYPE5		= 5;
	/**
	 * Six entries, matching the six command indices 0 to 5 built in doSearchAlbumsListMenu.
	 */
	public static final String	SearchAlbumsText[]				= { GameText.getText(4), "Tìm ID ", "Xem đề cử", "Chỉ xem nữ", "Chỉ xem nam", "Xem tất cả" };

	/**
	 * Static, so it is shared by every instance; enterCamera sets it before the camera opens.
	 */
	public static byte			phototype						= PHOTO_TYPE_DEFAULT;
	/**
	 * Filter values stored in UIObject.intValue2, where -1 means no filter.
	 */
	public static final byte	SEARCH_ALBUMS_MAN				= 1;
	public static final byte	SEARCH_ALBUMS_WOMAN				= 2;
	public static final byte	SEARCH_ALBUMS_RECOMMEND			= 3;
	public static final int		PHOTO_DETAIL					= 1;
	public Photo() {
	}

	public Photo(int id) {
		this.id = id;
	}

	/**
	 * Maps three menu ids to a search mode and clears the filter. Page data is reset only when the
	 * mode actually changes, so choosing the current mode again keeps the loaded pages even though
	 * intValue2 is still set to -1. Unknown ids change nothing.
	 */
	public static void doChangePhotoAlbumList(UIHandler uiHandler, int menu) {
		if (uiHandler == null) {
			return;
		}
		UIObject uiObject = uiHandler.getUIObject();
		if (uiObject == null) {
			return;
		}
		int oldSearchTag = uiObject.intValue1;
		switch (menu) {
			case 8407: {
				uiObject.intValue1 = SEARCH_ALBUMS_DEFAULT;
				uiObject.intValue2 = -1;
			}
				break;
			case 8408: {
				uiObject.intValue1 = SEARCH_ALBUMS_RECOMMEND;
				uiObject.intValue2 = -1;
			}
				break;
			case 8409: {
				uiObject.intValue1 = SEARCH_ALBUMS_NEW;
				uiObject.intValue2 = -1;
			}
				break;
		}
		if (uiObject.intValue1 != oldSearchTag) {
			uiObject.doResetPageData();
		}
	}

	/**
	 * Returns false if the safe-lock check fails, if photo is null, if the request fails or if it
	 * throws.
	 */
	public static boolean doDelPhoto(Photo photo) {
		boolean result = false;
		if (!SafeLock.doSafeLockVerify() || photo == null) {
			return result;
		}
		try {
			if (MsgHandler.waitForRequest(MsgHandler.createPhotoDel(photo.id))) {
				result = true;
			}
		} catch (Exception exception) {
			// a failed request counts as not deleted
		}
		return result;
	}

	/**
	 * When status flag 2048 is set, a confirmation dialog runs first, and a result of 20 aborts.
	 * The comment is identified by the owner's title, which doPhotoCommentListMsg fills with the
	 * send time. On success the flag is cleared and the local comment count is decremented.
	 */
	public static void doDeletePhotoSay(Model owner, Photo photo, UIHandler ui) {
		if (ui == null || owner == null) {
			return;
		}
		if (ui.isStatusFlag(2048)) {
			if (UIHandler.waitForTwiceSureUI("Xóa bình luận", "Mi đồng ý xóa bình luận này không?", 3) == 20) {
				return;
			}
		}
		Message msg = new Message(11052);
		msg.putString(owner.getTitle());
		if (MsgHandler.waitForRequest(msg)) {
			ui.setStatusFlag(false, 2048);
			if (photo != null) {
				photo.setCountComment(photo.getCountComment() - 1);
			}
			if (ui != null) {
				ui.notifyLayerAction(115);
			}
		}
	}

	/**
	 * Returns {Vector of Model, Integer size}, or null on request failure or an error reply. The
	 * size byte is read first: a negative value means an error string follows, and zero shows an
	 * alert but still parses and returns the list that follows.
	 */
	public static Object[] doGetAlbumsList(int methodType, String searchKey, int offset, int numPerPage, byte sort) {
		if (!MsgHandler.waitForRequest(MsgHandler.createGetAlbumsListMsg(methodType, searchKey, offset, numPerPage, sort))) {
			return null;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return null;
		}
		int size = receiveMsg.getByte();
		if (size < 0) {
			UIHandler.errorMessage(receiveMsg.getString());
		} else {
			if (size == 0) {
				UIHandler.alertMessage(GameText.getText(15), "Không có dữ liệu phù hợp ");
			}
			// The number of records in this reply, read separately from size.
			short offsetNum = receiveMsg.getShort();
			Vector result = new Vector();
			for (int i = 0; i < offsetNum; i++) {
				Model albums = new Model((byte) 3);
				byte vipLvl2 = receiveMsg.getByte();
				int ukey = receiveMsg.getInt();
				String name = receiveMsg.getString();
				byte status = receiveMsg.getByte();
				albums.setStatus(status);
				// The record carries one extra VIP byte only when status bit 1 or 2 is set, so
				// this test must run before the next field is read or the stream falls out of
				// step.
				if (albums.isStatusBit(1) || albums.isStatusBit(2)) {
					byte vipLvl = receiveMsg.getByte();
					albums.setVipLevel(vipLvl);
					albums.setVipLevel2(vipLvl2);
				}
				albums.setId(ukey);
				albums.setName(name);
				result.addElement(albums);
			}
			return new Object[] { result, new Integer(size) };
		}
		return null;
	}

	/**
	 * Dispatches a menu command and returns true, except for delete, where it returns the result
	 * of doDelPhoto; -1 and unknown commands do nothing.
	 */
	public static boolean doMenuButton(UIHandler uiHandler, int command, Photo photo, Model owner) {
		boolean result = true;
		switch (command) {
			case -1:
				break;
			case 11033: {
				doPhotoLoveAction(owner, photo, uiHandler);
			}
				break;
			case 11034: {
				doPhotoSayAction(owner, photo, uiHandler);
			}
				break;
			case 11035: {
				UIHandler.createPhotoCommentListUI(owner, uiHandler);
			}
				break;
			case 11031: {
				doPhotoUpDownAction(true, owner, photo, uiHandler);
			}
				break;
			case 11032: {
				doPhotoUpDownAction(false, owner, photo, uiHandler);
			}
				break;
			// After a successful delete the photo is removed from this screen's UIObject and from
			// the parent's, and both layers are notified so that each list redraws.
			case 11029: {
				result = doDelPhoto(photo);
				if (result && uiHandler != null) {
					UIObject uiObject = uiHandler.getUIObject();
					if (uiObject != null) {
						uiObject.removePhoto(photo);
					}
					uiHandler.notifyLayerAction(50);
					UIHandler parent = uiHandler.getParent();
					if (parent != null) {
						if (parent.getUIObject() != null) {
							parent.getUIObject().removePhoto(photo);
						}
						uiHandler.getParent().notifyLayerAction(50);
					}
				}
			}
				break;
			case 11030: {
				UIHandler.createPhotoViewUI(owner, photo, uiHandler);
			}
				break;
			case 11300: {
				doMenuPhotoSay(owner, photo, uiHandler);
			}
				break;

			case 11308: {
				try {
					// Redirects the shared graphics to the map back buffer so the screenshot
					// contains the current UI; any exception skips the share.
					GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
					UIHandler.drawAll(GameCanvas.g);
					GameWorld.gameMap.setTag((byte) 2, true);
					UIAction.doMicroBlogShareMenu(uiHandler, Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT));
				} catch (Exception exception) {
					// sharing is skipped if the screenshot fails
				}
			}
				break;

			default:
				break;
		}
		return result;
	}

	/**
	 * Builds a three-entry dialog: text 4, a show or hide label chosen by comment tab bit 1048576,
	 * and text 52. The comment and photo are passed as the payload for action 42.
	 */
	public static void doMenuPhotoSay(Model photowall, Photo photo, UIHandler ui) {
		if (photowall == null) {
			return;
		}
		String hide = GameText.getText(210);
		if (photowall.isTabStatus(1048576)) {
			hide = GameText.getText(209);
		}
		Vector Commands = new Vector();
		Commands.addElement(GameText.getText(4));
		if (photowall.isTabStatus(1048576)) {
			Commands.addElement(GameText.getText(209));
		} else {
			Commands.addElement(GameText.getText(210));
		}
		Commands.addElement(GameText.getText(52));
		// The two %U markers are filled in order: the show/hide label, then the commenter's name.
		String content = Utilities.manageString("Mi có thể chọn /cff0000xóa/p hoặc /cff0000%U/pbình luận này: \nTên người chơi: %U", new String[] { hide, photowall.getName() });
		String[] Number = com.hz.common.Tool.getStringArrayByVector(Commands);
		UIAction instance = UIAction.getUIActionInstance();
		UIHandler.createAreaMessageWin(content, Number, new Object[] { photowall, photo }, instance, (byte) 42, ui);
	}

	/**
	 * Fetched over HTTP through sendMessage. A negative first int is an error; otherwise it is
	 * returned as the page count together with a Vector of comment Models. Each record maps
	 * content to info, send time to title, and the hide flag to tab bit 1048576.
	 */
	public static Object[] doPhotoCommentListMsg(Model photo, int offset, int numPerPage) {
		if (photo == null) {
			return null;
		}
		Message msg = MsgHandler.createPhotoCommentListMsg(photo.getId(), offset, numPerPage);
		Message result = sendMessage(msg, null);
		if (result == null) {
			return null;
		}
		int maxPageNum = result.getInt();
		if (maxPageNum < 0) {
			UIHandler.errorMessage(result.getString());
		} else {
			short num = result.getShort();
			Vector list = new Vector();
			for (int i = 0; i < num; i++) {
				String name = result.getString();
				String content = result.getString();
				String sendTime = result.getString();
				boolean hide = result.getBoolean();
				int ukey = result.getInt();
				Model comment = new Model((byte) 3);
				comment.setName(name);
				comment.setInfo(content);
				comment.setTitle(sendTime);
				comment.setTabStatus(hide, 1048576);
				comment.setId(ukey);
				list.addElement(comment);
			}
			return new Object[] { list, new Integer(maxPageNum) };
		}
		return null;
	}

	/**
	 * A dialog result of 10 sends the request with the flag set; any other result still sends it
	 * with the flag clear. On success the player's lovePlayer is set to the target's name and the
	 * love count is incremented.
	 */
	public static void doPhotoLoveAction(Model photo, Photo photolevel, UIHandler ui) {
		if (photo == null) {
			return;
		}
		short result = UIHandler.waitForTwiceSureUI("Yêu thầm", "Có nói với đối phương? ", "Có", "Không", 6);
		int lover = photo.getId();
		boolean viewFlag = (result == 10);
		if (MsgHandler.waitForRequest(MsgHandler.createPhotoLoveMsg(lover, viewFlag))) {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				myPlayer.lovePlayer = photo.getName();
			}
			if (photolevel != null) {
				photolevel.setCountLove(photolevel.getCountLove() + 1);
			}
			if (ui != null) {
				ui.notifyLayerAction(115);
			}
		}
	}

	public static void doPhotoSayAction(Model photo, Photo photolevel, UIHandler ui) {
		if (photo == null) {
			return;
		}
		// A null result means the input form was dismissed, so nothing is sent.
		Message msg = GameForm.waitForGameForm(GameForm.createInputForm(27, "Nhập", "Bình luận", "", 50, 0));
		if (msg == null) {
			return;
		}
		String content = msg.getString();
		if (MsgHandler.waitForRequest(MsgHandler.createPhotoContentMsg(photo.getId(), content))) {
			if (photolevel != null) {
				photolevel.setCountComment(photolevel.getCountComment() + 1);
			}
			if (ui != null) {
				ui.notifyLayerAction(115);
			}
		}
	}

	/**
	 * Hides a comment by its id; on success only the layer is refreshed, and no counter changes.
	 */
	public static void doPhotoSayHide(Model photo, Photo photolevel, UIHandler ui) {
		if (ui == null || photo == null) {
			return;
		}
		Message msg = new Message(11068);
		msg.putInt(photo.getId());
		if (MsgHandler.waitForRequest(msg)) {
			if (ui != null) {
				ui.notifyLayerAction(115);
			}
		}
	}

	/**
	 * Shows a hidden comment by its id; like doPhotoSayHide, it leaves the counters unchanged.
	 */
	public static void doPhotoSayShow(Model photo, Photo photolevel, UIHandler ui) {
		if (ui == null || photo == null) {
			return;
		}
		Message msg = new Message(11069);
		msg.putInt(photo.getId());
		if (MsgHandler.waitForRequest(msg)) {
			if (ui != null) {
				ui.notifyLayerAction(115);
			}
		}
	}

	public static void doPhotoUpDownAction(boolean up, Model photo, Photo photolevel, UIHandler ui) {
		if (photo == null) {
			return;
		}
		// Counts the vote only when the request succeeds and a reply message is present.
		if (MsgHandler.waitForRequest(MsgHandler.createPhotoUpDownMsg(photo.getId(), (byte) (up ? COMMENT_UP : COMMENT_DOWN)))) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				if (photolevel != null) {
					if (up) {
						photolevel.setCountTop(photolevel.getCountTop() + 1);
					} else {
						photolevel.setCountDown(photolevel.getCountDown() + 1);
					}
				}
				if (ui != null) {
					ui.notifyLayerAction(115);
				}
			}
		}
	}

	/**
	 * Resets ID and name searches (modes 1 and 2) to the default mode and keeps the others; for
	 * example 2 becomes 0 and 3 stays 3. Applying a filter therefore drops a pending ID or name
	 * search.
	 */
	public static int doResetSearchType(int currType) {
		int newType = currType;
		if (currType != 1 && currType != 2) {
			return newType;
		}
		newType = 0;
		return newType;
	}

	public static void doSearchAlbumsList(UIObject uiObject) {
		if (uiObject == null) {
			return;
		}
		// The search form replies with a mode int and then a key string; the key is stored in
		// uiObject.object and the filter is cleared.
		Message r = GameForm.waitForGameForm(GameForm.createSearchAlbums());
		if (r == null) {
			return;
		}
		uiObject.intValue1 = r.getInt();
		uiObject.intValue2 = -1;
		uiObject.object = r.getString();
		uiObject.doResetPageData();
	}

	public static void doSearchAlbumsListMenu(UIObject uiObject, UIHandler ui) {
		if (uiObject == null) {
			return;
		}
		Vector result = new Vector();
		Vector cmds = new Vector();
		for (int i = 0; i < 6; i++) {
			cmds.addElement(new Integer(i));
		}
		int width = Utilities.getMenuWidth(SearchAlbumsText);
		UIHandler.createChoiceMenu(SearchAlbumsText, cmds, width + 20, UIAction.getUIActionInstance(), (short) 46, ui);
	}

	/**
	 * Each filter option normalises the search mode, sets the filter and reloads the pages; TYPE5
	 * clears the filter.
	 */
	public static void doSearchAlbumsListMenuSelect(UIObject uiObject, UIHandler uiHandler, int menuIndex) {
		if (uiObject == null || uiHandler == null) {
			return;
		}
		switch (menuIndex) {
			case SEARCH_ALBUMS_SEARCH_TYPE1: {
				doSearchAlbumsList(uiObject);
			}
				break;
			case SEARCH_ALBUMS_SEARCH_TYPE2: {
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_RECOMMEND;
				uiObject.doResetPageData();
			}
				break;
			case SEARCH_ALBUMS_SEARCH_TYPE3: {
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_WOMAN;
				uiObject.doResetPageData();
			}
				break;
			case SEARCH_ALBUMS_SEARCH_TYPE4: {
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = SEARCH_ALBUMS_MAN;
				uiObject.doResetPageData();
			}
				break;
			case SEARCH_ALBUMS_SEARCH_TYPE5: {
				uiObject.intValue1 = doResetSearchType(uiObject.intValue1);
				uiObject.intValue2 = -1;
				uiObject.doResetPageData();
			}
				break;
		}
	}

	public static Vector doViewMyPhotoList() {
		return getPhotoList(GameWorld.myPlayer, false);
	}

	/**
	 * Returns true at once if PHOTO_DETAIL is already set. Otherwise it fetches the photo: a
	 * negative first byte shows the error text, and anything else reads the image bytes, decodes
	 * them and sets the bit. An exception yields false.
	 */
	public static boolean doViewPhoto(Photo photo) {
		if (photo == null) {
			return false;
		}
		boolean result = false;
		try {
			if (!photo.isTabStatus(PHOTO_DETAIL)) {
				Message r = sendMessage(MsgHandler.createPhotoView(photo.id), null);
				result = false;
				if (r != null) {
					if (r.getByte() < 0) {
						UIHandler.alertMessage(r.getString());
					} else {
						photo.imgData = r.getBytes();
						photo.loadImage();
						photo.setTabStatus(true, PHOTO_DETAIL);
						result = true;
					}
				}
			} else {
				// details already loaded
				result = true;
			}
		} catch (Exception exception) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns null if player is null or the header request fails. If only the photo list fetch
	 * fails, the UIObject is still returned with object set to null.
	 */
	public static UIObject doViewPhotoAlbums(Model player) {
		if (player == null) {
			return null;
		}
		UIObject uiObject = new UIObject(null);
		uiObject.setModel(player);
		if (!MsgHandler.waitForRequest(MsgHandler.createPhotoAlbumsMsg(player.getId()))) {
			return null;
		}
		Message r = MsgHandler.getReceiveMsg();
		if (r == null) {
			return null;
		}
		Photo wall = new Photo();
		// Each counter is read as a short and masked to unsigned, so a short of -1 becomes 65535
		// instead of a negative count.
		wall.setCountTop(r.getShort() & 0xffff);
		wall.setCountDown(r.getShort() & 0xffff);
		wall.setCountLove(r.getShort() & 0xffff);
		wall.setCountComment(r.getShort() & 0xffff);
		uiObject.setPhoto(wall);
		uiObject.object = getPhotoList(player, true);
		return uiObject;
	}

	public static boolean enterCamera(byte phototype) {
		Photo.phototype = phototype;
		return Tool.enterCamera(new Photo());
	}

	public static String getListInfo(Photo photo) {
		if (photo == null) {
			return "";
		}
		if (photo.isUnCheck()) {
			return "Đang kiểm tra";
		}
		return photo.createTime;
	}

	/**
	 * The reply holds a count byte, then id, status and creation time per photo in received order.
	 * When the list is not empty, a boolean follows, and if it is true, the first photo's image
	 * bytes follow too. Any exception returns null.
	 */
	private static final Vector getPhotoList(Model player, boolean isA) {
		if (player == null) {
			return null;
		}
		try {
			Message list = sendMessage(MsgHandler.createPhotoViewList(player.getId(), isA), null);
			if (list == null) {
				return null;
			}
			Vector result = new Vector();
			int count = list.getByte();
			// Counts down only to run count times; elements are still appended in wire order.
			for (int i = count; --i >= 0;) {
				Photo wall = new Photo();
				wall.id = list.getInt();
				wall.status = list.getByte();
				wall.createTime = list.getString();
				result.addElement(wall);
			}
			// the first photo's image data follows only when the list is not empty
			if (count > 0 && list.getBoolean()) {
				Photo photo = (Photo) result.elementAt(0);
				photo.imgData = list.getBytes();
				photo.loadImage();
				photo.setTabStatus(true, PHOTO_DETAIL);
			}
			return result;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Builds the request URL from the player key, the session id and, when present, the serialized
	 * message, with postData as an optional body. It then polls every 50 ms for up to 90 seconds,
	 * keeping the heartbeat and soft sync running and repainting, until request bit 4 is set. The
	 * reply is parsed only when the response code is 200; otherwise null is returned.
	 */
	public static Message sendMessage(Message smsg, byte postData[]) {
		Message rmsg = null;
		StringBuffer url = new StringBuffer();
		url.append("http://");
		url.append(MsgHandler.PHOTO_IP);
		url.append(":28080");
		url.append("/photo");
		url.append("?");
		url.append("P=");
		url.append(GameWorld.ukey);
		url.append("&");
		url.append("S=");
		url.append(GameWorld.sessionID);
		String syncMessageData = MsgHandler.getSyncMessageData(smsg, false);
		if (syncMessageData != null) {
			url.append("&");
			url.append("D=");
			url.append(syncMessageData);
		}
		HttpRequest request = new HttpRequest(url.toString());
		request.setPostData(postData);
		// These waiting flags are reset on both the queue-refused path and the normal path.
		MsgHandler.isRequestWaiting = true;
		MsgHandler.waitingStartTime = System.currentTimeMillis();
		long ts = MsgHandler.waitingStartTime;
		if (!HttpThread.addHttpSend(request)) {
			WorldMessage.addPromptMsg("Mạng bận, hãy thử lại!");
			MsgHandler.isRequestWaiting = false;
			MsgHandler.loadingText = "Hãy đợi...";
			return rmsg;
		}
		while (System.currentTimeMillis() < ts + 90000L) {
			MsgHandler.doSocketHeart();
			MsgHandler.doSoftSync();
			if (request.isTabStatus(4)) {
				break;
			}
			GameCanvas.instance.doRepaint();
			com.hz.common.Tool.sleep(50L);
		}
		MsgHandler.isRequestWaiting = false;
		MsgHandler.loadingText = "Hãy đợi...";
		if (request.responseCode == 200) {
			rmsg = request.parsePhoto();
		}
		return rmsg;
	}

	/**
	 * Returns false without a request when imgData is null. The message carries the type and
	 * length, and the bytes travel as the POST body.
	 */
	public boolean doUploadPhoto() {
		boolean result = false;
		try {
			if (imgData != null) {
				Message r = sendMessage(MsgHandler.createPhotoUpLoad(imgType, imgData.length), imgData);
				result = false;
				if (r != null) {
					if (r.getByte() < 0) {
						UIHandler.errorMessage(r.getString());
					} else {
						UIHandler.alertMessage("Hình đã upload thành công!");
						result = true;
					}
				}
			}
		} catch (Exception exception) {
			result = false;
		}
		return result;
	}

	public int getCountComment() {
		return countComment;
	}

	public int getCountDown() {
		return countDown;
	}

	public int getCountLove() {
		return countLove;
	}

	public int getCountTop() {
		return countTop;
	}

	public int getDataLength() {
		return imgData == null ? 0 : imgData.length;
	}

	public byte[] getImgData() {
		return imgData;
	}

	/**
	 * Size shows whole kilobytes plus the leftover bytes in tenths of a kilobyte. For example, 2560
	 * bytes gives 2 and 512*10/1024 = 5, so "2.5K".
	 */
	public String getInfo() {
		// Requires imgData to be set; the creation time is padded with four spaces before the
		// size.
		return Utilities.manageString("Tạo: %U Độ lớn: %U", new String[] {
				createTime + "    ", (imgData.length / 1024) + "." + ((imgData.length % 1024 * 10 / 1024) + "K") });
	}

	/**
	 * Tests the given mask against the bit field through Tool.isBit.
	 */
	public boolean isTabStatus(int status) {
		return com.hz.common.Tool.isBit(status, intValue1);
	}

	public boolean isUnCheck() {
		return status == STATUS_UNCHECK;
	}

	public void loadImage() {
		viewImage = Utilities.loadColorImage(imgData,null);
	}

	/**
	 * Rejects null or empty data. A fresh Photo typed JPG is created and decoded at once, not this
	 * listener instance, and it is attached to the preview form.
	 */
	@Override
	public boolean onPhotoBack(byte[] data) {
		if (data == null || data.length <= 0) {
			return false;
		}
		Photo photo = new Photo();
		photo.setImageData(Photo.IMG_TYPE_JPG, data, true);
		GameForm.createPhotoPreviewForm(photo).setObj(photo);
		return true;
	}

	public void setCountComment(int countComment) {
		this.countComment = countComment;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public void setCountLove(int countLove) {
		this.countLove = countLove;
	}

	public void setCountTop(int countTop) {
		this.countTop = countTop;
	}

	/**
	 * When isShow is false, viewImage keeps its previous value until loadImage is called.
	 */
	public void setImageData(byte type, byte[] data, boolean isShow) {
		imgType = type;
		imgData = data;
		if (isShow) {
			loadImage();
		}
	}

	/**
	 * Sets or clears the given mask in the bit field, leaving the other bits unchanged.
	 */
	public void setTabStatus(boolean set, int status) {
		intValue1 = com.hz.common.Tool.setBit(set, status, intValue1);
	}
}
