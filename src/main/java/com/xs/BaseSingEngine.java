/*
 * Wraps a native speech-evaluation engine (SSound) for Android. It assembles the engine's JSON
 * configuration, creates the engine on a single-thread executor, streams microphone, custom or
 * file audio into it and relays every event to listener callbacks. A caller configures the
 * setters, stores an init config (usually from buildInitJson) with setNewCfg and calls
 * createEngine; for cloud or auto mode the server address first comes back through
 * httpDNSDataSuccess or httpDNSDataFail, and both lead to newEngine. After onReady, the caller
 * stores a start config (usually from buildStartJson) with setStartCfg and calls start, stop or
 * cancel; recorded chunks travel through playR and ssoundFeed, and native results arrive in the
 * abstract ssoundCallBack for subclasses to parse. The engine handle mEngineState, the flags
 * mIsRecording and mIsEngineInitSuccess, and the two config objects are shared by the caller
 * thread, the executor thread and the recorder callbacks.
 */
package com.xs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.constraint.AudioTypeEnum;
import com.constraint.AudioTypeForEvaEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.QuestionTypeEnum;
import com.constraint.ResultBody;
import com.core.HttpDnsListener;
import com.tt.SSound;
import com.xs.dynvisit.HttpDNS2;
import com.xs.impl.OnEndCallback;
import com.xs.record.StreamAudioPlayer;
import com.xs.record.StreamAudioRecorder;
import com.xs.record.XSAudioRecorder;
import com.xs.res.NativeResource;
import com.xs.utils.AiUtil;
import com.xs.utils.AuthorityUtils;
import com.xs.utils.LocalLog;
import com.xs.utils.LogUtil;
import com.xs.utils.NetWorkUtil;
import com.xs.utils.UploadLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SingEngine base
 */
public abstract class BaseSingEngine implements HttpDnsListener {

    /**
     * Set in onBeginRecorder and startWithCustomAudio; playR subtracts it from the current time on
     * each chunk to measure how long the recording has run.
     */
    protected long mStartRecordTimeStamp;//开始录音的时间戳
    /**
     * Despite the name, playR refreshes this on every chunk it receives, so it holds the time of
     * the most recent chunk rather than the moment recording stopped.
     */
    protected long mStopRecordTimeStamp;//停止录音的时间戳

    /**
     * Every notify method checks this for null, so events are dropped silently while it is unset.
     * delete() clears it.
     */
    protected BaseSingEngine.ResultListener mResultListener; //结果回调
    /**
     * Receives the token that ssound_start writes into a 64-byte buffer, with the zero padding
     * trimmed off.
     */
    protected EvalReturnTokenIdCallback mEvalReturnTokenId; //获取评测tokenId回调
    /**
     * notifyEnd gives it a new ResultBody holding only the code and message, alongside the
     * listener's onEnd. delete() leaves it set.
     */
    protected OnEndCallback mOnEndCallback; // 评测结束回调
    /**
     * newEngine reports the chosen server URL here before the account check and before the engine
     * is built, so the URL is reported even when the check rejects it.
     */
    protected SEIpCallback mSEIpCallback; // 获取评测ip回调
    /**
     * The recorder's onError clears mIsRecording and forwards the error code only when this
     * callback is set.
     */
    protected AudioErrorCallback mAudioErrorCallback;//录音权限问题的回调
    /**
     * Created by createEngine for AUTO and CLOUD modes, with this engine as its listener. delete
     * detaches the listener, and updateWssUrl asks it to refresh the address.
     */
    protected HttpDNS2 mHttpDNS; //httpDNS
    /**
     * One thread only, so engine creation, the body of start() and the queued three-argument feeds
     * run one at a time in the order they were submitted.
     */
    protected ExecutorService mExecutorService; // 线程池
    /**
     * Unzips the native resource package in buildNativePath; the listener set in the constructor
     * turns unzip failures into end code 70013.
     */
    protected ZipMD5Manager mZipMD5Manager;//zip资源包管理器
    /**
     * Returned by getVersionName and written into each local error-log line by notifyEnd.
     */
    private final String VERSIONNAME = "2.0.2"; //SDK版本号

    /**
     * Decides which sections buildEngineJson adds to mNewCfg, whether createEngine resolves the
     * server through HttpDNS, and which mResultTag selectServerTypeWhenAuto picks.
     */
    protected CoreProvideTypeEnum mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;  //评测模式，默认采用CLOUD
    /**
     * Decides the format code the recorder gets from getAudioType (PCM 0, WAV 1) and the extension
     * getLastRecordFilePath appends to the saved recording.
     */
    protected AudioTypeEnum mAudioType = AudioTypeEnum.WAV; //上传云端录音文件的格式，默认采用WAV
    /**
     * Written as audio.audioType into the start config by buildStartJson; it is kept separately
     * from mAudioType, which controls the saved file.
     */
    protected AudioTypeForEvaEnum mAudioTypeForEva = AudioTypeForEvaEnum.WAV; // 上传评测文件格式
    /**
     * Picks the default zip name in getResourceName and which eval bin files getNativeZipResPath
     * registers (Chinese, English or both).
     */
    protected OffLineSourceEnum mOffLineEnum = OffLineSourceEnum.SOURCE_EN; // 共享模式（英文，中文，中英文混合），默认采用英文

    //参数
    protected String mAccountId;
    /**
     * Refreshed by selectServerTypeWhenAuto before every evaluation; playR enforces
     * recording-length limits only while it equals the cloud value.
     */
    protected String mResultTag; // 返回结果的核心模式
    /**
     * Either a directory, to which getRecordFilePathV1 appends a separator and the token, or a
     * full file name ending in .wav, .pcm or .m, which is used as is.
     */
    protected String mAudioPath; // 录音文件保存全路径
    /**
     * Computed in start() from mAudioPath and the token, with the format extension added when
     * missing; getWavPath and the no-argument playback methods read it.
     */
    protected String mLastRecordPath; // 录音文件保存全路径(加了后缀名)
    /**
     * Set by buildInitJson; isTestAccount reads it, and createEngine replaces an empty value with
     * "".
     */
    protected String mAppKey;
    /**
     * Set by buildInitJson together with the app key; maskCfg keeps its value out of the logs.
     */
    protected String mSecretKey;
    /**
     * When non-empty, getResourceName returns this instead of the default zip name for the current
     * mOffLineEnum.
     */
    protected String mZipResourceName; // zip资源名
    /**
     * When non-empty, the resources are unzipped into this directory; the first unzip failure in
     * buildNativePath clears it to "" before the retry.
     */
    protected String mUserNativeZipPath; //用户在外部指定一个存放zip包目录
    /**
     * Holds the application context taken in the constructor, used for file paths, permissions,
     * the network check and the native calls.
     */
    protected Context mContext;

    /**
     * Read only by the deprecated four-argument playR, where a null value makes it stop the native
     * engine instead of feeding.
     */
    protected StreamAudioRecorder mStreamAudioRecorder = null;
    /**
     * Assigned only after ssound_new succeeds; the playback methods call it directly, so playback
     * needs a created engine.
     */
    protected StreamAudioPlayer mStreamAudioPlayer = null;

    /**
     * True when the engine was built with an address returned by HttpDNS; updateWssUrl acts only
     * in that case.
     */
    protected boolean mIsUseNewEngine;//判断该次评测使用哪个引擎
    /**
     * Written from the recorder callbacks, the executor and the caller thread; volatile makes each
     * write visible to the other threads that read it.
     */
    protected volatile boolean mIsRecording = false; // 是否正在录音
    /**
     * Set true after ssound_new returns a nonzero handle, and false by delete and updateWssUrl;
     * while it is false, start and startWithCustomAudio refuse with 60002.
     */
    protected boolean mIsEngineInitSuccess;//引擎初始化是否初始化成功
    /**
     * Supplied through setNewCfg and edited in place by newEngine, which adds cloud, native and
     * vad sections before passing its text to ssound_new. It must be non-null by the time the
     * creation job runs.
     */
    protected JSONObject mNewCfg = null; //用于创建引擎的Json
    /**
     * Supplied through setStartCfg and edited in place by buildAvdStartJson,
     * selectServerTypeWhenAuto and the real-time mode methods; SSoundStart sends its text to the
     * engine.
     */
    protected JSONObject mStartCfg = null; //用于开始评测的Json
    /**
     * Native handle returned by ssound_new and passed to every later SSound call; 0 stands for no
     * engine, and delete() resets it to 0.
     */
    protected long mEngineState; //引擎指针
    /**
     * Server used when HttpDNS fails and in NATIVE mode; it includes the scheme and is copied into
     * cloud.server by addCloudInitJson.
     */
    protected String mServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[0];
    /**
     * Server used for every app key that starts with "t", whatever the provide mode.
     */
    protected String mTestServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[6];
    /**
     * In seconds and copied into cloud.connectTimeout; setConnectTimeout never lets it fall below
     * 5.
     */
    protected long mDefaultConnectTimeout = 20; // ws的连接超时的
    /**
     * In seconds and copied into cloud.serverTimeout when the engine is created.
     */
    protected long mDefaultServerTimeout = 60; // ws连接结束超时
    /**
     * Copied into cloud.enableAsync; the setter documents 0 as off and 1 as on.
     */
    protected int enableAsync = 0;
    /**
     * Copied into the start config by buildStartJson, so it must be set before that call.
     */
    protected int enableContonative = 0;

    //local path
    protected String mLocalResourcePath = null; // native包地址
    /**
     * Cached path of the vad resource resolved from assets; buildAvdPath resolves it only once
     * unless mNeedCheckResource is set.
     */
    protected String mAvdLocalPath = null; // vad地址

    //init json 中的log
    protected boolean mIsWriteLog = false;//是否开启日志
    /**
     * Copied into logEnable by buildInitJson, so it must be set before that call.
     */
    protected long mLogEnable = 1;//日志开关
    /**
     * Copied into logLevel by buildInitJson, so it must be set before that call.
     */
    protected long mLogLevel = 3;//日志等级

    //vad
    protected boolean mUseVad = false; // 是否开启静音检测
    /**
     * buildAvdInitJson sends this as maxBeginSil divided by 30 with integer division, so the
     * default 2000 becomes 66.
     */
    protected long mFrontVadTime = 2000; //开启静音检测前静音超时时间          单位：ms
    /**
     * buildAvdInitJson sends this as rightMargin divided by 50, so the default 2000 becomes 40.
     */
    protected long mBackVadTime = 2000; //开启静音检测后静音超时时间           单位：ms
    /**
     * When true, buildAvdPath re-resolves the vad resource from assets on every engine creation
     * instead of reusing the cached path.
     */
    protected boolean mNeedCheckResource = false; //检查vad资源更新

    private static final long SD_AVAILABLE_SIZE = 30; //sd卡存储预警值

    // start json 中的audio
    protected int mAudioSource = 1; //录音源
    /**
     * Along with the two fields below, this is read into the start config's audio section when
     * buildStartJson runs; later changes do not reach an already built config.
     */
    protected long mSampleRate = 16000; //设置采样率
    protected int mSampleBytes = 2; //设置采样时每个采样点的byte字节数(1:8bit, 2:16bit)
    protected int mChannel = 1; //设置声道数目(1:单声道,2:立体声)

    protected static final String TAG = "BaseSingEngine"; //TAG
    /**
     * Sent as soundIntensityEnable in the start config; enableVolume and disableVolume switch it
     * between 1 and 0.
     */
    protected int mVolume = 1; // 是否实时返回音量

    /**
     * Structure
     */
    protected BaseSingEngine(Context context) {
        LogUtil.w(TAG, "BaseSingEngine Structure");
        // Only the application context is kept; the argument must be non-null because it is
        // dereferenced here.
        mContext = context.getApplicationContext();
        initLocalLog(context); // 日志保存在本地
        // Default recording directory is files/record/, ending in a slash, so getRecordFilePathV1
        // treats it as a directory.
        setWavPath(getWavDefaultPath(context)); //默认录音路径
        // Creates the same crash.txt file that buildInitJson later names as prof.output.
        AiUtil.createFile(AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/crash.txt");//监控文件
        mZipMD5Manager = new ZipMD5Manager(mContext);
        mZipMD5Manager.setOnUzipErrorListener(new ZipMD5Manager.OnUnzipError() {
            @Override
            public void unZipError() {
                // Unzip failures reach the caller as end code 70013 through notifyEnd.
                buildEndResult(70013, "space is not enough");
            }
        });

        // Created last in the constructor; if it is ever shut down, newEngine and the queued feed
        // silently skip their work.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Static so callers can find the default directory without an engine instance.
     */
    public static String getWavDefaultPath(Context context) {
        return AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/record/";
    }

    /**
     * 本地日志
     */
    protected void initLocalLog(Context context) {
        //初始化LocalLog，默认采用"singsound"作为日志标签
        LogUtil.w(TAG, "initLocalLog");
        // Sets the local log tag, file name and directory up front; notifyEnd writes to this log
        // only when setOpenWriteLog(true) was called.
        LocalLog.setDefalutTag("singsound");
        //默认日志name为"SSError"
        LocalLog.setFileName("SSError");
        //默认不开启日志
        LocalLog.switchLog(false, true);
        //设置默认日志存储路径
        LocalLog.setLogPath(AiUtil.getFilesDir(context.getApplicationContext()).getPath());
    }

    /**
     * 设置结果回调监听，必选
     */
    public void setListener(ResultListener listener) {
        // Required: every result, error and state event goes through this listener, and with none
        // set they are dropped.
        this.mResultListener = listener;
    }

    /**
     * 设置评测结束回调
     */
    public void setOnEndCallback(OnEndCallback onEndCallback) {
        this.mOnEndCallback = onEndCallback;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.mAudioErrorCallback = audioErrorCallback;
    }

    public void setEvalReturnTokenIdCallback(EvalReturnTokenIdCallback evalReturnTokenId) {
        this.mEvalReturnTokenId = evalReturnTokenId;
    }

    public void setSEIpCallback(SEIpCallback SEIpCallback) {
        this.mSEIpCallback = SEIpCallback;
    }

    /**
     * 1 - 设置引擎模式，可选，默认为cloud模式
     *
     * @param mode
     */
    @Deprecated
    public void setServerType(String mode) {
        // Compares the string with the enum values; any other string falls back to CLOUD.
        if (mode.equals(CoreProvideTypeEnum.AUTO.getValue())) {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.AUTO;
        } else if (mode.equals(CoreProvideTypeEnum.NATIVE.getValue())) {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.NATIVE;
        } else {
            mCoreProvideTypeEnum = CoreProvideTypeEnum.CLOUD;
        }
    }

    /**
     * Takes effect at the next createEngine and the next start; the argument must be non-null
     * because the log line calls getValue on it.
     */
    public void setServerType(CoreProvideTypeEnum mode) {
        LogUtil.w(TAG, "setServerType: " + mode.getValue());
        this.mCoreProvideTypeEnum = mode;
    }

    /**
     * 设置录音源,可选 默认1
     *
     * @param audioSource
     */
    public void setAudioSource(int audioSource) {
        LogUtil.w(TAG, "setAudioSource: " + audioSource);
        // Passed to XSAudioRecorder on each start(), so a change affects the next recording.
        mAudioSource = audioSource;
    }

    /**
     * 2 - 开启vad
     *
     * @param vad             是否开启vad
     * @param vadResourceName res资源名
     */
    public void setOpenVad(boolean vad, String vadResourceName) {
        LogUtil.w(TAG, "setOpenVad isOpenVAD: " + vad + "  resourceName: " + vadResourceName);
        // Stored whether on or off; buildAvdInitJson and buildAvdStartJson read it when the engine
        // is created and when each evaluation starts.
        mUseVad = vad;
        if (vad) {
            // The name goes into a static field of NativeResource, shared by every engine in the
            // process; turning vad off leaves the previous name in place.
            NativeResource.vadResourceName = vadResourceName;
        }
    }

    /**
     * 设置前端vad时间(单位： ms)
     *
     * @param frontVadTime 超时时间(默认2000）
     */
    public void setFrontVadTime(long frontVadTime) {
        LogUtil.w(TAG, "setFrontVadTime: " + frontVadTime);
        // Read only when the engine is created, so a change after createEngine waits for the next
        // creation.
        this.mFrontVadTime = frontVadTime;
    }

    /**
     * 设置后端vad时间(单位： ms)
     *
     * @param backVadTime 超时时间(默认2000）
     */
    public void setBackVadTime(long backVadTime) {
        LogUtil.w(TAG, "setBackVadTime: " + backVadTime);
        // Read only when the engine is created, with the same timing rule as the front timeout.
        this.mBackVadTime = backVadTime;
    }

    /**
     * 设置资源zip包名
     */
    public void setNativeZip(String zipResourceName) {
        LogUtil.w(TAG, "setNativeZip: " + zipResourceName);
        // Only used when native resources are built, that is in NATIVE or AUTO mode.
        this.mZipResourceName = zipResourceName;
    }

    /**
     * 设置用户个性化native路径
     */
    public void setUserNativeZipPath(String userNativeZipPath) {
        LogUtil.w(TAG, "setUserNativeZipPath: " + userNativeZipPath);
        // Must be set before createEngine to choose the unzip directory; a failed first unzip
        // resets it to "".
        this.mUserNativeZipPath = userNativeZipPath;
    }

    /**
     * 2 - 设置音频参数-采样率
     *
     * @param sampleRate 默认16000
     */
    public void setSampleRate(long sampleRate) {
        LogUtil.w(TAG, "setSampleRate: " + sampleRate);
        // Must match the audio actually fed, and must be set before buildStartJson, which copies
        // it.
        this.mSampleRate = sampleRate;
    }

    /**
     * 2 - 设置音频参数-采样字节
     *
     * @param sampleBytes 默认2
     */
    public void setSampleBytes(int sampleBytes) {
        LogUtil.w(TAG, "setSampleBytes: " + sampleBytes);
        // Copied into the start config's audio.sampleBytes by buildStartJson.
        this.mSampleBytes = sampleBytes;
    }

    /**
     * 2 - 设置音频参数-声道数
     *
     * @param channel 默认1
     */
    public void setChannel(int channel) {
        LogUtil.w(TAG, "setChannel: " + channel);
        // Copied into the start config's audio.channel by buildStartJson.
        this.mChannel = channel;
    }

    /**
     * 日志相关
     */

    /**
     * 每次评测前重新读取vad资源
     *
     * @param isOpenCheck
     */
    public void setOpenCheckResource(boolean isOpenCheck) {
        LogUtil.w(TAG, "setOpenCheckResource: " + isOpenCheck);
        // Makes buildAvdPath read the vad resource again on each engine creation.
        this.mNeedCheckResource = isOpenCheck;
    }

    /**
     * 设置是否开启本地日志记录功能， 默认为false
     */
    public void setOpenWriteLog(boolean openWriteLog) {
        // Read by notifyEnd, which then writes one line per nonzero error code to the local log.
        this.mIsWriteLog = openWriteLog;
    }

    /**
     * 日志开关
     * enableLog = 0 -> 关闭 enableLog = 1 -> 打开
     */
    public void setLogEnable(long enableLog) {
        LogUtil.w(TAG, "setLogEnable: " + enableLog);
        // Copied into the init JSON only when buildInitJson runs, so it must be set first.
        this.mLogEnable = enableLog;
    }

    /**
     * 设置打印日志等级 默认等级 3
     */
    public void setLogLevel(long level) {
        LogUtil.w(TAG, "setLogLevel: " + level);
        // Copied into the init JSON only when buildInitJson runs, so it must be set first.
        this.mLogLevel = level;
    }

    /**
     * 是否输出日志
     */
    public void setOutputLog(boolean isOutput) {
        // Passed straight to LogUtil, whose setting is static and so applies to everything logging
        // through it.
        LogUtil.setOutputLog(isOutput);
    }

    /**
     * 3 - 服务器超时时间（s）
     *
     * @param serverTimeout 服务器结束超时时间（默认60s）可根据具体环境调节    单位：s
     */
    public void setServerTimeout(long serverTimeout) {
        LogUtil.w(TAG, "setServerTimeout: " + serverTimeout);
        // Copied into cloud.serverTimeout at engine creation.
        this.mDefaultServerTimeout = serverTimeout;
    }

    /**
     * 3 - 连接超时时间（s）
     *
     * @param connectTimeout 默认20s，最小5s 可根据具体环境调节    单位：s
     */
    public void setConnectTimeout(long connectTimeout) {
        LogUtil.w(TAG, "setConnectTimeout: " + connectTimeout);
        // Clamps the value to a minimum of 5: 3 becomes 5 and 20 stays 20.
        mDefaultConnectTimeout = connectTimeout < 5 ? 5 : connectTimeout;
    }

    /**
     * 3 - 是否开启异步模式 0:不开启 1:开启
     *
     * @param enableAsync
     */
    public void setEnableAsync(int enableAsync) {
        LogUtil.w(TAG, "setEnableAsync: " + enableAsync);
        // Copied into cloud.enableAsync at engine creation.
        this.enableAsync = enableAsync;
    }

    /**
     * 3 - 是否开启native+contonative模式 0:不开启 1:开启
     *
     * @param enableContonative
     */
    public void setEnableContonative(int enableContonative) {
        LogUtil.w(TAG, "setEnableContonative: " + enableContonative);
        // Copied into the start config by buildStartJson, so it must be set before that call.
        this.enableContonative = enableContonative;
    }

    /**
     * 3 - 设置引擎域名
     *
     * @param serverAPI 带上wss://或者ws://用以标识请求协议
     */
    public void setServerAPI(String serverAPI) {
        LogUtil.w(TAG, "setServerAPI: " + serverAPI);
        this.mServerAPI = serverAPI;
    }

    /**
     * 3 - 针对测试帐号专用线上环境
     *
     * @param testServerAPI 带上wss://或者ws://用以标识请求协议
     */
    public void setTestServerAPI(String testServerAPI) {
        LogUtil.w(TAG, "setTestServerAPI: " + testServerAPI);
        // Used as is by createEngine for app keys that start with "t".
        this.mTestServerAPI = testServerAPI;
    }

    /**
     * 4 - 设置上传云端录音文件的格式,可选,（默认wav格式）
     * Deprecated: 该接口请使用新接口 public void setAudioType(AudioTypeEnum audioType)
     *
     * @param audioType "pcm" 或 "wav"
     */
    @Deprecated
    public void setAudioType(String audioType) {
        LogUtil.w(TAG, "setAudioType: " + audioType);
        // Accepts only lowercase "pcm" or "wav"; any other string, null included, throws a
        // RuntimeException.
        if ("pcm".equals(audioType)) {
            mAudioType = AudioTypeEnum.PCM;
        } else if ("wav".equals(audioType)) {
            mAudioType = AudioTypeEnum.WAV;
        } else {
            // 音频只能是PCM和WAV格式
            throw new RuntimeException("audioType is invalid");
        }
    }

    /**
     * 4 - 共享类型（可选，默认英文模式）
     *
     * @param shareType
     */
    public void setOffLineSource(OffLineSourceEnum shareType) {
        LogUtil.w(TAG, "setShareType: " + shareType.getValue());
        // The argument must be non-null because of the log call; it affects the resource name and
        // the registered bin files at the next native creation.
        this.mOffLineEnum = shareType;
    }

    /**
     * 4 - 获取录音绝对路径
     */
    public String getWavPath() {
        // Null until the first start() computes the path of a recording.
        return mLastRecordPath;
    }

    /**
     * 4 - 设置录音文件存储路径（可选，默认位于应用files目录下的 /record/）
     *
     * @param audioPath 绝对地址
     */
    public void setWavPath(String audioPath) {
        LogUtil.w(TAG, "setWavPath: " + audioPath);
        // Stored as given; getRecordFilePathV1 adds the separator later when the path is a
        // directory.
        this.mAudioPath = audioPath;
    }

    /**
     * Constructs a JSONObject
     *
     * @param appKey    鉴权Key
     * @param secretKey 鉴权Key
     * @return JSONObject type formatted data required for AI engine initialization
     */
    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        // The secret key is replaced by *** in the log line.
        LogUtil.w(TAG, "buildInitJson appKey: " + appKey + "  secretKey: ***");
        if (appKey == null || secretKey == null) {
            // A null key is reported as code 60000, but execution continues and a JSON object is
            // still returned.
            buildEndResult(60000, "please check your appKey,secretKey");
        }
        this.mAppKey = appKey;
        this.mSecretKey = secretKey;

        //crash日志
        String crash_path = AiUtil.getFilesDir(mContext.getApplicationContext()).getPath() + "/crash.txt";

        JSONObject prof = new JSONObject();
        // The prof block points the native crash output at the crash.txt file created in the
        // constructor.
        prof.put("enable", 1);
        prof.put("output", crash_path);
        JSONObject init_json = new JSONObject();
        // mLogEnable and mLogLevel are read now, so later setter calls do not change the returned
        // object.
        init_json.put("appKey", appKey).put("secretKey", secretKey).put("logEnable", mLogEnable).put("logLevel", mLogLevel)
                .put("prof", prof);

        return init_json;
    }

    /**
     * 开启实时返回模式
     */
    public void enableRealTimeMode() {
        // Edits the stored start config in place, so call it after setStartCfg; the next start
        // sends the change.
        if (mStartCfg != null) {
            try {
                if (mStartCfg.has("request")) {
                    JSONObject request = mStartCfg.getJSONObject("request");
                    // Each call leaves feedback on, whether it was absent or present. Nothing
                    // happens if there is no start config or no request.
                    request.put("feedback", 1);
                }
            } catch (JSONException e) {
                // A JSON error is only printed, and the config stays unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭实时返回模式
     */
    public void disableRealTimeMode() {
        // Removes the feedback key from the stored request instead of setting it to 0.
        if (mStartCfg != null && mStartCfg.has("request")) {
            JSONObject request = null;
            try {
                request = mStartCfg.getJSONObject("request");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request.remove("feedback");
        }
    }

    /**
     * init JSONObject for engine
     *
     * @param newCfg
     */
    public void setNewCfg(JSONObject newCfg) {
        // Logs a masked copy but keeps the caller's object itself, which newEngine later fills
        // with the cloud, native and vad sections.
        LogUtil.w(TAG, "setNewCfg: " + maskCfg(newCfg));
        mNewCfg = newCfg;
    }

    /**
     * Builds a copy by serializing and parsing again, so masking never touches the live config.
     * For example {"appKey":"a","secretKey":"s"} is logged as {"appKey":"a","secretKey":"***"}. A
     * null config returns "null", and a parse failure returns "".
     */
    private String maskCfg(JSONObject cfg) {
        if (cfg == null) {
            return "null";
        }
        try {
            JSONObject copy = new JSONObject(cfg.toString());
            if (copy.has("secretKey")) {
                copy.put("secretKey", "***");
            }
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * HttpDns结果回调
     *
     * @param wssUrl
     */
    @Override
    public void httpDNSDataSuccess(String wssUrl) {
        LogUtil.w(TAG, "httpDNSDataSuccess ip: " + wssUrl);
        try {
            newEngine(true, "wss://" + wssUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * HttpDns获取失败回调
     */
    @Override
    public void httpDNSDataFail() {
        LogUtil.w(TAG, "httpDNSDataFail");
        try {
            // Falls back to the configured server with the flag false, so updateWssUrl ignores
            // errors from this engine; a JSON error is dropped without a trace.
            newEngine(false, mServerAPI);
        } catch (JSONException e) {
        }
    }

    /**
     * 判断是不是测试账号
     */
    private boolean isTestAccount() {
        // Case-sensitive: only a key starting with lowercase "t" counts as a test account.
        return mAppKey.startsWith("t");
    }

    /**
     * 创建引擎的入口
     */
    public void createEngine() {
        try {
            if (TextUtils.isEmpty(mAppKey)) {
                // Replaces a null or empty key with "" so isTestAccount and
                // checkAccountAndEnvironment never call methods on null.
                mAppKey = ""; //当appKey为空时，添加appKey为空的标记
            }
            if (isTestAccount()) {//appKey以”t“开头的为测试账号，走线上测试环境
                // Test accounts skip HttpDNS and use mTestServerAPI in every mode.
                newEngine(false, mTestServerAPI);
            } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.AUTO || mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
                // 请求动态域名ip
                mHttpDNS = new HttpDNS2(mContext, mAppKey, "YOUR_HTTPDNS_ACCOUNT_ID");
                // The listener is set before the lookup, so the answer arrives at
                // httpDNSDataSuccess or httpDNSDataFail; creation therefore finishes later, and
                // callers should wait for onReady.
                mHttpDNS.setHttpDnsListener(this);
                if (mHttpDNS != null) {
                    mHttpDNS.getCurrentUsableIp();
                }
            } else {
                // NATIVE mode builds right away; buildEngineJson then adds only the native
                // section, and checkAccountAndEnvironment accepts any URL.
                newEngine(false, mServerAPI);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 创建引擎
     *
     * @param isUsedHttpDns 使用httpDNS还是默认请求的URL
     * @throws JSONException
     */
    private void newEngine(boolean isUsedHttpDns, final String serverUrl) throws JSONException {
        // Remembers whether this URL came from HttpDNS, for updateWssUrl.
        mIsUseNewEngine = isUsedHttpDns;
        if (mSEIpCallback != null) {
            mSEIpCallback.onSEIp(serverUrl);
        }

        LogUtil.w(TAG, "newEngine");
        // When the executor is shut down, the request is dropped with no callback at all.
        if (!mExecutorService.isShutdown()) {
            // A mismatch has already been reported as 70016 inside the check, and no creation job
            // is queued.
            if (checkAccountAndEnvironment(serverUrl)) {//校验账号和环境
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            log("before buildEngine");
                            // The cloud and native sections and then vad are added before
                            // ssound_new, because the native engine reads the finished mNewCfg
                            // text.
                            buildEngineJson(serverUrl);
                            log("after buildEngine and before buildAvd");
                            buildAvdInitJson();
                            log("after buildAvd and before ssound_new");
                            log("NewCfg" + maskCfg(mNewCfg));
                            //创建引擎
                            mEngineState = SSound.ssound_new(mNewCfg.toString(), mContext);
                            log("after ssound_new");
                            if (mEngineState == 0) {
                                buildEndResult(60001, " init fail, please check param");
                            } else {
                                mStreamAudioPlayer = StreamAudioPlayer.getInstance();
                                mIsEngineInitSuccess = true;
                                // The flag is set before onReady fires, so a listener may call
                                // start() from inside onReady.
                                notifyReady();
                                log_thread("ssound_new", Thread.currentThread().getId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 校验账号和环境
     *
     * @param url
     * @return
     */
    private boolean checkAccountAndEnvironment(String url) {
        // Worked cases in CLOUD mode: key "tabc" with a URL lacking "trial" gives 70016; key "abc"
        // with a URL containing "trial" gives 70016; an empty key passes with any URL. NATIVE mode
        // always passes.
        boolean isConform = true;

        if (mCoreProvideTypeEnum != CoreProvideTypeEnum.NATIVE) {
            if (TextUtils.isEmpty(mAppKey) || isTestAccount()) {
                // Repeats the non-empty test so that empty keys reach this branch but are never
                // rejected.
                if (!TextUtils.isEmpty(mAppKey) && (isTestAccount() && !url.contains("trial"))) {// 测试帐号使用正式环境
                    buildEndResult(70016,
                            " The account does not match the environment");
                    isConform = false;
                }
            } else {
                if (url.contains("trial")) {// 正式帐号使用测试环境
                    buildEndResult(70016,
                            " The account does not match the environment");
                    isConform = false;
                }
            }
        }

        return isConform;
    }

    /**
     * 获得评测入参json
     *
     * @param userId  用户ID，为空时使用guest
     * @param request
     * @return JSONObject type formatted data required for ai engine record player
     */
    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        LogUtil.w(TAG, "buildStartJson UserId: " + userId + "  request: " + request);
        if (userId == null) {
            // A null userId becomes "guest"; any other value is trimmed before use.
            userId = "guest"; //当为空时，传递guest作为默认值
        }
        JSONObject start_json = new JSONObject();
        JSONObject audio = new JSONObject();
        // Builds the app object as {"userId":"..."} by serializing a one-key object and parsing it
        // again below.
        String json = new JSONObject().put("userId", userId.trim()).toString();
        if (request != null) {
            // The caller's request object is changed in place, with attachAudioUrl forced to 1.
            request.put("attachAudioUrl", 1);
        }
        // Format, sample rate, bytes and channel are read now, so setter calls after this do not
        // reach the returned config.
        audio.put("audioType", mAudioTypeForEva.getValue()).put("sampleRate", mSampleRate).put("sampleBytes", mSampleBytes)
                .put("channel", mChannel);
        // enableRetry is always 1, and coreProvideType may later be overwritten by
        // selectServerTypeWhenAuto when the mode is AUTO.
        start_json.put("coreProvideType", mCoreProvideTypeEnum.getValue())
                .put("soundIntensityEnable", mVolume)
                .put("enableRetry", 1)
                .put("enableContonative", enableContonative)
                .put("app", new JSONObject(json))
                .put("audio", audio)
                .put("request", request);

        return start_json;
    }

    /**
     * 启用实时返回音量大小
     */
    public void enableVolume() {
        // Read by buildStartJson, so it has to be called before the start config is built.
        mVolume = 1;
    }

    /**
     * 关闭实时返回音量大小（默认是开启）
     */
    public void disableVolume() {
        // Read by buildStartJson, so it has to be called before the start config is built.
        mVolume = 0;
    }

    /**
     * start json param for engine
     *
     * @param startJson
     */
    public void setStartCfg(JSONObject startJson) {
        LogUtil.w(TAG, "setStartCfg: " + startJson);
        // Kept by reference; each start adds vad and may rewrite coreProvideType in this same
        // object.
        mStartCfg = startJson;
    }

    /**
     * 2 - 开始录音并评测
     */
    public void start() {
        LogUtil.w(TAG, "start");
        // These checks run on the caller thread, and refusals arrive as end codes, not exceptions.
        if (!mIsEngineInitSuccess) {
            buildEndResult(60002, "Engine is reIniting.");
        } else if (mIsRecording) {
            buildEndResult(70012, "Please try again later.");
        } else {
            // Without RECORD_AUDIO permission, 70006 is sent only when a result listener is set;
            // otherwise the call returns with no event.
            if (!AuthorityUtils.permissionChecks(mContext, "android.permission.RECORD_AUDIO")) {//检查录音权限
                if (mResultListener != null) {
                    buildEndResult(70006, "no record authority");
                }
            } else {
                // The rest runs on the executor thread, after any job already queued there.
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            log_thread("start", Thread.currentThread().getId());
                            // The vad flag and the provide type are written into mStartCfg before
                            // SSoundStart sends it.
                            buildAvdStartJson();
                            selectServerTypeWhenAuto();
                            log(" " + mStartCfg.toString());
                            // The native start fills this 64-byte buffer with the token; trim
                            // removes the trailing zero bytes, so "abc" plus 61 zeros becomes
                            // "abc".
                            byte[] tokenBuffer = new byte[64];
                            if (SSoundStart(tokenBuffer) == 0) {
                                notifyEvalTokenId(new String(tokenBuffer).trim());
                                // The token names the file when mAudioPath is a directory:
                                // ".../record/" with token "abc" gives ".../record/abc", and
                                // mLastRecordPath becomes ".../record/abc.wav" in WAV mode.
                                String recordFilePathV1 = getRecordFilePathV1(new String(tokenBuffer).trim());
                                mLastRecordPath = getLastRecordFilePath(recordFilePathV1);
                                // The recorder gets the path without the added extension and the
                                // format code from getAudioType; a false return is reported as
                                // 70004.
                                if (!XSAudioRecorder.getInstance().start(recordFilePathV1, mAudioSource, getAudioType(),
                                        new XSAudioRecorder.OnAudioDataCallback() {
                                            @Override
                                            public void onBeginRecorder() {
                                                LogUtil.w(TAG, "onBeginRecorder: ");
                                                notifyBegin();
                                                // This flag is true while
                                                // recording is running. start() and
                                                // startWithCustomAudio() refuse with 70012 while it
                                                // is set.
                                                mIsRecording = true;
                                                // playR measures recording length from this moment.
                                                mStartRecordTimeStamp = System.currentTimeMillis();
                                            }

                                            @Override
                                            public void onRecordStop() {
                                                LogUtil.w(TAG, "onRecordStop() called");
                                                LogUtil.e(TAG, "pcmToWav:   onRecordStop  start  ");
                                                // The native stop runs before the flag is cleared
                                                // and onRecordStop fires, so the listener hears of
                                                // the stop after the engine was told to stop.
                                                stopNative();
                                                LogUtil.e(TAG, "pcmToWav:   onRecordStop  stop   ");
                                                mIsRecording = false;
                                                notifyRecordStop();
                                            }

                                            @Override
                                            public void onCancel() {
                                                LogUtil.w(TAG, "onCancel: ");
                                                mIsRecording = false;
                                                // Here the flag is cleared before the native cancel,
                                                // the reverse of onRecordStop.
                                                cancelNative();
                                                notifyRecordStop();
                                            }

                                            @Override
                                            public void onCancelQuiet() {
                                                LogUtil.w(TAG, "onCancelQuiet() called");
                                                // A quiet cancel deletes the whole engine and clears
                                                // the listeners, so createEngine must run again
                                                // before the next evaluation.
                                                delete();
                                            }

                                            @Override
                                            public void onAudioData(byte[] buffer, int size) {
                                                LogUtil.w(TAG, "onAudioData() called with: data = [" + buffer + "], size = [" + size + "]");
                                                // Every chunk passes through playR, which feeds the
                                                // engine at once on the thread that delivers this
                                                // callback.
                                                playR(buffer, size);
                                            }

                                            @Override
                                            public void onError(int errorCode, String errorMsg) {
                                                LogUtil.w(TAG, "onError 权限错误: " + errorMsg);
                                                if (mAudioErrorCallback != null) {
                                                    mIsRecording = false;
                                                    // Only the error code is forwarded; errorMsg is used
                                                    // only in the log.
                                                    mAudioErrorCallback.onAudioError(errorCode);
                                                }
                                            }
                                        })) {
                                    // Returned when the recorder refuses to start; the native
                                    // evaluation started above is not stopped here.
                                    buildEndResult(70004, "StreamAudioRecorder start error");

                                } else {
                                    log("success ");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds the format extension unless the path already ends in .wav, .pcm or .m: "/r/abc" in WAV
     * mode becomes "/r/abc.wav", while "/r/x.pcm" stays the same.
     */
    final String getLastRecordFilePath(String recordFilePathV1) {
        return ((!recordFilePathV1.endsWith("." + AudioTypeEnum.WAV.getValue()))
                && (!recordFilePathV1.endsWith("." + AudioTypeEnum.PCM.getValue()))
                && (!recordFilePathV1.endsWith(".m"))) //是否已带后缀名
                ? recordFilePathV1 + "." + mAudioType.getValue()
                : recordFilePathV1;
    }

    /**
     * Maps the format to the recorder's integer: WAV gives 1, and any other value keeps 0.
     */
    final int getAudioType() {
        int audioType = 0;//pcm
        switch (mAudioType) {
            case PCM:
                break;
            case WAV:
                audioType = 1;
                break;
        }
        return audioType;
    }

    /**
     * 设置录音与加密格式
     *
     * @param audioType
     */
    public void setAudioType(AudioTypeEnum audioType) {
        LogUtil.w(TAG, "setAudioType: " + audioType.getValue());
        // Changes both the recorder format code and the extension added to later recording paths.
        mAudioType = audioType;
    }

    /*2 - 设置上传评测的音频格式*/
    public void setAudioTypeForEva(AudioTypeForEvaEnum audioTypeForEvaEnum) {
        LogUtil.w(TAG, "setAudioTypeForEva: " + audioTypeForEvaEnum.getValue());
        // Affects only start configs built after this call.
        this.mAudioTypeForEva = audioTypeForEvaEnum;
    }

    /**
     * Every chunk is fed. In cloud mode the elapsed time is also checked against the limit for the
     * request's coreType, and past it onRecordLengthOut fires on each later chunk while recording
     * continues; for example, a sentence at 40000 ms is fed and then reported. Other core types,
     * and native mode, feed with no limit.
     */
    final void playR(byte[] buffer, int size) {
        LogUtil.w(TAG, "playR");
        if (mResultTag != null) {
            if (mResultTag.equals(CoreProvideTypeEnum.CLOUD.getValue())) {
                String attachAudioUrlType = mStartCfg.optJSONObject("request").optString("coreType");
                mStopRecordTimeStamp = System.currentTimeMillis();
                long recordTime = mStopRecordTimeStamp - mStartRecordTimeStamp;
                if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_WORD_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 18000) {//单词最长录音限制18秒
                        log("record timeout : en word");
                        notifyRecordLengthOut();
                    }
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_SENT_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 38000) {//句子最长录音限制38秒
                        log("record timeout : en sent");
                        notifyRecordLengthOut();
                    }
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_PRED_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 295000) {//段落最长录音限制4分55秒
                        log("record timeout : en pred");
                        notifyRecordLengthOut();
                    }
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.CN_WORD_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 18000) {//单词最长录音限制18秒
                        log("record timeout : cn word");
                        notifyRecordLengthOut();
                    }
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.CN_SENT_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 295000) {//句子最长录音限制4分55秒
                        log("record timeout : cn sent");
                        notifyRecordLengthOut();
                    }
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.CN_PRED_SCORE.getValue())) {
                    ssoundFeed(buffer, size);
                    if (recordTime >= 295000) {//段落最长录音限制4分55秒
                        log("record timeout : cn pred");
                        notifyRecordLengthOut();
                    }
                } else {
                    ssoundFeed(buffer, size);
                }
            } else {
                ssoundFeed(buffer, size);
            }
        } else {
            ssoundFeed(buffer, size);
        }
    }

    @Deprecated
    private void playR(byte[] buffer, int size, AtomicBoolean isRunning, int endFlag) {
        LogUtil.w(TAG, "playR");
        if (mStreamAudioRecorder == null) {
            if (isRunning != null) {
                // Flips the running flag only if it is still true.
                isRunning.compareAndSet(true, false);
            }
            stopNative();
        } else if (mResultTag != null) {
            if (mResultTag.equals(CoreProvideTypeEnum.CLOUD.getValue())) {
                String attachAudioUrlType = mStartCfg.optJSONObject("request").optString("coreType");
                mStopRecordTimeStamp = System.currentTimeMillis();
                long recordTime = mStopRecordTimeStamp - mStartRecordTimeStamp;
                if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_WORD_SCORE.getValue())) {
                    if (recordTime >= 18000) {//单词最长录音限制18秒
                        log("record timeout : word");
                        notifyRecordLengthOut();
                    }
                    ssoundFeed(buffer, size, endFlag);
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_SENT_SCORE.getValue())) {
                    if (recordTime >= 38000) {//句子最长录音限制38秒
                        log("record timeout : sent");
                        notifyRecordLengthOut();
                    }
                    ssoundFeed(buffer, size, endFlag);
                } else if (attachAudioUrlType != null && attachAudioUrlType.equals(QuestionTypeEnum.EN_PRED_SCORE.getValue())) {
                    if (recordTime >= 295000) {//段落最长录音限制4分55秒
                        log("record timeout : pred");
                        notifyRecordLengthOut();
                    }
                    ssoundFeed(buffer, size, endFlag);
                } else {
                    ssoundFeed(buffer, size, endFlag);
                }
            } else {
                ssoundFeed(buffer, size, endFlag);
            }
        } else {
            ssoundFeed(buffer, size, endFlag);
        }
    }

    /**
     * 2 - 停止录音并获取评测结果
     */
    public void stop() {
        LogUtil.w(TAG, "stop");
        LogUtil.e(TAG, "stop:  run  ");
        // Clears the flag at once; the native stop follows later, when the recorder calls
        // onRecordStop.
        mIsRecording = false;

        XSAudioRecorder.getInstance().stop();
    }

    final void stopNative() {
        LogUtil.w(TAG, "stopNative");
        final long startTime = System.currentTimeMillis();
        LogUtil.e(TAG, "stopNative: start   : " + startTime);
        // Waits for ssound_stop and logs how long it took; the final result arrives separately
        // through ssoundCallBack, and a nonzero return is reported as 70002.
        int result = SSound.ssound_stop(mEngineState);
        final long endTime = System.currentTimeMillis();
        LogUtil.e(TAG, "stopNative:  end    : " + (endTime - startTime));
        if (result != 0) {
            buildEndResult(70002, "engine stop error");
        }
        log_thread("ssound_stop", Thread.currentThread().getId());
    }

    /**
     * 2 - 取消录音
     */
    public void cancel() {
        LogUtil.w(TAG, "cancel");
        // The flag is cleared only when the recorder says the cancel took effect; the native
        // cancel then comes from the onCancel callback.
        boolean isPause = XSAudioRecorder.getInstance().cancel();
        if (isPause) {
            mIsRecording = false;
        }
    }

    final void cancelNative() {
        LogUtil.w(TAG, "cancelNative");
        // A nonzero return from the native cancel is reported as 70003.
        int result = SSound.ssound_cancel(mEngineState);
        if (result != 0) {
            buildEndResult(70003, "cancel error");
        }
        log_thread("ssound_cancel", Thread.currentThread().getId());
    }

    /**
     * 2 - 取消录音
     */
    public void cancelQuiet() {
        LogUtil.w(TAG, "cancelQuiet");
        // Makes the same recorder call as cancel().
        boolean isPause = XSAudioRecorder.getInstance().cancel();//由录音回调去暂停录音
        if (isPause) {
            mIsRecording = false;
        }
    }

    /**
     * 安全删除
     */
    public void deleteSafe() {
        // While recording, deletion goes through the recorder; otherwise delete() runs right away
        // on the caller thread.
        if (XSAudioRecorder.getInstance().isRecording()) {
            XSAudioRecorder.getInstance().deleteSafe();
        } else {
            delete();
        }
    }


    /**
     * 3 - 回收引擎资源
     */
    public void delete() {
        LogUtil.w(TAG, "delete");
        // Uses the current handle, which is 0 if no engine exists or delete already ran; a nonzero
        // result is reported as 70010 before the listener is cleared.
        int result = SSound.ssound_delete(mEngineState);
        if (result != 0) {
            buildEndResult(70010, "delete error");
        }
        log_thread("ssound_delete", Thread.currentThread().getId());
        if (mHttpDNS != null) {
            // With the listener removed, HttpDNS answers no longer reach this engine.
            mHttpDNS.setHttpDnsListener(null);
        }
        // The result, audio-error and IP callbacks are cleared here; the end callback and the
        // token callback stay set.
        mResultListener = null;
        mAudioErrorCallback = null;
        mSEIpCallback = null;
        // Zeroing the handle and the ready flag makes start() report 60002 until the engine is
        // created again.
        mEngineState = 0;
        mIsEngineInitSuccess = false;
    }

    /**
     * 播放指定路径录音
     *
     * @param playWavPath 录音路径
     */
    public void playback(String playWavPath) {
        LogUtil.w(TAG, "playback: " + playWavPath);
        try {
            // The path test uses contains rather than endsWith, so a path such as /d/a.wav.bak is
            // accepted; null is ignored.
            if (playWavPath != null && (playWavPath.contains(".wav") || playWavPath.contains(".pcm")
                    || playWavPath.contains(".m"))) {
                // The player is set only after the engine was created; any exception here, that
                // case included, is caught and printed.
                mStreamAudioPlayer.play(playWavPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                    @Override
                    public void onAudioPlayCompeleted() {
                        notifyPlayComplected();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定路径录音，播放时中断其他播放
     *
     * @param playWavPath 录音路径
     */
    public void playWithInterrupt(String playWavPath) {
        LogUtil.w(TAG, "playWithInterrupt: " + playWavPath);
        try {
            if (playWavPath != null && (playWavPath.contains(".wav") || playWavPath.contains(".pcm")
                    || playWavPath.contains(".m"))) {
                // Same path filter as playback, but the player stops any current playback before
                // starting this one.
                mStreamAudioPlayer.playWithInterrupt(playWavPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                    @Override
                    public void onAudioPlayCompeleted() {
                        notifyPlayComplected();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放上一次的录音，播放时中断其他播放
     */
    public void playWithInterrupt() {
        LogUtil.w(TAG, "playWithInterrupt: " + mLastRecordPath);
        // Does nothing when no recording has been made yet or the path fails the extension filter.
        if (!TextUtils.isEmpty(mLastRecordPath) && (mLastRecordPath.contains(".wav")
                || mLastRecordPath.contains(".pcm") || mLastRecordPath.contains(".m"))) {
            playWithInterrupt(mLastRecordPath);
        }
    }

    /**
     * 4 - 播放上一次录音
     */
    public void playback() {
        LogUtil.w(TAG, "playback");
        try {
            // Plays the file of the most recent start(); the same filter and exception handling as
            // playback(String) apply.
            if (mLastRecordPath != null && (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".pcm")
                    || mLastRecordPath.contains(".m"))) {
                mStreamAudioPlayer.play(mLastRecordPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                    @Override
                    public void onAudioPlayCompeleted() {
                        notifyPlayComplected();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 4 - 停止播放
     */
    public void stopPlayBack() {
        LogUtil.w(TAG, "stopPlayBack");
        // Not wrapped in a try block, so the player must already exist, which happens once engine
        // creation succeeds.
        mStreamAudioPlayer.stopPlay();
    }

    private void ssoundFeed(final byte[] data, final int size) {
        // Logs the whole buffer on every chunk.
        LogUtil.w("ssoundFeed", "end flag:   data: " + Arrays.toString(data));
        // Runs on the calling thread: the listener sees the buffer first, then the engine gets it;
        // a nonzero feed result calls stop(), which stops the recorder.
        notifyRecordingBuffer(data, size);
        int result_feed = SSound.ssound_feed(mEngineState, data, size);
        if (result_feed != 0) {
            stop();
        }
        log_thread("ssound_feed", Thread.currentThread().getId());
    }

    /**
     * Queues the feed on the executor and keeps a reference to the caller's array, so the caller
     * must not overwrite the buffer until the job has run.
     */
    private void ssoundFeed(final byte[] data, final int size, final int endFlag) {
        LogUtil.w("ssoundFeed", "end flag: " + endFlag + "  data: " + Arrays.toString(data));
        if (!mExecutorService.isShutdown()) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    notifyRecordingBuffer(data, size);
                    int result_feed = SSound.ssound_feed(mEngineState, data, size);
                    if (result_feed != 0) {
                        stop();
                    }
                    log_thread("ssound_feed", Thread.currentThread().getId());
                    // 101：结束评测，102：取消评测
                    switch (endFlag) {
                        // 101 stops the native evaluation and 102 cancels it, in both cases only
                        // after this chunk has been fed.
                        case 101:
                            stopNative();
                            break;
                        case 102:
                            cancelNative();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * Returns 0 on success, the native error code on failure, or -1 if an exception is thrown; any
     * nonzero native result also calls stop().
     */
    final int SSoundStart(byte[] tokenBuffer) {
        LogUtil.w(TAG, "SSoundStart");
        int result = -1;
        try {
            log_thread("ssound_ssound_start_test", Thread.currentThread().getId());
            result = SSound.ssound_start(mEngineState, mStartCfg.toString(), tokenBuffer,
                    new SSound.ssound_callback() {
                        @Override
                        public int run(byte[] nothing, int key_len, byte[] key, int param) {
                            log_thread("ssound_ssound_start", Thread.currentThread().getId());
                            if (key_len == SSound.SSOUND_MESSAGE_TYPE_JSON) {
                                // An empty message is written to the native log and still handed
                                // to ssoundCallBack.
                                String json = new String(key, 0, param).trim();
                                if (json.isEmpty()) {
                                    SSound.ssound_log(mEngineState, " empty result：" + json);
                                }
                                ssoundCallBack(json);
                            }
                            return 0;
                        }
                    }, mContext);
            if (result != 0) {//ssound_start 失败
                stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }

        return result;
    }

    /**
     * Subclasses parse each JSON message from the engine here and raise the notify events; it runs
     * on the thread the native callback uses.
     */
    protected abstract void ssoundCallBack(String json);

    /* 添加云端与本地的配置项*/
    final void buildEngineJson(String serverUrl) throws JSONException {
        LogUtil.w(TAG, "buildEngineJson");
        if (mCoreProvideTypeEnum == CoreProvideTypeEnum.AUTO) {
            addCloudInitJson(serverUrl);
            addNativeInitJson();
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
            addCloudInitJson(serverUrl);
        } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
            addNativeInitJson();
        }
    }

    /**
     * native
     *
     * @throws JSONException
     */
    private void addNativeInitJson() throws JSONException {
        LogUtil.w(TAG, "addNativeInitJson");
        // Unzipping happens right here on the executor thread, before ssound_new.
        mNewCfg.put("native", buildNativePath());
    }

    /**
     * cloud
     *
     * @throws JSONException
     */
    private void addCloudInitJson(String serverUrl) throws JSONException {
        LogUtil.w(TAG, "addCloudInitJson");
        JSONObject cloud = new JSONObject();
        // With the defaults this gives
        // {"enable":1,"server":url,"connectTimeout":20,"serverTimeout":60,"enableAsync":0}.
        cloud.put("enable", 1).put("server", serverUrl).put("connectTimeout", mDefaultConnectTimeout)
                .put("serverTimeout", mDefaultServerTimeout).put("enableAsync", enableAsync);
        mNewCfg.put("cloud", cloud);
    }

    /* native本地资源包的构建*/
    private JSONObject buildNativePath() {
        LogUtil.w(TAG, "buildNativePath");
        // 1、获取资源解压的路径
        String defaultZipPath = makeSureResourcePathNotNull();
        // 2、解压正常资源zip包
        mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), defaultZipPath, mOffLineEnum,
                new ZipMD5Manager.DecErrorCallback() {
                    @Override
                    public void decErrorCallback(Exception e) {
                        mUserNativeZipPath = "";//初始化本地资源包地址
                        LogUtil.e(TAG, "第一次解析zip资源失败 ：" +
                                " error_msg = " + e.getMessage() +
                                " cause = " + e.getCause() +
                                " LocalizedMessag = " + e.getLocalizedMessage());
                        mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), mOffLineEnum, new ZipMD5Manager.DecErrorCallback() {
                            @Override
                            public void decErrorCallback(Exception e) {
                                String errorMessage = e.getMessage();
                                LogUtil.e(TAG, "第二次解析zip资源失败 ：" +
                                        " error_msg = " + errorMessage +
                                        " cause = " + e.getCause() +
                                        " LocalizedMessag = " + e.getLocalizedMessage());
                                if (mEngineState != 0) {
                                    delete();
                                }
                                buildEndResult(70014, errorMessage);
                            }
                        }).toString();
                    }
                }).toString();

        // The unzipped directory is then scanned for the eval bin files that the native section
        // lists.
        JSONObject nativeJson = getNativeZipResPath(mLocalResourcePath);
        LogUtil.e(TAG, "buildNativePath: " + nativeJson.toString());

        return nativeJson;
    }

    /**
     * 返回将要解析zip包的目录
     *
     * @return
     */
    private String makeSureResourcePathNotNull() {
        // Without a user path, "resource_en.zip" unzips to externalFilesDir/resource_en; the regex
        // removes only the last extension, so "a.b.zip" gives "a.b".
        return !TextUtils.isEmpty(mUserNativeZipPath) ? mUserNativeZipPath
                : new File(AiUtil.externalFilesDir(mContext), getResourceName().replaceAll("\\.[^.]*$", "")).getPath();
    }

    /**
     * 获取资源包名（zip包名）
     *
     * @return
     */
    public String getResourceName() {
        // A custom zip name wins; otherwise English gives resource_en.zip, Chinese
        // resource_cn.zip, and any other share type resource.zip.
        return !TextUtils.isEmpty(mZipResourceName) ? mZipResourceName
                : mOffLineEnum == OffLineSourceEnum.SOURCE_EN ? "resource_en.zip"
                : mOffLineEnum == OffLineSourceEnum.SOURCE_CH ? "resource_cn.zip"
                : "resource.zip";
    }

    /**
     * 最终需要传入Native的参数
     *
     * @param localPath
     * @return
     */
    private JSONObject getNativeZipResPath(String localPath) {
        JSONObject nativeZipJson = new JSONObject();
        try {
            // shareType always goes in first; SOURCE_BOTN registers both languages, SOURCE_CH only
            // Chinese, and every other value only English.
            nativeZipJson.put("shareType", mOffLineEnum.getValue());
            switch (mOffLineEnum) {
                case SOURCE_BOTN:
                    addResourcePathForCHN(nativeZipJson, localPath);
                    addResourcePathForENG(nativeZipJson, localPath);
                    break;
                case SOURCE_CH:
                    addResourcePathForCHN(nativeZipJson, localPath);
                    break;
                default:
                    addResourcePathForENG(nativeZipJson, localPath);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.w(TAG, "nativeZipJson: " + nativeZipJson);
        return nativeZipJson;
    }

    /**
     * 用于中文共享资源包的拼接
     *
     * @param jsonObject
     * @param localPath
     */
    private void addResourcePathForCHN(JSONObject jsonObject, String localPath) {
        File[] files;
        try {
            // A missing eval/bin directory makes listFiles return null, and no entries are added.
            files = new File(localPath + "/eval/bin").listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String localBinName = files[i].getName();
                    if (localBinName.startsWith("chn")) {
                        // The second dot-separated part picks the key: "chn.wrd.bin" gives
                        // cn.word.score, "chn.snt.bin" gives cn.sent.score, and "chn.pred.bin"
                        // gives cn.pred.score; when two files map to one key, the one listed later
                        // wins.
                        String[] shareType = localBinName.split("\\.");//[0]开头的类型 [1]结尾的类型
                        if (shareType.length >= 2) {
                            String coreType = shareType[1];
                            String key = TextUtils.equals("wrd", coreType) ? "cn.word.score"
                                    : TextUtils.equals("snt", coreType) ? "cn.sent.score"
                                    : "cn." + coreType + ".score";
                            jsonObject.put(key, buildJsonObject(localPath + "/eval/bin/" + localBinName));
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于英文共享资源包的拼接
     *
     * @param jsonObject
     * @param localPath
     */
    private void addResourcePathForENG(JSONObject jsonObject, String localPath) {
        File[] files;
        try {
            // Same scan as the Chinese version, but for files starting with "eng".
            files = new File(localPath + "/eval/bin").listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String localBinName = files[i].getName();
                    if (localBinName.startsWith("eng")) {
                        // "eng.wrd.bin" gives en.word.score, "eng.snt.bin" gives en.sent.score,
                        // and other parts give en.<part>.score.
                        String[] shareType = localBinName.split("\\.");//[0]开头的类型 [1]结尾的类型
                        if (shareType.length >= 2) {
                            String coreType = shareType[1];
                            String key = TextUtils.equals("wrd", coreType) ? "en.word.score"
                                    : TextUtils.equals("snt", coreType) ? "en.sent.score"
                                    : "en." + coreType + ".score";
                            jsonObject.put(key, buildJsonObject(localPath + "/eval/bin/" + localBinName));
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps a resource path as {"res": path}, the form each core type entry takes.
     */
    private JSONObject buildJsonObject(String resPath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("res", resPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /* 添加过vad的配置项*/
    final void buildAvdInitJson() throws JSONException {
        LogUtil.w(TAG, "buildAvdInitJson");
        if (mUseVad) {
            JSONObject vad = new JSONObject();
            vad.put("enable", 1);
            vad.put("res", buildAvdPath());
            // Worked with the defaults: 2000 / 30 = 66 for maxBeginSil and 2000 / 50 = 40 for
            // rightMargin, using integer division.
            vad.put("maxBeginSil", mFrontVadTime / 30);
            vad.put("rightMargin", mBackVadTime / 50);
            mNewCfg.put("vad", vad);
        }
    }

    /**
     * res路径
     *
     * @return
     */
    private String buildAvdPath() {
        LogUtil.w(TAG, "buildAvdPath");
        if (mNeedCheckResource) {
            // The name comes from the static NativeResource field set by setOpenVad.
            mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
        } else {
            if (mAvdLocalPath == null) {//首次读取资源文件
                mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
            }
        }
        return mAvdLocalPath;
    }

    /* 添加过vad的配置项*/
    final void buildAvdStartJson() {
        LogUtil.w(TAG, "buildAvdStartJson");
        try {
            // Only the start-side flag; the vad section of the init config is added separately at
            // engine creation.
            if (mUseVad) {
                JSONObject vad = new JSONObject();
                vad.put("vadEnable", 1);
                mStartCfg.put("vad", vad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before every evaluation and sets mResultTag in all modes; only AUTO changes the start
     * config, choosing native when the device has no network and cloud otherwise.
     */
    final void selectServerTypeWhenAuto() {
        LogUtil.w(TAG, "selectServerTypeWhenAuto");
        try {
            if (mCoreProvideTypeEnum == CoreProvideTypeEnum.CLOUD) {
                mResultTag = CoreProvideTypeEnum.CLOUD.getValue();
            } else if (mCoreProvideTypeEnum == CoreProvideTypeEnum.NATIVE) {
                mResultTag = CoreProvideTypeEnum.NATIVE.getValue();

            } else {
                if (!NetWorkUtil.getInstance().isConnected(mContext)) {
                    mStartCfg.put("coreProvideType", CoreProvideTypeEnum.NATIVE.getValue());
                    mResultTag = CoreProvideTypeEnum.NATIVE.getValue();
                } else {
                    mStartCfg.put("coreProvideType", CoreProvideTypeEnum.CLOUD.getValue());
                    mResultTag = CoreProvideTypeEnum.CLOUD.getValue();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 获得录音文件全路径*/
    private String getRecordFilePath(String prefix) {
        LogUtil.w(TAG, "getRecordFilePath: " + prefix);
        if (!mAudioPath.endsWith("/")) {
            mAudioPath = mAudioPath + "/";
        }
        return mAudioPath + prefix + "." + mAudioType.getValue();
    }

    /**
     * @param prefix
     * @return fileName
     * 判断读取录音路径
     */
    final String getRecordFilePathV1(String prefix) {
        // The single | operators evaluate all three tests, with the same result as ||. "/x/a.wav"
        // is returned as is, ignoring the token, so each start writes the same file; "/x/rec"
        // becomes "/x/rec/" plus the token, and mAudioPath itself is updated.
        String path = "";
        if (mAudioPath.endsWith("." + AudioTypeEnum.WAV.getValue())
                | mAudioPath.endsWith("." + AudioTypeEnum.PCM.getValue())
                | mAudioPath.endsWith(".m")) {//录制路径+文件名
            path = mAudioPath;
        } else {
            if (!mAudioPath.endsWith(File.separator)) {
                mAudioPath = mAudioPath + File.separator;
            }
            path = mAudioPath + prefix;
        }
        return path;
    }

    /**
     * 自定义数据流
     */
    public void startWithCustomAudio() {
        // Runs the same init and busy checks as start(), but synchronously on the caller thread,
        // with no permission check and no recorder; the caller then feeds through
        // ssoundFeedWithCustomAudio and ends with stopWithCustomAudio or cancelWithCustomAudio.
        LogUtil.w(TAG, "startWithCustomAudio");
        if (!mIsEngineInitSuccess) {
            buildEndResult(60002, "Engine is reIniting.");
        } else if (mIsRecording) {
            buildEndResult(70012, "Please try again later.");
        } else {
            buildAvdStartJson();
            selectServerTypeWhenAuto();
            log("StartCfg" + mStartCfg.toString());
            byte[] tokenBuffer = new byte[64];
            if (SSoundStart(tokenBuffer) == 0) {
                notifyEvalTokenId(new String(tokenBuffer).trim());
                mStartRecordTimeStamp = System.currentTimeMillis();
                mIsRecording = true;
                notifyBegin();
            }
        }
    }

    public void ssoundFeedWithCustomAudio(byte[] data, int size) {
        // Goes through playR, so the cloud recording-length limits apply to custom audio as well.
        playR(data, size);
    }

    public void stopWithCustomAudio() {
        // Stops the native engine synchronously on the caller thread before onRecordStop fires.
        mIsRecording = false;
        stopNative();
        notifyRecordStop();
    }

    public void cancelWithCustomAudio() {
        mIsRecording = false;
        // Cancels the native engine on the caller thread and then fires onRecordStop.
        cancelNative();
        notifyRecordStop();
    }

    /**
     * Skips the init and busy checks and the vad start flag, and runs synchronously on the caller
     * thread; an empty path does nothing.
     */
    public void startWithPCM(String pcmPath) {
        LogUtil.w(TAG, "startWithPCM: " + pcmPath);
        try {
            if (!TextUtils.isEmpty(pcmPath)) {
                selectServerTypeWhenAuto();
                log("StartCfg" + mStartCfg.toString());
                byte[] tokenBuffer = new byte[64];
                if (SSoundStart(tokenBuffer) == 0) {
                    notifyEvalTokenId(new String(tokenBuffer).trim());
                    byte[] data = new byte[4096];
                    try {
                        InputStream is = new FileInputStream(pcmPath);
                        int size;
                        // Reads at most 1024 bytes per call and stops at end of file or at the
                        // first nonzero feed result; stopNative then runs, also after a 70011 read
                        // error.
                        while ((size = is.read(data, 0, 1024)) > 0 && SSound.ssound_feed(mEngineState, data, size) == 0) {
                            continue;
                        }
                        is.close();
                    } catch (IOException e) {
                        buildEndResult(70011, "feed audio data fail");
                    }
                    stopNative();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志上传接口
     */
    public static void uploadLog(Context context, String appKey, String secretKey, UploadLogListener mUploadLogListener) {
        // Static, so logs can be uploaded without creating an engine.
        UploadLogUtil.getInstance().uploadLog(context, appKey, secretKey, mUploadLogListener);
    }

    /**
     * 主要针对评测错误进行简单提示
     */
    protected void buildEndResult(int code, String message) {
        // Every error code in this class ends here and is delivered through notifyEnd.
        notifyEnd(code, message);
    }

    protected void buildEndResult(String errorJson) {
        // Turns an engine error JSON into the code and message pair passed to the end callbacks.
        ResultBody resultBody = preaseResultJson(errorJson);
        notifyEnd(resultBody.getCode(), resultBody.getMessage());
    }

    /**
     * Missing fields keep their defaults, and a parse failure leaves code -1 and message "" while
     * the raw text is still stored. For example
     * {"errId":5,"error":"x","params":{"request":{"request_id":"r"}}} gives code 5, message "x"
     * and requestId "r".
     */
    protected ResultBody preaseResultJson(String errorJson) {
        String tokenId = "";
        String applicationId = "";
        String recordId = "";
        int code = -1;
        String message = "";
        String requestId = "";
        try {
            JSONObject json_error = new JSONObject(errorJson);
            tokenId = json_error.optString("tokenId");
            applicationId = json_error.optString("applicationId");
            recordId = json_error.optString("recordId");
            code = json_error.optInt("errId");
            message = json_error.optString("error");
            JSONObject params = json_error.optJSONObject("params");
            if (params != null) {
                JSONObject request = params.optJSONObject("request");
                if (request != null) {
                    requestId = request.optString("request_id");
                }
            }
        } catch (Exception e) {
        }
        ResultBody resultBody = new ResultBody();
        resultBody.setTokenId(tokenId);
        resultBody.setApplicationId(applicationId);
        resultBody.setRecordId(recordId);
        resultBody.setCode(code);
        resultBody.setMessage(message);
        resultBody.setRequestId(requestId);
        resultBody.setJson(errorJson);
        return resultBody;
    }
    public String getVersionName() {
        // Returns the constant defined at the top of the class.
        return VERSIONNAME;
    }

    /**
     * 开发调试日志
     */
    final void log(String logString) {
        // Written at error level so it shows in the log even though it is debug output.
        LogUtil.e(TAG, logString);
    }

    /**
     * 线程id
     *
     * @param event
     */
    final void log_thread(String event, long thread) {
        // The event name serves as the log tag, followed by the thread id.
        LogUtil.e(event, "线程ID：" + thread);
    }

    /**
     * 获得评测tokenId
     */
    final void notifyEvalTokenId(String tokenId) {
        //评测链接建立成功就回调评测id
        if (mEvalReturnTokenId != null) {
            // Called right after a successful ssound_start, before recording begins.
            mEvalReturnTokenId.onGetEvalTokenId(tokenId);
        }
    }

    protected void notifyBegin() {
        if (mResultListener != null) {
            mResultListener.onBegin();
        }
    }

    protected void notifyResult(JSONObject json) {
        if (mResultListener != null) {
            LogUtil.e(TAG, "notifyResult: ");
            mResultListener.onResult(json);
        }
    }

    protected void notifyRealTimeEval(JSONObject json) {
        // Only listeners that also implement OnRealTimeResultListener receive real-time results.
        if (mResultListener != null && mResultListener instanceof OnRealTimeResultListener) {
            ((OnRealTimeResultListener) mResultListener).onRealTimeEval(json);
        }
    }

    protected void notifyEnd(int error, String message) {
        // Writes one line per nonzero code when local logging is on; the init config is masked,
        // the start config is written as is.
        if (mIsWriteLog && (error != 0)) {
            LocalLog.e(TAG, String.format("version:%s;\terrorCode:%d;\terrorMsg:%s;\tinitCfg:%s;\tstartCfg:%s;\tsystem:%s;\tmodel:%s",
                    VERSIONNAME, error, message, maskCfg(mNewCfg), mStartCfg, Build.VERSION.RELEASE, Build.MODEL));
        }

        if (mResultListener != null) {
            // The listener and the end callback both receive the same code and message.
            mResultListener.onEnd(error, message);
        }
        if (mOnEndCallback != null) {
            ResultBody resultBody = new ResultBody();
            resultBody.setCode(error);
            resultBody.setMessage(message);
            mOnEndCallback.onEnd(resultBody);
        }
    }

    protected void notifyUpdateVolume(int volume) {
        if (mResultListener != null) {
            mResultListener.onUpdateVolume(volume);
        }
    }

    protected void notifyFrontVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onFrontVadTimeOut();
        }
    }

    protected void notifyBackVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onBackVadTimeOut();
        }
    }

    protected void notifyRecordingBuffer(byte[] data, int size) {
        if (mResultListener != null) {
            mResultListener.onRecordingBuffer(data, size);
        }
    }

    protected void notifyRecordLengthOut() {
        if (mResultListener != null) {
            mResultListener.onRecordLengthOut();
        }
    }

    protected void notifyReady() {
        if (mResultListener != null) {
            mResultListener.onReady();
        }
    }

    protected void notifyPlayComplected() {
        if (mResultListener != null) {
            mResultListener.onPlayCompeleted();
        }
    }

    protected void notifyRecordStop() {
        if (mResultListener != null) {
            mResultListener.onRecordStop();
        }
    }

    protected void updateWssUrl(String result) {
        // Acts only for engines built with an HttpDNS address: any of these five errId values
        // starts a timed address refresh and marks the engine not ready, so start() reports 60002
        // until the engine is created again.
        if (mIsUseNewEngine) {// 只有走httpdns返回的地址才会去获取新的wssurl
            ResultBody resultBody = preaseResultJson(result);
            if (resultBody.getCode() == 16385 ||
                    resultBody.getCode() == 16386 ||
                    resultBody.getCode() == 16387 ||
                    resultBody.getCode() == 16388 ||
                    resultBody.getCode() == 16389) {
                if (mHttpDNS != null) {
                    mHttpDNS.updateWssUrlWithTimer();
                    mIsEngineInitSuccess = false;
                }
            }
        }
    }

    /**
     * 回调接口集合
     */
    public interface UploadLogListener {
        /**
         * Receives the status and message from UploadLogUtil after uploadLog.
         */
        void uploadLogCallback(int status, String msg);
    }

    public interface SEIpCallback {
        /**
         * Receives the full server URL, scheme included, that newEngine is about to use.
         */
        void onSEIp(String SEIp);
    }

    public interface EvalReturnTokenIdCallback {
        /**
         * Receives the trimmed token from each successful native start.
         */
        void onGetEvalTokenId(String tokenId);
    }

    public interface AudioErrorCallback {
        /**
         * Receives the error code from the recorder's onError.
         */
        void onAudioError(int errorCode);
    }

    public interface ResultListener {
        /**
         * Typical order: onReady after creation, onBegin when recording starts, onRecordingBuffer
         * per chunk, onRecordStop, then onResult or onEnd from the subclass.
         */
        void onBegin();

        /**
         * Raised through notifyResult, which subclasses call from ssoundCallBack.
         */
        void onResult(JSONObject msg);

        @Deprecated// 请使用OnEndCallback
        void onEnd(int result, String errorJson);

        /**
         * Fired after a stop or cancel, both for microphone recording and for custom audio.
         */
        void onRecordStop();

        /**
         * Raised through notifyUpdateVolume, which subclasses call.
         */
        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        /**
         * Receives each chunk before the engine is fed it.
         */
        void onRecordingBuffer(byte[] data, int size);

        /**
         * May fire on every chunk once the cloud length limit is passed.
         */
        void onRecordLengthOut();

        /**
         * Fired on the executor thread once ssound_new succeeds; start() is accepted from then on.
         */
        void onReady();

        /**
         * Fired when a playback started by this engine completes.
         */
        void onPlayCompeleted();
    }

    public interface OnRealTimeResultListener extends ResultListener {
        /**
         * Implement this instead of ResultListener to also receive real-time results through
         * notifyRealTimeEval.
         */
        void onRealTimeEval(JSONObject jsonObject);
    }


    /**
     * 2.CoreType
     * 支持的类型有：[en.word.score：英文单词
     * en.sent.score：英文句子]
     */
    public enum coreType {
        enWord("en.word.score"),
        enSent("en.sent.score");
        /**
         * Enum constants are shared for the whole process, so setValue changes the string for
         * every user of the constant.
         */
        private String value;

        coreType(String value) {
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 1.coreProvideType
     * 类型1: cloud; 类型2: native; 类型3：auto
     */
    public enum coreProvideType {
        /**
         * The engine's fields use CoreProvideTypeEnum, not this enum; the value here is likewise
         * changeable through setValue.
         */
        CLOUD("cloud"),
        NATIVE("native"),
        AUTO("auto");
        private String value;

        coreProvideType(String value) {
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
