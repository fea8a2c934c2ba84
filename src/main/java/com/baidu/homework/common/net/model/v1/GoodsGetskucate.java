/*
 * Describes the request to /goods/na/course/getskucate and its response, a category tree read from
 * cateList down through xuebuList, gradeList, subjectList and smallTypeList. Input.buildInput
 * takes the isNew and hasAttention flags. The constructor records the response class, path and
 * method code in InputBase fields, and getParams and toString expose the two flags. The response
 * types hold fields only, each starting with a non-null default.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsGetskucate implements Serializable {

	/**
	 * 秋季
	 */
	public CateList cateList = new CateList();
	/**
	 * 是否支持投屏0:支持投屏，1:不支持投屏
	 */
	public int isSupportAirplay = 0;

	/**
	 * <p/>
	 * 创建Input对象(建议调用buildInput方法创建Input)
	 *
	 */
	public static class Input extends InputBase {
		public static final String URL = "/goods/na/course/getskucate";
		/**
		 * 是否新生: 1=是
		 */
		public int isNew;
		/**
		 * 是否已有辅导班次（1=是）
		 */
		public int hasAttention;

		/**
		 * 可以使用buildInput方法代替
		 */
		private Input(int is_new, int has_attention){
			this.__aClass = GoodsGetskucate.class;
			this.__url = URL;
			this.__method = 1;
			// Both flags are stored unchecked, so values other than the documented 1 are passed on
			// exactly as given.
			this.isNew = is_new;
			this.hasAttention = has_attention;
		}

		@Override
		public Map<String, Object> getParams() {
			Map<String, Object> param = new HashMap<String, Object>();
			 param.put("isNew", isNew);
			 param.put("hasAttention", hasAttention);
			return param;
		}

		//http url请求加参数
		@Override
		public String toString() {
			// Example: with isNew 1 and hasAttention 0 the result is the app name followed by
			// /goods/na/course/getskucate?&isNew=1&hasAttention=0.
			StringBuilder b = new StringBuilder();
			b.append(LiveCommon.getAppName()).append(URL).append("?"); 
			b
		.append("&isNew=").append(isNew)
		.append("&hasAttention=").append(hasAttention);
			return b.toString();
		}

		/**
		 * 创建Input对象
		 */
		public static Input buildInput(int is_new, int has_attention){
			Input input = new Input(is_new, has_attention);
			return input;
		}
	}

	/**
	 * 秋季
	 **/
	public static class CateList implements Serializable {
		/**
		 * Each level of the tree starts with an empty list, so a walk from cateList down to
		 * smallTypeList stops at the first level whose list was never filled instead of failing on
		 * null.
		 */
		public int typeId = 0;
		public String typeName = "";
		public String subTitle = "";
		/**
		 * 学部
		 */
		public List<XuebuListItem> xuebuList = new ArrayList<XuebuListItem>();

		/**
		 * 学部
		 **/
		public static class XuebuListItem implements Serializable {
			/**
			 * 初中
			 */
			public int xuebuId = 0;
			/**
			 * 初中
			 */
			public String xuebuName = "";
			/**
			 * 年级
			 */
			public List<GradeListItem> gradeList = new ArrayList<GradeListItem>();

			/**
			 * 年级
			 **/
			public static class GradeListItem implements Serializable {
				/**
				 * 九年级
				 */
				public int gradeId = 0;
				/**
				 * 九年级
				 */
				public String gradeName = "";
				/**
				 * 正常的季节
				 */
				public String subGradeName = "";
				/**
				 * 科目
				 */
				public List<SubjectListItem> subjectList = new ArrayList<SubjectListItem>();

				/**
				 * 科目
				 **/
				public static class SubjectListItem implements Serializable {
					/**
					 * 科目id
					 */
					public int subjectId = 0;
					/**
					 * 科目跳转类型: 1-分类 2-课次 3-sku购买页 4-韧性课小专题 5 - 微信运营号
					 */
					public int jumpType = 0;
					/**
					 * 科目
					 */
					public String subjectName = "";
					/**
					 * icon
					 */
					public String icon = "";
					/**
					 * 小分类
					 */
					public List<SmallTypeListItem> smallTypeList = new ArrayList<SmallTypeListItem>();

					/**
					 * 小分类
					 **/
					public static class SmallTypeListItem implements Serializable {
						/**
						 * id
						 */
						public int smallTypeId = 0;
						/**
						 * 微课、跟上
						 */
						public String smallTypeName = "";
					}

				}

			}

		}

	}

}
