/*
 * Declares a single static int constant, app_name, for other code to reference.
 */
package com.syronix.common.logger;

public final class R$string {
	public static final int app_name = 2131230771;
}
