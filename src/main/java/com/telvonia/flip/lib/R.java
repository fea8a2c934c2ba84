package com.telvonia.flip.lib;

public final class R {
}
