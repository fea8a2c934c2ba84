/*
 * Builds and resolves the on-disk locations of downloaded and unzipped courseware. Download and
 * unzip paths sit in per-group folders under a cached storage root. getUnZipPath also records each
 * resource type's unzip folder in unzipPathByType. Every lookup by type then searches that folder
 * recursively for the file name that fileNameByType gives the type, so lookups return empty or
 * null until getUnZipPath has run for that type. The selected user role and courseware URL are
 * kept in static fields, and getPlayUrl combines them with the found files to form the page URL.
 */
package com.telvonia.flip.lib.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.util.ToastUtil;
import com.telvonia.flip.lib.plugin.video.engine.core.MediaConfig;
import com.telvonia.flip.lib.util.LiveLogger;

import java.io.File;

public class DownLoadPaths {

    public static final String downDirName = "flipped" + File.separator + "down";//下载路径根目录
    public static final String unzipDirName = "flipped" + File.separator + "unzip";//解压路径根目录
    private static String rootDir = "";//文件存放根目录
    private static int userRole = DownLoadPresenter.DOWNLOAD_TYPE_DEFAULT;//当前用户所选择的身份
    private static String coursewareUrl = "";//课件下载的url
    /**
     * Keys 1 to 5 are the resource types used by the lookups below; the map is public and static,
     * so any caller can change the names searched for.
     */
    public static SparseArray<String> fileNameByType = new SparseArray<>();//存放各个资源名字
    /**
     * Written only by getUnZipPath and keyed by the type passed there; a later call with the same
     * type replaces the earlier folder.
     */
    private static SparseArray<String> unzipPathByType = new SparseArray<>();//存放各个资源解压后父目录
    /**
     * These are the suffixes stripZipSuffix removes; only the first one that matches is cut.
     */
    private static String[] zipSuffixes = new String[]{".zip"};
    static {
        fileNameByType.put(1, "index.html");//ppt第一次进入加载文件名
        fileNameByType.put(2, "config.json");//问题配置文件config.json
        fileNameByType.put(3, "index.html");//问题main文件index.html，必须是web-mobile/index.html
        fileNameByType.put(4, "index.html");//iframe页面文件index.html
        fileNameByType.put(5, "classroom.html");//课堂页面文件classroom.html
    }
    
    /**
     * Creates <root>flipped/down/<groupNum> if it is missing and returns it joined with the file
     * name StringUtils.getFileName takes from the url; the type argument does not enter the path.
     */
    public static String getDownPath(String url, int type, int groupNum) {
        String path = getRootDir() + downDirName;//文件存放目录
        File file = new File(path + "/" + groupNum);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file.getPath()+ File.separator + StringUtils.getFileName(url);
        LiveLogger.logDebug("DownLoadPresenter getDownPath 路径：" + filePath);
        return filePath;
    }

    /**
     * Same layout under flipped/unzip, but the last part is the url minus a trailing .zip, e.g.
     * url "c.zip" with groupNum 2 gives "<root>flipped/unzip/2/c"; the result is recorded for
     * type, and that record is what every type lookup below searches.
     */
    public static String getUnZipPath(String url, int type, int groupNum) {
        String path = getRootDir()+unzipDirName;
        File file = new File(path + "/" + groupNum);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = stripZipSuffix(url);
        String filePath = file.getPath() + File.separator + fileName;
        LiveLogger.logDebug("DownLoadPresenter getUnZipPath 路径：" + filePath);
        unzipPathByType.put(type, filePath);
        return filePath;
    }
    
    /**
     * Joins the root and the unzip folder with the given number as the last part, without creating
     * it; the same number fills the group slot that getUnZipPath uses.
     */
    public static String getUnzipDir(int type){
        String filePath = getRootDir() + unzipDirName + File.separator + type;
        return filePath;
    }
    
    public static String getDownDir(int type){
        String filePath = getRootDir() + downDirName + File.separator + type;
        return filePath;
    }

    /**
     * Computed once and then cached: app-specific external storage when it is mounted, otherwise
     * the internal files dir; it always ends with a separator, so callers append folder names
     * directly.
     */
    public static String getRootDir() {
        if (StringUtils.isEmpty(rootDir)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                rootDir = LiveCommon.getApplication().getExternalFilesDir(null).getAbsolutePath() + File.separator;
            } else {
                rootDir = LiveCommon.getApplication().getFilesDir().getAbsolutePath() + File.separator;
            }
        }
        return rootDir;
    }

    /**
     * 去掉zip后缀
     */
    private static String stripZipSuffix(String url) {
        // A null or empty url gives an empty name, so getUnZipPath then returns the group folder
        // followed by a bare separator.
        if (StringUtils.isEmpty(url)){
            return "";
        }
        for (String suffixe : zipSuffixes) {
            if (url.endsWith(suffixe)) {
                String[] split = new String[]{url.substring(0, url.length() - suffixe.length())};
                if (split != null && split.length > 0){
                    return split[0];
                }
            }
        }
        return url;
    }

    /**
     * 获取EClass资源路径
     */
    public static String getResourcePath() {
        // Type 1 is the first-load index.html, searched under the unzip folder recorded for type
        // 1.
        String path = getResourcePathByType(1);
        LiveLogger.logDebug("DownLoadPresenter getResoursePath path: " + path);
        return path;
    }

    public static String getIFrameResourcesPath(){
        String path = getResourcePathByType(4);
        LiveLogger.logDebug("DownLoadPresenter getIFrameResourcesPath path : " + path);
        return path;
    }

    public static String getQuestionConfigPath(){
        String path = getResourcePathByType(2);
        LiveLogger.logDebug("DownLoadPresenter getQuestionConfigPath  path: " + path);
        return path ;
    }

    /**
     * Returns the parent folder of the found config.json with a trailing separator; when
     * config.json is not found the path is empty, which does not exist, so the result is empty.
     */
    public static String getQuestionResourcesPath(){
        String path = getResourcePathByType(2);
        File file = new File(path);
        String parent = "";
        if (file.exists())
            parent = file.getParent();
        if (!StringUtils.isEmpty(parent)){
            if (!parent.endsWith(File.separator))
                parent = parent + File.separator;
        }
        LiveLogger.logDebug("DownLoadPresenter getQuestionResourcesPath path: " + parent);
        return parent;
    }

    public static String getQuestionStaticResourcesPath(){
        String path = getResourcePathByType(3);
        LiveLogger.logDebug("DownLoadPresenter getQuestionStaticResourcesPath path: " + path);
        return path ;
    }

    /**
     * Cuts at the last "web-mobile", e.g. ".../x/web-mobile/index.html" -> ".../x/". A path without
     * that segment gives "", as no question page does.
     */
    public static String getWebMobileRoot(){
        String path = getQuestionStaticResourcesPath();
        if (!TextUtils.isEmpty(path)){
            path = path.contains("web-mobile") ? path.substring(0, path.lastIndexOf("web-mobile")) : "";
        }
        return path;
    }

    public static String getEClassLocalSourcesPath(){
        String path = getResourcePathByType(5);
        LiveLogger.logDebug("DownLoadPresenter getEClassLocalSourcesPath path: " + path);
        return path;
    }

    /**
     * Returns the recorded type-1 unzip folder itself, not a file in it; this is null before
     * getUnZipPath has run for type 1.
     */
    public static String getEClassLocalRootPath(){
        String path = unzipPathByType.get(1);
        LiveLogger.logDebug("DownLoadPresenter getEClassLocalRootPath path: " + path);
        return path;
    }

    /**
     * Returns "" when the type has no recorded folder or no file name, or when the search finds
     * nothing.
     */
    public static String getResourcePathByType(int type){
        String path = "";
        String rootpath = unzipPathByType.get(type);
        String name = fileNameByType.get(type);
        if (rootpath != null && name != null){
            path = findFileRecursive(rootpath, name);
        }
        return path;
    }

    /**
     * Same search as type 1, but for the fixed name resourceMap.json.
     */
    public static String getResourceMapPath(){
        String path = "";
        String rootpath = unzipPathByType.get(1);
        String name = "resourceMap.json";
        if (rootpath != null && name != null){
            path = findFileRecursive(rootpath, name);
        }
        return path;
    }
    
    public static String getCourseWareDetailPath(){
        String path = "";
        String rootpath = unzipPathByType.get(1);
        String name = "cw_coursewaredetail.json";
        if (rootpath != null && name != null){
            path = findFileRecursive(rootpath, name);
        }
        return path;
    }

    /**
     * 当前目录下直接命中则立即返回，否则返回最后一个在子目录中找到的路径
     */
    public static String findFileRecursive(String path, String name) {
        // Returns "" when path does not exist or nothing below it matches; e.g. with a/x.json and
        // b/x.json under the root and no x.json at the top, the match from whichever folder
        // listFiles returns later is kept.
        String result = "";
        File mFile = new File(path);
        if (mFile.exists()) {
            File[] files = mFile.listFiles();
            for (File file:files) {
                boolean isFind = file.getName().equals(name);
                if (isFind){
                    return file.getPath();
                }
                if (file.isDirectory()){
                    String found = findFileRecursive(file.getPath(), name);
                    if (!StringUtils.isEmpty(found))
                        result = found;
                }
            }
        }
        return result;
    }
    
    public static void setCoursewareUrl(String coursewareUrl) {
        DownLoadPaths.coursewareUrl = coursewareUrl;
    }

    public static void setUserRole(int role) {
        DownLoadPaths.userRole = role;
    }

    public static String getCoursewareUrl() {
        return coursewareUrl;
    }

    public static int getUserRole() {
        return userRole;
    }

    public static String getPlayUrl(){
        String url = getResourcePath();
        if (getUserRole() == DownLoadPresenter.DOWNLOAD_TYPE_VIDEO){
            String resourcePath = getEClassLocalSourcesPath();
            if (StringUtils.isEmpty(resourcePath) && StringUtils.isEmpty(getCoursewareUrl())){
                ToastUtil.show("ppt资源不存在");
            }
            url = "file://" + resourcePath + "?userRole=3&localCoursewareUrl=" + Uri.encode("file://" +getEClassLocalRootPath())  + "&coursewareUrl=" + Uri.encode(getCoursewareUrl())  + "&lessonId=6";
        }
        return url;
    }
    
    public static String getCoursewareFullUrl(){
        // Absolute http(s) URLs are returned unchanged; anything else is prefixed with the app
        // name.
        if (MediaConfig.coursewareUrl != null && MediaConfig.coursewareUrl.startsWith("http")){
            return MediaConfig.coursewareUrl;
        }
        return LiveCommon.getAppName() + MediaConfig.coursewareUrl;
    }
    
    public static String getStaticPath(){
        return getQuestionStaticResourcesPath();
    }
}
