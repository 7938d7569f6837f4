package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 消息系统
 */
public class MsgHandler
{

    public static HttpConnector httpConn;

    /**
     * 国家捐款
     * 
     * @return response
     */
    public static Message createCountryPeopleDonate(int type, int moneyNum)
    {
        Message msg = new Message(15023);
        msg.putByte((byte) type);
        msg.putInt(moneyNum);
        return msg;
    }

    /**
     * 创建国家发布任务消息
     * 
     * @param missionType 任务类型
     * @param missionIds 任务 Ids
     * @return
     */
    public static Message createCountryPublishMission(int missionType, Vector missionIds)
    {
        // A null list yields no message at all, so callers must handle a null return. An empty
        // list still produces a message carrying a zero count.
        if (missionIds != null)
        {
            Message msg = new Message(15029);
            msg.putByte((byte) missionType);
            // The count is a single byte, so the list must stay within one byte for the count to
            // match the shorts that follow. With 300 ids, the byte would read 44.
            msg.putByte((byte) missionIds.size());
            for (int i = 0; i < missionIds.size(); i++)
            {
                // Every element must be an Integer, or the cast throws ClassCastException. Ids are
                // narrowed to short.
                msg.putShort(((Integer) missionIds.elementAt(i)).shortValue());
            }
            return msg;
        }
        return null;
    }

    /**
     * 申请招募
     * 
     * @return response
     */
    public static Message createCountryRecruitMsg(int countryID, boolean sign)
    {
        // Both request types carry the same body, the country id. sign only chooses the type, and
        // it is set before any payload is written.
        Message msg = new Message(15006);
        if (sign)
        {
            msg.setType((short) 15005);
        }
        msg.putInt(countryID);
        return msg;
    }

    /**
     * 由国王设置的在线通告消息
     * 
     * @param countryID 国家 ID
     * @param open 是否开启
     * @return
     */
    public static Message createCountrySetOnlineNotify(int countryID, boolean open)
    {
        Message msg = new Message(15077);
        msg.putBoolean(open);
        return msg;
    }

    /**
     * 国库删除消息
     * 
     * @param keyID 物品的唯一标示
     * @return
     */
    public static Message createCountryStorageDel(long keyID)
    {
        Message msg = new Message(15025);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 国库取出物品消息
     * 
     * @param keyID 物品唯一标示
     * @param isMine 是否是我的
     * @return
     */
    public static Message createCountryStorageGet(boolean isMine, long keyID)
    {
        Message msg = new Message(15027);
        msg.putBoolean(isMine);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 国库列表查询
     * 
     * @param isMine all, mine
     * @return
     */
    public static Message createCountryStorageList(boolean isMine)
    {
        Message msg = new Message(15026);
        msg.putBoolean(isMine);
        return msg;
    }

    /**
     * 国库存入消息
     * 
     * @param itemID 物品 ID
     * @param sell 销售类型
     * @param sellPrice 币种
     * @param count 销售数量
     * @return
     */
    public static Message createCountryStoragePut(int itemID, int sell, int sellPrice, int count)
    {
        Message msg = new Message(15024);
        // itemID and sell are narrowed to short and byte, while price and count keep their full
        // int width.
        msg.putShort((short) itemID);
        msg.putByte((byte) sell);
        msg.putInt(sellPrice);
        msg.putInt(count);
        return msg;
    }

    /**
     * 国家设置税率消息
     * 
     * @param countryID 国家 ID
     * @param taxRate 税率
     * @return
     */
    public static Message createCountryTaxRate(int countryID, short taxRate)
    {
        Message msg = new Message(15007);
        msg.putInt(countryID);
        msg.putShort(taxRate);
        return msg;
    }

    /**
     * 国家可接任务列表
     * 
     * @return
     */
    public static Message createCountryValidMission()
    {
        return new Message(15033);
    }

    /**
     * 国家战争部队查询消息
     * 
     * @param camp 阵营
     * @param type 扩展类型
     * @param page 页码
     * @return
     */
    public static Message createCountryWarArmyList(int camp, int type, int page)
    {
        Message msg = new Message(15041);
        msg.putByte((byte) camp);
        msg.putByte((byte) type);
        // camp and type take one byte each, and the page takes a short.
        msg.putShort((short) page);
        return msg;
    }

    /**
     * 国家战争指挥官查询消息
     * 
     * @return response
     */
    public static Message createCountryWarCommandList()
    {
        Message msg = new Message(15044);
        return msg;
    }

    /**
     * 玩家进出国家战争消息
     * 
     * @param isEnter 是否进入
     * @return
     */
    public static Message createCountryWarEnter(boolean isEnter)
    {
        Message msg = new Message(15039);
        msg.putBoolean(isEnter);
        return msg;
    }

    /**
     * 国家战争举荐 / 勒令陈述消息
     * 
     * @param subType 操作方式
     * @param playerID 玩家 ID
     * @return
     */
    public static Message createCountryWarOperArmy(int subType, int playerID)
    {
        Message msg = new Message(15042);
        msg.putByte((byte) subType);
        msg.putInt(playerID);
        return msg;
    }

    public static Message createCountryWarUpdate()
    {
        return new Message(15040);
    }

    /**
     * 玩家使用指挥官技能的消息
     * 
     * @param skillID 技能ID
     * @return
     */
    public static Message createCountryWarUseCommand(int skillID)
    {
        Message msg = new Message(15045);
        msg.putShort((short) skillID);
        return msg;
    }

    /**
     * 删除玩家
     * 
     * @param id 玩家ID
     * @return 删除玩家消息
     */
    public static Message createDelPlayerMsg(int id)
    {
        Message loginMsg = new Message(10003);
        loginMsg.putInt(id);
        return loginMsg;
    }

    /**
     * 删除佣兵消息
     * 
     * @param partnerID 佣兵id
     * @return
     */
    public static Message createDeleteSoldier(int partnerID)
    {
        Message msg = new Message(15059);
        msg.putInt(partnerID);
        return msg;
    }

    /**
     * 丢弃技能
     * 
     * @param id 技能ID
     * @param page 页
     * @return
     */

    public static Message createDropSkill(int id, byte page)
    {
        Message msg = new Message(14003);
        msg.putInt(id);
        msg.putByte(page);
        return msg;
    }

    /**
     * 丢弃技能
     * 
     * @param id 技能ID
     * @param page 页
     * @return
     */
    public static Message createDropSkillOneLevel(int id, byte page)
    {
        Message msg = new Message(14006);
        msg.putInt(id);
        msg.putByte(page);
        return msg;
    }

    /**
     * 进入本地战斗地图消息
     * 
     * @return
     */
    public static Message createEnterLocalBattle()
    {
        Message msg = new Message(12501);
        return msg;
    }

    /**
     * 进入个人战斗地图消息
     * 
     * @param index 个人战斗地图ID
     * @return
     */
    public static Message createEnterRemoteBattle(int index)
    {
        Message msg = new Message(12503);
        msg.putShort((short) index);
        return msg;
    }

    /**
     * 押镖触发点完成消息
     * 
     * @param nPointIndex 触发点ID
     * @return
     */
    public static Message createEscortEventMsg(int nPointIndex)
    {
        Message msg = new Message(14514);
        msg.putShort((short) nPointIndex);

        return msg;
    }

    /**
     * 遮天镖期间，请求其他玩家列表
     * 
     * @return 遮天镖消息
     */
    public static Message createEscortListPlayer()
    {
        Message msg = new Message(14517);
        return msg;
    }

    /**
     * 押镖移动消息
     * 
     * @param nPointIndex 镖车经过的点
     * @return 镖车移动消息
     */
    public static Message createEscortMoveMsg(int nMapID, int nPointIndex)
    {
        Message msg = new Message(14510);
        // Map and point are both narrowed to one byte each.
        msg.putByte((byte) nMapID);
        msg.putByte((byte) nPointIndex);

        return msg;
    }

    /**
     * 退出押镖会话消息
     * 
     * @return 退出押镖消息
     */

    public static Message createEscortPostQuit()
    {
        Message msg = new Message(14509);
        return msg;
    }

    /**
     * 镖车刷新消息
     * 
     * @param status 镖车状态
     */
    public static Message createEscortRefreshMsg(int status)
    {
        Message msg = new Message(14511);
        msg.putShort((short) status);
        return msg;
    }

    /**
     * 劫镖的状态
     * 
     * @param targetID 目标的玩家ID
     * @return
     */
    public static Message createEscortRob(int targetID)
    {
        Message msg = new Message(14516);
        msg.putInt(targetID);
        return msg;
    }

    /**
     * 镖列表
     * 
     * @param type 类型
     * @param pageNum 页数
     * @return
     */
    public static Message createEscortRobList(int type, int pageNum)
    {
        Message msg = new Message(14515);
        msg.putByte((byte) type);
        // The page number is narrowed to short after the one-byte type.
        msg.putShort((short) pageNum);
        return msg;
    }

    /**
     * 观察战斗过程消息的 CS 消息体
     * 
     * @param targetID
     * @return
     */
    public static Message createFightSeeInterMsg(int targetID)
    {
        Message msg = new Message(12508);
        msg.putInt(targetID);
        return msg;
    }

    /**
     * 退出观察消息
     * 
     * @return
     */
    public static Message createFightSeeQuitMsg()
    {
        Message msg = new Message(12509);
        return msg;
    }

    /**
     * 找回密码的消息体
     * 
     * @param account 帐号
     * @return 找回密码消息
     */
    public static Message createFindPassword(String account)
    {
        Message msg = new Message(5010);
        msg.putString(account);
        return msg;
    }

    /**
     * 创建连接游戏服务器的第一条消息
     * 
     * @return
     */
    public static Message createFirstGameServerMsg()
    {
        // The server reads these fields in this order: ukey, session id, then three fixed values
        // that are the same on every connection.
        Message loginMsg = new Message(1);
        loginMsg.putLong(GameWorld.ukey);
        loginMsg.putInt(GameWorld.sessionID);
        loginMsg.putByte((byte) 5);
        loginMsg.putInt(350524);
        loginMsg.putByte((byte) 2);
        return loginMsg;
    }

    /**
     * 请求切换分线的消息
     * 
     * @param nLineKey 线个体唯一标识
     * @return
     */
    public static Message createGameLineMsg(long nLineKey)
    {
        Message loginMsg = new Message(5006);
        loginMsg.putLong(nLineKey);
        return loginMsg;
    }

    /**
     * 通过类型和类型id得到个人，家族或国家群相册
     * 
     * @param albumsType 相册类型
     * @param albumsName 相册名称
     * @param pageIndex 当前页数
     * @param albumsID 相册 ID，助记 ID
     * @param sortBy 排序类型
     * @return
     */
    public static Message createGetAlbumsListMsg(int albumsType, String albumsName, int pageIndex, int albumsID,
            byte sortBy)
    {
        Message msg = new Message(11020);
        msg.putByte((byte) albumsType);
        // The album name is present only when albumsType is non-zero. The receiver applies the
        // same rule to know whether a string follows.
        if (albumsType != 0)
        {
            msg.putString(albumsName);
        }
        // The wire order is albumsID, then page, then sort, which differs from the parameter
        // order.
        msg.putInt(albumsID);
        msg.putShort((short) pageIndex);
        msg.putByte(sortBy);
        return msg;
    }

    /**
     * 查询城市珍宝阁的消息
     * 
     * @param cityID 城市 ID
     * @return
     */
    public static Message createGetCityMoneyMsg(int cityID)
    {
        Message msg = new Message(10512);
        msg.putInt(cityID);
        return msg;
    }

    /**
     * 获取任务数据消息
     * 
     * @param missionRefID
     * @return
     */
    public static Message createGetMissionDataMsg(short missionRefID)
    {
        Message msg = new Message(14501);
        msg.putShort(missionRefID);
        // The ids sent are the keys of monsterGroupList, narrowed to short. Their order follows
        // Hashtable enumeration, which is unspecified, so the receiver must not depend on it.
        short[] groupID = new short[GameWorld.monsterGroupList.size()];

        int m = 0;
        for (Enumeration e = GameWorld.monsterGroupList.keys(); e.hasMoreElements();)
        {
            groupID[m++] = (short) ((Integer) e.nextElement()).intValue();
        }
        // One count byte, then that many shorts. The monster block below uses the same layout, and
        // the group block always comes first.
        msg.putByte((byte) groupID.length);
        for (int i = 0; i < groupID.length; i++)
        {
            msg.putShort(groupID[i]);
        }

        // Same layout as the group ids, built from the keys of monsterList.
        short[] monID = new short[GameWorld.monsterList.size()];
        m = 0;
        for (Enumeration e = GameWorld.monsterList.keys(); e.hasMoreElements();)
        {
            monID[m++] = (short) ((Integer) e.nextElement()).intValue();
        }
        msg.putByte((byte) monID.length);
        for (int i = 0; i < monID.length; i++)
        {
            msg.putShort(monID[i]);
        }

        return msg;
    }

    /**
     * 获得NPC数据
     * 
     * @param npcs
     * @return
     */
    public static Message createGetNPCData(byte[] npcs)
    {
        Message msg = new Message(10519);
        // A null array is written exactly like an empty one, as a single zero count byte.
        if (npcs == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) npcs.length);
            for (int i = 0; i < npcs.length; i++)
            {
                msg.putByte((byte) npcs[i]);
            }
        }
        return msg;
    }

    /**
     * 获得精灵数据消息
     * 
     * @param spritesByID 精灵的时装ID
     * @param spritesByPartner 精灵的非时装ID
     * @return
     */
    public static Message createGetSpriteMessage(short[] spritesByID, short[] spritesByPartner)
    {
        Message msg = new Message(10520);
        // Each array is written as a count byte followed by its shorts. A null array becomes a
        // zero count, so both sections are always present, with the ID list first.
        if (spritesByID == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) spritesByID.length);
            for (int i = 0; i < spritesByID.length; i++)
            {
                msg.putShort(spritesByID[i]);
            }
        }

        if (spritesByPartner == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) spritesByPartner.length);
            for (int i = 0; i < spritesByPartner.length; i++)
            {
                msg.putShort(spritesByPartner[i]);
            }
        }
        return msg;
    }

    /**
     * 获得套装信息
     * 
     * @param groups 装备组的 ID
     * @return
     */
    public static Message createGetSuitInfoMsg(byte[] groups)
    {
        // Null is sent as a zero count. Otherwise each group id takes one byte after the count.
        Message msg = new Message(11501);
        if (groups == null)
        {
            msg.putByte((byte) 0);
        } else
        {
            msg.putByte((byte) groups.length);
            for (int i = 0; i < groups.length; i++)
            {
                msg.putByte((byte) groups[i]);
            }
        }
        return msg;
    }

    /**
     * 求物自动提供消息
     * 
     * @param item 物品
     * @param type 种类
     * @param price 价格
     * @return request msg
     */
    public static Message createGoodsAutoProvide(Item item, int type, int[] price)
    {
        // Returns null when item or price is missing. price must hold at least two entries, and
        // only the first two are sent.
        if (item == null || price == null)
        {
            return null;
        }

        Message msg = new Message(13527);
        msg.putShort(item.slotPos);
        msg.putByte((byte) type);
        msg.putInt(item.id);
        msg.putInt(price[0]);
        msg.putInt(price[1]);
      
        return msg;
    }

    /**
     * 收购提供消息
     * 
     * @param keyID 物品唯一标示
     * @param itemSlot
     * @return request msg
     */
    public static Message createGoodsProvideMsg(long keyID, int itemSlot)
    {
        Message msg = new Message(13526);
        msg.putLong(keyID);
        msg.putShort((short) itemSlot);
        return msg;
    }

    /**
     * 收购取消消息
     * 
     * @param keyID 物品唯一标示
     * @return request msg
     */
    public static Message createGoodsPurchaseCancel(long keyID)
    {
        Message msg = new Message(13522);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购取回消息
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsPurchaseGet(long keyID)
    {
        Message msg = new Message(13523);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购 list请求消息
     * 
     * @param searchBy 查询方式
     * @param search 查询值
     * @param type 种类
     * @param equipType 装备种类
     * @param sortBy 排序类型
     * @param zoneID
     * @return
     */
    public static Message createGoodsPurchaseList(byte searchBy, int search, byte type, byte equipType, short sortBy,
            int zoneID)
    {
        Message msg = new Message(13525);
        msg.putByte(searchBy);
        msg.putInt(search);
        msg.putByte(type);
        msg.putByte(equipType);
        msg.putShort(sortBy);
        msg.putInt(zoneID);
        return msg;
    }

    /**
     * 收购我的list请求消息
     * 
     * @return request msg
     */
    public static Message createGoodsPurchaseMyList()
    {
        Message msg = new Message(13524);
        return msg;
    }

    /**
     * 收购给提交消息
     * 
     * @param itemID 物品 ID
     * @param itemLevel 物品等级
     * @param bidValue 出价
     * @param purchaseCash 币种
     * @return request msg
     */
    public static Message createGoodsPurchaseSubmit(int itemID, short itemLevel, int bidValue, int purchaseCash)
    {
        Message msg = new Message(13521);
        msg.putInt(itemID);
        msg.putShort(itemLevel);
        msg.putInt(bidValue);
        msg.putInt(purchaseCash);
        return msg;
    }

    /**
     * 买类型表消息
     * 
     * @return request msg
     */
    public static Message createGoodsPurchaseTypeList(int mailRef)
    {
        Message msg = new Message(13528);
        msg.putByte((byte) mailRef);
        return msg;
    }

    /**
     * 买的物品消息
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsSellBuy(long keyID)
    {
        Message msg = new Message(13517);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 那找东西消息
     * 
     * @param searchBy 搜索方式
     * @param type 种类
     * @param subType 子类型
     * @param idx 装备索引
     * @param sortBy 排序方式
     * @param search 搜索关键字
     * @param equipType 装备类型
     * @param zoneID 区域 ID
     * @return
     */
    public static Message createGoodsSellFind(byte searchBy, byte type, byte subType, byte idx, byte sortBy,
            String search, short equipType, int zoneID)
    {
        Message msg = new Message(13516);
        msg.putByte(searchBy);
        msg.putByte(type);
        msg.putByte(subType);
        msg.putByte(idx);
        msg.putByte(sortBy);
        msg.putString(search);
        msg.putShort(equipType);
        msg.putInt(zoneID);
        return msg;
    }

    /**
     * 获得卖的物品列表消息
     * 
     * @return
     */
    public static Message createGoodsSellList()
    {
        Message msg = new Message(13520);
        return msg;
    }

    /**
     * 取回寄售的物品
     * 
     * @param keyID 物品唯一标示
     * @return
     */
    public static Message createGoodsSellRetrieve(long keyID)
    {
        Message msg = new Message(13519);
        msg.putLong(keyID);
        return msg;
    }

    /**
     * 收购城镇提交消息
     * 
     * @param itemInfo 物品信息
     * @param sellBy 销售方式
     * @return
     */
    public static Message createGoodsSellSubmit(Item itemInfo, byte sellBy, int sellPrice, int count)
    {
        // Returns null when there is no item. The slot and id are taken from the item; price and
        // count come from the arguments.
        if (itemInfo == null)
        {
            return null;
        }
        Message msg = new Message(13518);
        msg.putShort(itemInfo.slotPos);
        msg.putByte(sellBy);
        msg.putInt(itemInfo.id);
        msg.putInt(sellPrice);
        msg.putInt(count);
        return msg;
    }

    /**
     * 创建 GOOGLE 检验消息
     * 
     * @param datatype 数据类型
     * @param type 类型
     * @param key 产品 ID
     * @param splitNum 是否分片
     * @param seqNum 当前分片
     * @param totalLength 分片数
     * @param data 收据
     * @return
     */
    public static Message createGoogleCheck(int datatype, int type, int key, int splitNum, int seqNum, int totalLength,
            String data)
    {
        Message msg = new Message(17002);
        // Hashtable enumeration order is unspecified, so the name/value pairs can go out in any
        // order and the receiver has to match them by name. Hashtable rejects null values, so a
        // null data string throws NullPointerException here before any pair is written.
        Hashtable ht = new Hashtable();
        ht.put("datatype", String.valueOf(datatype));
        ht.put("type", String.valueOf(type));
        ht.put("key", String.valueOf(key));
        ht.put("splitNum", String.valueOf(splitNum));
        ht.put("seqNum", String.valueOf(seqNum));
        ht.put("totleLength", String.valueOf(totalLength));
        ht.put("data", data);
        ht.put("chargeType", String.valueOf(56));
        // The leading int carries the same value that is stored under "chargeType" in the table.
        msg.putInt(Integer.parseInt(String.valueOf(56)));
        // The count is taken before the loop, so it is the full number of entries (eight keys). It
        // must equal the number of name/value string pairs that follow.
        msg.putInt(ht.size());
        for (Enumeration e = ht.keys(); e.hasMoreElements();)
        {
            String name = (String) e.nextElement();
            String value = (String) ht.get(name);
            System.out.println("key=" + name);
            System.out.println("value=" + value);
            msg.putString(name);
            msg.putString(value);
            ht.remove(name);
        }
        return msg;
    }

    /**
     * 高级 VIP 仓库列表请求消息
     * 
     * @return
     */
    public static Message createHightVIPStorageListMsg()
    {
        Message msg = new Message(12050);
        return msg;
    }

    /**
     * 高级 VIP 仓库列表操作消息
     * 
     * @param index 仓库页码
     * @return
     */
    public static Message createHightVIPStorageOperateMsg(int type, int index)
    {
        Message msg = new Message(12051);
        msg.putByte((byte) type);
        msg.putShort((short) index);
        return msg;
    }

    /**
     * 创建 HTTP 连接
     */
    public static void createHttpConnection()
    {
        // Creates at most one connector. Later calls keep the existing instance.
        if (MsgHandler.httpConn == null)
        {
            MsgHandler.httpConn = new HttpConnector();
        }
    }

    /**
     * 鉴定物品列表
     * 
     * @param identifyMinLv 最小等级
     * @param identifyMaxLv 最大等级
     * @param pageIndex 页码
     * @param slotPos 装备槽位
     * @param bag 是否是背包格子
     * @return
     */
    public static Message createIdentifyAsk(byte identifyMinLv, short identifyMaxLv, int pageIndex, boolean slotPos,
            boolean bag)
    {
        Message msg = new Message(12015);
        msg.putByte(identifyMinLv);
        msg.putShort(identifyMaxLv);
        msg.putInt(pageIndex);
        msg.putBoolean(slotPos);
        msg.putBoolean(bag);
        return msg;
    }

    /**
     * 国家贡献度购买的消息
     * 
     * @param nShopRef 商店ID
     * @param type 购买种类
     * @param slotPos 编辑槽
     * @return request
     */
    public static Message createIntegralBuy(short nShopRef, int slotPos, int type)
    {
        Message msg = new Message(12021);
        msg.putShort(nShopRef);
        // The slot is written as an int, between the shop id and the purchase type.
        msg.putInt(slotPos);
        msg.putByte((byte) type);
        return msg;
    }

    /**
     * 国家贡献度商店
     * 
     * @param nShopRef 商店ID
     * @return
     */
    public static Message createIntegralShop(short nShopRef)
    {
        Message msg = new Message(12020);
        msg.putShort(nShopRef);
        return msg;
    }

    /**
     * 邀请组成队伍消息
     * 
     * @param opt
     * @param targetPlayerID 执行对象(目标对象ID)
     * @return
     */
    public static Message createInviteTeamMsg(byte opt, int targetPlayerID)
    {
        // The target id is written before opt, the reverse of the parameter order.
        Message msg = new Message(13501);
        msg.putInt(targetPlayerID);
        msg.putByte(opt);
        return msg;
    }

    /**
     * 物品相关的消息
     * 
     * @param itemID 物品 ID
     * @return
     */
    public static Message createItemInfoMsg(int itemID)
    {
        Message msg = new Message(12016);
        msg.putInt(itemID);
        return msg;
    }

    /**
     * 物品商店买的消息
     * 
     * @param nShopRef 商店ID
     * @param item 商店物品
     * @param itemCount 物品个数
     * @return
     */
    public static Message createItemShopBuy(short nShopRef, ShopItem item, int itemCount)
    {
        // The country-shop flag decides the message length. When it is true, three price ints
        // follow; when it is false, the message ends after the flag. item is dereferenced, so it
        // must not be null.
        boolean countryShop = Define.isCountryShop(nShopRef);
        Message msg = new Message(12005);
        msg.putShort(nShopRef);
        msg.putInt(item.id);
        // The count is a signed byte. Values above 127 wrap negative, so 200 is sent as -56.
        msg.putByte((byte) itemCount);
        msg.putBoolean(countryShop);
        if (countryShop)
        {
            msg.putInt(item.money1);
            msg.putInt(item.money2);
            msg.putInt(item.money3);
        }
        return msg;
    }

    /**
     * 物品商店列表
     * 
     * @param nShopRef 商店ID
     * @return
     */
    public static Message createItemShopListMsg(short nShopRef)
    {
        Message msg = new Message(12004);
        msg.putShort(nShopRef);
        return msg;
    }

    /**
     * 商店卖物品消息
     * 
     * @param nShopRef 商店ID
     * @param itemIndex 物品所在编辑槽
     * @param itemCount 卖出物品个数
     * @param itemPageID 物品所在编辑槽的页数
     * @return
     */
    public static Message createItemShopSell(short nShopRef, int itemIndex, short itemCount, byte itemPageID)
    {
        Message msg = new Message(12006);
        msg.putShort(nShopRef);
        msg.putInt(itemIndex);
        // The count is sent as a short, and the slot index as a full int.
        msg.putShort(itemCount);
        msg.putByte(itemPageID);
        return msg;
    }

    /**
     * 请求地图跳转的消息
     * 
     * @param targetCityID 城市跳转的目标城市ID
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpCityMessage(int targetCityID, int spriteID)
    {
        Message msg = new Message(10510);
        msg.putInt(targetCityID);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 请求地图跳转的消息,目标地图是国家城市地图
     * 
     * @param targetCountryID 国家 ID
     * @param posX 横坐标
     * @param posY 纵坐标
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpCountryMessage(int targetCountryID, int posX, int posY, int spriteID)
    {
        Message msg = new Message(15009);
        msg.putInt(targetCountryID);
        msg.putInt(posX);
        msg.putInt(posY);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 请求地图跳转的消息
     * 
     * @param targetMapID 跳转的目标地图ID
     * @param posX 横坐标
     * @param posY 纵坐标
     * @param spriteID 精灵 ID
     * @return
     */
    public static Message createJumpMapMessage(int targetMapID, byte posX, byte posY, int spriteID)
    {
        Message msg = new Message(10506);
        // The map id is narrowed to short and the coordinates are single bytes, so larger values
        // do not arrive unchanged.
        msg.putShort((short) targetMapID);
        msg.putByte(posX);
        msg.putByte(posY);
        msg.putInt(spriteID);
        return msg;
    }

    /**
     * 技能学习消息
     * 
     * @param nShopRef 商店ID
     * @param skill 技能对象
     * @return
     */
    public static Message createLearnSkill(short nShopRef, Skill skill)
    {
        // Returns null without a skill, so callers must check the result.
        if (skill == null)
            return null;
        // Same layout rule as the item shop: the three prices are appended only for a country
        // skill shop.
        boolean countrySkillShop = Define.isCountrySkillShop(nShopRef);
        Message msg = new Message(14002);
        msg.putShort(nShopRef);
        msg.putInt(skill.id);
        msg.putByte(skill.level);
        msg.putBoolean(countrySkillShop);
        if (countrySkillShop)
        {
            msg.putInt(skill.money1);
            msg.putInt(skill.money2);
            msg.putInt(skill.money3);
        }

        return msg;
    }

    /**
     * 玩家帐号锁定功能
     * 
     * @param islock 是否上锁
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return
     */
    public static Message createLockPlayer(boolean islock, String oldPassword, String newPassword)
    {

        Message loginMsg = new Message(5012);
        loginMsg.putBoolean(islock);
        loginMsg.putString(oldPassword);
        loginMsg.putString(newPassword);

        return loginMsg;
    }

    /**
     * 邮件接受附件消息
     * 
     * @param mail 邮件
     * @param flooar 楼层
     * @return
     */
    public static Message createMailAttachMsg(Mail mail, int flooar)
    {
        // Returns null without a mail, so callers must check the result.
        if (mail == null)
        {
            return null;
        }
        Message msg = new Message(11011);
        msg.putLong(mail.id);
        // The first flag comes from bit 64 of the mail type. The second flag is always sent as
        // true.
        msg.putBoolean(mail.isTypeBit(64));
        msg.putBoolean(true);
        msg.putInt(flooar);
        return msg;
    }

    /**
     * 返回邮件的消息
     * 
     * @param id
     * @return
     */
    public static Message createMailBackMsg(long id)
    {
        Message msg = new Message(11012);
        msg.putLong(id);
        return msg;
    }

    /**
     * 删除邮件的消息
     * 
     * @param id 邮件ID
     * @return
     */
    public static Message createMailDeleteMsg(long id)
    {
        Message msg = new Message(11013);
        msg.putLong(id);
        return msg;
    }

    /**
     * 查看邮件详细资料的消息
     * 
     * @param id 邮件ID
     * @return
     */
    public static Message createMailDetailMsg(long id)
    {
        Message msg = new Message(11008);
        msg.putLong(id);
        return msg;
    }

    /**
     * 请求邮件列表的消息
     * 
     * @param inbox 收信箱
     * @param mailType 邮件类型
     * @param page 页数
     * @return
     */
    public static Message createMailListMsg(int inbox, byte mailType, short page)
    {
        // The inbox selector is narrowed to a byte before the mail type and page.
        Message msg = new Message(11007);
        msg.putByte((byte) inbox);
        msg.putByte(mailType);
        msg.putShort(page);
        return msg;
    }

    /**
     * 创建新邮件通知的 CS 消息
     * 
     * @return
     */
    public static Message createMailNewNotice()
    {
        Message msg = new Message(11031);
        return msg;
    }

    /**
     * 邮件查看附件的物品消息
     * 
     * @param id ID
     * @param flooar 楼层
     * @return
     */
    public static Message createMailSeeItem(long id, byte flooar)
    {

        Message msg = new Message(11034);
        msg.putLong(id);
        msg.putByte(flooar);
        return msg;
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param id 玩家ID
     * @return
     */
    public static Message createMailSendByID(Mail mail, int id)
    {
        // Mode 1 sends by player id; name and uid are unused here.
        return createMailSendMsg(mail, (byte) 1, id, null, null);
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param name 收件人昵称
     * @return send message
     */
    public static Message createMailSendByName(Mail mail, String name)
    {
        // Mode 2 sends by nickname; -1 fills the unused id.
        return createMailSendMsg(mail, (byte) 2, -1, name, null);
    }

    /**
     * 通过 UID 来发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param uid 收件人 UID
     * @return
     */
    public static Message createMailSendByUID(Mail mail, String uid)
    {
        // Mode 3 is converted to a player id before sending.
        return createMailSendMsg(mail, (byte) 3, -1, null, uid);
    }

    /**
     * 发送邮件给 GM 的消息
     * 
     * @param articleID 文言ID
     * @param questContent 质问内容
     * @return
     */
    public static Message createMailSendGMMsg(int articleID, String questContent)
    {
        Message msg = new Message(11010);
        msg.putByte((byte) articleID);
        msg.putString(questContent);
        return msg;
    }

    /**
     * 发送邮件的消息
     * 
     * @param mail 邮件对象
     * @param flooar 收件人方式：1=玩家ID, 2=昵称, 3=UID
     * @param id 玩家ID
     * @param name 收件人昵称
     * @param uid 收件人 UID
     * @return send message
     */
    public static Message createMailSendMsg(Mail mail, byte flooar, int id, String name, String uid)
    {
        // Returns null without a mail. The content and six money fields always precede the
        // attachments.
        if (mail == null)
        {
            return null;
        }

        Message msg = new Message(11009);
        msg.putString(mail.getContent());
        msg.putInt(mail.money1);
        msg.putInt(mail.money2);
        msg.putInt(mail.money3);
        msg.putInt(mail.reqMoney1);
        msg.putInt(mail.reqMoney2);
        msg.putInt(mail.reqMoney3);
        // The attachment count is written before the entries, so the non-null slots are counted
        // first. Null slots are skipped in both passes so the count matches the entries. For
        // example, five slots with two nulls give a count of 3 followed by three entries.
        byte attachCount = 0;
        Item[] attach = mail.attachItem;
        if (attach != null && attach.length > 0)
        {
            for (int i = 0, l = attach.length; i < l; i++)
            {
                if (attach[i] != null)
                {
                    ++attachCount;
                }
            }
        }
        msg.putByte(attachCount);
        if (attachCount > 0)
        {
            for (int i = 0; i < attach.length; i++)
            {
                Item item = attach[i];
                if (item != null)
                {
                    msg.putShort(item.slotPos);
                    msg.putInt(item.id);
                    // Quantity is narrowed to a byte, so it must fit in one byte to arrive
                    // unchanged.
                    msg.putByte((byte) item.quantity);
                }
            }
        }

        // 按 UID 发送时先换算成玩家 ID，再按 ID 方式发送
        if (flooar == 3)
        {
            // The looked-up value replaces any id the caller passed. The mode is then rewritten to
            // 1, so mode 3 is never written to the message.
            id = Define.getIdByAreaID(uid, GameWorld.getPlayerID());
            flooar = 1;
        }
        // Only modes 1 and 2 add a recipient field. Any other mode writes the mode byte alone with
        // nothing after it.
        msg.putByte(flooar);
        switch (flooar)
        {
            case 1:
                msg.putInt(id);
                break;
            case 2:
                msg.putString(name);
                break;
        }
        return msg;
    }

    /**
     * 征婚对象列表请求消息
     * 
     * @param degreeRef 亲密度类型(有什么样的需求等)
     * @param nPageIdx 页索引(第X页)
     * @return request msg
     */
    public static Message createMarryWishList(int degreeRef, int nPageIdx)
    {
        Message msg = new Message(13555);
        msg.putByte((byte) degreeRef);
        msg.putShort((short) nPageIdx);
        return msg;
    }

    /**
     * 雇佣迷你人消息
     * 
     * @param nShopRef 商店ID
     * @param soldier 雇佣迷你人对象
     * @param isBtn 是否是新的按钮
     * @return request msg
     */
    public static Message createMercenaryBuyMsg(short nShopRef, Mercenary soldier, boolean isBtn)
    {
        // Same pattern for mercenaries: prices follow only when the shop is a country soldier
        // shop. soldier must not be null.
        boolean countrySoldierShop = Define.isCountrySoldierShop(nShopRef);
        Message msg = new Message(15505);
        msg.putShort(nShopRef);
        msg.putShort(soldier.groupId);
        msg.putBoolean(isBtn);
        msg.putBoolean(countrySoldierShop);
        if (countrySoldierShop)
        {
            msg.putInt(soldier.money1);
            msg.putInt(soldier.money2);
            msg.putInt(soldier.money3);
        }
        return msg;
    }
}
