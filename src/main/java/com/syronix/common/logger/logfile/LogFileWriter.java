/*
 * Writes log lines to size-capped text files in the LogStorage directory and zips each file when
 * it is rolled over. Static helpers list, filter, delete and zip the files found there. write
 * decodes marked Base64 segments, then, under the instance lock, opens a new file when none is
 * open or the current one is full. rotate closes and zips the current file. Names begin with a
 * minute-precision time from the shared formatter, which the helpers parse back to filter by age.
 */
package com.syronix.common.logger.logfile;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.syronix.common.logger.logcat.LogcatConfig;
import com.syronix.common.logger.storage.LogStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogFileWriter {
	/**
	 * SimpleDateFormat is not thread-safe, so every use goes through formatFileTime or
	 * parseFileTime, which lock on it. Two files opened in the same minute differ only by sequence
	 * number.
	 */
	private static final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * 2097152 bytes is 2 × 1024 × 1024 (2 MiB); the size is checked before writing, so a file can
	 * pass it by the last line written.
	 */
	private static long maxFileSize = 2097152L;
	private Context context;
	private String baseName;
	private File currentFile = null;
	/**
	 * Goes into each file name and rises on every rollover, even when zipping the old file fails.
	 */
	private int sequence = 0;
	private String logDir;
	private boolean uploadEnabled = false;
	private FileOutputStream outputStream = null;
	private LogcatConfig config;

	public LogFileWriter(Context context, String baseName, boolean uploadEnabled, LogcatConfig params) {
		this.context = context;
		this.baseName = baseName;
		if ((params != null) && (params.getExtras() != null) && (params.getExtras().size() > 0))
		{
			// Extra parameters travel in the file name so the uploader can send them as form fields
			String append = Base64.encodeToString(new Gson().toJson(params.getExtras()).getBytes(), 2).replace('/', '-');
			// Flag 2 is NO_WRAP, so the encoded JSON has no line breaks inside the file name. A "/"
			// would be a path separator, so it is written as "-", which LogUploader turns back.
			this.baseName += "_netparams_" + append;
		}
		this.logDir = LogStorage.getLogDirPath(context);
		this.uploadEnabled = uploadEnabled;
		this.config = params;
	}

	public boolean write(String line) {
		line = decodeSegments(line);
		synchronized (this) {
			// With no file open (first write or after rotate) or a full one, the old file is
			// closed and zipped before a fresh one is opened.
			if ((currentFile == null) || (currentFile.length() >= maxFileSize)) {
				closeAndAdvance();
				openNewFile();
			}
			return writeLine(line);
		}
	}

	// Replaces Base64 segments wrapped in encoded start/end markers with their decoded text
	private String decodeSegments(String content) {
		if (!TextUtils.isEmpty(content)) {
			// The markers are themselves Base64-encoded without wrapping; the lazy group takes the
			// shortest text between a start marker and the next end marker.
			Pattern pattern = Pattern.compile(Base64.encodeToString("log_encode_start".getBytes(), 2) + "(.+?)" + Base64.encodeToString("log_encode_end".getBytes(), 2));
			Matcher matcher = pattern.matcher(content);
			while (matcher.find()) {
				String encodedPart = matcher.group(1);
				String fullMatch = matcher.group();
				try {
					String decodedPart = new String(Base64.decode(encodedPart, 0), "UTF-8");
					// Every occurrence of that marked segment is swapped; a segment that fails to
					// decode stays as it was.
					content = content.replace(fullMatch, decodedPart);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return content;
	}

	private void openNewFile() {
		String timestamp = formatFileTime(new Date());
		String fileName = timestamp + "_" + baseName + "_" + sequence;
		if (config != null) {
			// With a config the name is <time>_<fileTag>_<baseName>_<sequence>.txt, otherwise
			// <time>_<baseName>_<sequence>.txt.
			String configName = formatFileTime(new Date()) + "_" + config.params.getFileTag() + "_" + baseName + "_" + sequence;
			fileName = configName;
		}
		currentFile = new File(logDir + "/" + fileName + ".txt");
		openStream();
	}

	private void closeAndAdvance() {
		if (currentFile != null) {
			// The file is zipped only when its stream closed cleanly.
			if (closeStream()) {
				zipCurrentFile();
			}
			sequence += 1;
		}
	}

	private boolean openStream() {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// Without append mode this truncates any existing file of that name; on failure the
			// stream stays null and writeLine returns false.
			outputStream = new FileOutputStream(currentFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			outputStream = null;
			return false;
		}
		return true;
	}

	private boolean writeLine(String line) {
		boolean written = false;
		// The regex strips each literal backslash-n pair, so a line made only of escaped "\n" text
		// is dropped, as is an empty line.
		if ((!TextUtils.isEmpty(line)) && (outputStream != null) && (!TextUtils.isEmpty(line.replaceAll("\\\\n", "")))) {
			try {
				line = line + "\n";
				outputStream.write(line.getBytes(Charset.forName("UTF-8")));
				written = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return written;
	}

	private boolean closeStream() {
		boolean closed = false;
		if (outputStream != null) {
			try {
				outputStream.close();
				closed = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return closed;
	}

	private boolean zipCurrentFile() {
		return zipFile(currentFile, true);
	}

	private static String formatFileTime(Date date) {
		synchronized (fileTimeFormat) {
			return fileTimeFormat.format(date);
		}
	}

	private static Date parseFileTime(String text) throws ParseException {
		synchronized (fileTimeFormat) {
			return fileTimeFormat.parse(text);
		}
	}

	/**
	 * Turns .../T_app_0.txt into .../T_S_app_0.zip, where S is the current time, or "0" when
	 * isAppendTime is false, inserted after the first "_" of the absolute path. A path of three
	 * characters or fewer gives no zip name, and the method returns true without acting.
	 */
	private static boolean zipFile(File file, boolean isAppendTime) {
		boolean successful = true;
		if (file == null) {
			successful = false;
		} else {
			String timeSuffix = formatFileTime(new Date());
			String zipFileName = "";
			String fileName = file.getAbsolutePath();
			if (TextUtils.isEmpty(fileName)) {
				successful = false;
			} else {
				if (fileName.length() > 3) {
					zipFileName = fileName.substring(0, fileName.length() - 3) + "zip";
				}
				if (!TextUtils.isEmpty(zipFileName)) {
					if (!isAppendTime) {
						timeSuffix = "0";
					}
					int firstUnderscore = zipFileName.indexOf("_");
					int prefixLength = firstUnderscore + 1;
					zipFileName = zipFileName.substring(0, prefixLength) + timeSuffix + "_" + zipFileName.substring(prefixLength);
					File zipFile = new File(zipFileName);
					try {
						LogStorage.zipFiles(file, zipFile, "");
					} catch (IOException e) {
						e.printStackTrace();
						successful = false;
					} finally {
						// The text file is deleted only when zipping succeeded.
						if (successful) {
							file.delete();
						}
					}
				}
			}
		}
		return successful;
	}

	/**
	 * Clearing currentFile makes the next write open a new file with the next sequence number.
	 */
	public void rotate() {
		synchronized (this) {
			closeAndAdvance();
			currentFile = null;
		}
	}

	/**
	 * Returns null when the directory is missing; otherwise each non-empty file, text or zip,
	 * whose name contains baseName (with any netparams suffix), including the one being written.
	 */
	public List<File> listLogFiles() {
		List<File> fileList = null;
		File logDirFile = new File(logDir);
		if ((logDirFile != null) && (logDirFile.exists()) && (logDirFile.isDirectory())) {
			File[] files = logDirFile.listFiles();
			if (files == null) {
				files = new File[0];
			}
			fileList = new ArrayList();
			int fileCount = files.length;
			for (int i = 0; i < fileCount; i++) {
				File file = files[i];
				if ((file.length() > 0L) && (!TextUtils.isEmpty(file.getName())) && (file.getName().contains(baseName))) {
					fileList.add(file);
				}
			}
		}
		return fileList;
	}

	/**
	 * Picks non-empty zip files carrying the "_upload" marker that LogUploader.markForRetry adds;
	 * returns null when context is null or the directory is missing.
	 */
	public static List<File> listUploadFiles(Context context) {
		List<File> result = null;
		if (context != null) {
			String logDirPath = LogStorage.getLogDirPath(context);
			File logDirFile = new File(logDirPath);
			if ((logDirFile != null) && (logDirFile.exists()) && (logDirFile.isDirectory())) {
				File[] files = logDirFile.listFiles();
				if (files == null) {
					files = new File[0];
				}
				result = new ArrayList();
				int fileCount = files.length;
				for (int fileNo = 0; fileNo < fileCount; fileNo++) {
					File file = files[fileNo];
					if ((file.length() > 0L) && (!TextUtils.isEmpty(file.getName())) && (file.getName().contains("_upload")) && (file.getName().endsWith("zip"))) {
						result.add(file);
					}
				}
			}
		}
		return result;
	}

	public static List<File> listFilesBetween(Context context, long startMillis, long endMillis) {
		List<File> result = null;
		if (context != null) {
			String logDirPath = LogStorage.getLogDirPath(context);
			File logDirFile = new File(logDirPath);
			if ((logDirFile != null) && (logDirFile.exists()) && (logDirFile.isDirectory())) {
				File[] files = logDirFile.listFiles();
				if (files == null) {
					files = new File[0];
				}
				result = new ArrayList();
				int fileCount = files.length;
				for (int fileNo = 0; fileNo < fileCount; fileNo++) {
					File file = files[fileNo];
					String fileName = file.getName();
					// The first pass drops names containing "main"; the second walks backwards so
					// removals don't shift entries still to visit.
					if ((!TextUtils.isEmpty(fileName)) && (!fileName.contains("main"))) {
						result.add(file);
					}
				}
				for (int fileNo = result.size() - 1; fileNo >= 0; fileNo--) {
					File file = result.get(fileNo);
					if (file.length() <= 0L) {
						result.remove(file);
					}
					String fileName;
					if (TextUtils.isEmpty(fileName = file.getName())) {
						result.remove(file);
					} else if (!fileName.contains("_")) {
						result.remove(file);
					} else {
						// The segment before the first "_" is the file time; the range is
						// inclusive at both ends, and a name whose segment fails to parse is kept.
						String timePart = fileName.substring(0, fileName.indexOf("_"));
						try {
							long fileTime = parseFileTime(timePart).getTime();
							if ((fileTime < startMillis) || (fileTime > endMillis)) {
								result.remove(file);
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return result;
	}

	public static void deleteOldFiles(Context context, int keepDays) {
		if ((keepDays >= 0) && (context != null)) {
			String logDirPath = LogStorage.getLogDirPath(context);
			File logDirFile = new File(logDirPath);
			if ((logDirFile != null) && (logDirFile.exists()) && (logDirFile.isDirectory())) {
				Calendar calendar = Calendar.getInstance();
				// Fields 5, 12 and 11 are Calendar.DAY_OF_MONTH, MINUTE and HOUR_OF_DAY, so the
				// cutoff is keepDays before today with hour and minute zeroed and seconds
				// untouched. With keepDays 0, files from before today's 00:00 are removed.
				calendar.add(5, 0 - keepDays);
				calendar.set(12, 0);
				calendar.set(11, 0);
				long keepBefore = calendar.getTimeInMillis();
				File[] files = logDirFile.listFiles();
				if (files == null) {
					files = new File[0];
				}
				int fileCount = files.length;
				for (int fileNo = 0; fileNo < fileCount; fileNo++) {
					File file = files[fileNo];
					String fileName = file.getName();
					if ((!TextUtils.isEmpty(fileName)) && (fileName.contains("_"))) {
						String timePart = fileName.substring(0, fileName.indexOf("_"));
						try {
							// A name whose time segment fails to parse is left in place.
							long fileTime = parseFileTime(timePart).getTime();
							if (fileTime < keepBefore) {
								// The file is deleted now.
								file.delete();
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Locks on the class, not an instance, and zips each file whose name ends in txt, with "0" in
	 * place of the time suffix.
	 */
	public static synchronized void zipPendingFiles(Context context) {
		if (context != null) {
			String logDirPath = LogStorage.getLogDirPath(context);
			File logDirFile = new File(logDirPath);
			if ((logDirFile != null) && (logDirFile.exists()) && (logDirFile.isDirectory())) {
				File[] files = logDirFile.listFiles();
				if (files == null) {
					files = new File[0];
				}
				int fileCount = files.length;
				for (int fileNo = 0; fileNo < fileCount; fileNo++) {
					File file = files[fileNo];
					String fileName = file.getName();
					if ((!TextUtils.isEmpty(fileName)) && (fileName.endsWith("txt"))) {
						zipFile(file, false);
					}
				}
			}
		}
	}
}
