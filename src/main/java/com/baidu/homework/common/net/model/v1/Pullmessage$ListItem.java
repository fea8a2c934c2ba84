/*
 * Holds one chat message, with sender and receiver ids, names, content, styling and privilege
 * fields. Equality and hashing use only the int id. Two items with the same id therefore count as
 * one message in sets, maps or list lookups, even when their other fields differ.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

/**
 * 聊天消息
 */
	public class Pullmessage$ListItem implements Serializable {

		/*
		* 消息id
		*/
		public int id = 0;

		public long rid = 0;

		/*
		* 消息发起时间
		*/
		public long createTime = 0;

		/*
		* 发送方uid
		*/
		public long uid = 0;

		/*
		* 接收方uid
		*/
		public long touid = 0;

		/*
		* 是否是自己的消息
		*/
		public int myself = 0;

		/*
		* 用户名
		*/
		public String uname = "";

		/*
		* 真实姓名
		*/
		public String realName = "";

		/*
		* 内容
		*/
		public String content = "";

		/*
		* 类型
		*/
		public int type = 0;

		/*
		* 头像路径
		*/
		public String avatar = "";

		/*
		* 聊天框挂件地址
		*/
		public String nickPendantUrl = "";

		/*
		* 原始uid
		*/
		public long originUid = 0;

		/*
		* 贵族用户等级
		*/
		public long privilegeType = 0;

		/*
		* 贵族类型
		*/
		public long privilegeSubtype = 0;

		/*
		* 是否有聊天彩色字体权限
		*/
		public long hasChatColorPrivilege = 0;

		/*
		* 富文本内容
		*/
		public String rtfContent = "";

		/*
		* 用户类型
		*/
		public int utype = 0;

		/**
		 * 聊天自定义字体颜色
		 */
		public String colorText = "";

		// 以消息id判断是否为同一条消息
		@Override
		public boolean equals(Object obj) {
			// A null or unrelated object fails instanceof and falls through to false.
			if (obj instanceof Pullmessage$ListItem) {
				Pullmessage$ListItem info = (Pullmessage$ListItem) obj;
				if (this.id == info.id) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Returning id keeps hashCode consistent with equals, since equal items share the same
			// id.
			return id;
		}
	}
