/*
 * Describes the course index request at /goods/na/course/courseindexv4 and its response, held as a
 * tree of serializable objects with one field per block of the page. Input.buildInput stores
 * grade, pn and rn. The constructor also records the response class, the path and a method code in
 * fields inherited from InputBase. getParams and toString expose the same three values as a map
 * and as a query string. The outer class and its nested types hold only public fields with
 * defaults and carry no logic of their own.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable, as does each nested type; any new type held by a field must do the
 * same, or Java serialization of the tree throws NotSerializableException once that field holds an
 * instance. No serialVersionUID is declared, so the default one is computed from the class shape
 * and changes when fields are added or removed.
 */
public class GoodsCourseindexv4 implements Serializable {

	/**
	 * Each field starts with a non-null default (empty string, zero, or a new empty list or
	 * object), so code reading an instance that was never filled sees those defaults rather than
	 * null.
	 */
	public String teacherDetailUrl = "";
	public String skuDetailUrl = "";
	/**
	 * Plain int values defaulting to 0; this class applies no paging or type logic to them.
	 */
	public int hasMore = 0;
	public int userType = 0;
	/**
	 * banner列表
	 */
	public List<BannerListItem> bannerList = new ArrayList<BannerListItem>();
	/**
	 * 加入会场
	 */
	public JoinTeamBlock joinTeamBlock = new JoinTeamBlock();
	/**
	 * 学唐豆双重好礼
	 */
	public List<TangDouBlockItem> tangDouBlock = new ArrayList<TangDouBlockItem>();
	/**
	 * 找回新生赠送双科课
	 */
	public FreshStudentGift freshStudentGift = new FreshStudentGift();
	/**
	 * 授权名师二维码大图
	 */
	public TeacherShowBlock teacherShowBlock = new TeacherShowBlock();
	/**
	 * 浏览一得一课程
	 */
	public BrowseOneBlock browseOneBlock = new BrowseOneBlock();
	/**
	 * 而非banner广告个数
	 */
	public int adMaxNum = 0;
	/**
	 * 禁期课程卡片
	 */
	public BanCourseCardBlock banCourseCardBlock = new BanCourseCardBlock();
	/**
	 * 广告推荐楼层
	 */
	public AdvertisementBlock advertisementBlock = new AdvertisementBlock();
	/**
	 * 特殊卡片
	 */
	public SpecialCardBlock specialCardBlock = new SpecialCardBlock();
	/**
	 * 而非banner广告信息
	 */
	public AdInfo adInfo = new AdInfo();
	/**
	 * 不能被处置信息(预审用)
	 */
	public List<AppUpdateInfoItem> appUpdateInfo = new ArrayList<AppUpdateInfoItem>();
	/**
	 * 购买页课程列表
	 */
	public List<CourseListItem> courseList = new ArrayList<CourseListItem>();

	/**
	 * <p/>
	 * 创建Input对象(建议调用buildInput方法创建Input)
	 *
	 */
	public static class Input extends InputBase {
		/**
		 * Shared by the constructor, which stores it in __url, and by toString, which places it
		 * after the app name, so changing it changes both.
		 */
		public static final String URL = "/goods/na/course/courseindexv4";
		/**
		 * 课程下标
		 */
		public int grade;
		/**
		 * 页码
		 */
		public int pn;
		/**
		 * 翻页参数
		 */
		public int rn;

		/**
		 * 可以使用buildInput方法代替
		 */
		private Input(int grad_, int p_n, int r_n){
			// Records GoodsCourseindexv4 as the class the response is read into, along with the
			// path and a method code. The code is 1 here and 0 in GoodsNaCartNum's Input; this
			// class gives the code no meaning itself.
			this.__aClass = GoodsCourseindexv4.class;
			this.__url = URL;
			this.__method = 1;
			// Arguments are stored unchecked, so zero or negative page values pass straight
			// through to getParams and toString.
			this.grade = grad_;
			this.pn = p_n;
			this.rn = r_n;
		}

		@Override
		public Map<String, Object> getParams() {
			// A new HashMap is built on every call, so callers may change the returned map without
			// touching this Input. Values are autoboxed Integers read from the public fields at
			// call time, so a change to grade, pn or rn after building shows up in the next call.
			Map<String, Object> param = new HashMap<String, Object>();
			 // Keys match both the field names and the names written by toString, so the map and
			 // the query string describe the same request.
			 param.put("grade", grade);
			 param.put("pn", pn);
			 param.put("rn", rn);
			return param;
		}

		//http url请求加参数
		@Override
		public String toString() {
			// Example: with grade 3, pn 1 and rn 20 the result is the app name followed by
			// /goods/na/course/courseindexv4?&grade=3&pn=1&rn=20, since every parameter, the first
			// included, is written with a leading ampersand.
			StringBuilder b = new StringBuilder();
			b.append(LiveCommon.getAppName()).append(URL).append("?"); 
			b
		.append("&grade=").append(grade)
		.append("&pn=").append(pn)
		.append("&rn=").append(rn);
			return b.toString();
		}

		/**
		 * 创建Input对象
		 */
		public static Input buildInput(int grad_, int p_n, int r_n){
			// Because the constructor is private, this is the only way to obtain an Input from
			// outside the class; it adds no defaults or checks to the three values.
			Input input = new Input(grad_, p_n, r_n);
			return input;
		}
	}

	/**
	 * 版本更新信息
	 **/
	public static class AppUpdateInfoItem implements Serializable {
		/**
		 * 更新位置
		 */
		public String updatePosition = "";
		/**
		 * 是否强更
		 */
		public int needUpdate = 0;
		/**
		 * title
		 */
		public String updateTitle = "";
		/**
		 * desc
		 */
		public String updateDesc = "";
		/**
		 * url
		 */
		public String updateUrl = "";
		/**
		 * 需要更新的taskId
		 */
		public int taskId = 0;
	}

	/**
	 * 购买页课程列表
	 **/
	public static class CourseListItem implements Serializable {
		/**
		 * skuId
		 */
		public int skuId = 0;
		/**
		 * encodeSkuId
		 */
		public String encodeSkuId = "";
		/**
		 * skuName
		 */
		public String skuName = "";
		/**
		 * 年级str
		 */
		public String grade = "";
		/**
		 * 年级id
		 */
		public int gradeId = 0;
		/**
		 * 科目str
		 */
		public String subject = "";
		/**
		 * 科目id
		 */
		public int subjectId = 0;
		/**
		 * 单个科目
		 */
		public String subjectOne = "";
		/**
		 * 上架时间
		 */
		public String onlineTime = "";
		/**
		 * 在售
		 */
		public int isOnline = 0;
		/**
		 * 课次
		 */
		public int lessonCnt = 0;
		/**
		 * 每个课次对应的courseId(按课次顺序, 试听课次为-1)
		 */
		public List<Integer> courseIdList = new ArrayList<Integer>();
		/**
		 * 季节
		 */
		public String learnSeason = "";
		/**
		 * 季节id
		 */
		public int seasonId = 0;
		/**
		 * 课程类型[1:年度课]
		 */
		public int courseType = 0;
		/**
		 * fr
		 */
		public String fr = "";
		/**
		 * lastfrom
		 */
		public String lastfrom = "";
		/**
		 * 课程描述
		 */
		public List<DescInfoItem> descInfo = new ArrayList<DescInfoItem>();
		/**
		 * 老师信息
		 */
		public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();
		/**
		 * 营销信息
		 */
		public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();

		/**
		 * 老师信息
		 **/
		public static class TeacherInfoListItem implements Serializable {
			/**
			 * 老师uid
			 */
			public long teacherUid = 0L;
			/**
			 * 老师姓名
			 */
			public String teacherName = "";
			/**
			 * 老师headUrl
			 */
			public String teacherAvatar = "";
		}

		/**
		 * 课程描述
		 **/
		public static class DescInfoItem implements Serializable {
			/**
			 * 状态
			 */
			public int status = 0;
			/**
			 * 描述文字
			 */
			public String statusText = "";
		}

		/**
		 * 营销信息
		 **/
		public static class SkuStrategyInfo implements Serializable {
		}

	}

	/**
	 * 加入会场
	 **/
	public static class JoinTeamBlock implements Serializable {
		/**
		 * Holds single display strings alongside two lists; both lists start empty and status
		 * defaults to 0, and nothing in this class links status to the other fields.
		 */
		public String blockTitle = "";
		public List<GoodsCourseindexv4$JoinTeamBlock$TeamListItem> teamList = new ArrayList<GoodsCourseindexv4$JoinTeamBlock$TeamListItem>();
		public String joinTeamUrl = "";
		public String fr = "";
		public String lastfrom = "";
		public int status = 0;
		/**
		 * 入口名
		 */
		public String text = "";
		/**
		 * 跳转url
		 */
		public String url = "";
		/**
		 * 右上角闪动文案
		 */
		public String flicker = "";
		/**
		 * 动效url
		 */
		public String materialUrlTail = "";
		/**
		 * 投诉素材
		 */
		public String materialUrl = "";
		/**
		 * 点击动画标签
		 */
		public List<LimitInfoItem> limitInfo = new ArrayList<LimitInfoItem>();

		/**
		 * 点击动画标签
		 **/
		public static class LimitInfoItem implements Serializable {
			/**
			 * 打标Id
			 */
			public int limitId = 0;
			/**
			 * 打标文案
			 */
			public String limitText = "";
		}

	}

	/**
	 * 学唐豆双重好礼
	 **/
	public static class TangDouBlockItem implements Serializable {
		/**
		 * Each element of tangDouBlock is one of these. It shares fr, lastfrom, skipType, blockId,
		 * tagId, conditionData and jumpUrl with BannerListItem, but the two classes are unrelated,
		 * so a field added to one is not added to the other.
		 */
		public int tagId = 0;
		public String jumpUrl = "";
		public int skipType = 0;
		public String fr = "";
		public String lastfrom = "";
		public int blockId = 0;
		public String conditionData = "";
		public String title = "";
		public String iconUrl = "";
		public String tagBackgroundUrl = "";
		public String tagName = "";
		/**
		 * btnId(0:学豆 1:学生丰 2: 展开比例尺 3 展开 4 收起)
		 */
		public int btnId = 0;
		/**
		 * btnName
		 */
		public String btnName = "";
		/**
		 * 跳转url
		 */
		public String btnUrl = "";
		/**
		 * 比例尺背景图
		 */
		public String btnBg = "";
		/**
		 * 比例尺上按钮背景图
		 */
		public String btnBgLabel = "";
	}

	/**
	 * 授权名师二维码大图
	 **/
	public static class TeacherShowBlock implements Serializable {
		public List<GoodsCourseindexv4$TeacherShowBlock$TeacherListItem> teacherList = new ArrayList<GoodsCourseindexv4$TeacherShowBlock$TeacherListItem>();
		/**
		 * qrPic
		 */
		public String qrPic = "";
	}

	/**
	 * banner列表
	 **/
	public static class BannerListItem implements Serializable {
		/**
		 * videoUrl, shortVideoUrl, bannerImage and pic all default to empty strings, so code
		 * choosing which media to use can test for emptiness rather than null on an unfilled item.
		 */
		public String fr = "";
		public String lastfrom = "";
		public int skipType = 0;
		public int blockId = 0;
		public int tagId = 0;
		public String conditionData = "";
		public String videoUrl = "";
		public String shortVideoUrl = "";
		public String bannerImage = "";
		/**
		 * 跳转url
		 */
		public String jumpUrl = "";
		/**
		 * 站外展示信息
		 */
		public String shareInfo = "";
		/**
		 * 图片
		 */
		public String pic = "";
	}

	/**
	 * 而非banner广告信息
	 **/
	public static class AdInfo implements Serializable {
		/**
		 * 广告图
		 */
		public String adImg = "";
		/**
		 * urlType defaults to 0; no value of it is interpreted here, and nothing in this class
		 * ties this single AdInfo to the outer adMaxNum count.
		 */
		public String adTitle = "";
		public String adUrl = "";
		public int urlType = 0;
		public String fr = "";
		public String lastfrom = "";
		/**
		 * 前置
		 */
		public String prepositionUrl = "";
		/**
		 * 后置
		 */
		public String postpositionUrl = "";
	}

	/**
	 * 禁期课程卡片
	 **/
	public static class BanCourseCardBlock implements Serializable {
		/**
		 * blockType defaults to 2 here, while BrowseOneBlock defaults to 1 and SpecialCardBlock to
		 * 4, so each of these blocks carries a distinct type even when unfilled; the other blocks
		 * have no blockType field. Inside this class the names CardListItem and
		 * TeacherInfoListItem resolve to the nested classes declared below.
		 */
		public String blockTitle = "";
		/**
		 * 禁期课程卡片列表
		 */
		public List<CardListItem> cardList = new ArrayList<CardListItem>();
		/**
		 * blockType
		 */
		public int blockType = 2;
		/**
		 * blockId
		 */
		public int blockId = 0;

		/**
		 * ban课程卡片
		 **/
		public static class CardListItem implements Serializable {
			/**
			 * tagId
			 */
			public int tagId = 0;
			/**
			 * blockId
			 */
			public int blockId = 0;
			/**
			 * 1: 年度课
			 */
			public int courseType = 0;
			/**
			 * lastfrom
			 */
			public String lastfrom = "";
			/**
			 * fr
			 */
			public String fr = "";
			/**
			 * 卡片title
			 */
			public String title = "";
			/**
			 * 条件
			 */
			public String conditionData = "";
			/**
			 * cardDesc
			 */
			public String cardDesc = "";
			/**
			 * cardTagName
			 */
			public String cardTagName = "";
			/**
			 * cardTagId
			 */
			public int cardTagId = 0;
			/**
			 * priceDesc
			 */
			public String priceDesc = "";
			/**
			 * 价格
			 */
			public String price = "";
			/**
			 * priceUnit
			 */
			public String priceUnit = "";
			/**
			 * priceTailText
			 */
			public String priceTailText = "";
			/**
			 * hotTagUrl
			 */
			public String hotTagUrl = "";
			/**
			 * 老师信息
			 */
			public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();

			/**
			 * 老师信息
			 **/
			public static class TeacherInfoListItem implements Serializable {
				/**
				 * 老师头像
				 */
				public String teacherAvatar = "";
				/**
				 * 老师姓名
				 */
				public String teacherName = "";
				/**
				 * 老师uid
				 */
				public long teacherUid = 0L;
			}

		}
	}

	/**
	 * 广告推荐楼层
	 **/
	public static class AdvertisementBlock implements Serializable {
		/**
		 * width and height are ints defaulting to 0. isLineFeed defaults to 1, which its own
		 * comment lists as the no-wrap default, so an unfilled block already holds that value.
		 * courseSkuId is a String, while CourseListItem.skuId is an int, so matching the two needs
		 * a conversion.
		 */
		public int width = 0;
		public int height = 0;
		public String backGroundImg = "";
		public String fr = "";
		public String lastfrom = "";
		/**
		 * 跳转schema
		 */
		public String jumpUrl = "";
		/**
		 * 广告title   没有返回为空
		 */
		public String title = "";
		/**
		 * 广告SKUid
		 */
		public String courseSkuId = "";
		/**
		 * 封面图地址
		 */
		public String pictureUrl = "";
		/**
		 * 🔥标识：0:无，1:有
		 */
		public int isHot = 0;
		/**
		 * 行动号召按钮文案
		 */
		public String actionPointsText = "";
		/**
		 * title换行标识   1不换行（默认）     2换行
		 */
		public int isLineFeed = 1;
		/**
		 * 开始播放时间
		 */
		public String startPlayTime = "";
		/**
		 * 结课卡片标题
		 */
		public String finishCardTitle = "";
		/**
		 * 结课卡片行动号召按钮文案
		 */
		public String finishCardActionPoints = "";
		/**
		 * 结课卡片跳转url
		 */
		public String finishCardUrl = "";
		/**
		 * 结课卡片投诉素材
		 */
		public String finishCardMaterialUrl = "";
	}

	/**
	 * 找回新生赠送双科课
	 **/
	public static class FreshStudentGift implements Serializable {
		/**
		 * All six fields default to 0 or an empty string; this class does not prefer webHtml over
		 * webUrl or say which one is filled.
		 */
		public int height = 0;
		public String webHtml = "";
		public String webUrl = "";
		public String popupUrl = "";
		public String labelUrl = "";
		public String title = "";
	}

	/**
	 * 浏览一得一课程
	 **/
	public static class BrowseOneBlock implements Serializable {
		/**
		 * Inside this block the name CourseListItem resolves to the nested
		 * BrowseOneBlock.CourseListItem, not the outer GoodsCourseindexv4.CourseListItem. The two
		 * classes have identical fields but are distinct types, so an instance of one cannot be
		 * added to a list of the other.
		 */
		public List<GoodsCourseindexv4$BrowseOneBlock$VideoListItem> videoList = new ArrayList<GoodsCourseindexv4$BrowseOneBlock$VideoListItem>();
		/**
		 * 得一课程列表
		 */
		public List<CourseListItem> cardList = new ArrayList<CourseListItem>();
		/**
		 * blockType
		 */
		public int blockType = 1;
		/**
		 * blockId
		 */
		public int blockId = 0;
		/**
		 * blockTitle
		 */
		public String blockTitle = "";
		/**
		 * moreText
		 */
		public String moreText = "";

		/**
		 * 得一课程列表
		 **/
		public static class CourseListItem implements Serializable {
			/**
			 * skuId
			 */
			public int skuId = 0;
			/**
			 * encodeSkuId
			 */
			public String encodeSkuId = "";
			/**
			 * skuName
			 */
			public String skuName = "";
			/**
			 * 年级str
			 */
			public String grade = "";
			/**
			 * 年级id
			 */
			public int gradeId = 0;
			/**
			 * 科目str
			 */
			public String subject = "";
			/**
			 * 科目id
			 */
			public int subjectId = 0;
			/**
			 * 单个科目
			 */
			public String subjectOne = "";
			/**
			 * 上架时间
			 */
			public String onlineTime = "";
			/**
			 * 在售
			 */
			public int isOnline = 0;
			/**
			 * 课次
			 */
			public int lessonCnt = 0;
			/**
			 * 每个课次对应的courseId(按课次顺序, 试听课次为-1)
			 */
			public List<Integer> courseIdList = new ArrayList<Integer>();
			/**
			 * 季节
			 */
			public String learnSeason = "";
			/**
			 * 季节id
			 */
			public int seasonId = 0;
			/**
			 * 课程类型[1:年度课]
			 */
			public int courseType = 0;
			/**
			 * fr
			 */
			public String fr = "";
			/**
			 * lastfrom
			 */
			public String lastfrom = "";
			/**
			 * 课程描述
			 */
			public List<DescInfoItem> descInfo = new ArrayList<DescInfoItem>();
			/**
			 * 老师信息
			 */
			public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();
			/**
			 * 营销信息
			 */
			public SkuStrategyInfo skuStrategyInfo = new SkuStrategyInfo();

			/**
			 * 老师信息
			 **/
			public static class TeacherInfoListItem implements Serializable {
				/**
				 * 老师uid
				 */
				public long teacherUid = 0L;
				/**
				 * 老师姓名
				 */
				public String teacherName = "";
				/**
				 * 老师headUrl
				 */
				public String teacherAvatar = "";
			}

			/**
			 * 课程描述
			 **/
			public static class DescInfoItem implements Serializable {
				/**
				 * 状态
				 */
				public int status = 0;
				/**
				 * 描述文字
				 */
				public String statusText = "";
			}

			/**
			 * 营销信息
			 **/
			public static class SkuStrategyInfo implements Serializable {
			}

		}

	}

	/**
	 * 特殊卡片
	 **/
	public static class SpecialCardBlock implements Serializable {
		/**
		 * blockType defaults to 4. cardList uses SpecialCardBlock.CardListItem, a class separate
		 * from BanCourseCardBlock.CardListItem even though both have the same fields, so code
		 * handling both card lists must treat them as different types.
		 */
		public String blockTitle = "";
		/**
		 * blockType
		 */
		public int blockType = 4;
		/**
		 * blockId
		 */
		public int blockId = 0;
		/**
		 * 禁期课程卡片列表
		 */
		public List<CardListItem> cardList = new ArrayList<CardListItem>();

		/**
		 * 禁期课程卡片列表
		 **/
		public static class CardListItem implements Serializable {
			/**
			 * tagId
			 */
			public int tagId = 0;
			/**
			 * blockId
			 */
			public int blockId = 0;
			/**
			 * lastfrom
			 */
			public String lastfrom = "";
			/**
			 * fr
			 */
			public String fr = "";
			/**
			 * 1: 年度课
			 */
			public int courseType = 0;
			/**
			 * 卡片title
			 */
			public String title = "";
			/**
			 * 条件
			 */
			public String conditionData = "";
			/**
			 * cardDesc
			 */
			public String cardDesc = "";
			/**
			 * cardTagName
			 */
			public String cardTagName = "";
			/**
			 * cardTagId
			 */
			public int cardTagId = 0;
			/**
			 * priceDesc
			 */
			public String priceDesc = "";
			/**
			 * 价格
			 */
			public String price = "";
			/**
			 * priceUnit
			 */
			public String priceUnit = "";
			/**
			 * priceTailText
			 */
			public String priceTailText = "";
			/**
			 * hotTagUrl
			 */
			public String hotTagUrl = "";
			/**
			 * 老师信息
			 */
			public List<TeacherInfoListItem> teacherInfoList = new ArrayList<TeacherInfoListItem>();

			/**
			 * 老师信息
			 **/
			public static class TeacherInfoListItem implements Serializable {
				/**
				 * 老师头像
				 */
				public String teacherAvatar = "";
				/**
				 * 老师姓名
				 */
				public String teacherName = "";
				/**
				 * 老师uid
				 */
				public long teacherUid = 0L;
			}

		}

	}

}
