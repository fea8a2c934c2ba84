/*
 * Empty serializable reply type bound by Zhiboplaybackcache$Input; it declares no fields.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class Zhiboplaybackcache implements Serializable
{
}
