/*
 * Holds one billing option, or a parent whose billList holds several, and runs the payment flow
 * picked by its opeType. The static parsers read a count followed by key/value string pairs from a
 * Message. getOnlyInstance and getNewOnlyInstance send a request through MsgHandler, block for the
 * reply, and build a parent from it. doMenuAction switches on opeType to show a form, place a
 * server order, open a URL or show a sub-list. The static nopenType is overwritten by each
 * fromBytes call and read by doCGAMEAction, so that flow sends the channel of whichever entry was
 * parsed last.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PayInfo {
	public static final byte CHARGE_TYPE_CARD = 1;							//神州行充值
	public static final byte CHARGE_TYPE_ZHIFUBAO = 2;		//支付宝充值
	public static final byte CHARGE_TYPE_BANK = 3;							//网银支付充值
	public static final byte CHARGE_TYPE_QIHOO = 19;					    //奇虎支付充值
	
	public static final byte CHARGE_TYPE_TENCENT = 4;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB = (byte)6;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QB_SELF = (byte)7;
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_QK = (byte)8;//Q卡支付充值
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SZ = (byte)9;//神州行支付充值
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_SMS = (byte)10;//短信充值
	public static final byte CHARGE_DEFINE_TYPE_TENCENT_NEWPLAT = (byte)23;
	
	public static final byte CHARGE_TYPE_GFAN = 6;//G分充值
	public static final byte CHARGE_TYPE_91 = 5;//91充值
	public static final byte CHARGE_TYPE_UC_JAVA = 7;
	public static final byte CHARGE_TYPE_UC_ANDRIOD = 8;
	public static final byte CHARGE_TYPE_GOOGLEPLAY = (byte) 56;//googleplay充值
	public static final byte CHARGE_TYPE_CGAME_YN_ORDER = (byte) 118;
	public static final byte CHARGE_TYPE_CGAME_YN = (byte) 119;
	public static final byte CHARGE_TYPE_CGAME_YN_ORDER_NEW = (byte) 123;
	
	//存储渠道
	public static String nopenType;
	
	
	int id;
	/**
	 * Defaults to 1 (CHARGE_TYPE_CARD), so an entry whose reply carries no usable openType still
	 * reaches the card branch of doMenuAction.
	 */
	byte opeType = 1;
	
	String title;
	String info;
	int money;
	String remark;
	public int processId;
	
	String type;
	public int isValid;

	String aliInfo;
	String aliURL;
	
	String defineId;
	String gameMoney1;//计费点信息
	String linkId = "";
	String openType;
	
	
	Vector billList;

	/**
	 * Pairs the server asked to be echoed back; getNewOnlyInstance writes them ahead of the three
	 * fixed pairs in the next request.
	 */
	Hashtable needht;
	Hashtable nowht;
	public boolean isNew;

	private PayInfo() {
	}

	/**
	 * Requires numeric processId and openType entries, or parseInt throws; openType must also fit
	 * a byte (-128..127) unless it is 56. Example: "3" gives opeType 3 (bank), "56" gives 119.
	 */
	public static PayInfo fromBytes(Message msg) {
		PayInfo payInfo = new PayInfo();
		Hashtable ht = new Hashtable();
		
		int leng = msg.getInt();
		for (int i = 0; i < leng; i++) {
			// Java evaluates arguments left to right, so the first string read is the key and the
			// second the value; a repeated key keeps its last value.
			ht.put(msg.getString(), msg.getString());
		}
		
		payInfo.title = (String) ht.get("title");// 计费点名字
		payInfo.type = (String) ht.get("type");
		payInfo.processId = Integer.parseInt((String) ht.get("processId"));
		payInfo.openType = (String) (ht.get("openType"));
		
		//供非充值点使用
		if(Integer.parseInt(payInfo.openType)==56){
			payInfo.opeType=PayInfo.CHARGE_TYPE_CGAME_YN;
		}else{
			payInfo.opeType = Byte.parseByte(payInfo.openType);
		}
		
		// getPayListInfo shows info, so for these entries it shows the type text.
		payInfo.info = payInfo.type;
		nopenType = payInfo.openType;
		
		return payInfo;
	}
	/**
	 * Same wire layout as fromBytes, but processId, isValid, money and openType must all be
	 * numeric. Every entry gets the caller's gameType, and any channel other than 56 becomes
	 * CHARGE_TYPE_CGAME_YN_ORDER, which doMenuAction sends to doCGAMEAction.
	 */
	public static PayInfo fromCGAMEBillingBytes(Message msg,String gameType) {
		PayInfo payInfo = new PayInfo();
		Hashtable ht = new Hashtable();
		
		int leng = msg.getInt();
		for (int i = 0; i < leng; i++) {
			ht.put(msg.getString(), msg.getString());
		}
		
		payInfo.defineId = (String) ht.get("defineId");
		payInfo.processId = Integer.parseInt((String) ht.get("processId"));
		payInfo.type = gameType;
		payInfo.isValid = Integer.parseInt((String) ht.get("isValid"));
		payInfo.title = (String) ht.get("title");// 计费点名字
		payInfo.remark = (String) ht.get("remark");//备注
		payInfo.gameMoney1 = (String) ht.get("gameMoney1");
		payInfo.money = Integer.parseInt((String) ht.get("money"));
		payInfo.openType = (String) (ht.get("openType"));
		
		//供非充值点使用
		if(Integer.parseInt(payInfo.openType)==56){
			payInfo.opeType=PayInfo.CHARGE_TYPE_GOOGLEPLAY;
		}else{
			payInfo.opeType = PayInfo.CHARGE_TYPE_CGAME_YN_ORDER;
		}
		
		payInfo.info = (String) ht.get("info");
		
		
		return payInfo;
	}

	/**
	 * Sends message 17001 and returns null when payInfo is null and isInit is false, when the
	 * request fails, or when no reply arrives.
	 */
	public static PayInfo getNewOnlyInstance(PayInfo payInfo, boolean isInit, boolean isNew) {
		if (payInfo == null && !isInit) {
			return null;
		}
		Message msg = new Message(17001);
		if(payInfo==null&&isInit){
			// The initial request puts 2 (new) or 1 in the slot where a follow-up puts processId.
			msg.putInt(isNew ? 2 : 1);
			// The pair count must match the two pairs written below, or the server misreads the
			// body.
			msg.putInt(2);
			msg.putString("clientType");
			msg.putString(2+"");
			msg.putString("version");
			msg.putString("350524");
			
		}else{
			msg.putInt(payInfo.processId);
			int needlength=0;
			needlength = payInfo.needht==null?0:payInfo.needht.size();
			// The count is the echoed pairs plus the three fixed ones; with two echoed pairs it is
			// 5.
			msg.putInt(3+needlength);
			
			if(payInfo.needht!=null&&payInfo.needht.size()>0){
				Enumeration keys = payInfo.needht.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					String value = (String)payInfo.needht.get(key);
					msg.putString(key);
					msg.putString(value);
				}
			}
			
			msg.putString("channelType");
			msg.putString(payInfo.opeType+"");
			msg.putString("clientType");
			msg.putString(2+"");
			msg.putString("money");
			msg.putString(payInfo.money+"");
			
			
		}
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		Message receive = MsgHandler.getReceiveMsg();
		if (receive != null) {
			// When payInfo is given, the reply overwrites its billList and processId in place
			// instead of building a new parent.
			PayInfo info = payInfo;
			if(payInfo==null){
				info = new PayInfo();
			}
			
			info.isNew = isNew;
			// The reply starts with two ints, then dateN entries, each a pair count followed by
			// that many key/value strings.
			int keyN = receive.getInt();
			int dateN = receive.getInt();
			info.billList = new Vector();
			for (int i = 0; i < dateN; i++) {
				PayInfo one = new PayInfo();
				int n = receive.getInt();
				for (int j = 0; j < n; j++) {
					String key = receive.getString();
					String ornumber=receive.getString();
					// Pairs that Tool.isNullText flags are dropped; unknown keys are ignored.
					if (Tool.isNullText(key)||Tool.isNullText(ornumber)) {
						System.out.println("continue;");
					}else{
						if (key.equals("openType")) {
							one.opeType = (byte)Tool.parseInt(ornumber);
						}else if(key.equals("defineId")){
							// The server's defineId becomes id, which doBillAction and
							// doZhiFuBaoAction send back.
							one.id = Tool.parseInt(ornumber);
						}else if(key.equals("title")){
							one.title = ornumber;
						}else if(key.equals("info")){
							one.info = ornumber;
						}else if(key.equals("money")){
							one.money = Tool.parseInt(ornumber);
						}else if(key.equals("gameMoney1")){
							// 不处理
						}else if(key.equals("remark")){
							one.remark = ornumber;
						}else if(key.equals("processId")){
							one.processId = Tool.parseInt(ornumber);
						}else if(key.equals("isValid")){
							one.isValid = Tool.parseInt(ornumber);
						}
						
					}

				}
				info.billList.addElement(one);
			}
			// After the entries come the new processId and a count of pairs to echo back.
			info.processId = receive.getInt();
			int needN = receive.getInt();
			
			Hashtable needht1 = new Hashtable();
			for (int j = 0; j < needN; j++) {
				String key =receive.getString();
				String ornumber=receive.getString();
				if (Tool.isNullText(key)||Tool.isNullText(ornumber)) {
				}else{
					needht1.put(key, ornumber);
				}
			}
			// 每个计费点都带上服务器要求回传的参数
			for (int i = 0; i < info.billList.size(); i++) {
				PayInfo io = (PayInfo)info.billList.elementAt(i);
				if(io!=null){
					io.needht = new Hashtable();
		 			if(needht1!=null){
						if(needht1.size()>0){
							Enumeration elements = needht1.keys();
							while (elements.hasMoreElements()) {
								String value = (String) elements.nextElement();
								String key =(String)needht1.get(value);
								if (Tool.isNullText(value)||Tool.isNullText(key)) {
								}else{
									io.needht.put(value, key);
								}
							}
						}
					}
				}//if(io!=null){
			}//for (int i = 0; i < info.billList.size(); i++) {
			
			return info;
		}
		return null;
	}
	
	
	public static PayInfo getOnlyInstance() {
		PayInfo info = null;

		// The reply has an unused leading int, then a count n and n records read by fromBytes; the
		// result is null if the request fails or no reply arrives.
		if (MsgHandler.waitForRequest(MsgHandler.createPayInfoList())) {
			Message receive = MsgHandler.getReceiveMsg();

			if (receive != null) {
				info = new PayInfo();
				info.billList = new Vector();

				int doubleParam = receive.getInt();
				int n = receive.getInt();

				for (int i = 0; i < n; i++) {
					info.billList.addElement(fromBytes(receive));
				}

			}
		}
		return info;
	}

	// 网银支付
	public boolean doBillAction() {

		boolean isSucceed = false;

		// A null form message means nothing was entered, so no request is sent and false is
		// returned.
		Message message = GameForm.waitForGameForm(GameForm.createBillForm(title, remark));
		if (message == null) {
			return isSucceed;
		}
		// The form reply carries name then param, read in that order.
		String name = message.getString();
		String param = message.getString();

		if (MsgHandler.waitForRequest(MsgHandler.createPayInfoBill(id, name, param))) {
			message = MsgHandler.getReceiveMsg();
			if (message != null) {
				// 存在信息
				UIHandler.alertMessage(message.getString());
				isSucceed = true;
			}
		}
		return isSucceed;
	}
	public void doGoogleplay(String text){
	}

	public boolean doCGAMEAction(String text, String type) {

		boolean isSucceed = false;

		// The form is filled with text, title and remark; the order uses defineId, the caller's
		// type and the static nopenType.
		Message message = GameForm.waitForGameForm(GameForm.createBillForm(text, title, remark));
		if (message == null) {
			return isSucceed;
		}
		String name = message.getString();
		String param = message.getString();

		if (MsgHandler.waitForRequest(MsgHandler.createCGAMEInGame(name, param, defineId,type,nopenType))) {
			message = MsgHandler.getReceiveMsg();
		}else {
			return isSucceed;
		}
		// Returns true whenever a reply exists, even with a non-zero status. Status 0 stays
		// silent; any other status shows the server text.
		if (message != null) {
			isSucceed = true;
			int id = message.getInt();
			// 存在信息
			String string = message.getString();
			if(id==0){
			}else{
				UIHandler.alertMessage(string);
			}
		}
		return isSucceed;
	}
	/**
	 * Sends no form data, only empty name and param, and uses this entry's own openType rather
	 * than the static one.
	 */
	public boolean doCGAMEAction2(String text, String type) {
		boolean isSucceed = false;
		if (MsgHandler.waitForRequest(MsgHandler.createCGAMEInGame("", "", defineId,type,openType))) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				int id = message.getInt();
				System.out.println(" result = " + id);
				// 存在信息
				String string = message.getString();
				if(id==0){
					// On status 0 the reply carries one more int, then a pair count and pairs; the
					// "url" value is opened with Tool.platformRequest.
					int getInt = message.getInt();
					System.out.println("*******"+getInt);
					int aa =message.getInt();//shuzu
					Hashtable ht = new Hashtable();
					for(int i=0;i<aa;i++){
						ht.put(message.getString(), message.getString());
					}
					String payUrl = (String) ht.get("url");
					System.out.println("***********payURL="+payUrl);
					Tool.platformRequest(payUrl);
					isSucceed = true;
				}else{
					UIHandler.alertMessage(string);
				}
			}
		}
		return isSucceed;
	}

	// 支付宝
	public boolean doZhiFuBaoAction() {

		boolean isSucceed = false;
		// Shows aliInfo before the request; on a reply, the returned string is opened as a URL.
		UIHandler.alertMessage(aliInfo);
		if (MsgHandler.waitForRequest(MsgHandler.createPayInfoZhiFuBao(id))) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				String url = message.getString();
				Tool.platformRequest(url);
				isSucceed = true;
			}
		}
		return isSucceed;
	}
	
	public boolean doCGAMEBillingAction(int id) {

		boolean isSucceed = false;
		// Called with processId from doMenuAction. The reply matches getOnlyInstance: an unused
		// int, a count, then fromBytes records, shown in a new list UI.
		if (MsgHandler.waitForRequest(MsgHandler.createCGAMEBilling(id))) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				PayInfo info = new PayInfo();
				info.billList = new Vector();

				int doubleParam = message.getInt();
				int n = message.getInt();
				String[] s = new String[n];
				for (int i = 0; i < n; i++) {
					info.billList.addElement(fromBytes(message));
					s[i] = info.type;
				}
				System.out.println(s);
				UIHandler.createGooglePayInfoListUI(info);
				isSucceed = true;
			}
		}
		return isSucceed;
	}
	
	public boolean doCGAMEBillingAction2(int id,String type) {

		boolean isSucceed = false;
		// Same request as doCGAMEBillingAction, but the entries are parsed by
		// fromCGAMEBillingBytes with the caller's type.
		if (MsgHandler.waitForRequest(MsgHandler.createCGAMEBilling(id))) {
			Message message = MsgHandler.getReceiveMsg();
			if (message != null) {
				PayInfo info = new PayInfo();
				info.billList = new Vector();
				int doubleParam = message.getInt();
				int n = message.getInt();
				for (int i = 0; i < n; i++) {
					info.id=i;
					info.billList.addElement(fromCGAMEBillingBytes(message,type));
				}
				UIHandler.createGooglePayInfoListUI(info);
				isSucceed = true;
			}
		}
		return isSucceed;
	}

	/**
	 * CARD, CGAME_YN and ZHIFUBAO return their flow's result; every other case returns true.
	 * Example chain: a list entry with openType 56 becomes 119, opens the sub-list, and a
	 * sub-entry with openType 3 becomes 118 and runs doCGAMEAction.
	 */
	public boolean doMenuAction() {
		switch (opeType) {
		case CHARGE_TYPE_GOOGLEPLAY:
			doGoogleplay(remark);
			break;
		case CHARGE_TYPE_BANK:
			// 网银支付充值
			UIHandler.alertMessage("Chức năng đang nghiên cứu!");
			break;
		case CHARGE_TYPE_CARD:
			return doCGAMEBillingAction(processId);
		case CHARGE_TYPE_CGAME_YN_ORDER:
			doCGAMEAction("", type);
			break;
		case CHARGE_TYPE_CGAME_YN_ORDER_NEW:
			doCGAMEAction2("", type);
			break;
		case CHARGE_TYPE_CGAME_YN:
			return doCGAMEBillingAction2(processId,type);
		case CHARGE_TYPE_ZHIFUBAO:
			return doZhiFuBaoAction();
		default:
			break;
		}

		return true;
	}

	public Vector getBillList() {
		return billList;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Builds one "title:info" line per non-null entry, with info colored 0xFFFF00, and returns an
	 * empty string when billList is null.
	 */
	public String getPayListInfo() {
		StringBuffer sb = new StringBuffer();
		if (billList != null) {
			for (int i = 0; i < billList.size(); i++) {
				PayInfo info = (PayInfo) billList.elementAt(i);
				if (info != null) {
					sb.append(info.title);
					sb.append(":");
					sb.append(PowerString.makeColorString(info.info, 0xFFFF00));
					sb.append("\n");
				}
			}
		}
		return sb.toString();
	}

	public String getTitle() {
		return title;
	}
	
	public static boolean isMo9AutoPayOpen=false;
	
}
