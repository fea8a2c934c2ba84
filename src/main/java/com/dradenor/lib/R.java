package com.dradenor.lib;

public final class R {
}
