/*
 * Describes a request to /goods/na/course/cartnum that sends no parameters; its response carries
 * only cartNum, which defaults to 0.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GoodsNaCartNum implements Serializable {

	/**
	 * 购物车数量
	 */
	public int cartNum = 0;

	/**
	 * <p/>
	 * 创建Input对象(建议调用buildInput方法创建Input)
	 *
	 */
	public static class Input extends InputBase {
		public static final String URL = "/goods/na/course/cartnum";

		/**
		 * 可以使用buildInput方法代替
		 */
		private Input(){
			this.__aClass = GoodsNaCartNum.class;
			this.__url = URL;
			// The method code is 0 here, unlike the 1 used by the other two Inputs. getParams
			// returns a new empty map, and toString ends right after the question mark with
			// nothing appended.
			this.__method = 0;
		}

		@Override
		public Map<String, Object> getParams() {
			Map<String, Object> param = new HashMap<String, Object>();
			return param;
		}

		//http url请求加参数
		@Override
		public String toString() {
			StringBuilder b = new StringBuilder();
			b.append(LiveCommon.getAppName()).append(URL).append("?"); 
			return b.toString();
		}

		/**
		 * 创建Input对象
		 */
		public static Input buildInput(){
			Input input = new Input();
			return input;
		}
	}

}
