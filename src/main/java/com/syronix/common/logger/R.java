package com.syronix.common.logger;

public final class R {
}
