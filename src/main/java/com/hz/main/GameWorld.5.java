package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import java.util.Vector;

public class GameWorld {
	public static Player myPlayer;//Nhân vật hiện tại
	public static short shopID=0;//ID quầy hàng hiện tại
	//Hàm-Giao diện đổi điểm
	public static boolean doIntegralBuy(UIHandler prevH,ShopItem si){
		// The safe lock is checked first, so no dialog opens while the lock is unverified.
		if( !SafeLock.doSafeLockVerify() ){
			return false;
		}
		if( si==null ){
			return false;
		}
		Player mp=myPlayer;
		if( mp==null ){
			return false;
		}
		PlayerBag pb=mp.bag;
		if( pb==null ){
			return false;
		}
		int count=1;
		//Nếu có thể chồng chất, phải chọn số lượng đổi tích điểm
		if( si.isStackable() ){
			Message m=GameForm.waitForGameForm(GameForm.createIntegralBuyForm());
			if( m==null ){
				return false;
			}
			count=m.getInt();
		}
		// Non-stackable items always use a count of 1. A stackable count comes from the form and
		// is rejected when it is zero or less.
		if( count<=0 ){
			UIHandler.alertMessage("Số lượng vật phẩm không thể nhỏ hơn 1!");
			return false;
		}
		//Loại điểm của quầy hàng
		boolean isItegralShop=Define.isIntegralShop(shopID);
		boolean isArenashop=Define.isArenaShop(shopID);
		boolean isSkyArenaShop=Define.isSkyArenaShop(shopID);
		//Chuỗi điểm cần tiêu hao
		String moneyStr="";
		if( isItegralShop ){
			// The shown cost is the unit cost times the count, for example 20 × 3 = 60. If the
			// shop is none of the three types, the string stays empty.
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm Vinh Dự %U", si.integral*count+""), 0x00FF00);
		}
		else if( isArenashop ){
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm thi đấu %U", si.arenaPoint*count+""), 0x00FF00);
		}else if( isSkyArenaShop ){
			moneyStr=PowerString.makeColorString(Utilities.manageString("Điểm khiêu chiến Thiên Không %U", si.skyarenaPoint*count+""), 0x00FF00);
		}
		// A result of 20 from the confirm dialog cancels the exchange before any request is sent.
		// The same rule applies at the other confirm dialogs.
		if( UIHandler.waitForTwiceSureUI("Đổi tích điểm", Utilities.manageString("Cần tiêu hao %U\n mi đồng ý cần đổi vật phẩm %U x %U không?",
				new String[]{ moneyStr, si.getNameInfo(), count+"" }), 3)==20 ){
			return false;
		}
		if(!MsgHandler.waitForRequest(MsgHandler.createIntegralBuy(shopID, si.id, count)) ){
			return false;
		}
		Message rm=MsgHandler.getReceiveMsg();
		if( rm==null ){
			return false;
		}
		byte re=rm.getByte();
		if( re<0 ){
			UIHandler.errorMessage(rm.getString());
			return false;
		}
		// Result 2 updates only the score and the purchase limits. No item is added to the bag in
		// this case.
		if( re==2 ){
			int remainScore=rm.getInt();
			//Điểm còn lại
			if( isItegralShop ){
				mp.integral=remainScore;
			}else if( isArenashop ){
				mp.arenaPoint=remainScore;
			}else if( isSkyArenaShop ){
				mp.skyarenaPoint=remainScore;
			}
			si.maxBuy=rm.getShort();
			si.allCount=rm.getShort();
			return true;
		}
		// The int and short here are read and thrown away only to keep the reads lined up. After
		// them come the bag slot, the remaining score, maxBuy and allCount, in that order.
		if( re==0 ){
			rm.getInt();
			rm.getShort();
			byte newPos=rm.getByte();
			int newRemainScore=rm.getInt();
			if( isItegralShop ){
				mp.integral=newRemainScore;
			}else if( isArenashop ){
				mp.arenaPoint=newRemainScore;
			}else if( isSkyArenaShop ){
				mp.skyarenaPoint=newRemainScore;
			}
			// The bag copy is cloned from the shop entry with its status kept, and its expiry is
			// set from ownTime.
			Item ni=si.clone();
			ni.status=si.status;
			ni.setExpireTime(ni.ownTime);
			si.maxBuy=rm.getShort();
			si.allCount=rm.getShort();
			pb.addItem(ni,(short)newPos);
			int itemID=si.id;
			//Làm mới danh sách
			if( prevH!=null ){
				prevH.notifyLayerAction(151);
			}
			UIHandler.alertMessage("Tích điểm đổi vật phẩm thành công!");
			return true;
		}
		return false;
	}

	//Hàm-Ghép nhanh: bắt đầu với vật phẩm quầy hàng
	public static void doItemCombinByOneKey_2(UIHandler prevH,ShopItem si,int eachCombineNumber){
		if( prevH==null || si==null ){
			return;
		}
		// Fast combine starts with no bag item selected.
		doItemCombinByOneKey_2_2(prevH,si,null,eachCombineNumber);
	}
	//Hàm-Ghép nhanh: ghi nhớ vật phẩm đã chọn
	public static void doItemCombinByOneKey_2_2(UIHandler prevH,ShopItem si,Item selectItem,int eachCombineNumber){
		if( prevH==null|| si == null ){
			return;
		}
		UIObject o=prevH.getUIObject();
		if( o!=null ){
			o.setShopItem(si);//Vật phẩm quầy hàng đang chọn
			o.setItem(selectItem);//Vật phẩm dùng để ghép
			doItemCombinByOneKey_3(prevH,null,eachCombineNumber);
		}
	}
	//Hàm-Ghép nhanh: xác nhận và gửi yêu cầu
	public static boolean doItemCombinByOneKey_3(UIHandler prevH,UIHandler menuH,int eachCombineNumber){
		if( myPlayer==null ){
			return false;
		}
		PlayerBag pb=myPlayer.bag;
		if( pb==null ){
			return false;
		}
		if( prevH==null ){
			return false;
		}
		UIObject o=prevH.getUIObject();
		if( o==null ){
			return false;
		}
		ShopItem si=o.getShopItem();
		if( si==null ){
			return false;
		}
		if( UIHandler.waitForTwiceSureUI("Hợp thành trang bị",
				Utilities.manageString("Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？",
						new String[]{si.getNameInfo()+"X"+eachCombineNumber,
								si.getCombinDesc(myPlayer, false, false,eachCombineNumber)}),
								6 ) == 20 ){
			return false;
		}
		//Phí lấy từ quầy hàng, nhân với số lần ghép
		int[] money=getMoneyArrayValue(new int[]{si.getMoneyType(),si.getPrice()*eachCombineNumber});
		if( !Model.checkEnoughMoney(money[0], money[1], money[2]) ){
			return false;
		}
		// -1 for both slot and id tells the server that no bag item was chosen.
		short iPos=-1;
		int iID=-1;
		Item item=o.getItem();
		if( item!=null ){
			iPos=item.slotPos;
			iID=item.id;
		}
		// Fields are written in this order: shop, shop item, bag slot, item id, combine count,
		// money type, unit price.
		Message m=new Message(11529);
		m.putShort(shopID);
		m.putInt(si.id);//ShopItemID
		m.putShort(iPos);//BagPos
		m.putInt(iID);//ItemID
		m.putInt(eachCombineNumber);//Số lần ghép
		int price=si.getPrice();
		m.putByte((byte)si.getMoneyType());//MoneyType
		m.putInt(price);//Price
		if( !MsgHandler.waitForRequest(m) ){
			return false;
		}
		m=MsgHandler.getReceiveMsg();
		if( m==null ){
			return false;
		}
		// A negative count means the server refused, and the next string is the error text.
		byte successCount = m.getByte() ;
		if( successCount >= 0 ){
			//Cập nhật tiền
			Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
			//Vật phẩm đã tiêu hao
			byte consumeItemSize=m.getByte();  
			for ( int i = 0; i < consumeItemSize; i++) {
				m.getInt();               
				pb.removeBagItemByPos(m.getShort(),m.getByte());
			}
			// This byte is read and ignored only to keep the stream aligned before the item kind.
			m.getByte();
			byte endItemKind = m.getByte();
			//Vật phẩm nhận được
			Item endItem=Item.fromBytes(m);                                    
			for (int i = 0; i < endItemKind; i++) {
				pb.setItem(endItem);
			}
			UIHandler.alertMessage(
					GameText.getText(15),
					Utilities.manageString(
							"Nhận được vật phẩm mới %U",
							endItem.getNameInfo()+"X"+endItemKind+"\n"+ endItem.getDesc(myPlayer)),
					6, true);
			//Làm mới danh sách
			if( prevH!=null ){
				prevH.notifyLayerAction(151);
			}
			return true;
		}else {
				UIHandler.errorMessage(m.getString());
				return false;
			}
	}

	//Hàm-Ghép: hiện hộp thoại thông tin vật phẩm quầy hàng
	public static boolean doItemCombin_1(UIHandler prevH,ShopItem si){
		if( !SafeLock.doSafeLockVerify() ){
			return false;
		}
		if( si==null ){
			return false;
		}
		Vector choices=new Vector();
		Vector choicesAction=new Vector();
			String btnYesStr="Đồng ý hợp thành";//Đồng ý hợp thành
			boolean isUpgrade=(prevH.getSubType()==6);
			if( isUpgrade ){
				btnYesStr="Xác nhận tiến bậc";
			}
			Tool.addChoiceMenu(choices, btnYesStr, choicesAction, 11184);
			if( myPlayer.getVipLevel2() > 7 && isVip(myPlayer)){
				Tool.addChoiceMenu(choices, "Ghép nhanh", choicesAction, 11517);
			}
		Tool.addChoiceMenu(choices, GameText.getText(4), choicesAction, -1);
		//Cửa sổ tạm dùng để lấy độ rộng khung
		UIHandler h=UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(choices), choicesAction, UIAction.getUIActionInstance(),
			(byte)26, prevH);
		String desc=null;
		if( si.isCombin_AtoA() ){
			desc=si.getCombinDesc(myPlayer, true, isUpgrade);
		}else{
			desc=si.getCombinDesc(myPlayer, false, isUpgrade);
			//Nếu là Điểm Phụ Ma, nhắc ghép không tốn điểm
			if( 121 == si.enchantType ){
				desc+=Utilities.manageString("/cFFFF00Điểm Phụ Ma: %U [Ghép không tốn điểm Phụ Ma]/p", si.enchantNeed+"");
			}
			desc+=Utilities.manageString("\nHợp thành có thể nhận được: %U", "\n"+si.getNameInfo()+"\n");//Hợp thành có thể nhận được
			desc+=si.getItemDesc(myPlayer, h.getFrameContainer().getW()- 14 );
		}
		// The closing note about what is kept is skipped when enchantType is 121, because that
		// type already got its own note above.
		if( 121 != si.enchantType ){
			if( isUpgrade ){
				desc+="\n/cff0000Tiến bậc trang bị giữ lại thuộc tính đá, tăng sao và phụ ma./p";
			}else{
				desc+="\n/cff0000Cường hóa trang bị bảo lưu bảo thạch và thăng sao./p";
			}
		}
		UIHandler.deleteUI(h);
		UIHandler.createAreaMessageWin(desc, Tool.getStringArrayByVector(choices), choicesAction, UIAction.getUIActionInstance(),
				(byte)26, prevH);
		return true;
	}
	
	//Hàm-Bước 2: hộp thoại chọn vật phẩm trong túi
	public static void doItemCombin_2(UIHandler prevH,ShopItem si){
		if( prevH==null ){
			return;
		}
		if( si==null ){
			return;
		}
		boolean isUpgrade=(prevH.getSubType()==6);
		// An upgrade looks in the bag for the shop item's own id. A combine looks for
		// combinItemID.
		int id=si.combinItemID;
		if( isUpgrade ){
			id=si.id;
		}
		Vector itemList=PlayerBag.getBagItemByID(myPlayer, id);
		// With no match, an upgrade stops with an alert. A combine goes on with no selected item,
		// so slot and id are sent as -1.
		if( itemList==null || itemList.isEmpty() ){
			if( isUpgrade ){
				UIHandler.alertMessage("Thiếu vật phẩm tiến bậc!");
			}else{
				doItemCombin_2_2(prevH, si, null);//Chọn item luôn
			}
			return;
		}
		// When exactly one item matches, it is picked directly and no menu is shown.
		if( itemList.size()==1 ){
			doItemCombin_2_2(prevH, si, (Item)itemList.elementAt(0));//Chọn item luôn
			return;
		}
		Vector choices=new Vector();
		Vector choicesItem=new Vector();
		for( int i=0;i<itemList.size();i++ ){
			Item item=(Item)itemList.elementAt(i);
			if( item==null ){
				continue;
			}
			String upInfo="";
			if( item.isUpgradeItem ){
				upInfo="(Tiến bậc)";
			}
			String upgradeStar=getUpgradeStarInfo(item.upgradeStar, item.upgradeAscensionStar);
			choices.addElement(upInfo+item.name+"("+getStarInfo(item.star, item.ascensionStar)+upgradeStar+")");
			choicesItem.addElement(item);
		}
		Tool.addChoiceMenu(choices, GameText.getText(4), choicesItem, -1);
		UIHandler h=UIHandler.createAreaMessageWin(null, Tool.getStringArrayByVector(choices), choicesItem, UIAction.getUIActionInstance(),
				(byte)27, prevH);
		UIObject uiObj=UIObject.getUIObj(h);
		uiObj.setShopItem(si);//Vật phẩm quầy hàng hiện tại
		String info=getItemCombinSelectItemInfo((Item)choicesItem.elementAt(0), isUpgrade);
		UIHandler.updateAreaMessageTextAreaInfo(h, info);		
	}
	
	//Hàm-Ghi nhớ vật phẩm đã chọn rồi xác nhận ghép
	public static void doItemCombin_2_2(UIHandler prevH,ShopItem si,Item selectItem){
		if( prevH==null ){
			return;
		}
		if( si==null ){
			return;
		}
		UIObject o=prevH.getUIObject();
		if( o!=null ){
			o.setShopItem(si);//Vật phẩm quầy hàng đang chọn
			o.setItem(selectItem);//Vật phẩm dùng để ghép
			doItemCombin_3(prevH,null);
		}
	}
	//Hàm-Xác nhận ghép/tiến bậc và gửi yêu cầu
	public static boolean doItemCombin_3(UIHandler prevH,UIHandler menuH){
		if( myPlayer==null ){
			return false;
		}
		PlayerBag pb=myPlayer.bag;
		if( pb==null ){
			return false;
		}
		if( prevH==null ){
			return false;
		}
		UIObject o=prevH.getUIObject();
		if( o==null ){
			return false;
		}
		ShopItem si=o.getShopItem();
		if( si==null ){
			return false;
		}
		boolean isUpgrade=(prevH.getSubType()==6);
		String title="Hợp thành trang bị";
		String content="Sắp hợp thành %U !\n%U\n có đồng ý hợp thành không？";
		if( isUpgrade ){
			title="Tiến bậc trang bị";
			content="Sắp tiến bậc  %U ！\n%U\nCó tiến bậc không?";
		}
		if( UIHandler.waitForTwiceSureUI(title, 
				Utilities.manageString(content,
				new String[]{
				si.getNameInfo(),
				si.getCombinDesc(myPlayer, false) }),
				6 ) == 20 ){
			return false;
		}
		//Phí lấy từ quầy hàng
		int[] money=getMoneyArrayValue(new int[]{si.getMoneyType(),si.getPrice()});
		if( !Model.checkEnoughMoney(money[0], money[1], money[2]) ){
			return false;
		}
		short iPos=-1;
		int iID=-1;
		Item item=o.getItem();
		if( item!=null ){
			iPos=item.slotPos;
			iID=item.id;
		}
		if( isUpgrade ){
			// The upgrade request also carries combintype. Its reply layout differs from the
			// combine reply further down.
			Message m=new Message(11527);
			m.putShort(shopID);
			m.putInt(si.id);//ShopItemID
			m.putShort(iPos);//BagPos
			m.putInt(iID);//ItemID
			m.putByte(si.combintype);
			if( !MsgHandler.waitForRequest(m) ){
				return false;
			}
			m=MsgHandler.getReceiveMsg();
			if( m==null ){
				return false;
			}
			byte suc = m.getByte();
			if (suc >= 0) {
				//Cập nhật tiền
				Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
				//Vật phẩm đã tiêu hao
				byte upgradeConsumeItemSize = m.getByte();
				for ( int i = 0; i < upgradeConsumeItemSize ; i++) {
					m.getInt();
					pb.removeBagItemByPos(m.getShort(),m.getByte());
				}
                // A value of 1 means the upgrade failed, and the string that follows is the
                // reason. Any other value that is not negative carries the upgraded data, which is
                // read into the selected item in place.
                if(suc == 1){  //Tiến bậc thất bại, tin nhắn là lý do
                	UIHandler.alertMessage(m.getString());
                }else{
            		// If parsing fails, the trace is printed and the alert is still built from the
            		// item.
            		try {
            			//Cập nhật vật phẩm đã tiến bậc
					Item.fromBytes(item, m);
				} catch (Exception e) {
					e.printStackTrace();
				}
            		Vector upgradeDes = new Vector() ;
            		item.itemUpgradeDesc(upgradeDes);
            		StringBuffer upgradeDesc = new StringBuffer();
            		upgradeDesc.append(Utilities.composeString(upgradeDes, -1, 2)) ;
                	UIHandler.alertMessage("Tiến bậc nhận: \n"
            				+item.getRewardDesc()+"\n"+upgradeDesc);
                }
				//Làm mới danh sách
				if( prevH!=null ){
					prevH.notifyLayerAction(151);
				}
				return true;
			}else {
				UIHandler.alertMessage(m.getString());
				return false;
			}
		}
		
		//Hợp thành
		if(!MsgHandler.waitForRequest(MsgHandler.createCombinItem(shopID, si, iPos, iID)) ){
			return false;
		}
		Message m=MsgHandler.getReceiveMsg();
		if( m==null ){
			return false;
		}
		byte re=m.getByte();
		if( re<0 ){
			UIHandler.errorMessage(m.getString());
			return false;
		}
		// Result 1 means the price changed. The shop list is reloaded and false is returned, so
		// the player sees the new price before trying again.
		if( re==1 ){
			//Giá đã thay đổi, tải lại quầy hàng
			o.setPageObjList(doEnterCombinShop());
			prevH.notifyLayerAction(151);
			UIHandler.alertMessage("Người quản lý đã điều chỉnh thuế suất khiến giá tiền thay đổi, mời bạn xem!");
			return false;
		}
		//Cập nhật tiền
		Model.setPlayerMoney(m.getInt(), m.getInt(), m.getInt(),null);
		//Trừ vật phẩm tiêu hao khỏi túi
		byte combinCount=m.getByte();
		for( int i=0;i<combinCount;i++ ){
			m.getInt();
			pb.removeBagItemByPos(m.getShort(), m.getByte());
		}
		// A value of 0 only adds the new item. A value of 1 makes it the selected item and moves
		// to step 4. A value of 2 reads attributes into the new item, and into the selected item
		// only when the flag is true.
		byte ec=m.getByte();
		Item ni=Item.fromBytes(m);
		if( ec==0 ){
			pb.setItem(ni);
			UIHandler.alertMessage(
					GameText.getText(15),
						Utilities.manageString("Nhận được vật phẩm mới %U", ni.getNameInfo()+"\n"+ni.getDesc(myPlayer)),
						6,true);
		}else if( ec==1 ){
			pb.setItem(ni);
			o.setItem(ni);
			doItemCombin_4(prevH, ni, o.getItem(), menuH, (byte)1);
		}else if (ec == 2) {
			boolean b = m.getBoolean();
			ni.setCombinAttribute(m, b);
		    item = o.getItem();
			if( item!=null && b){				
				item.setCombinAttribute2(m, b);
			}
			String skillDesc=m.getString();
			ni.skillDesc=skillDesc;
			doItemCombin_4(prevH, ni, item, menuH, (byte)2);
		}
		//Làm mới danh sách
		if( prevH!=null ){
			prevH.notifyLayerAction(151);
		}
		return true;
	}
}
