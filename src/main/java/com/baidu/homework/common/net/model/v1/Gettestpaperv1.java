/*
 * Describes the test-paper request and the shape of its reply. Input.buildInput takes the lesson,
 * type, course and source, and sets the InputBase fields: the class Gettestpaperv1, the path and
 * the method value 1. toString and getParams then describe the request. The reply fills a
 * Gettestpaperv1 whose nested types hold the paper's details, its questions with options and
 * sub-questions, saved answers, page switches and the scored result. Every response field starts
 * as zero, false, an empty string, an empty list or a new object, so a freshly built instance has
 * no null fields. Other replies in this package reuse UserOperation and some TestResult types, so
 * changing those classes changes those replies too.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Serializable so the whole reply can go through Java serialization. Any object held in
 * a non-transient field must be serializable as well, or writing it throws
 * NotSerializableException.
 */
public class Gettestpaperv1  implements Serializable{
	/**
	 * 测试用户信息
	 */
	public SubjectInfomation subjectInfomation = new SubjectInfomation();
	/**
	 * 课程测试题信息
	 */
	public java.util.List<SubjectItem> subject = new java.util.ArrayList<SubjectItem> ();
	/**
	 * 用户操作记录信息
	 */
	public UserOperation userOperation = new UserOperation();
	/**
	 * 页面控制字段
	 */
	public SubjectControl subjectControl = new SubjectControl();
	/**
	 * 试卷结果信息
	 */
	public TestResult testResult = new TestResult();
	/**
	 * 随试卷返回的自定义拓展字段,非答卷传
	 */
	public String strData = "";
	/**
	 * 课程收藏列表
	 */
	public java.util.List<TestResult.CollectionListItem> collectionList = new java.util.ArrayList<TestResult.CollectionListItem> ();

	/**
	 * Paper-level details and page links. Its int flags are coded as their notes say, and each
	 * starts at 0. A new instance therefore reads as the 0 case of each note: live rather than
	 * replay for playback, and fail for isPass.
	 */
	public static class SubjectInfomation  implements Serializable{
		/**
		 * 是否为回放 1回放 0直播
		 */
		public int playback = 0;
		/**
		 * 用户年级 -1大人  1是小学 2 是初中 3是高中 4是大学
		 */
		public int grade = 0;
		/**
		 * 0为fail ｜ 1为pass ｜ 2为refuse
		 */
		public int isPass = 0;
		/**
		 * 及格分数
		 */
		public int passScore = 0;
		/**
		 * 历史检测数据结果页url
		 */
		public String historyUrl = "";
		/**
		 * 剩余课程数
		 */
		public int Remainder = 0;
		/**
		 * 是否显示回顾
		 */
		public int isShowHistory = 0;
		/**
		 * 是否展示解析，1展示
		 */
		public int isShowAnalysis = 0;
		/**
		 * 是否可以免修
		 */
		public int isExempting = 0;
		/**
		 * 是否过期 
		 */
		public int isBeOverdue = 0;
		/**
		 * 试卷总题量
		 */
		public int totalNumber = 0;
		/**
		 * 是否继续答题 
		 */
		public int isContinueAnswer = 0;
		/**
		 * 单课首页链接
		 */
		public String homePageUrl = "";
		/**
		 * 自定义拓展字段
		 */
		public String strData = "";
		/**
		 * 课程起始学习时间
		 */
		public int startTime = 0;
		/**
		 * 检测试卷科目
		 */
		public int subject = 0;
		/**
		 * 课程结果页url
		 */
		public String resultPageUrl = "";
		/**
		 * 答题卡url
		 */
		public String answerCardPageUrl = "";
		/**
		 * 是否交卷
		 */
		public int issubmit = 0;
		/**
		 * PC老课程首页考操作跳转标志。0:list页。 1:播放器页，2:刚提交试卷，3：停课首页 4：结果页 5：答题页
		 */
		public int itemFlag = 0;
		/**
		 * 试卷类型名称
		 */
		public String examTypeName = "";
		/**
		 * 检测指导页url
		 */
		public String guidePageUrl = "";
		/**
		 * 国情周 需求字段无用
		 */
		public String request = "";
		/**
		 * 考试注意事项
		 */
		public String Becareful = "";
		/**
		 * 试卷类型章节测:1 单元测:2 国情周：3 半期考：4 期末考：5
		 */
		public int examType = 0;
		/**
		 * 答卷时间，单位秒
		 */
		public int answerTime = 0;
		/**
		 * 试卷id
		 */
		public int examid = 0;
		/**
		 * 总题数
		 */
		public int sumnumber = 0;
		/**
		 * 总分数
		 */
		public int sumscore = 0;
		/**
		 * 检测名称
		 */
		public String title = "";
		/**
		 * 课程结束时间
		 */
		public int endTime = 0;
	}

	/**
	 * One question of the paper. When hasquestionList is 1, its parts are listed in
	 * subquestionlist, and each part has its own options, answers and points. isGuide and
	 * isCollection are booleans here, while the other flags are ints.
	 */
	public static class SubjectItem  implements Serializable{
		/**
		 * 图片地址
		 */
		public String url = "";
		/**
		 * 题目解析
		 */
		public String analysis = "";
		/**
		 * 题目正确答案
		 */
		public String answer = "";
		/**
		 * PC老课程首页考操作跳转标志。0:list页。 1:播放器页，2:刚提交试卷，3：停课首页 4：结果页 5：答题页
		 */
		public int itemFlag = 0;
		/**
		 * 知识点列表
		 */
		public java.util.List<PointListItem> pointList = new java.util.ArrayList<PointListItem>();
		/**
		 * 客观题
		 */
		public Question question = new Question();
		/**
		 * 是否有子试题列表 1有 0无 用于作文的判断
		 */
		public int hasquestionList = 0;
		/**
		 * 子试题列表
		 */
		public java.util.List<SubquestionlistItem> subquestionlist = new java.util.ArrayList<SubquestionlistItem>();
		/**
		 * 试题名称
		 */
		public String title = "";
		/**
		 * 本试题在本次试卷中的序号
		 */
		public int num = 0;
		/**
		 * 是否交卷
		 */
		public int isSubmit = 0;
		/**
		 * 用户答案  数组
		 */
		public java.util.List<String> userAnswer = new java.util.ArrayList<String>();
		/**
		 * 老检测课程判定是否有向导标志
		 */
		public boolean isGuide = false;
		/**
		 * 是否已收藏
		 */
		public boolean isCollection = false;
		/**
		 * 题目分数
		 */
		public int score = 0;
		/**
		 * 试题id
		 */
		public int tid = 0;
		/**
		 * 试题类型 10大题配分 选择填空等1           大题非配分 作文2
		 */
		public int topicType = 0;
		/**
		 * 题目类型名称（如客观题、主观题）
		 */
		public String subjectTypeName = "";
		/**
		 * 随试题返回的自定义拓展字
		 */
		public String extData = "";
		/**
		 * 根据试卷接口返回的extData判断应该走pc还是h5，需要调用方将该字段原样传回，不能修改字段内容。非答卷传
		 */
		public String testResultExtData = "";
		/**
		 * 题目科目id
		 */
		public int subject = 0;
		/**
		 * 是否有试题解析,0表示无，1表示有
		 */
		public int hasExplain = 0;

		/**
		 * The point list is flat. No field refers to a parent point, so any hierarchy is carried
		 * only by level and hasChild.
		 */
		public static class PointListItem  implements Serializable{
			/**
			 * 是否有下级分类
			 */
			public int hasChild = 0;
			/**
			 * 分类等级
			 */
			public int level = 0;
			/**
			 * 分类id,比如研究点
			 */
			public int pointId = 0;
			/**
			 * 分类名称,研究点名称
			 */
			public String title = "";
		}

		/**
		 * questionoptions pairs each option label (select) with its text (content). choose is a
		 * separate list of strings.
		 */
		public static class Question  implements Serializable{
			/**
			 * 多选答案,选项
			 */
			public java.util.List<String> choose = new java.util.ArrayList<String>();
			/**
			 * 题目选项
			 */
			public java.util.List<QuestionoptionsItem> questionoptions = new java.util.ArrayList<QuestionoptionsItem>();

			public static class QuestionoptionsItem  implements Serializable{
				/**
				 * 选项
				 */
				public String select = "";
				/**
				 * 选项内容
				 */
				public String content = "";
			}
		}

		/**
		 * A sub-question. It declares its own PointListItem and Question, which shadow
		 * SubjectItem's types of the same name inside this body. The two sets are therefore
		 * different Java types even though their fields match, and data must be copied field by
		 * field to move between them. littleTid is a String while tid is an int.
		 */
		public static class SubquestionlistItem  implements Serializable{
			/**
			 * PC老课程首页考操作跳转标志。0:list页。 1:播放器页，2:刚提交试卷，3：停课首页 4：结果页 5：答题页
			 */
			public int itemFlag = 0;
			/**
			 * 知识点列表
			 */
			public java.util.List<PointListItem> pointList = new java.util.ArrayList<PointListItem>();
			/**
			 * 图片地址
			 */
			public String url = "";
			/**
			 * 子试题  选项
			 */
			public Question question = new Question();
			/**
			 * 子试题id
			 */
			public String littleTid = "";
			/**
			 * 用户答案
			 */
			public java.util.List<String> userAnswer = new java.util.ArrayList<String>();
			/**
			 * 是否交卷
			 */
			public int isSubmit = 0;
			/**
			 * 本试题在本次试卷中的序号
			 */
			public int num = 0;
			/**
			 * 子试题id
			 */
			public int tid = 0;
			/**
			 * 试题名称
			 */
			public String title = "";
			/**
			 * 题目解析
			 */
			public String analysis = "";
			/**
			 * 题目正确答案
			 */
			public String answer = "";
			/**
			 * 10大题配分 选择填空等  非配分  作文
			 */
			public int topicType = 0;
			/**
			 * 科目名字
			 */
			public String subjectName = "";
			/**
			 * 随试题返回的自定义拓展字段
			 */
			public String extData = "";
			/**
			 * 根据试卷接口返回的extData判断应该走pc还是h5，需要调用方将该字段原样传回，不能修改字段内容。非答卷传
			 */
			public String testResultExtData = "";
			/**
			 * 子试题科目id
			 */
			public int subject = 0;
			/**
			 * 是否有试题解析
			 */
			public int hasExplain = 0;

			public static class PointListItem  implements Serializable{
				/**
				 * 是否有下级分类
				 */
				public int hasChild = 0;
				/**
				 * 分类等级
				 */
				public int level = 0;
				/**
				 * 分类id,比如研究点
				 */
				public int pointId = 0;
				/**
				 * 分类名称,研究点名称
				 */
				public String title = "";
			}

			public static class Question  implements Serializable{
				/**
				 * 多选答案,选项
				 */
				public java.util.List<String> choose = new java.util.ArrayList<String>();
				/**
				 * 题目选项
				 */
				public java.util.List<QuestionoptionsItem> questionoptions = new java.util.ArrayList<QuestionoptionsItem>();

				public static class QuestionoptionsItem  implements Serializable{
					/**
					 * 选项
					 */
					public String select = "";
					/**
					 * 选项内容
					 */
					public String content = "";
				}
			}
		}
	}

	/**
	 * Saved answering state, also returned on its own by Getuserbehavior. canUse starts at 1,
	 * unlike the 0 defaults elsewhere, so a new instance begins with answering allowed.
	 */
	public static class UserOperation  implements Serializable{
		/**
		 * 是否可以答题
		 */
		public int canUse = 1;
		/**
		 * 答卷时间
		 */
		public int longTime = 0;
		/**
		 * 用户记录列表
		 */
		public java.util.List<ExamlistItem> examlist = new java.util.ArrayList<ExamlistItem> ();
		/**
		 * 小tid 小题有小tid，大tid为动态
		 */
		public int tid = 0;
		/**
		 * 题型扩张字段
		 */
		public String extData = "";
		/**
		 * 子试题id
		 */
		public String littleTid = "";

		/**
		 * isLittle tells apart an entry for a sub-question (1), which littleTid names, from an
		 * entry for a whole question (0).
		 */
		public static class ExamlistItem  implements Serializable{
			/**
			 * extData
			 */
			public String extData = "";
			/**
			 * tid
			 */
			public int tid = 0;
			/**
			 * 是否是小试题   1 是   0否
			 */
			public int isLittle = 0;
			/**
			 * littleTid
			 */
			public String littleTid = "";
			/**
			 * 用户答案   选择题 选项样式    A B CD
			 */
			public java.util.List<String> userAnswer = new java.util.ArrayList<String>();
			/**
			 * 是否是掌握的题
			 */
			public int isSign = 0;
			/**
			 * 题目级别,1 1 2
			 */
			public int topicType = 0;
			/**
			 * 题目类型名称,大题,小题
			 */
			public String topicTypeName = "";
			/**
			 * 第几小题
			 */
			public int num = 0;
		}
	}

	/**
	 * The meaning of 0 differs between fields. For isShowSign, isShowSubjectType and
	 * isShowSubjectIndex, 0 means show. For isHomePage, isEndPage and isAnalysisPage, 1 means
	 * show. So the 0 defaults show the marks, types and indexes but hide the home, end and
	 * analysis pages.
	 */
	public static class SubjectControl  implements Serializable{
		/**
		 * 0不隐藏指导页;1隐藏
		 */
		public int isGuideHide = 0;
		/**
		 * 是否展示新的答题卡样式
		 */
		public int isShowNewAnswerCard = 0;
		/**
		 * 是否展示提交按钮
		 */
		public int isshowCommit = 0;
		/**
		 * 提交按钮显示文本
		 */
		public String commitBtName = "";
		/**
		 * 是否展示答题卡按钮
		 */
		public int isShowAnswerCardBt = 0;
		/**
		 * 上一题下一题版本是否展示标记功能 0 :展示 1：不展示
		 */
		public int isShowSign = 0;
		/**
		 * 是否显示试题类型  0显示  1不显示
		 */
		public int isShowSubjectType = 0;
		/**
		 * 是否显示试题序号   0显示  1不显示
		 */
		public int isShowSubjectIndex = 0;
		/**
		 * 答题卡按钮文案
		 */
		public String answerCardBtName = "";
		/**
		 * 是否展示首页 1展示   0:不展示
		 */
		public int isHomePage = 0;
		/**
		 * 是否展示结束页 1展示   0:不展示
		 */
		public int isEndPage = 0;
		/**
		 * 是否展示解析页 1展示   0:不展示
		 */
		public int isAnalysisPage = 0;
	}

	/**
	 * The scored result. strData and collectionList here are separate from the same-named
	 * top-level fields, and nothing in this class keeps them in step.
	 */
	public static class TestResult  implements Serializable{
		public String strData = "";
		public int isPlayBack = 0;
		public BasicInfo basicInfo = new BasicInfo();
		public TeacherMarkInfo teacherMarkInfo = new TeacherMarkInfo();
		public java.util.List<AnswerCardResultItem> answerCardResult = new java.util.ArrayList<AnswerCardResultItem> ();
		public java.util.List<KnowledgeDetailItem> knowledgeDetail = new java.util.ArrayList<KnowledgeDetailItem> ();
		public java.util.List<CollectionListItem> collectionList = new java.util.ArrayList<CollectionListItem> ();
		public Submittestpaper$ScoreInfo scoreInfo = new Submittestpaper$ScoreInfo();
		public ExplainClass explainClass = new ExplainClass();

		/**
		 * The result summary. Getuserhistoryresults.TestResultItem reuses it as the header of each
		 * past attempt. rank and dateTime are Strings, while the scores and counts are ints.
		 */
		public static class BasicInfo  implements Serializable{
			public String evaluateTitle = "";
			public String evaluateUrl = "";
			public String levelDesc = "";
			public int teacherSpeakTime = 0;
			public String teacherSpeak = "";
			public int isShowEvaluate = 0;
			public int itemFlag = 0;
			public int Remainder = 0;
			public int isExempting = 0;
			public int resultBackGoPage = 0;
			public int hasThrough = 0;
			public String dateTime = "";
			public int hasShowCard = 0;
			public int testCount = 0;
			public String strData = "";
			public String examName = "";
			public String userName = "";
			public int grade = 0;
			public String gradeName = "";
			public int fullScore = 0;
			public int stuScore = 0;
			public int answerDuration = 0;
			public int rightNum = 0;
			public String rank = "";
			public int totalNum = 0;
		}

		public static class TeacherMarkInfo  implements Serializable{
			public String teacherAvatar = "";
			public String teacherName = "";
		}

		public static class KnowledgeDetailItem  implements Serializable{
			public String knowName = "";
			public java.util.List<String> wrongNum = new java.util.ArrayList<String>();
			public java.util.List<String> containItem = new java.util.ArrayList<String>();
		}

		/**
		 * Collection state for each question id, also used by the top-level collectionList.
		 * isCollection is an int here but a boolean in SubjectItem, so moving between the two
		 * needs an explicit mapping.
		 */
		public static class CollectionListItem  implements Serializable{
			public int tid = 0;
			public int isCollection = 0;
		}

		public static class ExplainClass  implements Serializable{
			public int hasExplain = 0;
			public int courseId = 0;
			public String courseName = "";
			public String startTime = "";
		}
	}

	/**
	 * The private constructor means an Input can only be made through buildInput. buildInput
	 * stores its arguments as given, with no range or null checks.
	 */
	public static class Input extends InputBase {
		public final static String URL = "/course/exam/gettestpaperv1";

		public int lessonId;
		public int type;
		public int courseId;
		/**
		 * from is the only object-typed parameter, so it stays null unless one is passed. toString
		 * encodes it, while getParams passes it unchanged.
		 */
		public String from;

		/**
		 * Each request class in this package sets its own __aClass, __url and __method. A new
		 * request copied from this one needs all three changed.
		 */
		private Input(	int lessonId,int type,int courseId,String from) {
			__aClass=Gettestpaperv1.class;
			__url=URL;
			__method=1;

			this.lessonId=lessonId;
			this.type=type;
			this.courseId=courseId;
			this.from=from;

		}

		public static Input buildInput(	int lessonId,int type,int courseId,String from) {
			return new Input(	lessonId,type,courseId,from);
		}

		/**
		 * Builds a URL-like string from the app name, the path, '?', and then each parameter
		 * prefixed with '&'. For example, lessonId 5, type 1 and courseId 7 give the app name,
		 * then /course/exam/gettestpaperv1?&lessonId=5&type=1&courseId=7&from=, then the encoded
		 * from. Only from goes through StringUtils.encode, since decimal ints need no escaping.
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append(LiveCommon.getAppName());
			sb.append(URL+"?");
			sb.append("&lessonId="+lessonId);
			sb.append("&type="+type);
			sb.append("&courseId="+courseId);
			sb.append("&from="+StringUtils.encode(from));
			return sb.toString();
		}

		/**
		 * Returns a new HashMap on each call, with the same four keys used in toString. The values
		 * are raw, so from is not encoded, and a null from is stored as a null value.
		 */
		@Override
		public Map<String,Object> getParams() {
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("lessonId",lessonId);
			map.put("type",type);
			map.put("courseId",courseId);
			map.put("from",from);
			return map;
		}
	}
}
