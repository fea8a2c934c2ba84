package com.dradenor.evaluate;

public final class R {
}
