package com.baidu.homework.livecommon.util;

/**
 * Implementations must be enums, since PreferenceUtil casts keys to Enum.
 */
public interface PreferenceKey {
  public String getNameSpace();

  /**
   * Default value will be used to reload the value
   * when local preference is not found.
   *
   * @return the default value, possibly Null
   */
  public Object getDefaultValue();
}
