package com.telvonia.flip;

public final class R {
}
