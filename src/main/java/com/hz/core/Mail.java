/*
 * Client-side mail handling for the game. Each Mail object holds one letter's list fields, its
 * detail fields (gift money, fees, attached and selectable items) and a small bit set of tab
 * flags. Static methods build request messages, block on MsgHandler.waitForRequest and react to
 * the replies. The usual flow is that doMailListMsg creates lightweight mails through
 * fromBytesSimpleMail, and doMailDetailMsg then fills the same object in place through fromBytes.
 * Take, return, delete and send actions first pass the safe-lock check, and on success mark
 * DEL_STATUS and notify the mail UI. doMenuButton maps action codes, such as those from
 * getMailOperateMenu, to these operations.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 邮件
 */
public class Mail
{
	/**
	 * Size used when addAttachItem or setAttachItem first creates attachItem. Arrays read by
	 * fromBytes are sized by the message instead, so their length can differ.
	 */
	public static final byte	MAIL_MAX_ATTACHMENT	= 3;						// 最大附件物品数
	public static final byte	MAIL_GM_BUG			= 0; 					// 漏洞
	public static final byte	MAIL_GM_MONEY		= 1; 					// 建议

	/**
	 * Server id of the mail, written into the detail, attach, return, delete and report requests.
	 */
	public long					id;
	public String				title;
	/** 邮件类型 */
	public int					type;
	/** 主人PID */
	public int					toPID;

	/**
	 * Passed by action 11085 as the type argument of doMailSendMsg: 1 addresses by PID, 2 by name,
	 * 3 by UID. Any other value, including the default 0, makes the send return false.
	 */
	public byte					sendType	= 0;
	/**
	 * Read from the list entry. When set, doMailDetailMsg and doAllAttach ask for another
	 * safe-lock verification before requesting details.
	 */
	public boolean				needcheck;
	/**
	 * In list entries this is the name read from the server and used by getTitleDesc. When
	 * composing it is the recipient text, which send type 1 parses as a number with fallback 0.
	 */
	private String				toName;
	/** 邮件内容 */
	private String				content;
	/** 赠送物品 */
	public Item[]				attachItem;
	/**
	 * Items the receiver chooses from. Any non-null entry keeps the mail out of bulk taking, and
	 * doAttachItemMsg sends the chosen item's id.
	 */
	public Item[]				selectItem;
	/**
	 * Gift amounts. After a successful send, doMaildeduct subtracts money1, money2 and money3 from
	 * player value slots 11, 12 and 13 respectively.
	 */
	public int					money1;
	public int					money2;
	public int					money3;
	/** 邮件送达时间 */
	public String				datetime;
	/** Mail数据存储状态 */
	private byte				status;
	/**
	 * Fees the receiver pays. Any positive fee triggers the confirmation in doAttachItemMsg and
	 * makes isDirectAttach false.
	 */
	public int					reqMoney1;
	public int					reqMoney2;
	public int					reqMoney3;
	/**
	 * Tab flag bits written by setTabStatus and read by isTabStatus. Only DEL_STATUS is used here:
	 * a mail gets it when taken, returned or deleted, or when the server's detail reply flags it.
	 */
	private int					intValue1;

	/**
	 * Extra string that fromBytes reads only when type equals MAIL_TYPE_SERVICE exactly.
	 */
	public String sendcontent;
	/**
	 * Five new-mail counters filled by newMailNoticeAction in arrival order. removeNewMailNum maps
	 * index 0 to player mail, 1 to task, 2 to money, 3 to service|system and 4 to back|receipt.
	 */
	public int[] newMailNum=new int[5];
	/** 邮件类型:外部发送 */
	public static final int		MAIL_TYPE_SEND			= 1;
	/** 邮件类型:系统赠送 */
	public static final int		MAIL_TYPE_SYSTEM		= 1 << 1;
	/** 邮件类型:体力币到帐 */
	public static final int		MAIL_TYPE_MONEY			= 1 << 2;
	/** 邮件类型:任务相关 */
	public static final int		MAIL_TYPE_TASK			= 1 << 3;
	/** 邮件类型:系统邮件 */
	public static final int		MAIL_TYPE_SERVICE		= 1 << 4;
	/** 邮件类型:普通玩家的任务或信息邮件 */
	public static final int		MAIL_TYPE_PLAYER		= 1 << 5;
	/** 邮件类型:退信 */
	public static final int		MAIL_TYPE_BACK			= 1 << 6;
	/** 邮件类型:是交易回执 */
	public static final int		MAIL_TYPE_RECEIPT		= 1 << 7;
	/** 邮件类型:充虚失败回执 */
	public static final int		MAIL_TYPE_CHARGE_FAIL	= 1 << 8;

	/** Mail状态标识-[临时使用]未读 未回复 */
	public static final short	MAIL_STATUS_UNREAD_TEXT	= 1;
	/** Mail状态标识-[临时使用]未读 未回复-带物品 */
	public static final short	MAIL_STATUS_UNREAD_ITEM	= 2;
	/** Mail状态标识-[临时使用]未读 未回复--交易物品 */
	public static final short	MAIL_STATUS_UNREAD_TRADE= 3;
	/** Mail状态标识-[临时使用]已读 未回复 */
	public static final short	MAIL_STATUS_READ_TEXT	= 4;
	/** Mail状态标识-[临时使用]已读 未回复-带物品 */
	public static final short	MAIL_STATUS_READ_ITEM	= 5;
	/** Mail状态标识-[临时使用]已读 未回复--交易物品 */
	public static final short	MAIL_STATUS_READ_TRADE	= 6;

	// 邮件Tab标志
	public static final int		DEL_STATUS				= 1;
	
	/**
	 * 127 is the largest byte value, and doMailListMsg narrows page to a byte, so pages must stay
	 * within this bound.
	 */
	public static final byte PAGE_NUM_MAX=127; 

	/**
	 * Takes every directly takeable mail on a page, only for types accepted by isAllAttach and
	 * after safe-lock verification. For each mail not marked deleted it loads the details; when
	 * isDirectAttach allows, it requests the attachment with item id 0 and appends the reply text
	 * to buf. Player values are snapshotted before the loop so the gained totals can be reported
	 * afterwards.
	 */
	public static void doAllAttach(Vector mails, int mailType)
	{
		if (SafeLock.doSafeLockVerify() && isAllAttach(mailType))
		{
			if (mails == null || mails.size() == 0)
			{
				return;
			}
			Player p = GameWorld.myPlayer;
			if (p == null)
			{
				return;
			}
			// 记录人物属性
			int old_knb = p.get(11);
			int old_la = p.get(12);
			int old_bac = p.get(13);
			// 提示数据
			int count = 1;
			StringBuffer buf = new StringBuffer();

			try
			{
				for (int i = 0; i < mails.size(); i++)
				{
					Mail mail = (Mail) mails.elementAt(i);
					if (mail == null)
					{
						continue;
					}
					// 已删除
					if (mail.isTabStatus(DEL_STATUS))
					{
						continue;
					}

					MsgHandler.loadingText = Utilities.manageString("Đọc bức %U...", "" + count);
					if (mail.needcheck)
					{
						// Returning here stops the remaining mails with no summary; mails already
						// taken keep their deleted mark.
						if (!SafeLock.doSafeLockVerify())
						{
							return;
						}
					}
					Message msg_detail = MsgHandler.createMailDetailMsg(mail.id);
					if (MsgHandler.waitForRequest(msg_detail))
					{
						Message m = MsgHandler.getReceiveMsg();
						if (m != null)
						{
							// fromBytes fills the listed mail in place, so the fee, gift and item
							// checks that follow use this reply.
							Mail.fromBytes(m, mail);
							// 判断是否可以直接取走附件
							if (mail.isDirectAttach())
							{
								MsgHandler.loadingText = Utilities.manageString("Lấy bức thứ %U...", "" + count);
								Message msg = MsgHandler.createMailAttachMsg(mail, 0);
								if (MsgHandler.waitForRequest(msg))
								{
									m = MsgHandler.getReceiveMsg();
									if (m != null)
									{
										buf.append(m.getMsgInfo());
										// The deleted mark makes the next bulk run skip this mail
										// and makes doMailDetailMsg refuse it.
										mail.setTabStatus(true, DEL_STATUS);
										count++;
									}
								}
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				// Any exception stops the batch, shows a failure alert and sets a full world
				// refresh; the summary is not shown.
				UIHandler.alertMessage("Lấy thư dị thường ");
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
				return;
			}
			// Reached, for example, when every mail on the page needed a fee or an item choice.
			if (count == 1)
			{
				if (mails.size() > 0)
				{
					UIHandler.alertMessage("Hiện tại mi không có thư để lấy");
				}
				return;
			}

			String message = "";
			int temp1 = 0;
			int temp2 = 0;
			// Only increases are listed; a slot that stayed equal or dropped adds nothing to the
			// message.
			temp1 = p.get(11) - old_knb;
			if (temp1 > 0)
			{
				message += PowerString.makeColorString("KNB" + temp1, 16776960) + " ";
			}
			temp2 = p.get(12) - old_la;
			if (temp2 > 0)
			{
				message += PowerString.makeColorString("Lá" + temp2, 10144511) + " ";
			}
			temp2 = p.get(13) - old_bac;
			if (temp2 > 0)
			{
				message += PowerString.makeColorString("Bạc" + temp2, 12867346) + " ";
			}
			// The heading is added only when at least one value rose; the per-mail reply texts
			// follow either way.
			if (!Tool.isNullText(message))
			{
				message = Utilities.manageString("Tổng cộng lấy tiền %U\n", message);
			}
			message += buf.toString();
			// 提示结果
			UIHandler.alertMessage(GameText.getText(15), Utilities.manageString("Thành công lấy thư trang hiện tại \n%U", message), 6,
					true);
			// 通知界面刷新
			UIHandler.notifyUIAction(44, 111);
		}
	}

	/**
	 * Takes one mail's attachment, optionally a chosen item. Task mail skips the safe-lock check.
	 * Except for returned mail and receipts, a positive fee shows a confirmation built by
	 * isHasReqMoney and then checks the balance with Model.checkEnoughMoney. Returns true when the
	 * server replied, or when a task mail is already marked deleted.
	 */
	public static final boolean doAttachItemMsg(Mail m, Item item)
	{
		if (!m.isTypeBit(MAIL_TYPE_TASK))
		{
			if (!SafeLock.doSafeLockVerify())
			{
				return false;
			}
		}
		if (m != null)
		{
			if (m.isTypeBit(Mail.MAIL_TYPE_BACK) || m.isTypeBit(Mail.MAIL_TYPE_RECEIPT))
			{
				// 退信与回执无需确认收费
			}
			else
			{
				StringBuffer b = new StringBuffer();
				if (m.isHasReqMoney(b))
				{
					// A dialog result of 20 cancels. Any other result still requires enough money
					// for all three fees.
					if (UIHandler.waitForTwiceSureUI(GameText.getText(51), Utilities.manageString("Nhận thư này phải trả phí \n%U, tiếp tục không? ", b.toString()), 6) == 20)
					{
						return false;
					}
					else if (!Model.checkEnoughMoney(m.reqMoney1, m.reqMoney2, m.reqMoney3))
					{
						return false;
					}
				}
			}
			// The item id only matters for mails with selectable items; otherwise the caller's
			// item is dropped and 0 is sent. With no item given, the first non-null entry is used,
			// for example A from {null, A, B}.
			if (!m.isHasSelectItem())
			{
				item = null;
			}
			else if (item == null)
			{
				for (int i = 0; i < m.selectItem.length; i++)
				{
					if (m.selectItem[i] != null)
					{
						item = m.selectItem[i];
						break;
					}
				}
			}
			int item_id = 0;
			if (item != null)
			{
				item_id = item.id;
			}
			boolean ret = false;
			// A task mail already marked deleted counts as success without another request.
			if (m.isTypeBit(MAIL_TYPE_TASK) && m.isTabStatus(DEL_STATUS))
			{
				ret = true;
			}
			else
			{
				Message m_req = MsgHandler.createMailAttachMsg(m, item_id);
				if (MsgHandler.waitForRequest(m_req))
				{
					Message m_rev = MsgHandler.getReceiveMsg();
					if (m_rev != null)
					{
						ret = true;
						UIHandler.alertMessage(GameText.getText(51),m_rev.getTempSb()+m_rev.getMsgInfo());
						m.setTabStatus(true, DEL_STATUS);
						UIHandler.notifyUIAction(44, 111);
					}
				}
			}
			return ret;
		}
		else
			return false;
	}

	/**
	 * Returns a mail to its sender after safe-lock verification. Success depends only on
	 * waitForRequest; no reply body is read. It then marks DEL_STATUS, refreshes the mail UI and
	 * shows a notice.
	 */
	public static final boolean doBackmailMsg(Mail m)
	{
		if (!SafeLock.doSafeLockVerify())
		{
			return false;
		}
		if (m != null)
		{
			Message m_req = MsgHandler.createMailBackMsg(m.id);
			if (MsgHandler.waitForRequest(m_req))
			{
				m.setTabStatus(true, DEL_STATUS);
				UIHandler.notifyUIAction(44, 111);
				UIHandler.alertMessage("Về thư thành công!");
				return true;
			}
		}
		return false;
	}

	/**
	 * Same pattern as doBackmailMsg with the delete request; reached from action codes 11084 and
	 * 11404.
	 */
	public static final boolean doDeleteMailMsg(Mail m)
	{
		if (!SafeLock.doSafeLockVerify())
		{
			return false;
		}
		if (m != null)
		{
			Message m_req = MsgHandler.createMailDeleteMsg(m.id);
			if (MsgHandler.waitForRequest(m_req))
			{
				m.setTabStatus(true, DEL_STATUS);
				UIHandler.notifyUIAction(44, 111);
				UIHandler.alertMessage("Xóa thư thành công!");
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows one attachment. A pet item is wrapped in a temporary MyPet, and its info is requested
	 * with this mail's id and the item's slot position; the info UI opens only if that request
	 * succeeds, yet true is returned either way. Other items go to doMailViewItem, and a null item
	 * returns false.
	 */
	private boolean doItemSee(Item item, UIHandler ui)
	{
		if (item != null)
		{
			if (item.isPetType())
			{
				MyPet p = new MyPet(null);
				p.petItem = item;
				if (MyPet.doPetInfoMsg(p, 3, new Object[]
				{ new Long(this.id), new Short(item.slotPos) }))
				{
					UIHandler.createPetInfoUI(p, ui);
				}
			}
			else
			{
				return item.doMailViewItem(this);
			}
			return true;
		}
		else
			return false;
	}

	/**
	 * Opens a mail. It rejects null and deleted mails, re-verifies the safe lock for needcheck
	 * mails, loads details into the same object, marks it read and picks a screen.
	 */
	public static final boolean doMailDetailMsg(Mail m)
	{
		if (m == null)
		{
			return false;
		}
		else if (m.isTabStatus(DEL_STATUS))
		{
			UIHandler.alertMessage("Thư không tồn tại!");
			return false;
		}
		else
		{
			if (m.needcheck)
			{
				if (!SafeLock.doSafeLockVerify())
				{
					return false;
				}
			}
			Message m_req = MsgHandler.createMailDetailMsg(m.id);
			if (MsgHandler.waitForRequest(m_req))
			{
				Message m_rev = MsgHandler.getReceiveMsg();
				if (m_rev != null)
				{
					// The task and service flags are taken before fromBytes can overwrite type, so
					// the screen follows the list the mail came from. For example, list type
					// SERVICE|SYSTEM is not treated as service mail here because the system bit is
					// set, so it opens createMailReceUI.
					boolean mission_mail = false;
					boolean service_mail = false;
					if (m.isTypeBit(MAIL_TYPE_TASK))
					{
						mission_mail = true;
					}
					// 系统邮件
					if (m.isTypeBit(MAIL_TYPE_SERVICE) && !m.isTypeBit(MAIL_TYPE_SYSTEM))
					{
						service_mail = true;
					}
					Mail.fromBytes(m_rev, m);
					m.setReadStatus();
					if (mission_mail)
					{
						NPC.doMissionInfoView(m);
					}
					else
					{
						if (service_mail)
						{
							UIHandler.createServiceMailReceUI(m);
						}
						else
						{
							UIHandler.createMailReceUI(m);
						}
					}
					UIHandler.notifyUIAction(44, 111);

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reports a player mail to the GM. Only mails with the MAIL_TYPE_PLAYER bit qualify; after
	 * confirmation it sends message code 11051 carrying the mail id. Returns true only when the
	 * request completes.
	 */
	public static final boolean doMailInformMsg(Mail m)
	{
		if (m != null)
		{
			if (!m.isTypeBit(MAIL_TYPE_PLAYER))
			{
				return false;
			}
			else
			{
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), "Sau khi báo thư sẽ được gửi tới GM kiểm tra có vấn đề hay không, có đồng ý báo không?") == 20)
					return false;
				else
				{
					Message m_req = new Message(11051);
					m_req.putLong(m.id);
					if (MsgHandler.waitForRequest(m_req))
					{
						UIHandler.alertMessage("Cám ơn đã báo!");
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Requests one page of a mail list. The reply carries a short total, a byte entry count, then
	 * that many entries parsed by fromBytesSimpleMail. Returns {Vector of Mail, Integer total}, or
	 * null when the request fails or no reply arrives, so callers must check before indexing.
	 */
	public static final Object[] doMailListMsg(int type, int page, int count)
	{
		Object[] rets = null;
		Message m_req = MsgHandler.createMailListMsg(type, (byte) page, (short) count);
		if (MsgHandler.waitForRequest(m_req))
		{
			Message m_rev = MsgHandler.getReceiveMsg();
			if (m_rev != null)
			{
				int total = m_rev.getShort();
				int num = m_rev.getByte();
				Vector data = new Vector<Mail>();
				for (int i = 0; i < num; i++)
				{
					Mail m = Mail.fromBytesSimpleMail(m_rev, type);
					if (m != null)
					{
						data.addElement(m);
					}
				}

				rets = new Object[2];
				rets[0] = data;
				rets[1] = new Integer(total);
			}
		}
		return rets;
	}
	//向GM发送信件
	public static void doMailSendGM()
	{
		// The form's result is read as an int type followed by a string content, in that order; a
		// null result sends nothing.
		Message m = GameForm.waitForGameForm(GameForm.createSendGMMail()); 
		if(m!=null)
		{
			doMailSendGMMsg(m.getInt(),m.getString());
		}
	}
	
	public static final void doMailSendGMMsg(int type,String content)
	{
		Message m_req = MsgHandler.createMailSendGMMsg(type,content);
		// Only success gives feedback here; a failed request is silent in this method.
		if (MsgHandler.waitForRequest(m_req))
		{
			UIHandler.alertMessage("Thư CS gửi thành công!");
		}
	}
	
	/**
	 * Sends a composed mail after safe-lock verification and a non-empty recipient check.
	 * isPayMoneySure may stop it when gifts without a fee are declined. Type 1 parses toName as a
	 * PID (non-numeric text becomes 0), 2 sends by name, 3 by UID, and any other type returns
	 * false.
	 */
	public static boolean doMailSendMsg(Mail m, int type)
	{
		if (!SafeLock.doSafeLockVerify())
		{
			return false;
		}
		if (m != null)
		{
			if (Tool.isNullText(m.toName))
			{
				UIHandler.warnMessage("Người nhận không thể trống!");
				return false;
			}
			if (m.isPayMoneySure())
			{
				return false;
			}
			Message m_req = null;
			switch (type)
			{
			case 1://通过PID发信件
				m_req = MsgHandler.createMailSendByID(m, Tool.parseInt(m.toName, 0));
				break;
			case 2://通过人名发信件
				m_req = MsgHandler.createMailSendByName(m, m.toName);
				break;
			case 3:	
				m_req = MsgHandler.createMailSendByUID(m, m.toName);
				break;
			default:
				return false;
			}
			
			if(m_req!=null)
			{
				if (MsgHandler.waitForRequest(m_req))
				{
					// The server accepted the mail, so the sent money and items are removed
					// locally. When a fee was requested, the notice adds where to check the trade
					// result.
					Mail.doMaildeduct(GameWorld.myPlayer, m);
					String message = "Gửi thư thành công!";
					if (m.reqMoney1 > 0 || m.reqMoney2 > 0 || m.reqMoney3 > 0)
					{
						message += "\n1) Sau khi giao dịch thành công, hãy vào/cffff00Biên nhận/Thư trả về/p để kiểm tra\n2)Nếu đối phương kẹt thư, lâu không trả lời, mi có thể vào /cffff00Thư giao dịch đã gửi/p chủ động nhận thư ";
					}
					UIHandler.alertMessage(message);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Applies a successful send to the local player. Each positive gift is subtracted from its
	 * value slot, and each attached item is removed from the bag by slot position and quantity.
	 * Zero or negative amounts are ignored, and without a bag only money changes.
	 */
	public static void doMaildeduct(Player p, Mail m)
	{
		if (p == null || m == null)
		{
			return;
		}
		if (m.money1 > 0)
		{
			// 扣除体力币
			p.addValue(11, -m.money1);
		}
		if (m.money2 > 0)
		{
			// 扣除金币
			p.addValue(12, -m.money2);
		}
		if (m.money3 > 0)
		{
			// 扣除银币
			p.addValue(13, -m.money3);
		}
		PlayerBag bag = p.bag;
		if (bag != null)
		{
			if (m.attachItem != null && m.attachItem.length > 0)
			{
				for (int i = 0; i < m.attachItem.length; i++)
				{
					if(m.attachItem[i] != null){
						bag.removeBagItemByPos(m.attachItem[i].slotPos, m.attachItem[i].quantity);
					}
				}
			}
		}
	}

	/**
	 * Overload with no item. Action 11083 then falls back to the first selectable item, and 910
	 * shows nothing because doItemSee returns false on null.
	 */
	public static boolean doMenuButton(UIHandler ui, Mail m, int button)
	{
		return doMenuButton(ui, m, null, button);
	}

	/**
	 * Dispatches an action code to a mail operation and closes ui when the operation reports true.
	 * -1 and unknown codes return false. 11080 opens a reply form addressed to toName with send
	 * type 2 and always closes. 910 never closes because its result is ignored. After a successful
	 * send (11085), bag item statuses are cleared with flag 1.
	 */
	public static boolean doMenuButton(UIHandler ui, Mail m, Item item, int button)
	{
		boolean ret = false;
		if (ui == null || m == null)
		{
			return false;
		}
		switch (button)
		{
		case -1:
			return ret;
		case 910:
			m.doItemSee(item, ui);
			break;
		case 11080:
			UIHandler.createMailSendUI(m.toName, (byte) 2);
			ret = true;
			break;
		case 11081:
		case 11082:
			ret = doBackmailMsg(m);
			break;
		case 11083:
			ret = Mail.doAttachItemMsg(m, item);
			break;
		case 11084:
			ret = doDeleteMailMsg(m);
			break;
		case 11085:
			ret = Mail.doMailSendMsg(m, m.sendType);// 发送
			if (ret)
			{
				PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
			}
			break;
		case 11298:
			ret = doMailInformMsg(m);
			break;
		case 11403:
			UIHandler.alertMessage("Chức năng này tạm không hỗ trợ");
			break;
		case 11404:
			ret = doDeleteMailMsg(m);
			break;
		default:
			break;
		}
		if (ret)
		{
			ui.close();
		}
		return ret;
	}

	/**
	 * Fills an existing mail from a detail reply by sequential reads, so the order must match the
	 * message layout. The order is PID, type, deleted flag, content, datetime, three gifts, three
	 * fees, attachments, selectable items, then an optional title and sendcontent.
	 */
	public static Mail fromBytes(Message m_rev, Mail mail)
	{
		mail.toPID = m_rev.getInt();
		// For a mail whose current type has the SEND bit, the server's type is read and discarded,
		// so it stays MAIL_TYPE_SEND; otherwise the server's type replaces the list type. The int
		// is read either way to keep later fields aligned.
		if (mail.isTypeBit(MAIL_TYPE_SEND))
		{
			m_rev.getInt();
			mail.type = MAIL_TYPE_SEND;
		}
		else
		{
			mail.type = m_rev.getInt();
		}
		// True marks the mail deleted, so doMailDetailMsg refuses it afterwards and doAllAttach
		// skips it.
		boolean replay = m_rev.getBoolean();
		if (replay)
		{
			mail.setTabStatus(true, Mail.DEL_STATUS);
		}
		mail.setContent(m_rev.getString());
		mail.datetime = m_rev.getString();
		mail.money1 = m_rev.getInt();
		mail.money2 = m_rev.getInt();
		mail.money3 = m_rev.getInt();

		mail.reqMoney1 = m_rev.getInt();
		mail.reqMoney2 = m_rev.getInt();
		mail.reqMoney3 = m_rev.getInt();

		// 加载附件
		byte item_num = m_rev.getByte();
		if (item_num > 0)
		{
			mail.attachItem = new Item[item_num];
			for (int i = 0; i < item_num; i++)
			{
				mail.attachItem[i] = Item.fromMailBytes(m_rev);
			}
		}
		// 加载选择的物品
		item_num = m_rev.getByte();
		if (item_num > 0)
		{
			mail.selectItem = new Item[item_num];
			for (int i = 0; i < item_num; i++)
			{
				mail.selectItem[i] = Item.fromMailBytes(m_rev);
			}
		}
		// Equality, not isTypeBit: only type exactly TASK or SYSTEM carries a title string. A
		// combined type such as SERVICE|SYSTEM reads none and gets a generated title if empty.
		if (mail.type == MAIL_TYPE_TASK || mail.type == MAIL_TYPE_SYSTEM)
		{
			mail.title = m_rev.getString();
		}
		else
		{
			if (Tool.isNullText(mail.title))
			{
				mail.title = mail.getTitleDesc();
			}
		}
		//系统邮件
		if(mail.type==MAIL_TYPE_SERVICE)
		{
			mail.sendcontent=m_rev.getString();
		}
		return mail;
	}

	/**
	 * Parses one list entry: id, name, status byte, a flag saying whether a title follows, and
	 * needcheck. The list query type becomes the mail type, so getTitleDesc and later type checks
	 * see the list's bits. Never returns null.
	 */
	public static Mail fromBytesSimpleMail(Message m_rev, int type)
	{
		Mail mail = new Mail();
		mail.type = type;
		mail.id = m_rev.getLong();
		mail.toName = m_rev.getString();
		mail.status = m_rev.getByte();
		boolean isTitle = m_rev.getBoolean();
		if (isTitle)
		{
			mail.title = m_rev.getString();
		}
		else
		{
			mail.title = mail.getTitleDesc();
		}
		mail.needcheck = m_rev.getBoolean();
		return mail;
	}

	/**
	 * Appends labels and action codes in pairs, keeping menus and actions index-aligned. Player
	 * mail gets reply, and charge-failure mail gets a continue option only when
	 * PayInfo.isMo9AutoPayOpen is set. Mail with items or any gift or fee gets return (11082 for
	 * sent mail), or optionally return (11081) plus take (11083); all other mail gets delete.
	 */
	public static void getMailOperateMenu(Mail m, Vector menus, Vector actions)
	{
		if (m == null)
		{
			return;
		}
		if (m.isTypeBit(MAIL_TYPE_PLAYER))
		{
			menus.addElement(GameText.getText(58));
			actions.addElement(new Integer(11080));// 回复
		}
		//充虚失败
		if(m.isTypeBit(Mail.MAIL_TYPE_CHARGE_FAIL)&&PayInfo.isMo9AutoPayOpen)
		{
			
			String continueOpt = "Tiếp tục nạp" ;
			menus.addElement(continueOpt);
			actions.addElement(new Integer(11364));//充虚失败回执
		}
		if (m.isHasAttachItem())
		{
			if (m.isTypeBit(MAIL_TYPE_SEND))
			{
				menus.addElement(GameText.getText(54));// 退信
				actions.addElement(new Integer(11082));// 退信
			}
			else //一般人发的信（未发送）
			{
				if (m.isTypeBit(MAIL_TYPE_PLAYER))
				{
					menus.addElement(GameText.getText(76));// 退信
					actions.addElement(new Integer(11081));// 退信
				}
				menus.addElement(GameText.getText(51));// 取
				actions.addElement(new Integer(11083));// 提取附件
			}
		}
		else
		{
			menus.addElement(GameText.getText(52));// 删除
			actions.addElement(new Integer(11084));// 删除
		}
	}

	public static boolean isAllAttach(int mailType)
	{
		// Bulk taking is allowed only for the task list and the combined back|receipt list;
		// matching is by equality, so any extra bit returns false.
		if (mailType == MAIL_TYPE_TASK || mailType == (MAIL_TYPE_BACK | MAIL_TYPE_RECEIPT))
		{
			return true;
		}
		return false;
	}

	public static boolean isServiceEmail(int type)
	{
		// True for SERVICE alone or SERVICE|SYSTEM, by exact equality.
		if (type == MAIL_TYPE_SERVICE || type == (MAIL_TYPE_SERVICE | MAIL_TYPE_SYSTEM))
		{
			return true;
		}
		return false;
	}

	private void setTabStatus(boolean fg, int value)
	{
		// Every call in this class passes true, so the tab flags here are only set, never cleared.
		intValue1 = Tool.setBit(fg, value, intValue1);
	}

	public Mail()
	{
	}

	/**
	 * Places the item in the first free slot, creating MAIL_MAX_ATTACHMENT slots first if needed.
	 * Returns false for a null item or a full array; duplicates are not checked here, since
	 * isSameAttachItem does that.
	 */
	public boolean addAttachItem(Item item)
	{
		if (item != null)
		{
			if (attachItem == null)
			{
				attachItem = new Item[Mail.MAIL_MAX_ATTACHMENT];
			}
			for (int i = 0; i < attachItem.length; i++)
			{
				if (attachItem[i] == null)
				{
					attachItem[i] = item;
					return true;
				}
			}
		}
		return false;
	}

	public String getContent()
	{
		return content;
	}

	/**
	 * When viewing, null or empty content is shown as a placeholder; the stored content is left
	 * unchanged.
	 */
	public String getContent(boolean isViewing)
	{
		if (isViewing && Tool.isNullText(content))
		{
			// 邮件内容为空时更换提示
			return "<Nội dung>";
		}
		else
		{
			return this.content;
		}
	}

	/**
	 * Builds task mail text: converted content, a newline, then the reward string of a throwaway
	 * Mission with id -1 carrying money2, money3 and the attachments, with money1 passed as an
	 * argument.
	 */
	public String getMissionRewardDesc()
	{
		StringBuffer b = new StringBuffer();
		b.append(Mission.convertDesc(content));
		b.append("\n");
		Mission tempMission = new Mission((short) -1);
		tempMission.money2 = money2;
		tempMission.money3 = money3;
		tempMission.rewardItems = attachItem;
		b.append(tempMission.getMissionRewardString(false, money1));
		return b.toString();
	}

	/**
	 * 邮件状态描述(已删除/新/已读)
	 */
	public String getStatusDesc()
	{
		String desc = "";
		// The deleted mark takes precedence over read state; an unknown status yields an empty
		// string.
		if (isTabStatus(DEL_STATUS))
		{
			desc = "[Đã xóa ]";
		}
		else
		{
			switch (status)
			{
			case MAIL_STATUS_UNREAD_TEXT:
			case MAIL_STATUS_UNREAD_ITEM:
			case MAIL_STATUS_UNREAD_TRADE:
				desc = "(Mới)";
				break;
			case MAIL_STATUS_READ_TEXT:
			case MAIL_STATUS_READ_ITEM:
			case MAIL_STATUS_READ_TRADE:
				desc = "[Đã đọc]";
				break;
			default:
				desc = "";
				break;
			}
		}
		return desc;
	}

	/**
	 * Builds a generated title from type and then status. SEND gives the recipient form, BACK the
	 * returned form, and anything else the sender form. Text and item states share one word, trade
	 * states get their own, and others read as unknown. For example, BACK with status 6 gives
	 * "[name] trả về" followed by "Thư giao dịch".
	 */
	public String getTitleDesc()
	{
		StringBuffer b = new StringBuffer();
		//收件人
		if (isTypeBit(MAIL_TYPE_SEND))
		{
			b.append(Utilities.manageString("cho [%U]", toName));//寄给
		}
		//送给
		else
		{
			if (isTypeBit(MAIL_TYPE_BACK))
			{
				b.append(Utilities.manageString("[%U] trả về", toName));//系统退信
			}
			else
			{
				b.append(Utilities.manageString("[%U] gửi cho", toName));//送给
			}
		}
		switch (status)
		{
		case MAIL_STATUS_UNREAD_TEXT:
		case MAIL_STATUS_READ_TEXT:
			b.append(GameText.getText(86));//邮件
			break;
		case MAIL_STATUS_UNREAD_ITEM:
		case MAIL_STATUS_READ_ITEM:
			b.append(GameText.getText(86));
			break;
		case MAIL_STATUS_UNREAD_TRADE:
		case MAIL_STATUS_READ_TRADE:
			b.append("Thư giao dịch");
			break;
		default:
			b.append("Thư chưa rõ!");
			break;
		}
		return b.toString();
	}

	public String getToName()
	{
		return toName;
	}

	public String getToName(boolean isViewing)
	{
		// Same placeholder rule as getContent(boolean), applied to the recipient.
		if (isViewing && Tool.isNullText(toName))
		{
			// 收件人为空时更换提示
			return "<Chọn người chơi>";
		}
		else
		{
			return this.toName;
		}
	}

	/**
	 * 邮件数据是否可以直接取走(不带规则)
	 */
	public boolean isDirectAttach()
	{
		// Decides whether a mail can be taken without user input. Any fee or selectable item rules
		// it out, any gift money makes it takeable even without items, and otherwise it needs one
		// non-null attachment. For example, money2=100 with no fees gives true, while reqMoney1=5
		// gives false.
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
		{
			return false;
		}
		else if (isHasSelectItem())
		{
			return false;
		}
		// 礼金
		else if (money1 > 0 || money2 > 0 || money3 > 0)
		{
			return true;
		}
		else if (attachItem == null)
		{
			return false;
		}
		else if (!(attachItem.length >= 0))
		{
			return false;
		}
		else
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				if (attachItem[i] != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isHasAttachItem()
	{
		// Also true when only a fee is set, so getMailOperateMenu offers take and return for
		// fee-only mail.
		if (attachItem != null && attachItem.length >= 0)
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				if (attachItem[i] != null)
				{
					return true;
				}
			}
		}
		if (money1 > 0 || money2 > 0 || money3 > 0 || reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isHasReqMoney(StringBuffer b)
	{
		// With a null b, the text goes into a local buffer and is discarded; only the result
		// matters.
		if (b == null)
		{
			b = new StringBuffer();
		}
		// Builds three lines: fees, gifts and per-currency net (gift minus fee), coloured by sign,
		// with zero nets omitted. For example, money2=50 and reqMoney2=80 give fee "Lá -80", gift
		// "Lá +50" and total "Lá -30".
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
		{
			String temp = "";
			if (reqMoney1 > 0)
			{
				temp += PowerString.makeColorString("KNB -" + reqMoney1, 0xff0000) + " ";
			}
			if (reqMoney2 > 0)
			{
				temp += PowerString.makeColorString("Lá -" + reqMoney2, 0xff0000) + " ";
			}
			if (reqMoney3 > 0)
			{
				temp += PowerString.makeColorString("Bạc -" + reqMoney3, 0xff0000) + " ";
			}
			if (!Tool.isNullText(temp))
				b.append(Utilities.manageString("Trả phí: %U\n", temp));
			temp = "";
			if (money1 > 0)
			{
				temp += "KNB +" + money1 + " ";
			}
			if (money2 > 0)
			{
				temp += "Lá +" + money2 + " ";
			}
			if (money3 > 0)
			{
				temp += "Bạc +" + money3 + " ";
			}

			if (!Tool.isNullText(temp))
				b.append(Utilities.manageString("Tặng: %U\n", temp));

			temp = "";
			int temp2 = money1 - reqMoney1;
			if (temp2 != 0)
			{
				boolean isNeg = temp2 < 0;
				temp += PowerString.makeColorString("KNB" + (isNeg ? (" " + temp2) : (" +" + temp2)) + " ", isNeg ? 0xff0000
						: 16439945);
			}
			temp2 = money2 - reqMoney2;
			if (temp2 != 0)
			{
				boolean isNeg = temp2 < 0;
				temp += PowerString.makeColorString("Lá" + (isNeg ? (" " + temp2) : (" +" + temp2)) + " ", isNeg ? 0xff0000
						: 16439945);
			}
			temp2 = money3 - reqMoney3;
			if (temp2 != 0)
			{
				boolean isNeg = temp2 < 0;
				temp += PowerString.makeColorString("Bạc" + (isNeg ? (" " + temp2) : (" +" + temp2)) + " ", isNeg ? 0xff0000
						: 16439945);
			}
			if (!Tool.isNullText(temp))
			{
				b.append(Utilities.manageString("Tổng: %U\n", temp));
			}
			return true;
		}
		return false;
	}

	/**
	 * True only when at least one entry is non-null; an array of nulls counts as none.
	 */
	public boolean isHasSelectItem()
	{
		if (selectItem == null)
		{
			return false;
		}
		else if (!(selectItem.length >= 0))
		{
			return false;
		}
		else
		{
			for (int i = 0; i < selectItem.length; i++)
			{
				if (selectItem[i] != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断是否赠送物品或钱而未填收费，如果有则需要给予提示
	 * 
	 * @return 用户选择不继续发送时为true
	 */
	public boolean isPayMoneySure()
	{
		// Lists the attachments and gifts first. It returns false without asking when nothing is
		// given or any fee is set; otherwise a dialog result of 20 returns true, which makes
		// doMailSendMsg stop.
		StringBuffer b = new StringBuffer();
		if (attachItem != null)
		{
			if (attachItem.length >= 0)
			{
				for (int i = 0; i < attachItem.length; i++)
				{
					Item item = attachItem[i];
					if (item != null)
					{
						b.append(Utilities.manageString("Đính kèm:  %U\n", item.getRewardDesc()));
					}
				}
			}
		}
		if (money1 > 0)
		{
			b.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", "KNB" + money1), 16776960));
		}
		if (money2 > 0)
		{
			b.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", "Lá" + money2), 16776960)).append("\n");
		}
		if (money3 > 0)
		{
			b.append(PowerString.makeColorString(Utilities.manageString("Tặng: %U\n", "Bạc" + money3), 16776960)).append("\n");
		}
		if (Tool.isNullText(b.toString()))
		{
			return false;
		}
		if (reqMoney1 > 0 || reqMoney2 > 0 || reqMoney3 > 0)
			return false;
		
		String message = b.toString()
				+ "/cFF0000Nhưng không điền phí nhận /p, có tiếp tục gửi không? ";
		return UIHandler.waitForTwiceSureUI(GameText.getText(57), message, 3) == 20;
	}

	/**
	 * 判断另一个物品是否与列表中的相等物品
	 * 
	 * @param item
	 * @return 相等物品的下标，没有则为-1
	 */
	public int isSameAttachItem(Item item)
	{
		if (item == null)
		{
			return -1;
		}
		if (attachItem != null)
		{
			for (int i = 0; i < attachItem.length; i++)
			{
				// A match needs both the same slot position and the same item id.
				if (attachItem[i] != null && attachItem[i].slotPos == item.slotPos)
				{
					if (attachItem[i].id == item.id)
					{
						return i;
					}
				}
			}
		}
		return -1;
	}

	public boolean isTabStatus(int value)
	{
		return Tool.isBit(value, intValue1);
	}

	public boolean isTypeBit(int value)
	{
		// True when any bit of value is present, so a combined mask matches on either bit. For
		// example, type BACK|RECEIPT matches isTypeBit(MAIL_TYPE_BACK).
		return (type & value) != 0;
	}
	
	/**
	 * 获得最新的邮件提醒信息
	 */
	public void newMailNoticeAction()
	{
		// Reads five bytes into newMailNum in order through Tool.byte2short. A failed request or
		// missing reply keeps the previous counts.
		Message m_req = MsgHandler.createMailNewNotice();
		if (MsgHandler.waitForRequest(m_req))
		{
			Message m = MsgHandler.getReceiveMsg();
			if (m != null)
			{
				newMailNum[0]=Tool.byte2short(m.getByte());
				newMailNum[1]=Tool.byte2short(m.getByte());
				newMailNum[2]=Tool.byte2short(m.getByte());
				newMailNum[3]=Tool.byte2short(m.getByte());
				newMailNum[4]=Tool.byte2short(m.getByte());
			}
		}
	}
	
	/**
	 * Decrements the counter for a list type and returns its new value, for example task 3 becomes
	 * 2. Types must match exactly: SERVICE alone or any unlisted type changes nothing and returns
	 * 0.
	 */
	public int removeNewMailNum(int type)
	{
		int index=0;
		switch (type)
		{
			case MAIL_TYPE_MONEY:  
				newMailNum[2]--;
				index=newMailNum[2];
				break;
			case MAIL_TYPE_TASK: 
				newMailNum[1]--;
				index=newMailNum[1];
				break;
			case (MAIL_TYPE_SERVICE | MAIL_TYPE_SYSTEM): 
				newMailNum[3]--;
				index=newMailNum[3];
				break;
			case MAIL_TYPE_PLAYER: 
				newMailNum[0]--;
				index=newMailNum[0];
				break;
			case (MAIL_TYPE_BACK | MAIL_TYPE_RECEIPT):
				newMailNum[4]--;
				index=newMailNum[4];
				break;
			default:
				break;
		}
		return index;
	}
	
	/**
	 * Stores the item, which may be null to clear a slot, at index. The array is created first
	 * even when the index is out of range and false is returned.
	 */
	public boolean setAttachItem(Item item, int index)
	{
		if (attachItem == null)
		{
			attachItem = new Item[Mail.MAIL_MAX_ATTACHMENT];
		}
		if (index >= 0 && index < attachItem.length)
		{
			attachItem[index] = item;
			return true;
		}
		return false;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setReadStatus()
	{
		// Unread states move to their read counterparts, and other values stay as they are;
		// doMailDetailMsg calls this after loading details.
		switch (this.status)
		{
		case Mail.MAIL_STATUS_UNREAD_TEXT:
			status = Mail.MAIL_STATUS_READ_TEXT;
			break;
		case Mail.MAIL_STATUS_UNREAD_ITEM:
			status = Mail.MAIL_STATUS_READ_ITEM;
			break;
		case Mail.MAIL_STATUS_UNREAD_TRADE:
			status = Mail.MAIL_STATUS_READ_TRADE;
			break;
		default:
			break;
		}
	}

	public void setToName(String toName)
	{
		this.toName = toName;
	}
}
