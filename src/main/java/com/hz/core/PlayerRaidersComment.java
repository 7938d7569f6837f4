/*
 * Loads, shows and posts comments on a player's strategy entry. An instance is keyed by actorid
 * and actorjob. doPlayerRaidersCommentGetData sends these with a paging position as message 16014,
 * keeps the GM comment, and replaces vRaidersCommentList with the page parsed by
 * getPlayerRaidersComfromBytes. doGetRaidersCommentfromV indexes that page. doCommentPlayer posts
 * a new comment for the same actor and reloads the open pages on success.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class PlayerRaidersComment {
	
	public int actorid;
	public byte actorjob;
	public String id;
	public String actorname;
	public String conent;
	public int publisherid;
	public String publishname;
	
	public String gmcomment;
	Vector vRaidersCommentList;
	
	/**
	 * Builds a fixed menu: a GameText item with id -1, then ids 12605 and 12604, passed to
	 * UIAction under code 55.
	 */
	public static void doCommentKeyMenu(UIHandler uiHandler){
		Vector vMenu = new Vector();
		Vector choiceMenuIDs = new Vector();
		new Vector();
		Tool.addChoiceMenu(vMenu, GameText.getText(4), choiceMenuIDs, -1);
		Tool.addChoiceMenu(vMenu, "Bình luận", choiceMenuIDs, 12605);
		Tool.addChoiceMenu(vMenu, "GM bình luận", choiceMenuIDs, 12604);
		String[] items = Tool.getStringArrayByVector(vMenu);
		UIAction ua = UIAction.getUIActionInstance();
		UIHandler.createChoiceMenu(items, choiceMenuIDs, -1, ua, (short) 55, uiHandler);
	}
			
	/**
	 * Reads publishname, content, id and publisherid in server order; actorid, actorjob and
	 * gmcomment stay unset on these entries.
	 */
	public static PlayerRaidersComment getPlayerRaidersComfromBytes(Message msg){
		if(msg==null){
			return null;
		}
		PlayerRaidersComment prc=new PlayerRaidersComment();
		prc.publishname=msg.getString();
		prc.conent=msg.getString();
		prc.id=msg.getString();
		prc.publisherid=msg.getInt();
		return prc;
	}
	
	/**
	 * 发表评论
	 * 
	 * @param uiHandler
	 */
	public void doCommentPlayer(UIHandler uiHandler) {
		// actorid and actorjob must already be set on this instance, because they are sent to
		// identify whose entry the comment is for.
		if (uiHandler == null) {
			return;
		}
		GameForm form = GameForm.createInputForm(61,
				GameText.getText(15),
				"<Nội dung>", "", 100, 0);
		Object res = GameForm.waitForGameForm(form);

		if (res != null) {

			Message msg = (Message) res;
			String content = msg.getString();
			// Content that Tool.isNullText treats as empty sends nothing.
			if ((!Tool.isNullText(content))) {
				Message request = new Message(16013);
				request.putString(content);
				request.putByte(actorjob);
				request.putInt(actorid);
				if (MsgHandler.waitForRequest(request)) {
					msg = MsgHandler.getReceiveMsg();
					if (msg != null) {
						byte state = msg.getByte();
						String retMsg = msg.getString();
						UIHandler.alertMessage(retMsg);
						// The server's message is alerted whatever the state. Only a non-negative
						// state reloads page data, for both this UI and its parent.
						if (state >= 0) {
							UIObject contUI = uiHandler.getUIObject();
							if (contUI != null) {
								contUI.getPageData();
							}
							UIHandler prevHandler = uiHandler.getParent();
							if (prevHandler != null) {
								UIObject contUI2 = prevHandler.getUIObject();
								contUI2.getPageData();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 查询列表
	 */
	public static Object[] doPlayerRaidersCommentGetData(
			PlayerRaidersComment prc, int lastIndex, int commentID) {
		// The field order differs from the strategy list request: position and comment id come
		// before job and actor id. Returns null on any failure or negative status; otherwise
		// returns {page list, status}.
		Object[] commentData = null;
		if (prc == null) {
			return commentData;
		}
		// 申请评论列表(16014,上次读取到的idx、commentid、职业类型、actorid)
		Message request = new Message(16014);
		request.putShort((short) lastIndex);
		request.putInt(commentID);
		request.putByte(prc.actorjob);
		request.putInt(prc.actorid);
		if (MsgHandler.waitForRequest(request)) {
			Message msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				int ret = msg.getInt();
				if (ret < 0) {
					UIHandler.alertMessage(msg.getString());
				} else {
					prc.gmcomment=msg.getString();
					prc.vRaidersCommentList=new Vector();
					byte count=msg.getByte();
					for (int i = 0; i < count; i++) {
						PlayerRaidersComment prComment=getPlayerRaidersComfromBytes(msg);
						if(prComment!=null){
							prc.vRaidersCommentList.addElement(prComment);
						}
					}
					commentData = new Object[2];
					commentData[0] = prc.vRaidersCommentList;
					commentData[1] = new Integer(ret);
				}
			}
		}
		return commentData;
	}
	
	/**
	 * Returns null for a missing or empty list or an out-of-range index.
	 */
	public PlayerRaidersComment doGetRaidersCommentfromV(int listIndex){
		if(vRaidersCommentList==null||vRaidersCommentList.isEmpty()||
				Tool.isArrayIndexOutOfBounds(listIndex, vRaidersCommentList)){
			return null;
		}
		return (PlayerRaidersComment)vRaidersCommentList.elementAt(listIndex);
	}

}
